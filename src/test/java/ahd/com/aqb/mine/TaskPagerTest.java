/*
 * Drives TaskActivity, a ViewPager of task card fragments, against a fresh StandInServer with user
 * 12 stored. Entries put in server.state before the screen opens shape the task list the server
 * returns. Const.currentPosition and Const.taskIndex are static, so start() resets them for every
 * test. open() builds the screen and waits until the pager is fully built. page(i) finds a card's
 * fragment by the tag the pager adapter gives it, and count tallies recorded requests by path
 * ending. The tests tap card buttons, then wait for the reports and reloads to be recorded before
 * checking the cards.
 */
package ahd.com.aqb.mine;

import static ahd.com.aqb.mine.MineSupport.allAnswered;
import static ahd.com.aqb.mine.MineSupport.click;
import static ahd.com.aqb.mine.MineSupport.installApp;
import static ahd.com.aqb.mine.MineSupport.latestPopup;
import static ahd.com.aqb.mine.MineSupport.storeUser;
import static ahd.com.aqb.mine.MineSupport.text;
import static ahd.com.aqb.mine.MineSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ahd.com.aqb.R;
import ad.slot.constants.Const;
import ahd.com.aqb.activities.InvitationActivity;
import ahd.com.aqb.activities.TaskActivity;
import ahd.com.aqb.view.SharePopupWindow;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StandInServer;

