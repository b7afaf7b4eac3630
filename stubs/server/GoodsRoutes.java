/* Part of the stand-in server: the endpoints of the 物品 tab, the skin shop and the exchange screen. */
package server;

final class GoodsRoutes {
    private static final String[] LEVEL_NAMES = {"铜卡", "银卡", "金卡"};
    /** Skins on offer per card level (copper, silver, gold); the shop pages through them. */
    static final int[] SKINS = {12, 8, 5};

    private GoodsRoutes() {
    }

    static void install(StandInServer s) {
        s.on("/debris/getUserDebrisList", req -> {
            int[][] debris = debris(s, req.intParam("uid", 0));
            StringBuilder list = new StringBuilder();
            for (int level = 1; level <= 3; level++) {
                for (int serial = 1; serial <= 10; serial++) {
                    int num = debris[level - 1][serial - 1];
                    if (num <= 0) continue;
                    if (list.length() > 0) list.append(',');
                    list.append("{\"level\":").append(level).append(",\"serial_number\":").append(serial)
                            .append(",\"num\":").append(num).append('}');
                }
            }
            return "{\"code\":1,\"msg\":\"ok\",\"result\":[" + list + "]}";
        });
        s.on("/debris/getUserCard", req -> cards(s, req.intParam("uid", 0), 1, "ok"));
        // One card of the level from one piece of each of its ten serial numbers.
        s.on("/debris/userCardSynthetize", req -> {
            int uid = req.intParam("uid", 0);
            int level = req.intParam("level", 0);
            if (level < 1 || level > 3) return "{\"code\":0,\"msg\":\"参数错误\"}";
            int[] pieces = debris(s, uid)[level - 1];
            for (int num : pieces) {
                if (num < 1) return "{\"code\":0,\"msg\":\"" + LEVEL_NAMES[level - 1] + "碎片不足，无法合成\"}";
            }
            for (int i = 0; i < pieces.length; i++) pieces[i]--;
            cards(s, uid)[level - 1]++;
            return cards(s, uid, 1, "合成" + LEVEL_NAMES[level - 1] + "成功");
        });
        s.on("/debris/getArticlesBanner", req -> {
            StringBuilder list = new StringBuilder();
            for (int i = 1; i <= 3; i++) {
                if (i > 1) list.append(',');
                list.append("{\"image\":\"").append(s.url("/img/banner_" + req.param("apply", "0") + "_" + i + ".png"))
                        .append("\"}");
            }
            return "{\"code\":1,\"msg\":\"ok\",\"result\":[" + list + "]}";
        });
        s.on("/debris/getRollANotice", req -> "{\"code\":1,\"msg\":\"ok\",\"result\":["
                + "{\"content\":\"用户u1001合成了一张金卡\"},{\"content\":\"用户u1002兑换了铜卡皮肤1\"}]}");
        s.on("/debris/taskOpen", req -> "{\"code\":1,\"msg\":\"ok\"}");
        // Skins of one level, page by page; userCard is what the user holds of that level.
        s.on("/debris/getArticlesList", req -> {
            int level = req.intParam("level", 1);
            int page = req.intParam("page", 1);
            int size = req.intParam("page_size", 5);
            if (level < 1 || level > 3) return "{\"code\":0,\"msg\":\"参数错误\"}";
            int owned = cards(s, req.intParam("uid", 0))[level - 1];
            StringBuilder list = new StringBuilder();
            for (int i = (page - 1) * size + 1; i <= Math.min(page * size, SKINS[level - 1]); i++) {
                if (list.length() > 0) list.append(',');
                int id = level * 100 + i;
                list.append("{\"id\":").append(id).append(",\"name\":\"").append(LEVEL_NAMES[level - 1]).append("皮肤").append(i)
                        .append("\",\"image\":\"").append(s.url("/img/skin_" + id + ".png"))
                        .append("\",\"claimCard\":").append(claimCard(id)).append(",\"userCard\":").append(owned)
                        .append(",\"rarity_level\":").append(level).append('}');
            }
            return "{\"code\":1,\"msg\":\"ok\",\"result\":[" + list + "]}";
        });
        // Exchange: the skin's claimCard cards of its level are spent.
        s.on("/debris/userCardToArticles", req -> {
            int id = req.intParam("id", 0);
            int level = req.intParam("level", 0);
            if (level < 1 || level > 3 || id / 100 != level || id % 100 < 1 || id % 100 > SKINS[level - 1]) {
                return "{\"code\":0,\"msg\":\"没有该物品\"}";
            }
            int[] cards = cards(s, req.intParam("uid", 0));
            if (cards[level - 1] < claimCard(id)) return "{\"code\":0,\"msg\":\"卡片不足，无法兑换\"}";
            cards[level - 1] -= claimCard(id);
            return "{\"code\":1,\"msg\":\"兑换成功\"}";
        });
    }

    static int claimCard(int id) {
        return 1 + (id % 100 - 1) % 3;
    }

    /**
     * A user's pieces per level and serial number. A new user starts with a complete copper set,
     * silver pieces 1 to 5 and no gold.
     */
    static int[][] debris(StandInServer s, int uid) {
        return (int[][]) s.state.computeIfAbsent("goods.debris:" + uid, k -> {
            int[][] d = new int[3][10];
            for (int serial = 0; serial < 10; serial++) {
                d[0][serial] = 1 + (serial + uid) % 2;
                d[1][serial] = serial < 5 ? 1 : 0;
            }
            return d;
        });
    }

    /** A user's unused cards per level; a new user holds one copper card. */
    static int[] cards(StandInServer s, int uid) {
        return (int[]) s.state.computeIfAbsent("goods.cards:" + uid, k -> new int[] {1, 0, 0});
    }

    private static String cards(StandInServer s, int uid, int code, String msg) {
        int[] c = cards(s, uid);
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"result\":{\"level_1\":" + c[0]
                + ",\"level_2\":" + c[1] + ",\"level_3\":" + c[2] + "}}";
    }
}
