/* Part of the stand-in server: the endpoints of the 我的 tab and the screens no other screen opens
 * (customer service, feedback, invite codes, the task pager and its cards). */
package server;

/**
 * Serves the customer-service contacts, feedback, invite codes and a chain of ten tasks, all as
 * JSON strings built by hand. What persists goes into s.state: the code each user entered,
 * per-user invite and share counts, one ad-play count and a claimed flag per user and task. The
 * task list reads those counts through status and own, while writeInviteCode, shareUserLively and
 * playEventAdvert raise them through count. receiveTaskReward marks a task claimed, which is what
 * unlocks the next task, since status keeps a task locked until every earlier one is claimed.
 */
final class MineRoutes {
    /** The hosts of the task pager (TaskActivity) and of its cards (TaskFragment). */
    static final String TASKS_HOST = "tasks.example";
    static final String REWARDS_HOST = "www.rewards.example";

    /** The ten tasks: show, cate (1 sign, 2 share, 3 activity, 4 invite), demand, reward, type. */
    private static final int[][] TASKS = {
            {1, 1, 1, 18, 1}, {2, 2, 1, 18, 1}, {3, 4, 1, 17, 3}, {4, 3, 3, 17, 3}, {5, 2, 3, 18, 1},
            {6, 4, 3, 17, 3}, {7, 3, 5, 18, 1}, {8, 3, 10, 17, 3}, {9, 4, 5, 18, 1}, {10, 4, 10, 17, 3}};
    /**
     * NAMES[i] is the name of TASKS[i], so both arrays must keep the same length and order.
     */
    private static final String[] NAMES = {"每日签到", "分享好友", "邀请好友", "活跃达人", "分享达人",
            "邀请达人", "观看视频", "视频达人", "人气之星", "邀请之王"};

    private MineRoutes() {
    }

    static void install(StandInServer s) {
        s.on("/customer", req -> "{\"code\":1,\"msg\":\"\",\"result\":{\"wechat\":\"kefu_example\","
                + "\"qq\":\"800000001\",\"mobile\":\"4000000000\","
                + "\"qq_group\":{\"key\":\"group_key_example\",\"num\":\"600000001\"}}}");

        // FeedbackActivity sends only a filled-in text, with the picture when it has one.
        s.on("/feedback", req -> answer(1, "提交成功，感谢您的反馈"));
        s.on("/feedbackUpload", req -> answer(1, "提交成功，感谢您的反馈"));

        // be_invited_code is the code this user entered through writeInviteCode, or empty before
        // that.
        s.on("/getUserInviteCode", req -> {
            int uid = req.intParam("uid", 0);
            if (uid <= 0) return answer(0, "用户不存在");
            Object inviter = s.state.get("mine.inviter:" + uid);
            return "{\"code\":1,\"msg\":\"\",\"result\":{\"invite_code\":\"" + inviteCode(uid)
                    + "\",\"be_invited_code\":\"" + (inviter == null ? "" : inviter) + "\"}}";
        });
        s.on("/debris/writeInviteCode", req -> {
            int uid = req.intParam("uid", 0);
            // The code is trimmed and uppercased before matching, so " aq00012 " is taken as
            // inviter 12; any other shape gives 0 and ends at the not-found check below.
            String code = req.param("invite_code", "").trim().toUpperCase();
            int inviter = code.matches("AQ\\d{5}") ? Integer.parseInt(code.substring(2)) : 0;
            if (uid <= 0) return answer(0, "用户不存在");
            if (code.isEmpty()) return answer(0, "请输入邀请码");
            if (s.state.containsKey("mine.inviter:" + uid)) return answer(0, "您已填写过邀请码");
            if (inviter <= 0) return answer(0, "邀请码不存在");
            if (inviter == uid) return answer(0, "不能填写自己的邀请码");
            // Storing the code makes any later attempt stop at the containsKey check, and the
            // inviter's count feeds their cate 4 tasks through own.
            s.state.put("mine.inviter:" + uid, code);
            count(s, "mine.invites:" + inviter);
            return answer(1, "填写成功");
        });

        // The list is served on both hosts, while claiming, the share doc, ad plays and shares
        // answer only on REWARDS_HOST.
        for (String host : new String[]{TASKS_HOST, REWARDS_HOST}) {
            s.on(host, "/debris/getUserTaskList", req -> {
                int uid = req.intParam("uid", 0);
                if (uid <= 0) return answer(0, "用户不存在");
                StringBuilder sb = new StringBuilder("{\"code\":1,\"msg\":\"\",\"result\":[");
                // "mine.taskCount" in s.state lists only the first tasks.
                for (int i = 0; i < (Integer) s.state.getOrDefault("mine.taskCount", TASKS.length); i++) {
                    int[] t = TASKS[i];
                    // id is 100 + show and user_task is uid * 100 + show: uid 12, show 3 gives 103
                    // and 1203. own is capped at demand_num, so progress never reads above the
                    // goal.
                    sb.append(i == 0 ? "" : ",").append("{\"id\":").append(100 + t[0])
                            .append(",\"name\":\"").append(NAMES[i])
                            .append("\",\"describe\":\"").append(describe(t[1], t[2]))
                            .append("\",\"show\":").append(t[0]).append(",\"status\":").append(status(s, uid, i))
                            .append(",\"own\":").append(Math.min(own(s, uid, t[1]), t[2]))
                            .append(",\"demand_num\":").append(t[2]).append(",\"cate\":").append(t[1])
                            .append(",\"reward\":").append(t[3]).append(",\"type\":").append(t[4])
                            .append(",\"user_task\":").append(uid * 100 + t[0]).append('}');
                }
                return sb.append("]}").toString();
            });
        }
        s.on(REWARDS_HOST, "/debris/receiveTaskReward", req -> {
            int uid = req.intParam("uid", 0);
            // task_id 101..110 maps to index 0..9, and user_task_id must match the list's
            // user_task: uid 12 with task_id 103 gives i = 2 and needs 1203.
            int i = req.intParam("task_id", 0) - 101;
            if (uid <= 0 || i < 0 || i >= TASKS.length || req.intParam("user_task_id", 0) != uid * 100 + i + 1) {
                return answer(0, "任务不存在");
            }
            int status = status(s, uid, i);
            if (status == 3) return answer(0, "已领取过该奖励");
            // Both a locked task (0) and one still short of its demand (1) get this answer.
            if (status != 2) return answer(0, "任务还未完成哦");
            s.state.put("mine.claimed:" + uid + ":" + i, Boolean.TRUE);
            // Reward 17 is reported as cards and any other value as gold.
            return answer(1, "领取成功，获得" + (TASKS[i][3] == 17 ? "卡片" : "金币") + "奖励");
        });
        // The id is that of the 分享好友 task, 100 + TASKS[1][0] = 102.
        s.on(REWARDS_HOST, "/shareDoc", req -> "{\"code\":1,\"msg\":\"\",\"result\":{\"type\":2,"
                + "\"title\":\"一起来答题挖宝\",\"describe\":\"答题闯关、挖宝开箱，收集卡片换好礼\","
                + "\"img\":\"/img/share.png\",\"url\":\"https://www.rewards.example/share.html?apply="
                + req.param("apply", "") + "\",\"id\":" + (100 + TASKS[1][0]) + "}}");
        s.on(REWARDS_HOST, "/playEventAdvert", req -> {
            // Only completed plays (cate 2) count; they fill the sign and activity tasks.
            if (req.intParam("cate", 0) == 2) count(s, "mine.adPlays");
            return answer(1, "ok");
        });
        s.on(REWARDS_HOST, "/debris/shareUserLively", req -> {
            int uid = req.intParam("uid", 0);
            if (uid <= 0) return answer(0, "用户不存在");
            // Each call adds one share for this uid, which advances its cate 2 tasks.
            count(s, "mine.shares:" + uid);
            return answer(1, "活跃值+1");
        });
    }

