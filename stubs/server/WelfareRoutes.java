/* Part of the stand-in server: the endpoints of the 福利 tab: liveness, prizes, lucky wheel, invitations, tasks. */
package server;

import java.util.HashSet;
import java.util.Set;

/**
 * A user's day as the server keeps it in s.state (keys "welfare.*:" + uid): liveness from ads
 * (a fixed 40) plus 10 for each reported share; one spin of the wheel plus one for each
 * share; the tiers joined; the invited users (2 for a new user) and the rewards claimed. Prizes
 * go to the goods tab's store of pieces and cards.
 */
final class WelfareRoutes {
    private static final String[] LEVEL_NAMES = {"铜", "银", "金"};
    /** Liveness from ads, the same for every user. */
    private static final int AD_LIVELY = 40;
    /** Liveness a tier of the timed draw needs, as LivenessActivity shows it. */
    private static final int[] TIER_LIVELY = {30, 50, 100};
    /** Invited users each invitation level needs. */
    private static final int[] INVITE_WANT = {1, 3, 5};
    /** The wheel's 8 slots, clockwise: name and level. */
    private static final String[] SLOT_NAMES = {"card", "debris", "debris", "debris", "thanks", "card", "card", "card"};
    private static final int[] SLOT_LEVELS = {1, 3, 2, 1, 0, 3, 1, 2};
    /** The slots successive spins land on: copper pieces, nothing, silver pieces, gold pieces. */
    private static final int[] LANDINGS = {3, 4, 2, 1};
    /** Liveness the activity tasks (shows 4 to 9) ask for. */
    private static final int[] TASK_LIVELY = {30, 50, 80, 100, 120, 150};

    private WelfareRoutes() {
    }

    static void install(StandInServer s) {
        s.on("/debris/getUserLively", req -> {
            int uid = req.intParam("uid", 0);
            return "{\"code\":1,\"msg\":\"ok\",\"result\":{\"lively\":" + lively(s, uid)
                    + ",\"lively_ad_play\":" + AD_LIVELY + ",\"lively_share\":" + 10 * shares(s, uid)
                    + ",\"winning\":" + spinsLeft(s, uid) + "}}";
        });
        s.on("/debris/shareUserLively", req -> {
            int uid = req.intParam("uid", 0);
            s.state.put("welfare.shares:" + uid, shares(s, uid) + 1);
            return "{\"code\":1,\"msg\":\"分享成功，活跃值+10\"}";
        });
        // The share document in the {code, result} shape; the quiz's hosts answer their own shape.
        s.on("/shareDoc", req -> "{\"code\":1,\"msg\":\"ok\",\"result\":{\"type\":2,\"title\":\"一起来答题挖宝\","
                + "\"describe\":\"答题挖宝，集卡赢好礼\",\"img\":\"/img/share.png\","
                + "\"url\":\"https://" + req.host + "/share.html\",\"id\":2}}");
        // The popups' own-ad switch: off, so they show only the banner.
        s.on("www.ad-server.example", "/getAdPlayControl", req -> "{\"code\":1,\"msg\":\"ok\",\"result\":{\"ad_play\":0}}");

        // The timed draw of LivenessActivity.
        s.on("/debris/userPartakeLottery", req -> {
            int[] joined = joined(s, req.intParam("uid", 0));
            return "{\"code\":1,\"msg\":\"ok\",\"result\":{\"time\":\"20:00开奖\",\"partake\":{\"level_1\":" + joined[0]
                    + ",\"level_2\":" + joined[1] + ",\"level_3\":" + joined[2] + "}}}";
        });
        s.on("/debris/timingWinning", req -> {
            int uid = req.intParam("uid", 0);
            int level = req.intParam("level", 0);
            if (level < 1 || level > 3) return "{\"code\":0,\"msg\":\"参数错误\"}";
            if (lively(s, uid) < TIER_LIVELY[level - 1]) {
                return "{\"code\":0,\"msg\":\"活跃值达到" + TIER_LIVELY[level - 1] + "才能参与哦\"}";
            }
            int[] joined = joined(s, uid);
            if (joined[level - 1] == 1) return "{\"code\":0,\"msg\":\"您已参与本期抽奖\"}";
            joined[level - 1] = 1;
            return "{\"code\":1,\"msg\":\"参与成功，20:00开奖\"}";
        });
        // The stand-in never draws the timed lottery, so nobody has won.
        s.on("/debris/checkUserWinning", req -> "{\"code\":1,\"msg\":\"ok\",\"result\":{\"is_winning\":0}}");
        s.on("/debris/getTimingWinningRecord", req -> {
            int uid = req.intParam("uid", 0);
            int level = req.intParam("level", 0);
            if (level < 1 || level > 3) return "{\"code\":0,\"msg\":\"参数错误\"}";
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                if (i > 0) list.append(',');
                list.append("{\"times\":\"20\",\"account\":\"138****").append(String.format("%04d", (uid * 7 + i * 37 + level) % 10000))
                        .append("\",\"amount\":").append(4 - level).append(",\"level\":").append(level).append('}');
            }
            return "{\"code\":1,\"msg\":\"ok\",\"result\":[" + list + "]}";
        });

