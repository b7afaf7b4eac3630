/* Part of the stand-in server: the endpoints of the 闯关 tab and its quiz screens. */
package server;

import java.util.HashSet;
import java.util.Set;

/*
 * Hosts as the callers name them: www.quiz.example (PassFragment, AnswerActivity), api.example
 * (AnswerTrainingActivity), www.service.example (PlayExplainActivity). PassFragment reads
 * {errorCode, body}; AnswerActivity reads {success, errorInfo, result}; the training quiz and the
 * rules page read {code, result}. Where two callers share a path the answer carries both shapes.
 *
 * Rules kept per uid: 3 quiz attempts a day (a new game, grade 1 without symbol, uses one); one
 * relive; a starter box of each level; a gate's boxes are credited once when the next gate is
 * asked for with the game's symbol (or by addUserArticleBox); opening a box takes one: copper
 * gives a key, silver and gold give debris (serial numbers in turn, added to the user's pieces in
 * GoodsRoutes), gold asks for a rewarded ad with a 1-minute cool-down.
 */
final class PassRoutes {
    private static final String QUIZ = "www.quiz.example";
    private static final String DRILL = "api.example";
    private static final String HELP = "www.service.example";
    static final int DAILY_ATTEMPTS = 3;

    /** What the server keeps for one user. */
    static final class User {
        int used;
        int copper = 1, silver = 1, gold = 1;
        int keys;
        int relives = 1;
        int pieces;
        String symbol;
        final Set<String> credited = new HashSet<>();

        int left() {
            return Math.max(0, DAILY_ATTEMPTS - used);
        }
    }

    private PassRoutes() {
    }

    static User user(StandInServer s, String uid) {
        return (User) s.state.computeIfAbsent("pass.user." + uid, k -> new User());
    }

    static void install(StandInServer s) {
        s.on(QUIZ, "/getQuestionCate", req -> "{\"errorCode\":0,\"body\":{\"ad_count\":" + adCount(s) + "}}");

        s.on(QUIZ, "/getUserRestartNumber", req -> {
            User u = user(s, req.param("uid"));
            synchronized (u) {
                return "{\"errorCode\":0,\"body\":{\"error_code\":0,\"count\":" + u.left()
                        + ",\"version_record\":0,\"sub_restart\":" + u.used + ",\"restart_num\":" + u.relives + "}}";
            }
        });

        s.on(QUIZ, "/debris/updateUserRestart", req -> {
            User u = user(s, req.param("uid"));
            synchronized (u) {
                return "{\"errorCode\":0,\"body\":{\"error_code\":0,\"new_restart\":" + u.left()
                        + ",\"sub_restart\":" + u.used + "},"
                        + "\"success\":1,\"errorInfo\":\"\",\"result\":{\"status\":1}}";
            }
        });

        s.on(QUIZ, "/debris/getUserBox", req -> {
            User u = user(s, req.param("uid"));
            synchronized (u) {
                return "{\"errorCode\":0,\"body\":[" + boxes(u) + "]}";
            }
        });

        s.on(QUIZ, "/debris/open_box", req -> openBox(user(s, req.param("uid")), req.intParam("level", 0),
                GoodsRoutes.debris(s, req.intParam("uid", 0))));

        s.on(QUIZ, "/shareDoc", req -> "{\"errorCode\":0,\"body\":{\"share_type\":2,\"share_title\":\"答题闯关\","
                + "\"share_url\":\"https://www.quiz.example/share.html\",\"share_desc\":\"答题开宝箱，集碎片换皮肤\"},"
                + "\"success\":1,\"result\":[{\"content\":\"答题开宝箱，集碎片换皮肤\",\"title\":\"答题闯关\","
                + "\"url\":\"https://www.quiz.example/share.html\",\"image\":\"/img/share.png\"}]}");

        s.on(QUIZ, "/debris/getDebrisImage", req -> {
            StringBuilder b = new StringBuilder("{\"errorCode\":0,\"body\":[");
            for (int i = 1; i <= 3; i++) {
                b.append(i > 1 ? "," : "").append("\"/img/debris_").append(i).append(".png\"");
            }
            return b.append("]}").toString();
        });

        s.on(QUIZ, "/playEventAdvert", req -> {
            s.state.merge("pass.adCount", 1, (a, b) -> (Integer) a + (Integer) b);
            return "{\"errorCode\":0,\"body\":{},\"success\":1,\"errorInfo\":\"\"}";
        });

        s.on(QUIZ, "/debris/replyProblemToDebris", req -> replyProblem(user(s, req.param("uid")),
                req.param("uid"), req.intParam("grade", 1), req.param("symbol", "")));

        s.on(QUIZ, "/debris/addUserArticleBox", req -> {
            User u = user(s, req.param("uid"));
            synchronized (u) {
                int status = u.symbol == null ? 4 : credit(u, req.intParam("grade", 0)) ? 1 : 3;
                return "{\"success\":1,\"errorInfo\":\"\",\"result\":{\"status\":" + status + "}}";
            }
        });

        s.on(QUIZ, "/debris/proceed", req -> {
            User u = user(s, req.param("uid"));
            synchronized (u) {
                boolean ok = u.symbol != null && u.symbol.equals(req.param("symbol"));
                if (ok) {
                    u.symbol = null;
                }
                return "{\"success\":" + (ok ? 1 : 0) + ",\"errorInfo\":\"" + (ok ? "" : "symbol错误") + "\"}";
            }
        });

        s.on(DRILL, "/debris/replyProblemDrill", req -> {
            int batch = (Integer) s.state.merge("pass.drillBatch", 1, (a, b) -> (Integer) a + (Integer) b);
            StringBuilder b = new StringBuilder("{\"code\":1,\"msg\":\"\",\"result\":[");
            for (int i = 0; i < 5; i++) {
                b.append(i > 0 ? "," : "").append(question(batch, i, "answer"));
            }
            return b.append("]}").toString();
        });

        s.on(DRILL, "/playEventAdvert", req -> "{\"code\":1,\"msg\":\"ok\",\"result\":{}}");

        s.on(HELP, "/getHelpText", req -> "{\"code\":1,\"msg\":\"\",\"result\":{\"texts\":\"[{\\\"img\\\":\\\""
                + s.url("/img/help_" + req.intParam("cate", 0) + ".png") + "\\\"}]\"}}");
    }

