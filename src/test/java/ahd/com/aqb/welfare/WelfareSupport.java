/*
 * Static helpers for the 福利 tests; they extend AppTestSupport, so the tests reach its static
 * helpers (waitFor, text, count) and these through one class. storeUser(int) wraps the
 * two-argument form and also registers the QQ and WeChat packages. Tab hosts WelfareFragment in a
 * bare FragmentActivity and waits for its liveness value. tap and press send a touch down and up
 * straight to a view, and tap then runs the main looper so that whatever the touch queued gets
 * handled.
 */
package ahd.com.aqb.welfare;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import ahd.com.aqb.AppTestSupport;
import ahd.com.aqb.fragments.WelfareFragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Helpers for the 福利 tests: the stored user, the tab in its host, the paused main looper. */
final class WelfareSupport extends AppTestSupport {
    private WelfareSupport() {
    }

    /** Stores the login user where the bases read it, and "installs" QQ and WeChat for sharing. */
    static void storeUser(int id) throws Exception {
        // The account is derived from the id, so 21 gives "acc21".
        storeUser(id, "acc" + id);
        Application app = RuntimeEnvironment.getApplication();
        for (String pkg : new String[] {"com.tencent.mobileqq", "com.tencent.mm"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            // Registering the packages with the shadow package manager lets the app's
            // installed-app checks find them.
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
            // No pager hosts the tab, so the visible hint a pager would set is set here by hand,
            // after commitNow has created the view.
            tab.setUserVisibleHint(true);
            root = tab.getView();
            // Needs a "+" followed by a positive number with no leading zero: "+15" passes, while
            // "+0" and "15" do not.
            waitFor("liveness", () -> text(root, ahd.com.aqb.R.id.liveness_value).matches("\\+[1-9]\\d*"));
        }

        /** Clicks a view of the tab and returns the Intent it started. */
        Intent open(int id) throws InterruptedException {
            pauseClicks();
            click(root, id);
            // getNextStartedActivity removes the intent from Robolectric's queue, so a later open
            // sees only activities started after this one.
            Intent next = shadowOf(host).getNextStartedActivity();
            assertNotNull("nothing started", next);
            return next;
        }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String toast() {
        // With no toast yet the latest text is null, and String.valueOf turns it into "null", so
        // the equals calls inside the waits do not throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static PopupWindow popup() {
        // Null when no popup has been shown, which is why callers test for null before isShowing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a view inside the latest popup. */
    static void clickInPopup(int id) {
        click(popup().getContentView(), id);
    }

    /** Presses and releases the wheel's centre cell. */
    static void tap(View view, float x, float y) {
        press(view, x, y);
        // Runs what the touch queued on the main looper; press alone leaves it queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The press and release alone, with the main looper not run after them. */
    static void press(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        // Both events share down time t, and the up comes 50 ms later on the uptime clock, a short
        // press that the view handles as a tap.
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }
}
