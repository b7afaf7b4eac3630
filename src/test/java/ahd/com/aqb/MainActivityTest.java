/*
 * Robolectric tests of MainActivity's start. Each test gets a fresh StandInServer and sets
 * server.state or a handler before launching, to shape the answers. It then checks requests, files
 * in the app's Downloads/aqb folder, toasts, dialogs and updatePopup. launch waits for a new
 * version check and the five tabs, so tests that use it begin once the start has got that far.
 */
package ahd.com.aqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import ad.slot.constants.Const;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A new server per test, so recorded calls and state do not carry over between tests.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Like AppTestSupport.waitFor but with a 15 s limit and without advancing the fake clock, so
     * only work already due on the main looper runs.
     */
    static void idleUntil(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private MainActivity launch() throws InterruptedException {
        // Counted before the launch, so a version check from an earlier activity in the same test
        // does not satisfy the wait.
        long asked = versionChecks();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> versionChecks() > asked);
        // The version request alone does not mean the tabs are set up, so both are waited for.
        idleUntil(() -> a.tabLayout.getTabCount() == 5);
        return a;
    }

    private long versionChecks() {
        return server.calls().stream().filter(r -> r.path.equals("/getAppVersion")).count();
    }

    private File appFolder(MainActivity a) {
        return new File(a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "aqb");
    }

    @Test
    public void launchShowsFiveTabsOnGoodsAndTapsFollow() throws Exception {
        MainActivity a = launch();
        // The goods tab, index 2 of 0 to 4, is the one selected on start.
        assertEquals(2, a.viewPager.getCurrentItem());
        assertEquals("物品", ((TextView) a.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.textview)).getText().toString());
        ((View) a.tabLayout.getTabAt(0).view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, a.viewPager.getCurrentItem());
    }

    @Test
    public void firstStartRegistersTheDeviceAndASecondStartReusesItsCode() throws Exception {
        MainActivity a = launch();
        // The device code stored on first start; registration must send this same value.
        String code = new String(Files.readAllBytes(new File(appFolder(a), "config_game_2.txt").toPath()));
        assertTrue(new File(appFolder(a), "config_only_code.txt").exists());
        assertEquals(code, server.last("/register").param("device_code"));
        // Waits for the steps that follow registration: the stored user, Const.csjPlayCount
        // reaching 2 and the device info upload.
        idleUntil(() -> new File(appFolder(a), "user.txt").exists() && Const.csjPlayCount == 2
                && server.last("/addUserDeviceInfo") != null);
        String uid = server.last("/addUserDeviceInfo").param("uid");
        assertEquals(uid, server.last("/adChannelAmountControl1").param("uid"));
        // The version check sends the account as "u" followed by the uid, so uid 17 gives "u17".
        assertEquals("u" + uid, server.last("/getAppVersion").param("account"));
        assertEquals("YLH", Const.fallbackPlatform);

        MainActivity again = launch();
        // One /register per start, both with the stored code, so the second start reuses the code
        // instead of making a new one.
        assertEquals(2, server.calls().stream().filter(r -> r.path.equals("/register")).count());
        assertEquals(code, server.last("/register").param("device_code"));
        // The user read back from user.txt on the second start carries the uid the server gave.
        assertEquals(Integer.parseInt(uid), again.loginUser.getId());
    }

    @Test
    public void anEmulatorLikeDeviceStopsAtTheDialog() throws Exception {
        // A generic sdk fingerprint makes the device look like an emulator to the app.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        // The app stops before any version check goes out.
        assertNull(server.last("/check_version5/check"));
    }

    @Test
    public void aDisabledVersionClosesTheApp() throws Exception {
        server.state.put("version.status", 5);
        MainActivity a = launch();
        idleUntil(() -> a.updatePopup.isShowing());
        assertEquals("此版本已停用", a.updatePopup.contentText.getText().toString());
        // In this state the single button closes the app instead of downloading.
        a.updatePopup.updateButton.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aForcedUpdateDownloadsWithItsProgressAndDeletesAnApkOfAnotherSignature() throws Exception {
        // A latest version above the app's own brings up the update popup; without version.type it
        // is the forced kind with the single button.
        server.state.put("version.latest", "9.9");
        server.on("/download/", req -> new byte[100_000]); // read in pieces: a first and a last progress
        MainActivity a = launch();
        idleUntil(() -> a.updatePopup.isShowing());
        assertEquals("1.修复问题\n2.优化体验\n3.新增玩法\n", a.updatePopup.contentText.getText().toString());
        a.updatePopup.updateButton.performClick();
        // These bytes are no APK of the app's signature, so after the download the app removes the
        // file and shows the error toast.
        idleUntil(() -> "下载出错".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.last("/download/app.apk"));
        assertFalse(new File(appFolder(a), "爱趣玩.apk").exists());
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The last progress message reads 100.0%, and the dialog is closed once the download ends.
        assertEquals("进度 100.0%", shadowOf(progress).getMessage().toString());
        assertFalse(progress.isShowing());
    }

    @Test
    public void anOptionalUpdateOffersCancelAndConfirmDownloads() throws Exception {
        server.state.put("version.latest", "9.9");
        // Type 2 is the optional update, where updateButton is hidden and the cancel and confirm
        // pair shows.
        server.state.put("version.type", 2);
        MainActivity a = launch();
        idleUntil(() -> a.updatePopup.isShowing());
        assertEquals(View.GONE, a.updatePopup.updateButton.getVisibility());
        a.updatePopup.confirmButton.performClick();
        idleUntil(() -> server.last("/download/app.apk") != null);
        // Confirm only starts the download; the app keeps running until cancel is tapped.
        assertFalse(a.isFinishing());
        a.updatePopup.cancelButton.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void anUpdateTextWithoutItsMarkersIsShownWhole() throws Exception {
        server.state.put("version.latest", "9.9");
        // Texts that lack the markers the app looks for are shown unchanged, in the forced popup
        // here and in the optional one below.
        server.state.put("version.describe", "1.修复问题");
        MainActivity forced = launch();
        idleUntil(() -> forced.updatePopup.isShowing());
        assertEquals("1.修复问题", forced.updatePopup.contentText.getText().toString());
        server.state.put("version.type", 2);
        // Numbered parts in the wrong order still count as lacking the markers and are shown as
        // sent.
        server.state.put("version.describe", "3.新增玩法1.修复问题2.优化体验");
        MainActivity optional = launch();
        idleUntil(() -> optional.updatePopup.isShowing());
        assertEquals("3.新增玩法1.修复问题2.优化体验", optional.updatePopup.contentText.getText().toString());
    }

    @Test
    public void aGrantFromTheSettingsScreenGoesOnToRegister() throws Exception {
        MainActivity a = launch();
        long registered = server.calls().stream().filter(r -> r.path.equals("/register")).count();
        // Granting before the result stands for the user allowing the permission on the settings
        // screen.
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Sent with RESULT_CANCELED; the app still goes on to register because the permission is
        // now held.
        a.onActivityResult(123, android.app.Activity.RESULT_CANCELED, null);
        idleUntil(() -> server.calls().stream().filter(r -> r.path.equals("/register")).count() > registered);
    }

    @Test
    public void aRegisterAnswerThatIsNotJsonShowsTheFallback() throws Exception {
        server.on("/register", req -> "<html>502 Bad Gateway</html>");
        // Uses buildActivity directly instead of launch, because launch waits for a version check
        // and tabs that this start may never reach.
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> "顶级请求失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theBackKeyClosesOnlyWithinTwoSeconds() throws Exception {
        MainActivity a = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed (true) and only shows the toast.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Moves the last press 2.5 s back, past the 2 s window, so the next press counts as a
        // first press again.
        ReflectionHelpers.setField(a, "lastBackPressTime", System.currentTimeMillis() - 2500);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(a.isFinishing());
        // This press comes within 2 s of the previous one, so it finishes the activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }
}