    private static int adCount(StandInServer s) {
        Object n = s.state.get("pass.adCount");
        return n == null ? 0 : (Integer) n;
    }

    private static String boxes(User u) {
        return "{\"copper_box\":" + u.copper + ",\"silver_box\":" + u.silver + ",\"gold_box\":" + u.gold + "}";
    }

    /** The boxes gate `grade` gives: level 1 copper, 2 silver, 3 gold. */
    static int[] reward(int grade) {
        return new int[]{grade < 5 ? 1 : 0, 1, grade >= 3 ? 1 : 0};
    }

    /** Credits gate `grade` of the current game once; false if already credited or no such gate. */
    private static boolean credit(User u, int grade) {
        if (grade < 1 || grade > 5 || !u.credited.add(u.symbol + "#" + grade)) {
            return false;
        }
        int[] r = reward(grade);
        u.copper += r[0];
        u.silver += r[1];
        u.gold += r[2];
        return true;
    }

    private static String replyProblem(User u, String uid, int grade, String symbol) {
        synchronized (u) {
            if (grade == 1 && symbol.isEmpty()) {
                if (u.left() == 0) {
                    return gate(1, "", 1);
                }
                u.used++;
                u.symbol = uid + "-" + u.used;
            } else if (u.symbol == null || !u.symbol.equals(symbol)) {
                return "{\"success\":0,\"errorInfo\":\"symbol错误\",\"result\":null}";
            } else {
                credit(u, grade - 1);
            }
            return gate(grade, u.symbol, 0);
        }
    }

    private static String gate(int grade, String symbol, int finish) {
        StringBuilder b = new StringBuilder("{\"success\":1,\"errorInfo\":\"\",\"result\":{\"question\":[");
        for (int i = 0; i < 3; i++) {
            b.append(i > 0 ? "," : "").append(question(grade, i, "answer_list"));
        }
        b.append("],\"reward\":[");
        for (int g = 1; g <= 5; g++) {
            int[] r = reward(g);
            b.append(g > 1 ? "," : "").append("{\"box_level_1\":").append(r[0]).append(",\"box_level_2\":")
                    .append(r[1]).append(",\"box_level_3\":").append(r[2]).append("}");
        }
        return b.append("],\"symbol\":\"").append(symbol).append("\",\"answerFinish\":").append(finish)
                .append("}}").toString();
    }

    /** "a + b = ?" with four numbers; the sum stands at position (a + b) % 4. */
    private static String question(int n, int i, String listKey) {
        int a = n + 1, c = i + 2, sum = a + c;
        StringBuilder b = new StringBuilder("{\"question\":\"" + a + " + " + c + " = ?\",\"" + listKey + "\":[");
        int right = sum % 4;
        for (int k = 0; k < 4; k++) {
            int value = sum + k - right;
            b.append(k > 0 ? "," : "").append("{\"answer\":\"").append(value).append("\",\"correct\":")
                    .append(k == right ? 1 : 0).append("}");
        }
        return b.append("]}").toString();
    }

    private static String openBox(User u, int level, int[][] debris) {
        synchronized (u) {
            int count = level == 1 ? u.copper : level == 2 ? u.silver : level == 3 ? u.gold : 0;
            if (count <= 0) {
                return "{\"errorCode\":1,\"body\":{\"msg\":\"没有该宝箱\"}}";
            }
            if (level == 1) {
                u.copper--;
            } else if (level == 2) {
                u.silver--;
            } else {
                u.gold--;
            }
            StringBuilder b = new StringBuilder("{\"errorCode\":0,\"body\":{");
            if (level == 1) {
                u.keys++;
                b.append("\"awardType\":1,\"cardId\":0,\"user_debris_keys\":\"").append(u.keys).append("\",");
            } else {
                int serial = u.pieces++ % 10 + 1;
                int cardId = level * 10 + serial;
                int have = ++debris[level - 1][serial - 1];
                b.append("\"awardType\":2,\"cardId\":").append(cardId).append(",\"user_debris_count_update\":")
                        .append(have).append(",");
            }
            b.append("\"show_rewarded_ad\":").append(level == 3).append(",\"cooling_time\":1,")
                    .append(boxes(u).substring(1));
            return b.append("}").toString();
        }
    }
}
