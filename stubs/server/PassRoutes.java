/* Part of the stand-in server: the endpoints of the 闯关 tab and its quiz screens. */
package server;

final class PassRoutes {
    private PassRoutes() {
    }

    static void install(StandInServer s) {
    }
}
