/* Part of the stand-in server: the endpoints of MainActivity (start check, register, device info,
 * ad-mix setting, version check and the APK download). */
package server;

final class MainRoutes {
    private MainRoutes() {
    }

    static void install(StandInServer s) {
        s.on("/check_version5/check", req -> "{\"code\":0,\"msg\":\"ok\"}");
        // One user per device code: a device that registers again gets its user back.
        s.on("/register", req -> {
            String code = req.param("device_code", "");
            int id = (int) s.state.computeIfAbsent("user:" + code, k -> 1000 + s.state.size());
            return "{\"code\":0,\"msg\":\"ok\",\"data\":{\"status\":1,\"user_id\":" + id
                    + ",\"account_type\":1,\"user_account\":\"u" + id + "\",\"token\":\"t" + id + "\"}}";
        });
        s.on("/addUserDeviceInfo", req -> "{\"code\":1,\"msg\":\"ok\"}");
        s.on("/adChannelAmountControl1", req -> "{\"code\":1,\"msg\":\"ok\",\"result\":{\"topChan\":\"CSJ\","
                + "\"topMax\":1,\"firstChan\":\"CSJ\",\"cMax\":2,\"yMax\":2,\"isFull\":1,\"secondChan\":\"YLH\"}}");
        // The release the server offers: by default the version the app sent, so no popup shows.
        // "version.latest", "version.type" (1 = forced), "version.status" (5 = disabled) and
        // "version.describe" in s.state set another release.
        s.on("/getAppVersion", req -> "{\"code\":1,\"status\":" + s.state.getOrDefault("version.status", 1)
                + ",\"result\":{\"version\":\"" + s.state.getOrDefault("version.latest", req.param("version", ""))
                + "\",\"url\":\"" + s.url("/download/app.apk") + "\",\"describe\":\""
                + s.state.getOrDefault("version.describe", "1.修复问题2.优化体验3.新增玩法")
                + "\",\"type\":" + s.state.getOrDefault("version.type", 1) + "}}");
        s.on("/download/", req -> new byte[] {'P', 'K', 3, 4});
    }
}