        // The lucky wheel: the slot marked select is where the next spin lands, and userLottery
        // answers that same slot.
        s.on("/debris/getLotteryArticles", req -> {
            int uid = req.intParam("uid", 0);
            int landing = LANDINGS[spinsUsed(s, uid) % LANDINGS.length];
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < SLOT_NAMES.length; i++) {
                if (i > 0) list.append(',');
                list.append("{\"select\":").append(i == landing ? 1 : 0).append(",\"name\":\"").append(SLOT_NAMES[i])
                        .append("\",\"level\":").append(SLOT_LEVELS[i]).append('}');
            }
            return "{\"code\":1,\"msg\":\"ok\",\"result\":{\"winning\":" + spinsLeft(s, uid) + ",\"total_lively\":"
                    + lively(s, uid) + ",\"data\":[" + list + "]}}";
        });
        s.on("/debris/userLottery", req -> {
            int uid = req.intParam("uid", 0);
            if (spinsLeft(s, uid) <= 0) return "{\"code\":0,\"msg\":\"您的抽奖次数已用完\"}";
            int used = spinsUsed(s, uid);
            s.state.put("welfare.spins:" + uid, used + 1);
            int slot = LANDINGS[used % LANDINGS.length];
            if (SLOT_NAMES[slot].equals("thanks")) return "{\"code\":0,\"msg\":\"谢谢参与\"}";
            int level = SLOT_LEVELS[slot];
            int serial = 1 + (uid + used) % 10;
            if (SLOT_NAMES[slot].equals("debris")) {
                GoodsRoutes.debris(s, uid)[level - 1][serial - 1]++;
            } else {
                GoodsRoutes.cards(s, uid)[level - 1]++;
            }
            return "{\"code\":1,\"msg\":\"恭喜中奖\",\"result\":{\"name\":\"" + SLOT_NAMES[slot] + "\",\"level\":" + level
                    + ",\"data\":[{\"serial_number\":" + serial + ",\"amount\":1}]}}";
        });

        // Invitations: the levels need 1, 3 and 5 invited users and pay a copper, silver or gold card.
        s.on("/debris/getUserInviteRecord", req -> inviteRecord(s, req.intParam("uid", 0), 1, "ok"));
        s.on("/debris/receiveInviteReward", req -> {
            int uid = req.intParam("uid", 0);
            int level = req.intParam("level", 0);
            if (level < 1 || level > 3) return "{\"code\":0,\"msg\":\"参数错误\"}";
            int invited = invited(s, uid);
            if (invited < INVITE_WANT[level - 1]) {
                return "{\"code\":0,\"msg\":\"还需邀请" + (INVITE_WANT[level - 1] - invited) + "位好友才能领取\"}";
            }
            if (!claimed(s, "welfare.invite:" + uid).add(level)) return "{\"code\":0,\"msg\":\"该奖励已领取\"}";
            GoodsRoutes.cards(s, uid)[level - 1]++;
            return inviteRecord(s, uid, 1, "领取成功，获得" + LEVEL_NAMES[level - 1] + "卡1张");
        });

        // Tasks: shows 1 to 10; status 0 not done, 1 done, 3 reward taken.
        s.on("/debris/getUserTaskList", req -> {
            int uid = req.intParam("uid", 0);
            StringBuilder list = new StringBuilder();
            for (int id = 1; id <= 10; id++) {
                if (id > 1) list.append(',');
                list.append(task(s, uid, id));
            }
            return "{\"code\":1,\"msg\":\"ok\",\"result\":[" + list + "]}";
        });
        s.on("/debris/receiveTaskReward", req -> {
            int uid = req.intParam("uid", 0);
            int id = req.intParam("task_id", 0);
            if (id < 1 || id > 10) return "{\"code\":0,\"msg\":\"任务不存在\"}";
            if (claimed(s, "welfare.task:" + uid).contains(id)) return "{\"code\":0,\"msg\":\"该任务奖励已领取\"}";
            if (taskOwn(s, uid, id) < taskDemand(id)) return "{\"code\":0,\"msg\":\"任务还未完成哦\"}";
            claimed(s, "welfare.task:" + uid).add(id);
            if (taskReward(id) == 17) {
                GoodsRoutes.cards(s, uid)[0]++;
                return "{\"code\":1,\"msg\":\"领取成功，获得铜卡1张\"}";
            }
            return "{\"code\":1,\"msg\":\"领取成功，获得金币奖励\"}";
        });
    }

    private static int shares(StandInServer s, int uid) {
        return (int) s.state.getOrDefault("welfare.shares:" + uid, 0);
    }

    private static int lively(StandInServer s, int uid) {
        return AD_LIVELY + 10 * shares(s, uid);
    }

    private static int spinsUsed(StandInServer s, int uid) {
        return (int) s.state.getOrDefault("welfare.spins:" + uid, 0);
    }

    private static int spinsLeft(StandInServer s, int uid) {
        return Math.max(0, 1 + shares(s, uid) - spinsUsed(s, uid));
    }

    private static int[] joined(StandInServer s, int uid) {
        return (int[]) s.state.computeIfAbsent("welfare.partake:" + uid, k -> new int[3]);
    }

    /** Two friends for a new user, plus each who wrote the user's invite code (the 我的 tab). */
    private static int invited(StandInServer s, int uid) {
        return 2 + (int) s.state.getOrDefault("mine.invites:" + uid, 0);
    }

    @SuppressWarnings("unchecked")
    private static Set<Integer> claimed(StandInServer s, String key) {
        return (Set<Integer>) s.state.computeIfAbsent(key, k -> new HashSet<Integer>());
    }

    private static String inviteRecord(StandInServer s, int uid, int code, String msg) {
        int invited = invited(s, uid);
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < invited; i++) {
            if (i > 0) list.append(',');
            list.append("{\"account\":\"139").append(String.format("%08d", (uid * 31 + i * 101) % 100000000))
                    .append("\",\"ad_play\":").append(10 * (i + 1)).append('}');
        }
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"result\":{\"invalid_user\":" + invited
                + ",\"level_1\":{\"want_num\":" + INVITE_WANT[0] + "},\"level_2\":{\"want_num\":" + INVITE_WANT[1]
                + "},\"level_3\":{\"want_num\":" + INVITE_WANT[2] + "},\"data\":[" + list + "]}}";
    }

    /** 1 sign, 2 share, 3 and 10 invite, 4 to 9 liveness. */
    private static int taskCate(int id) {
        return id == 1 ? 1 : id == 2 ? 2 : id == 3 || id == 10 ? 4 : 3;
    }

    private static int taskDemand(int id) {
        return id <= 2 ? 1 : id == 3 ? 1 : id == 10 ? 5 : TASK_LIVELY[id - 4];
    }

    private static int taskOwn(StandInServer s, int uid, int id) {
        switch (taskCate(id)) {
            case 1:
                return 1;
            case 2:
                return shares(s, uid);
            case 4:
                return invited(s, uid);
            default:
                return lively(s, uid);
        }
    }

    /** 17 a copper card, 18 gold coins. */
    private static int taskReward(int id) {
        return id == 3 || id == 10 || (id >= 4 && id <= 9 && id % 2 == 0) ? 17 : 18;
    }

    private static String task(StandInServer s, int uid, int id) {
        int cate = taskCate(id);
        int demand = taskDemand(id);
        int own = taskOwn(s, uid, id);
        int status = claimed(s, "welfare.task:" + uid).contains(id) ? 3 : own >= demand ? 1 : 0;
        String name;
        String describe;
        if (cate == 1) {
            name = "每日签到";
            describe = "签到即可领取金币";
        } else if (cate == 2) {
            name = "分享好友";
            describe = "分享一次即可领取金币";
        } else if (cate == 4) {
            name = "邀请好友";
            describe = "邀请" + demand + "位好友即可领取铜卡";
        } else {
            name = "活跃达人";
            describe = "今日活跃值达到" + demand + "即可领取奖励";
        }
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"describe\":\"" + describe + "\",\"show\":" + id
                + ",\"status\":" + status + ",\"own\":" + own + ",\"demand_num\":" + demand + ",\"cate\":" + cate
                + ",\"reward\":" + taskReward(id) + ",\"type\":" + (taskReward(id) == 17 ? 3 : 1)
                + ",\"user_task\":" + (uid * 100 + id) + "}";
    }
}
