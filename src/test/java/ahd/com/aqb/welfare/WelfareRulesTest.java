/*
 * Checks the rules the 福利 screens keep, under Robolectric against a StandInServer that each test
 * starts before it runs and stops after it: liveness tier thresholds, a lottery spin that wins
 * nothing, a second tap during a spin, an apk ad offered from the no-prize popup, invitation and
 * task rewards that pay once, task-list binding, and the server switch for the task entry. Each
 * test stores its own user id (21 to 27), and the server state keys end in that id, so a test
 * reads only the entries it set. The tests drive screens through the WelfareSupport helpers and
 * then check what the server logged, with count and last.
 */
package ahd.com.aqb.welfare;

import static ahd.com.aqb.welfare.WelfareSupport.click;
import static ahd.com.aqb.welfare.WelfareSupport.clickInPopup;
import static ahd.com.aqb.welfare.WelfareSupport.count;
import static ahd.com.aqb.welfare.WelfareSupport.popup;
import static ahd.com.aqb.welfare.WelfareSupport.press;
import static ahd.com.aqb.welfare.WelfareSupport.shown;
import static ahd.com.aqb.welfare.WelfareSupport.start;
import static ahd.com.aqb.welfare.WelfareSupport.tap;
import static ahd.com.aqb.welfare.WelfareSupport.text;
import static ahd.com.aqb.welfare.WelfareSupport.toast;
import static ahd.com.aqb.welfare.WelfareSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ahd.com.aqb.R;
import ahd.com.aqb.activities.InvitationActivity;
import ahd.com.aqb.activities.LivenessActivity;
import ahd.com.aqb.activities.SweeptakeActivity;
import ahd.com.aqb.activities.TaskInfoActivity;
import ahd.com.aqb.activities.TaskListActivity;
import ahd.com.aqb.adpters.TaskListAdapter;
import ahd.com.aqb.models.TaskListBean;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import server.StandInServer;

/** The rules the 福利 jobs rest on: tier thresholds, a spin with no prize, early and repeated claims. */
@RunWith(RobolectricTestRunner.class)
public class WelfareRulesTest {
    /**
     * Each test starts its own server and stops it afterwards; the state entries and route
     * handlers a test sets all go on this instance.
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

    /** Each tier opens at its threshold (30, 50, 100) and not one below. */
    @Test
    public void tiersOpenAtTheirThresholds() throws Exception {
        WelfareSupport.storeUser(21);
        // Each row is {liveness value, copper open, silver open, gold open}, with 1 meaning open;
        // the values sit on either side of each threshold, so {49, 1, 0, 0} and {50, 1, 1, 0} show
        // silver opening at exactly 50.
        int[][] cases = {{29, 0, 0, 0}, {30, 1, 0, 0}, {49, 1, 0, 0}, {50, 1, 1, 0}, {99, 1, 1, 0}, {100, 1, 1, 1}};
        for (int[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivenessActivity.class);
            // The value reaches the screen only through this extra, and every case starts a fresh
            // activity, so no state carries over between rows.
            intent.putExtra("liveness_values", c[0]);
            LivenessActivity a = start(LivenessActivity.class, intent);
            // Used as the message of every assertion, so a failure names the value that broke.
            String at = "value " + c[0];
            assertEquals(at, String.valueOf(c[0]), text(a, R.id.liveness_amount_gold));
            // Each join view and its matching no view are asserted as opposites, so exactly one of
            // the pair is visible at every value.
            assertEquals(at, c[1] == 1, shown(a, R.id.liveness_join_copper));
            assertEquals(at, c[1] == 0, shown(a, R.id.liveness_no_copper));
            assertEquals(at, c[2] == 1, shown(a, R.id.liveness_join_silver));
            assertEquals(at, c[2] == 0, shown(a, R.id.liveness_no_silver));
            assertEquals(at, c[3] == 1, shown(a, R.id.liveness_join_gold));
            assertEquals(at, c[3] == 0, shown(a, R.id.liveness_no_gold));
        }
    }

