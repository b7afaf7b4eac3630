/*
 * Helpers for the pass tests, built on AppTestSupport. Tab hosts a PassFragment in a bare
 * FragmentActivity and returns only when the first answers are on screen. rightOption finds the
 * right answer of an addition question on a quiz screen. The private constructor leaves the class
 * with only its static helpers and the Tab type.
 */
package ahd.com.aqb.pass;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import ahd.com.aqb.AppTestSupport;
import ahd.com.aqb.R;
import ahd.com.aqb.ServerImages;
import ahd.com.aqb.fragments.PassFragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.robolectric.Robolectric;

import server.StandInServer;

/** Small helpers for the 闯关 tests: the stored user, the paused main looper, views. */
final class PassSupport extends AppTestSupport {
    private PassSupport() {
    }

    /** The 闯关 tab hosted as MainActivity's pager hosts it: added, then made visible. */
    static final class Tab {
        final FragmentActivity host;
        final View root;

        /**
         * ServerImages.from and storeUser run before the activity is built, so the fragment's
         * first requests already see the test server and a signed-in user whose account is acc
         * followed by the uid.
         */
        Tab(StandInServer server, int uid) throws Exception {
            ServerImages.from(server);
            storeUser(uid, "acc" + uid);
            host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            PassFragment tab = new PassFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            // Follows the add, as the pager does; the wait below covers the requests of both
            // steps.
            tab.setUserVisibleHint(true);
            root = tab.getView();
            // Requires both box and image requests, a non-empty gold count and an all-digit
            // attempt counter, so no test reads the labels as they are before the answers arrive.
            waitFor("tab data", () -> server.last("/debris/getDebrisImage") != null
                    && server.last("/debris/getUserBox") != null && !text(root, R.id.gold_box_amount).isEmpty()
                    && text(root, R.id.get_answer_counts).matches("\\d+"));
        }

        /** Clicks a view of the tab and returns the Intent it started (or null). */
        Intent click(int id) {
            PassSupport.click(root, id);
            return shadowOf(host).getNextStartedActivity();
        }
    }

    /** The id of the option ("a + b = ?") whose text is the sum, among the four option texts. */
    static int rightOption(Activity a, int question, int[] optionTexts, int[] optionRows) {
        // Splitting on +, = and ? turns "12 + 30 = ?" into "12 " and " 30 " first, so parts 0 and
        // 1 trimmed are the operands and the sum is "42".
        String[] parts = text(a, question).split("[+=?]");
        String sum = String.valueOf(Integer.parseInt(parts[0].trim()) + Integer.parseInt(parts[1].trim()));
        // optionTexts and optionRows are paired by index: the row at the index whose text equals
        // the sum is returned.
        for (int i = 0; i < optionTexts.length; i++) {
            if (text(a, optionTexts[i]).equals(sum)) {
                return optionRows[i];
            }
        }
        // fail throws AssertionError, so 0 is never actually returned.
        fail("no option " + sum);
        return 0;
    }
}
