package ahd.com.aqb.welfare;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import ahd.com.aqb.fragments.WelfareFragment;
import ahd.com.aqb.models.LoginUser;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Helpers for the 福利 tests: the stored user, the tab in its host, the paused main looper. */
final class WelfareSupport {
    private WelfareSupport() {
    }

    /** Stores the login user where the bases read it, and "installs" QQ and WeChat for sharing. */
    static void storeUser(int id) throws Exception {
        LoginUser user = new LoginUser();
        user.setUser_id(id);
        user.setUser_account("acc" + id);
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "aqb");
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "user.txt")))) {
            out.writeObject(user);
        }
        for (String pkg : new String[] {"com.tencent.mobileqq", "com.tencent.mm"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    /** The 福利 tab in a plain FragmentActivity, once its liveness has loaded. */
    static final class Tab {
        final ActivityController<FragmentActivity> controller;
        final FragmentActivity host;
        final View root;

        Tab(StandInServer server, int uid) throws Exception {
            storeUser(uid);
            controller = Robolectric.buildActivity(FragmentActivity.class).setup();
            host = controller.get();
            WelfareFragment tab = new WelfareFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            tab.setUserVisibleHint(true);
            root = tab.getView();
            waitFor("liveness", () -> text(root, ahd.com.aqb.R.id.liveness_value).matches("\\+[1-9]\\d*"));
        }

        /** Clicks a view of the tab and returns the Intent it started. */
        Intent open(int id) throws InterruptedException {
            pauseClicks();
            click(root, id);
            Intent next = shadowOf(host).getNextStartedActivity();
            assertNotNull("nothing started", next);
            return next;
        }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, its clock with it, until the condition holds (10 s at most). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    /** Lets the 1 s click guards (wall clock) pass again. */
    static void pauseClicks() throws InterruptedException {
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    static int count(StandInServer s, String pathEnd) {
        int n = 0;
        for (StandInServer.Req r : s.calls()) {
            if (r.path.endsWith(pathEnd)) {
                n++;
            }
        }
        return n;
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) {
            fail("no view " + root.getResources().getResourceEntryName(id));
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a view inside the latest popup. */
    static void clickInPopup(int id) {
        click(popup().getContentView(), id);
    }

    /** Presses and releases the wheel's centre cell. */
    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
