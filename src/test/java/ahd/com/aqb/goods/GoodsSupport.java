/*
 * Static helpers for the goods tests, built on AppTestSupport. hostTab stores a user and puts a
 * GoodsFragment in a bare FragmentActivity. idleUntil drives the paused main looper forward in
 * small clock steps until a condition holds. hasText and color read views, and the class cannot be
 * instantiated.
 */
package ahd.com.aqb.goods;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import ahd.com.aqb.AppTestSupport;
import ahd.com.aqb.fragments.GoodsFragment;
import ahd.com.aqb.utils.SharedConfig;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers for the 物品 tests: the stored user, the tab in a plain host, the paused main looper. */
final class GoodsSupport extends AppTestSupport {
    private GoodsSupport() {
    }

    /** Stores the login user where the bases read it; the one-time popups count as not yet shown. */
    static void storeUser(int id) throws Exception {
        storeUser(id, "acc" + id);
        // The cached SharedConfig singleton is dropped, so nothing an earlier test left in it
        // carries over.
        ReflectionHelpers.setStaticField(SharedConfig.class, "instance", null);
    }

    /** The 物品 tab in a plain FragmentActivity, made visible as the main pager would. */
    static GoodsFragment hostTab(int uid) throws Exception {
        storeUser(uid);
        // A plain FragmentActivity instead of MainActivity, so the tab runs without the main
        // screen around it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoodsFragment tab = new GoodsFragment();
        // commitNow attaches the tab and builds its view before returning, so getView() is ready
        // for the caller.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        return tab;
    }

    /** Runs the main looper, its clock moving 50 ms a turn, until cond holds. */
    static void idleUntil(String what, BooleanSupplier cond) throws InterruptedException {
        // A 15 s wall-clock limit; each turn also moves the looper clock 50 ms, so count-downs and
        // delayed posts progress while waiting.
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Whether a TextView below root shows text. */
    static boolean hasText(View root, String text) {
        // Depth-first; a TextView matches only on its whole text, not on a part of it.
        if (root instanceof TextView) return text.equals(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static int color(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }
}
