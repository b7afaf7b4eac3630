/* Part of the stand-in server: the endpoints of the 挖宝 tab. */
package server;

final class DigRoutes {
    /** Constants.BASE_URL's host, which DigTreasureFragment calls. */
    private static final String HOST = "www.app-server.example";
    /** Boxes a new user holds, and the seconds until the next box may be opened after an open. */
    private static final int START_BOXES = 3;
    private static final int BOX_WAIT = 600;
    /** Seconds after a dig until the next may be asked. */
    private static final int DIG_WAIT = 30;

    private DigRoutes() {
    }

    static void install(StandInServer s) {
        // The page's state: gold, seconds until the next dig, props held.
        s.on(HOST, "/treasureHuntInfo", req -> "{\"code\":1,\"msg\":\"ok\",\"result\":{\"gold\":"
                + 100 + ",\"dig_time\":" + digWait(s, req.param("uid")) + ",\"props\":["
                + "{\"name\":\"加速卡\",\"number\":2},{\"name\":\"金锤\",\"number\":1}]}}");
        // One dig: the user's n-th dig finds debris to receive when n is odd, a reward paid after
        // an ad when n is even. The debris (level 1..3, number 1..10) waits for userReceive. A dig
        // asked within DIG_WAIT seconds of the last is refused.
        s.on(HOST, "/treasureHunt", req -> {
            String uid = req.param("uid");
            int id;
            synchronized (s.state) {
                if (digWait(s, uid) > 0) return error("挖宝还在倒计时，请稍后再挖");
                s.state.put("dig.last." + uid, System.currentTimeMillis());
                id = (Integer) s.state.getOrDefault("dig.hunts." + uid, 0) + 1;
                s.state.put("dig.hunts." + uid, id);
                s.state.put("dig.pending." + uid, id);
            }
            int awardType = id % 2 == 1 ? 1 : 2;
            return "{\"code\":1,\"msg\":\"ok\",\"result\":{\"id\":" + id + ",\"award_type\":" + awardType
                    + ",\"dig_time\":" + DIG_WAIT + "}}";
        });
        // Receiving the pending dig's debris, once; the user's pieces (GoodsRoutes) gain it.
        s.on(HOST, "/userReceive", req -> {
            String uid = req.param("uid");
            int id = req.intParam("id", 0);
            synchronized (s.state) {
                if (!Integer.valueOf(id).equals(s.state.get("dig.pending." + uid))) {
                    return error("奖励已领取");
                }
                s.state.remove("dig.pending." + uid);
            }
            return debris(s, req.intParam("uid", 0), id);
        });
        // The treasure box: boxes held and seconds until the next may be opened.
        s.on(HOST, "/getUserOffLineBox", req -> box(s, req.param("uid")));
        s.on(HOST, "/debris/getBox", req -> box(s, req.param("uid")));
        s.on(HOST, "/debris/digBoxOpen", req -> {
            String uid = req.param("uid");
            int opened;
            synchronized (s.state) {
                int boxes = boxes(s, uid);
                if (boxes <= 0) return error("暂无宝箱");
                if (countDown(s, uid) > 0) return error("宝箱还在倒计时");
                s.state.put("dig.boxes." + uid, boxes - 1);
                s.state.put("dig.boxReady." + uid, System.currentTimeMillis() + BOX_WAIT * 1000L);
                opened = (Integer) s.state.getOrDefault("dig.opened." + uid, 0) + 1;
                s.state.put("dig.opened." + uid, opened);
            }
            return debris(s, req.intParam("uid", 0), opened);
        });
        s.on(HOST, "/playEventAdvert", req -> "{\"code\":1,\"msg\":\"ok\"}");
    }

    private static int boxes(StandInServer s, String uid) {
        return (Integer) s.state.getOrDefault("dig.boxes." + uid, START_BOXES);
    }

    private static int countDown(StandInServer s, String uid) {
        return secondsUntil((Long) s.state.getOrDefault("dig.boxReady." + uid, 0L));
    }

    /** Seconds until the user may dig again: DIG_WAIT after the last dig. */
    private static int digWait(StandInServer s, String uid) {
        return secondsUntil((Long) s.state.getOrDefault("dig.last." + uid, 0L) + DIG_WAIT * 1000L);
    }

    private static int secondsUntil(long time) {
        return (int) Math.max(0, (time - System.currentTimeMillis() + 999) / 1000);
    }

    private static String box(StandInServer s, String uid) {
        return "{\"code\":1,\"msg\":\"ok\",\"result\":{\"box_number\":" + boxes(s, uid)
                + ",\"count_down\":" + countDown(s, uid) + "}}";
    }

    /**
     * Debris n: level 1 copper, 2 silver, 3 gold in turn; the number 1..10 within the level. It is
     * added to the user's pieces.
     */
    private static String debris(StandInServer s, int uid, int n) {
        int level = (n - 1) % 3 + 1, serial = (n - 1) % 10 + 1;
        GoodsRoutes.debris(s, uid)[level - 1][serial - 1]++;
        return "{\"code\":1,\"msg\":\"ok\",\"result\":{\"level\":" + level
                + ",\"serial_number\":" + serial + "}}";
    }

    private static String error(String msg) {
        return "{\"code\":0,\"msg\":\"" + msg + "\"}";
    }
}