    /** Opens the wheel for the user, once it shows one spin left and is laid out. */
    private static SweeptakeActivity openWheel(int uid) throws Exception {
        // Both waits have to pass before a test taps: the count text shows that the user's spins
        // have loaded, and the width check holds off taps until the wheel has been measured.
        WelfareSupport.storeUser(uid);
        SweeptakeActivity a = start(SweeptakeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SweeptakeActivity.class));
        // The wheel has loaded when the counter reads one spin left; taps made earlier would be
        // handled without the spin count.
        waitFor("wheel", () -> text(a, R.id.sweepstake_new_count_value).equals("剩余抽奖次数：1次"));
        View pan = a.findViewById(R.id.luckpan);
        // Tap positions are computed from the width, and before layout the width is 0, which would
        // make the cell size negative.
        waitFor("wheel laid out", () -> pan.getWidth() > 0);
        return a;
    }

    /** The server answers "thanks" for the slot it marked: the no-prize popup, and no spin left. */
    @Test
    public void spinOnThanksShowsNoPrize() throws Exception {
        server.state.put("welfare.spins:22", 1);
        server.state.put("welfare.shares:22", 1);
        SweeptakeActivity a = openWheel(22);
        View pan = a.findViewById(R.id.luckpan);

        // Treats the wheel as a 3 by 3 grid inside a 20 px margin; at a width of 640 the cell is
        // (640 − 40) / 3 = 200, and the tap lands at (320, 200 × 1.5 + 20 = 320), the centre of
        // the middle cell.
        int cell = (pan.getWidth() - 40) / 3;
        tap(pan, pan.getWidth() / 2f, cell * 1.5f + 20);
        // Moves the main looper's clock forward six seconds, so the spin animation finishes
        // without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The popup shows only once the draw result has come back.
        waitFor("draw", () -> popup() != null && popup().isShowing());
        assertNotNull(popup().getContentView().findViewById(R.id.sweep_no_prize));
        clickInPopup(R.id.sweep_no_prize);
        // Closing the popup brings the counter down to zero spins.
        waitFor("no spins left", () -> text(a, R.id.sweepstake_new_count_value).equals("剩余抽奖次数：0次"));

        // With no spins left the tap is refused at once with a toast, and the lottery endpoint is
        // still called only once, so the refusal happens in the app and never reaches the server.
        tap(pan, pan.getWidth() / 2f, cell * 1.5f + 20);
        assertEquals("您还不能抽奖哦", toast());
        assertEquals(1, count(server, "/debris/userLottery"));
    }

    /** A second tap while the wheel spins starts no second spin; closing the prize undims the screen. */
    @Test
    public void tapMidSpinDrawsOnceAndClosingThePrizeUndims() throws Exception {
        // User 26 sets no state entries of its own, and openWheel still expects one spin left.
        SweeptakeActivity a = openWheel(26);
        View pan = a.findViewById(R.id.luckpan);

        int cell = (pan.getWidth() - 40) / 3;
        // The second tap comes before the looper runs a frame of the first spin.
        press(pan, pan.getWidth() / 2f, cell * 1.5f + 20);
        // tap runs the looper after its touch, so both taps have arrived by the time the spin
        // animates.
        tap(pan, pan.getWidth() / 2f, cell * 1.5f + 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor("draw", () -> popup() != null && popup().isShowing());
        // Real time, not looper time: this gives any lottery request still in flight half a second
        // to be logged before the count.
        Thread.sleep(500);
        assertEquals(1, count(server, "/debris/userLottery"));

        clickInPopup(R.id.sweepstake_get);
        // Both the window alpha and the FLAG_DIM_BEHIND bit are checked, because either one left
        // in place keeps the screen dimmed.
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0f);
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /** The no-prize popup's apk ad is saved in the app's own folder and offered to the installer. */
    @Test
    public void apkAdDownloadsIntoTheAppsOwnFolderAndInstalls() throws Exception {
        String ads = "www.ad-server.example";
        // The handler is bound to the ad host, and ad_play 1 lets the no-prize popup show an ad.
        server.on(ads, "/getAdPlayControl", req -> "{\"code\":1,\"msg\":\"ok\",\"result\":{\"ad_play\":1}}");
        server.on(ads, "/getAdPlayList", req -> "{\"code\":1,\"msg\":\"ok\",\"result\":{\"id\":5,\"advertiser_id\":2,"
                + "\"ad_url\":\"\",\"down_type\":\"apk\",\"down_url\":\"" + ads + "/download/ad.apk\"}}");
        server.state.put("welfare.spins:27", 1);
        server.state.put("welfare.shares:27", 1);
        SweeptakeActivity a = openWheel(27);
        View pan = a.findViewById(R.id.luckpan);
        int cell = (pan.getWidth() - 40) / 3;
        tap(pan, pan.getWidth() / 2f, cell * 1.5f + 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor("no prize", () -> popup() != null && popup().isShowing());
        // Clicking before the ad list has been requested would leave adGif with no ad behind it.
        waitFor("ad list", () -> server.last("/getAdPlayList") != null);

        clickInPopup(R.id.adGif);
        // The download has finished once the installer intent is started.
        waitFor("install", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is offered through a content URI, not a file path, which Android 7 and later
        // require for files shared with another app.
        assertEquals("content", install.getData().getScheme());
        // The file name is fixed and does not come from the down_url's ad.apk.
        assertTrue(new File(a.getFilesDir(), "ad/友趣宝.apk").isFile());
    }

    /** Levels 2 and 3 need more invited users than 2: the server refuses, and a level pays once. */
    @Test
    public void invitationLevelsBelowThresholdAndTwiceAreRefused() throws Exception {
        WelfareSupport.storeUser(23);
        InvitationActivity a = start(InvitationActivity.class, new Intent(RuntimeEnvironment.getApplication(), InvitationActivity.class));
        // "2/5" means the invitation record has loaded with two friends invited.
        waitFor("record", () -> text(a, R.id.progressbar3_text).equals("2/5"));
        // The silver button looks claimable, so the refusal that follows has to come from the
        // server and not from the button's state.
        assertEquals(R.drawable.answer_open_time,
                shadowOf(a.findViewById(R.id.invitation_btn_Ag).getBackground()).getCreatedFromResId());

        click(a, R.id.invitation_btn_Ag);
        // With two invited and one more needed, the silver level needs three.
        waitFor("refused", () -> toast().equals("还需邀请1位好友才能领取"));
        click(a, R.id.invitation_btn_Cu);
        waitFor("claimed", () -> toast().equals("领取成功，获得铜卡1张"));
        click(a, R.id.invitation_btn_Cu);
        // A second claim of the copper level is refused with the already-claimed toast.
        waitFor("claimed once", () -> toast().equals("该奖励已领取"));
    }

    /** A claimed task shows as claimed; a second tap sends nothing and the server pays once. */
    @Test
    public void claimedTaskIsNotClaimedAgain() throws Exception {
        WelfareSupport.storeUser(24);
        TaskListActivity list = start(TaskListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class));
        RecyclerView rv = list.findViewById(R.id.taskList);
        // Waits for at least three rows, because the third is the one clicked.
        waitFor("task rows", () -> rv.getChildCount() >= 3);
        click(rv.getChildAt(2), R.id.task_rl);
        // Robolectric records the started intent but does not launch it, so the detail screen is
        // built by hand from that intent.
        TaskInfoActivity a = start(TaskInfoActivity.class, shadowOf(list).getNextStartedActivity());
        // "2/1" means progress is past its target of 1, so the reward can be claimed.
        assertEquals("2/1", text(a, R.id.taskProgress_text));

        click(a, R.id.task_reward_get);
        waitFor("claimed", () -> toast().equals("领取成功，获得铜卡1张"));
        waitFor("claimed task shown", () -> shadowOf(a.findViewById(R.id.task_reward_get).getBackground())
                .getCreatedFromResId() == R.drawable.task_btn_geted);
        click(a, R.id.task_reward_get);
        // The toast is checked straight away, without a wait, and the claim count stays at 1, so
        // the second tap is refused locally.
        assertEquals("已领取奖励", toast());
        assertEquals(1, count(server, "/debris/receiveTaskReward"));
    }

    /** Tasks 4 to 9 open one at a time after the last finished one, in any bind order and on reused rows. */
    @Test
    public void taskListShowsTheNextLockedTaskWhateverTheBindOrder() {
        // Positions 0 to 3 hold tasks 1 (not finished), 4 (finished), 5 and 6 (not finished); task
        // 5 is the one to open next.
        TaskListBean tasks = new Gson().fromJson("{\"code\":1,\"result\":[{\"show\":1,\"status\":0},"
                + "{\"show\":4,\"status\":1},{\"show\":5,\"status\":0},{\"show\":6,\"status\":0}]}", TaskListBean.class);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TaskListAdapter adapter = new TaskListAdapter(a, tasks);
        // A single holder is bound to every position in turn, the way a RecyclerView reuses a row
        // while scrolling.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(a), 0);
        // Task 5 bound before the finished task 4, as when scrolling back up: it is the next to open.
        adapter.onBindViewHolder(row, 2);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.task_rl).getVisibility());
        // Task 6 comes after the unfinished task 5, so its row stays hidden.
        adapter.onBindViewHolder(row, 3);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.task_rl).getVisibility());
        // The same holder reused for task 1: shown, without the lock.
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.task_rl).getVisibility());
        // Task 1 lies outside 4 to 9, so binding it has to clear the lock that the earlier binds
        // left on this reused holder.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.taskList_unlock).getVisibility());
    }

    /** The server can switch the task entry off: code 0 from taskOpen hides it. */
    @Test
    public void taskEntryHiddenWhenServerSaysClosed() throws Exception {
        // Registered without a host, and it replaces the usual taskOpen answer with code 0.
        server.on("/debris/taskOpen", req -> "{\"code\":0,\"msg\":\"任务未开放\"}");
        WelfareSupport.Tab tab = new WelfareSupport.Tab(server, 25);
        waitFor("task entry hidden", () -> tab.root.findViewById(R.id.task_go).getVisibility() == View.GONE);
        // The app asks about the task entry with app_id 2.
        assertEquals("2", server.last("/debris/taskOpen").param("app_id"));
    }
}
