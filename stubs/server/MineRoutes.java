/* Part of the stand-in server: the endpoints of the 我的 tab and the screens no other screen opens. */
package server;

final class MineRoutes {
    private MineRoutes() {
    }

    static void install(StandInServer s) {
    }
}
