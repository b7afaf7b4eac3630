/*
 * Drives the dig tab of MainActivity under Robolectric against a fresh StandInServer in each test.
 * Setup lets one MainActivity register the device and write the user file, then builds a second
 * whose tabs read it, selects tab 0 and waits for the server's starting counters. Tests tap views,
 * move the paused main looper's clock, read the fragment's private popups and ad through field(),
 * and check both the screen and the requests the server recorded. server.state is edited to shape
 * the server's answers, and because answers arrive off the main thread, every wait polls with real
 * sleeps between looper runs.
 */
package ahd.com.aqb.dig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import ahd.com.aqb.MainActivity;
import ahd.com.aqb.R;
import ahd.com.aqb.fragments.DigTreasureFragment;
import ahd.com.aqb.utils2.ToastUtil;
import ahd.com.aqb.view.DigDebrisPopupWindow;
import ahd.com.aqb.view.DigRewardPopupWindow;
import ahd.com.aqb.view.GetDebrisPopupWindow;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/**
 * The 挖宝 tab inside MainActivity, against the stand-in server: a dig and its popups, the treasure
 * box, the props, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DigTreasureFragmentTest {
    /**
     * New for each test; started before any activity so the first requests already reach it.
     */
    private StandInServer server;
    private MainActivity activity;
    /**
     * The DigTreasureFragment inside the second activity, found after tab 0 is clicked; it stays
     * null if none is attached, and field() then fails.
     */
    private DigTreasureFragment fragment;

    @Before
    public void openTab() throws Exception {
        server = StandInServer.start();
        // A new process: ToastUtil has made no Toast yet.
        ReflectionHelpers.setStaticField(ToastUtil.class, "toast", null);
        // The first start registers the device and stores the user; the tabs of the second start
        // read it.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The user file of the first activity; setup() alone does not leave it written, so the
        // test polls for its existence before the second start.
        File user = new File(first.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "aqb/user.txt");
        idleUntil(user::exists);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab layout is filled after setup() returns; clicking tab 0 earlier would find no
        // tab.
        idleUntil(() -> activity.tabLayout.getTabCount() == 5);
        ((View) activity.tabLayout.getTabAt(0).view).performClick();
        // If more than one DigTreasureFragment were attached, the last one in the manager's list
        // would win.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DigTreasureFragment) fragment = (DigTreasureFragment) f;
        }
        // The server's starting data of 100 gold and three boxes; later checks such as the box
        // going from x3 to x2 count from these.
        idleUntil(() -> "100".equals(text(R.id.gold_count)) && "x3".equals(text(R.id.box_number)));
    }

    @After
    public void stopServer() {
        // Runs what the last tap left queued (ButterKnife re-arms its taps from the main looper).
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void aDigShowsTheDebrisFoundAndReceivingShowsIt() throws Exception {
        View dig = activity.findViewById(R.id.dig_once);
        // The tap locks the dig button and the tabs and swaps in the digging hammer at once, while
        // the dig request waits on a delay, so nothing has reached /treasureHunt yet.
        dig.performClick();
        assertFalse(dig.isEnabled());
        assertFalse(tabsClickable());
        ImageView hammer = activity.findViewById(R.id.hammer_type);
        assertEquals(R.drawable.dig_hammer, shadowOf(hammer.getDrawable()).getCreatedFromResId());
        assertNull(server.last("/treasureHunt"));

        // Two seconds of looper time run the delayed request; its answer comes back on another
        // thread, hence the idleUntil.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DigDebrisPopupWindow debrisPopup = field("debrisPopup");
        idleUntil(debrisPopup::isShowing);
        assertEquals(String.valueOf(activity.loginUser.getId()), server.last("/treasureHunt").param("uid"));

        // Receiving closes the popup, frees the tabs and restores the normal hammer.
        debrisPopup.receiveButton.performClick();
        assertFalse(debrisPopup.isShowing());
        assertFalse(dig.isEnabled()); // until the wait after a dig has run out
        assertTrue(tabsClickable());
        assertEquals(R.drawable.normal_hammer, shadowOf(hammer.getDrawable()).getCreatedFromResId());
        idleUntil(() -> field("debrisWindow") != null && this.<GetDebrisPopupWindow>field("debrisWindow").isShowing());
        // The received piece is answered with id 1, which the confirmation window names as one
        // copper piece.
        assertEquals("1", server.last("/userReceive").param("id"));
        assertEquals(activity.getString(R.string.get_debris_copper, 1),
                this.<GetDebrisPopupWindow>field("debrisWindow").debrisText.getText().toString());
    }

    @Test
    public void aReceivedPieceCountsOnTheGoodsTab() throws Exception {
        // An empty 3 by 10 debris table for this user, so after one received piece the goods tab
        // shows exactly x1 for the first copper piece.
        server.state.put("goods.debris:" + activity.loginUser.getId(), new int[3][10]);
        activity.findViewById(R.id.dig_once).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DigDebrisPopupWindow debrisPopup = field("debrisPopup");
        idleUntil(debrisPopup::isShowing);
        debrisPopup.receiveButton.performClick();
        idleUntil(() -> field("debrisWindow") != null && this.<GetDebrisPopupWindow>field("debrisWindow").isShowing());
        ((View) activity.tabLayout.getTabAt(2).view).performClick();
        idleUntil(() -> "x1".equals(text(R.id.copper_debris_1)));
    }

    @Test
    public void aDigWithinTheWaitIsRefusedWhileTheCountDownRuns() throws Exception {
        // Closing the reward popup enables the button while the wait after the dig still runs.
        digUntilTheRewardPopup().cancelButton.performClick();
        Thread.sleep(1000); // taps within a second of the last are ignored
        activity.findViewById(R.id.dig_once).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The refusal arrives as a toast after the delayed request, while the count-down still
        // shows between 00:20 and 00:29.
        idleUntil(() -> "挖宝还在倒计时，请稍后再挖".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(text(R.id.dig_count_down).startsWith("00:2"));
    }

    @Test
    public void theBoxOpensWhenItsCountdownHasRunOut() throws Exception {
        // The starting box is ready, so the first tap opens it instead of being refused.
        assertEquals("可开启", text(R.id.treasure_box_count_down));
        activity.findViewById(R.id.treasure_box_re).performClick();
        idleUntil(() -> field("debrisWindow") != null && this.<GetDebrisPopupWindow>field("debrisWindow").isShowing());
        assertEquals(String.valueOf(activity.loginUser.getId()), server.last("/debris/digBoxOpen").param("uid"));
        assertEquals(activity.getString(R.string.get_debris_copper, 1),
                this.<GetDebrisPopupWindow>field("debrisWindow").debrisText.getText().toString());
        // Opening takes one box, three to two, and restarts the box count-down at ten minutes.
        idleUntil(() -> "x2".equals(text(R.id.box_number)));
        assertEquals("10:00", text(R.id.treasure_box_count_down));
    }

    @Test
    public void thePropButtonShowsTheProps() throws Exception {
        // The toast is checked straight after the tap, with no looper run or wait for the server.
        activity.findViewById(R.id.prop).performClick();
        assertEquals("我的道具：加速卡x2，金锤x1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBoxStillCountingDownStaysShut() throws Exception {
        activity.findViewById(R.id.treasure_box_re).performClick();
        idleUntil(() -> "x2".equals(text(R.id.box_number)));
        this.<GetDebrisPopupWindow>field("debrisWindow").dismiss();
        // Five seconds of looper time take the ten-minute count-down to 09:55, which the prefix
        // 09:5 accepts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(text(R.id.treasure_box_count_down).startsWith("09:5"));
        Thread.sleep(1000); // taps within a second of the last are ignored

        activity.findViewById(R.id.treasure_box_re).performClick();
        // Checked right after the tap, before any looper run, so the refusal is decided on the
        // device.
        assertEquals("宝箱还在倒计时，请稍后再开", ShadowToast.getTextOfLatestToast());
        settle();
        // After settle, only the first open has reached the server.
        assertEquals(1, server.calls().stream().filter(r -> r.path.equals("/debris/digBoxOpen")).count());
    }

    @Test
    public void aWatchedVideoPaysTheDigsReward() throws Exception {
        DigRewardPopupWindow rewardPopup = digUntilTheRewardPopup();
        // Confirming closes the offer and unlocks the dig button before the video plays.
        rewardPopup.confirmButton.performClick();
        assertFalse(rewardPopup.isShowing());
        assertTrue(activity.findViewById(R.id.dig_once).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the video ends and is closed
        idleUntil(() -> field("debrisWindow") != null && this.<GetDebrisPopupWindow>field("debrisWindow").isShowing());
        // With the video watched to its end, the reward is answered as id 2, two silver pieces,
        // and the play is reported to /playEventAdvert.
        assertEquals("2", server.last("/userReceive").param("id"));
        assertEquals(activity.getString(R.string.get_debris_silver, 2),
                this.<GetDebrisPopupWindow>field("debrisWindow").debrisText.getText().toString());
        assertEquals("2", server.last("/playEventAdvert").param("cate"));
        assertEquals("激励广告", server.last("/playEventAdvert").param("category"));
    }

    @Test
    public void aRewardVideoSkippedBeforeItsEndPaysNothing() throws Exception {
        DigRewardPopupWindow rewardPopup = digUntilTheRewardPopup();
        // The user skips: the SDK reports show, skip, close instead of playing to the end.
        Object ad = field("rewardVideoAd");
        TTRewardVideoAd.RewardAdInteractionListener listener = ReflectionHelpers.getField(ad, "listener");
        ReflectionHelpers.setField(ad, "listener", null);
        rewardPopup.confirmButton.performClick();
        listener.onAdShow();
        listener.onSkippedVideo();
        listener.onAdClose();
        // When nothing should happen there is nothing to wait for, so settle gives the looper a
        // fixed series of runs before the checks.
        settle();
        assertNull(server.last("/userReceive"));
        assertNull(field("debrisWindow"));
    }

    @Test
    public void aFullScreenVideoClosedWithinFifteenSecondsPaysNothing() throws Exception {
        DigRewardPopupWindow rewardPopup = digUntilTheRewardPopup();
        // No reward video is loaded, so the reward is offered through a full-screen video, which
        // the stand-in closes at once.
        ReflectionHelpers.setField(fragment, "rewardVideoAd", null);
        rewardPopup.confirmButton.performClick();
        // The refusal toast is the only outcome; no reward request and no debris window follow.
        idleUntil(() -> "未观看完整视频无法获得奖励".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertNull(server.last("/userReceive"));
        assertNull(field("debrisWindow"));
    }

    /** Digs, giving up found debris, until a dig offers its reward for a video. */
    private DigRewardPopupWindow digUntilTheRewardPopup() throws InterruptedException {
        View dig = activity.findViewById(R.id.dig_once);
        DigDebrisPopupWindow debrisPopup = field("debrisPopup");
        DigRewardPopupWindow rewardPopup = field("rewardPopup");
        // Each round ends with one of the two popups showing; only the reward popup ends the loop.
        while (!rewardPopup.isShowing()) {
            // Every dig must start from an unlocked button, so a wait that has not run out fails
            // here.
            assertTrue(dig.isEnabled());
            dig.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            idleUntil(() -> debrisPopup.isShowing() || rewardPopup.isShowing());
            if (debrisPopup.isShowing()) {
                debrisPopup.cancelButton.performClick();
                // The wait after the dig runs out, on the server and on the count-down.
                server.state.remove("dig.last." + activity.loginUser.getId());
                // Thirty seconds of looper time run the local count-down out once the server's
                // record is gone.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
                Thread.sleep(1000); // taps within a second of the last are ignored
            }
        }
        return rewardPopup;
    }

    /**
     * Twenty looper runs about 10 ms apart, roughly 200 ms of real time, with no condition; used
     * to check that something did not happen, where idleUntil would have nothing to wait for.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Reads the clickability of the view holding tab 1's custom view; tab 1 is taken as the sample
     * for all tabs.
     */
    private boolean tabsClickable() {
        return ((View) activity.tabLayout.getTabAt(1).getCustomView().getParent()).isClickable();
    }

    /**
     * Null when the current layout has no view with that id, so conditions like
     * "100".equals(text(...)) stay false instead of throwing.
     */
    private String text(int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Unchecked: the caller's target type decides the cast, and a wrong one fails with
     * ClassCastException at the assignment.
     */
    @SuppressWarnings("unchecked")
    private <T> T field(String name) {
        return (T) ReflectionHelpers.getField(fragment, name);
    }

    /**
     * At most about 1500 rounds of a looper run plus a 10 ms real sleep, roughly 15 seconds, then
     * the test fails; idle() runs only tasks already due and moves no clock, so delayed tasks need
     * idleFor first.
     */
    private static void idleUntil(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; !cond.getAsBoolean(); i++) {
            if (i > 1500) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