/**
 * The task pager (TaskActivity with its TaskFragment cards) started by Intent, against the
 * stand-in server: sign through the rewarded ad, claim, progress, share.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskPagerTest {
    private StandInServer server;
    private TaskActivity screen;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        storeUser(12, "acc12");
        // Static fields keep their values between tests in the same JVM, so each test starts on
        // the first card only because of these resets.
        Const.currentPosition = 0;
        Const.taskIndex = 0;
    }

    @After
    public void stop() {
        server.stop();
    }

    private void open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(TaskActivity.class, new Intent(app, TaskActivity.class)).setup().get();
        // onCreate and onResume both load the tasks and build the pager; each build makes the two
        // pages in reach ask for the share text, so four asks mean both builds are done.
        ViewPager pager = screen.findViewById(R.id.taskViewPager);
        // The default list gives ten cards, and page(0) being non-null means the first card's
        // fragment has a view to read.
        waitFor("ten cards", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 10
                && page(0) != null && count("/shareDoc") >= 4);
        assertEquals("12", server.last("/debris/getUserTaskList").param("uid"));
    }

    private long count(String pathEnd) {
        // Matching on the ending lets "getUserTaskList" count requests whatever path prefix they
        // carry.
        return server.calls().stream().filter(r -> r.path.endsWith(pathEnd)).count();
    }

    /** The view of page i, as the pager's adapter tags it. */
    private View page(int i) {
        // FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>"; the
        // result is null both when the fragment was never made and when its view has been
        // destroyed.
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.taskViewPager + ":" + i);
        return f == null ? null : f.getView();
    }

    @Test
    public void fewerThanTenTasksMakeOnePageEachAndTheCardIndexStaysOnThem() throws Exception {
        // With this state the server returns one task, so the pager has exactly one page.
        server.state.put("mine.taskCount", 1);
        ActivityController<TaskActivity> c = Robolectric.buildActivity(TaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class)).setup();
        screen = c.get();
        ViewPager pager = screen.findViewById(R.id.taskViewPager);
        waitFor("one card", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1 && page(0) != null);
        assertEquals("每日签到", text(page(0), R.id.taks_info));
        // Tapping next on the only card must not move the card index past it.
        click(screen.getWindow().getDecorView(), R.id.task_right);
        PagerAdapter before = pager.getAdapter();
        // Pausing and resuming runs onResume, which rebuilds the pager with a new adapter; the new
        // adapter instance marks the reload as done.
        c.pause().resume();
        waitFor("reloaded", () -> pager.getAdapter() != before);
        // The index is still 0 after the reload, so it was kept within the one available card.
        assertEquals(0, Const.taskIndex);
    }

    @Test
    public void signingPlaysTheRewardedAdReportsItAndReloadsTheCard() throws Exception {
        open();
        assertEquals("每日签到", text(page(0), R.id.taks_info));
        assertEquals("0/1", text(page(0), R.id.taskProgress_text));
        // playCount is static, so its value is read before the tap and the assertion checks an
        // increase of exactly one.
        int plays = Const.playCount;
        click(page(0), R.id.task_btn_sign);
        // The report goes when the video ends, the reload when it is closed a second later.
        waitFor("report and reload", () -> server.last("/playEventAdvert") != null && count("getUserTaskList") >= 3);
        waitFor("signed card", () -> "1/1".equals(text(page(0), R.id.taskProgress_text)));
        assertEquals("2", server.last("/playEventAdvert").param("cate"));
        assertEquals("acc12", server.last("/playEventAdvert").param("account"));
        // The task list reload must go to the rewards host, not the default API host.
        assertEquals("www.rewards.example", server.last("getUserTaskList").host);
        assertEquals(plays + 1, Const.playCount);
        // Once signed, the sign button stops taking clicks.
        assertFalse(page(0).findViewById(R.id.task_btn_sign).isClickable());
    }

    @Test
    public void claimingADoneTaskPostsItAndShowsTheServersMessage() throws Exception {
        // With one ad play recorded, the first task is already done, so its reward can be claimed.
        server.state.put("mine.adPlays", 1);
        open();
        click(page(0), R.id.task_reward_get);
        waitFor("claim", () -> "领取成功，获得金币奖励".equals(ShadowToast.getTextOfLatestToast())
                && count("getUserTaskList") >= 3);
        StandInServer.Req claim = server.last("/debris/receiveTaskReward");
        // The claim carries the first card's task id and user-task id as the server served them.
        assertEquals("101", claim.param("task_id"));
        assertEquals("1201", claim.param("user_task_id"));
        assertEquals(String.valueOf(Const.APPLY_ID), claim.param("apply"));
        // The button background is rebuilt from task_btn_geted once the reload marks the reward
        // claimed; after that, a second tap only shows the 已领取奖励 toast.
        waitFor("claimed card", () -> shadowOf(page(0).findViewById(R.id.task_reward_get).getBackground())
                .getCreatedFromResId() == R.drawable.task_btn_geted);
        click(page(0), R.id.task_reward_get);
        assertEquals("已领取奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lookingAtProgressOpensTheInvitations() throws Exception {
        open();
        click(page(0), R.id.task_btn_lookProgress);
        assertEquals(InvitationActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharingOnTheSecondCardReportsItAndReloadsThatCard() throws Exception {
        // This state entry together with an installed QQ lets the second card show its share task
        // at 0/1 and share through QQ.
        server.state.put("mine.claimed:12:0", Boolean.TRUE);
        installApp("com.tencent.mobileqq");
        open();
        click(screen.getWindow().getDecorView(), R.id.task_right);
        waitFor("second card", () -> page(1) != null && server.last("/shareDoc") != null);
        // The tap on the right arrow updated the static current position to the second card.
        assertEquals(1, Const.currentPosition);
        assertEquals("0/1", text(page(1), R.id.taskProgress_text));
        click(page(1), R.id.task_btn_share);
        SharePopupWindow share = (SharePopupWindow) latestPopup();
        assertTrue(share.isShowing());
        // Sharing through QQ sends /debris/shareUserLively, and the card reload is posted with a
        // delay.
        share.qqView.performClick();
        waitFor("share report", () -> server.last("/debris/shareUserLively") != null);
        assertEquals("12", server.last("/debris/shareUserLively").param("uid"));
        // idleFor advances the main looper's clock by two seconds, so the delayed reload runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("reloaded card", () -> "1/1".equals(text(page(1), R.id.taskProgress_text)));
        assertEquals("分享好友", text(page(1), R.id.taks_info));
    }

    /** Shares on the second card; the card reloads two seconds later. */
    private ViewPager shareOnTheSecondCard() throws Exception {
        server.state.put("mine.claimed:12:0", Boolean.TRUE);
        installApp("com.tencent.mobileqq");
        open();
        ViewPager pager = screen.findViewById(R.id.taskViewPager);
        pager.setCurrentItem(1);
        waitFor("second card", () -> page(1) != null);
        click(page(1), R.id.task_btn_share);
        ((SharePopupWindow) latestPopup()).qqView.performClick();
        waitFor("share report", () -> server.last("/debris/shareUserLively") != null);
        return pager;
    }

    @Test
    public void aCardReloadedAfterASwipeKeepsItsOwnTask() throws Exception {
        ViewPager pager = shareOnTheSecondCard();
        // Moving back to card 0 before the reload fires keeps card 1 within the pager's default
        // off-screen limit of one, so its view survives.
        pager.setCurrentItem(0);
        long before = count("getUserTaskList");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("reloaded card", () -> count("getUserTaskList") > before && "1/1".equals(text(page(1), R.id.taskProgress_text)));
        // The reloaded second card must still show its own share task, not the task of the card
        // now in view.
        assertEquals("分享好友", text(page(1), R.id.taks_info));
    }

    @Test
    public void aReloadEndingAfterTheCardsViewIsGoneShowsOnItsReturn() throws Exception {
        ViewPager pager = shareOnTheSecondCard();
        // Jumping to card 3 without animation puts card 1 out of reach, so its fragment's view is
        // destroyed and page(1) becomes null.
        pager.setCurrentItem(3, false);
        waitFor("second card's view gone", () -> page(1) == null);
        long before = count("getUserTaskList");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The test waits until the reload has been requested and the server has answered every
        // request, so the result arrives while card 1 has no view.
        waitFor("reload", () -> count("getUserTaskList") > before && allAnswered(server));
        pager.setCurrentItem(1);
        waitFor("second card again", () -> page(1) != null);
        // The reload's result was kept while the view was gone and is shown when the card's view
        // is made again.
        assertEquals("1/1", text(page(1), R.id.taskProgress_text));
    }
}
