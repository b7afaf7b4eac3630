/*
 * Checks shared helpers under Robolectric, one rule per test. It covers NoSimulator's emulator
 * checks, with Build fields and the telephony operator changed, and OtherUtil's saving and reading
 * of the static play counters in the myTime preferences. It also writes the signed-in user file
 * the way MainActivity does, then reads it through App and BaseActivity. The last tests cover
 * SplashLayout's page dots and CashPopupWindow's dimming. Build fields changed here are put back
 * in a finally block, so later checks see the device's own values.
 */
package ahd.com.aqb.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.slot.constants.Const;
import ahd.com.aqb.R;
import ahd.com.aqb.activities.App;
import ahd.com.aqb.base.BaseActivity;
import ahd.com.aqb.models.LoginUser;
import ahd.com.aqb.utils.FileUtil;
import ahd.com.aqb.utils.NoSimulator;
import ahd.com.aqb.utils.OtherUtil;
import ahd.com.aqb.view.CashPopupWindow;
import ahd.com.aqb.view.SplashLayout;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The rules the screens rest on: the emulator check, the play counters kept across starts, the
 * registered user stored by MainActivity and read back by the base classes, and the splash
 * layout's dots and the cash popup, which no screen uses.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    /** A screen on the base class, to read the stored user as every screen does. */
    public static class UserScreen extends BaseActivity {
    }

    @Test
    public void noSimulatorPassesThisDeviceAndCatchesEmulatorValues() {
        Context context = RuntimeEnvironment.getApplication();
        // On the Robolectric device every check is false, which is the baseline the changed values
        // are compared against.
        assertFalse(NoSimulator.hasEmulatorBuild());
        assertFalse(NoSimulator.hasEmulatorFiles());
        assertFalse(NoSimulator.hasQemuPipes());
        assertFalse(NoSimulator.hasQemuDriver());
        assertFalse(NoSimulator.isEmulator(context));

        String fingerprint = Build.FINGERPRINT;
        String hardware = Build.HARDWARE;
        try {
            // Build fields are static finals, set here through reflection; the finally block puts
            // both back so the assertFalse after it and later tests see the device's values.
            ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT",
                    "generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:userdebug/dev-keys");
            assertTrue(NoSimulator.hasEmulatorBuild());
            // The fingerprint is restored before HARDWARE changes, so the second assertTrue proves
            // the hardware value alone is caught.
            ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", fingerprint);
            ReflectionHelpers.setStaticField(Build.class, "HARDWARE", "ranchu");
            assertTrue(NoSimulator.hasEmulatorBuild());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", fingerprint);
            ReflectionHelpers.setStaticField(Build.class, "HARDWARE", hardware);
        }
        assertFalse(NoSimulator.hasEmulatorBuild());

        // The emulator's modem reports the operator "Android".
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkOperatorName("Android");
        assertTrue(NoSimulator.isEmulator(context));
    }

    @Test
    public void playCountersAreSavedAndReadBack() {
        // These are the same file and keys that PassFragmentTest reads after the tab loads its ad
        // counters.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("myTime", Context.MODE_PRIVATE);
        Const.playCount = 3;
        Const.curPlayCount = 7;
        OtherUtil.savePlayCounts(prefs.edit());
        // MainActivity reads the same keys straight from the preferences.
        assertEquals(3, prefs.getInt("playCount", 0));
        assertEquals(7, prefs.getInt("cur_playCount", 0));

        // The statics are zeroed so only readPlayCounts can bring back 3 and 7.
        Const.playCount = 0;
        Const.curPlayCount = 0;
        OtherUtil.readPlayCounts(prefs);
        assertEquals(3, Const.playCount);
        assertEquals(7, Const.curPlayCount);
    }

    @Test
    public void registeredUserIsStoredAndReadBackByTheBase() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // A fresh application has no signed-in user; writing user.txt below is enough to turn this
        // true.
        assertFalse(app.isUserSignedIn());

        // As MainActivity: the register answer's data through fastjson, the aqb folder made by
        // FileUtil for the device code, then the user serialised to aqb/user.txt.
        String body = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"status\":1,\"user_id\":42,"
                + "\"account_type\":1,\"user_account\":\"u42\",\"token\":\"t42\"}}";
        JSONObject result = JSON.parseObject(body);
        // getObject maps the data object onto LoginUser by field name, so user_id and user_account
        // fill the getters checked at the end.
        LoginUser registered = result.getObject("data", LoginUser.class);
        String dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/aqb/";
        // Writing the code file through FileUtil makes the aqb folder, which the FileOutputStream
        // below needs because it creates no folders.
        FileUtil.writeFile("code_1", dir, "config_game_2.txt");
        assertEquals("code_1", FileUtil.readFile(dir + "config_game_2.txt"));
        // Java serialisation, so LoginUser must be Serializable; try-with-resources closes the
        // file before App and BaseActivity read it.
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(new File(dir + "user.txt")))) {
            oos.writeObject(registered);
        }
        assertTrue(app.isUserSignedIn());

        // create() runs BaseActivity's onCreate, which reads loginUser from that file; getId and
        // getAccount must match the user_id and user_account parsed from the body.
        LoginUser read = Robolectric.buildActivity(UserScreen.class).create().get().loginUser;
        assertNotNull(read);
        assertEquals(42, read.getId());
        assertEquals("u42", read.getAccount());
        assertEquals(registered.getUser_id(), read.getId());
        assertEquals(registered.getUser_account(), read.getAccount());
    }

    /** A splash pager of three pages gets three dots, and the shown page's dot is marked. */
    @Test
    public void splashLayoutShowsADotPerPageAndMarksTheCurrentOne() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SplashLayout splash = new SplashLayout(a);
        a.setContentView(splash);
        // The page count passed with the adapter matches getCount, and three dots are expected for
        // it.
        splash.setAdapter(new FragmentPagerAdapter(a.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new Fragment();
            }

            @Override
            public int getCount() {
                return 3;
            }
        }, 3);
        // Runs 100 ms of main-looper work so the dots exist before they are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Child 0 of the splash layout is the ViewPager and child 1 the row of dots.
        ViewGroup dots = (ViewGroup) splash.getChildAt(1);
        assertEquals(3, dots.getChildCount());
        ((ViewPager) splash.getChildAt(0)).setCurrentItem(1, false);
        // After moving to page 1 without smooth scrolling, page 0's dot has arrow_down and page
        // 1's dot arrows_right.
        assertEquals(R.drawable.arrow_down, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.arrows_right, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
    }

    /** The cash popup shows its list over the dimmed screen and undims it when closed. */
    @Test
    public void cashPopupShowsAndUndimsTheScreenWhenClosed() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        CashPopupWindow cash = new CashPopupWindow(a);
        cash.show();
        assertTrue(cash.isShowing());
        // show dims the window to alpha 0.5; dismiss restores 1 and clears FLAG_DIM_BEHIND. A
        // delta of 0 asks for exact values.
        assertEquals(0.5f, a.getWindow().getAttributes().alpha, 0f);
        cash.dismiss();
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0f);
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
