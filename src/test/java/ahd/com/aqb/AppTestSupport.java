/*
 * Static helpers for Robolectric tests that drive the app against a StandInServer. The main looper
 * is paused, so each helper that waits or clicks also idles it, which runs posted work and, where
 * asked, advances its fake clock. Requests are checked two ways: count reads the server's recorded
 * requests, and allAnswered reads OkGo's list of calls still in flight.
 */
package ahd.com.aqb;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import ahd.com.aqb.models.LoginUser;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Call;

import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Helpers the screens' tests share: the stored user, the paused main looper, views. */
public class AppTestSupport {
    /**
     * Has only static members; the protected constructor still lets test classes extend it.
     */
    protected AppTestSupport() {
    }

    /** Stores the login user where the bases read it (…/Download/aqb/user.txt), as MainActivity does. */
    public static void storeUser(int id, String account) throws Exception {
        LoginUser user = new LoginUser();
        user.setUser_id(id);
        user.setUser_account(account);
        // mkdirs returns false when the folder already exists, and that result is ignored.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "aqb");
        dir.mkdirs();
        // Written with Java serialization, so LoginUser must be Serializable or writeObject throws
        // NotSerializableException.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "user.txt")))) {
            out.writeObject(user);
        }
    }

    /** Runs the main looper, its clock with it, until the condition holds (10 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline uses the real clock, while the fake clock moves only 10 ms per round.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // A little fake time too, so that frame callbacks (layout passes) run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, so the loop ends here.
                fail("timed out waiting for " + what);
            }
            // The real pause gives server and client threads time to answer between rounds.
            Thread.sleep(10);
        }
    }

    /** Lets the screens' 1 s click guards (they read the wall clock) pass again. */
    public static void pauseClicks() throws InterruptedException {
        Thread.sleep(1100);
        // Both clocks move past the guard: the real sleep covers code that reads
        // System.currentTimeMillis, and the fake idle covers delayed posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Whether every request sent to s has had its callback run (calls of earlier tests aside). */
    public static boolean allAnswered(StandInServer s) {
        // The lock is held while iterating, so code that locks the same list cannot change it
        // mid-loop.
        synchronized (OkGo.getInstance().calls) {
            for (Call call : OkGo.getInstance().calls) {
                // Matched by port alone, so calls to a server on another port do not count.
                if (call.request().url().port() == s.port()) {
                    return false;
                }
            }
        }
        return true;
    }

    public static int count(StandInServer s, String pathEnd) {
        int n = 0;
        for (StandInServer.Req r : s.calls()) {
            // Suffix match, so "/register" also counts a path such as "/api/register".
            if (r.path.endsWith(pathEnd)) {
                n++;
            }
        }
        return n;
    }

    public static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) {
            // Names the missing id, for example "no view debris_get"; fail throws, so performClick
            // is not reached.
            fail("no view " + root.getResources().getResourceEntryName(id));
        }
        v.performClick();
        // Runs what the click posted to the main looper before the test checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        // Throws ClassCastException for a view that is not a TextView, and NullPointerException
        // when the id is missing.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
