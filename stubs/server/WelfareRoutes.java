/* Part of the stand-in server: the endpoints of the 福利 tab: liveness, prizes, lucky wheel, invitations, tasks. */
package server;

final class WelfareRoutes {
    private WelfareRoutes() {
    }

    static void install(StandInServer s) {
    }
}
