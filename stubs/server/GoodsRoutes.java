/* Part of the stand-in server: the endpoints of the 物品 tab, the skin shop and the exchange screen. */
package server;

final class GoodsRoutes {
    private GoodsRoutes() {
    }

    static void install(StandInServer s) {
    }
}
