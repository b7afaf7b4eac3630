/* Part of the stand-in server: the endpoints of MainActivity's endpoints (register, version, device info, ad control, APK download). */
package server;

final class MainRoutes {
    private MainRoutes() {
    }

    static void install(StandInServer s) {
    }
}