    /** The invite code of a user, the user id behind it: uid 12 has AQ00012. */
    static String inviteCode(int uid) {
        // writeInviteCode accepts exactly five digits, so the code maps back to its uid only for
        // uids 1 to 99999.
        return String.format("AQ%05d", uid);
    }

    /** 3 claimed; an open task (all before it claimed) is 2 once own reaches demand, else 1; 0 locked. */
    private static int status(StandInServer s, int uid, int i) {
        // Claimed wins first, so a claimed task stays 3; with task 0 claimed but task 1 not, task
        // 2 gives 0.
        if (s.state.containsKey("mine.claimed:" + uid + ":" + i)) return 3;
        for (int j = 0; j < i; j++) {
            if (!s.state.containsKey("mine.claimed:" + uid + ":" + j)) return 0;
        }
        return own(s, uid, TASKS[i][1]) >= TASKS[i][2] ? 2 : 1;
    }

    private static int own(StandInServer s, int uid, int cate) {
        // cate 2 reads the user's shares, cate 4 the user's invites, and every other cate (1 and
        // 3) the ad-play count, whose key carries no uid, so one count serves all users.
        String key = cate == 2 ? "mine.shares:" + uid : cate == 4 ? "mine.invites:" + uid : "mine.adPlays";
        Object n = s.state.get(key);
        return n == null ? 0 : (Integer) n;
    }

    private static String describe(int cate, int demand) {
        switch (cate) {
            case 1:
                return "观看一个视频完成签到";
            case 2:
                return "分享给好友" + demand + "次";
            case 3:
                return "完整观看" + demand + "个视频";
            default:
                // The default also answers any cate other than 1 to 3.
                return "邀请" + demand + "位好友填写您的邀请码";
        }
    }

    private static void count(StandInServer s, String key) {
        // merge stores 1 on the first call and adds one on each later call, so every counter holds
        // an Integer.
        s.state.merge(key, 1, (a, b) -> (Integer) a + (Integer) b);
    }

    private static String answer(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\"}";
    }
}
