/* Part of the stand-in server: the endpoints of the 挖宝 tab. */
package server;

final class DigRoutes {
    private DigRoutes() {
    }

    static void install(StandInServer s) {
    }
}
