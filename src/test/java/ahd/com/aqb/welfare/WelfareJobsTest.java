/*
 * Covers each job the welfare tab opens, against a StandInServer started fresh for each test.
 * WelfareSupport.Tab opens the tab for a uid, and tab.open clicks an entry and returns the Intent
 * it started. start builds that screen, and the tests then click, tap popups and wait for recorded
 * requests, toasts and view texts. server.on replaces one endpoint's answer for a single test.
 * pauseClicks sits between later clicks on the same screen.
 */
package ahd.com.aqb.welfare;

import static ahd.com.aqb.welfare.WelfareSupport.allAnswered;
import static ahd.com.aqb.welfare.WelfareSupport.click;
import static ahd.com.aqb.welfare.WelfareSupport.clickInPopup;
import static ahd.com.aqb.welfare.WelfareSupport.count;
import static ahd.com.aqb.welfare.WelfareSupport.pauseClicks;
import static ahd.com.aqb.welfare.WelfareSupport.popup;
import static ahd.com.aqb.welfare.WelfareSupport.shown;
import static ahd.com.aqb.welfare.WelfareSupport.start;
import static ahd.com.aqb.welfare.WelfareSupport.tap;
import static ahd.com.aqb.welfare.WelfareSupport.text;
import static ahd.com.aqb.welfare.WelfareSupport.toast;
import static ahd.com.aqb.welfare.WelfareSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ahd.com.aqb.R;
import ahd.com.aqb.activities.InvitationActivity;
import ahd.com.aqb.activities.InvitationRecordActivity;
import ahd.com.aqb.activities.LivenessActivity;
import ahd.com.aqb.activities.PrizeListActivity;
import ahd.com.aqb.activities.SweeptakeActivity;
import ahd.com.aqb.activities.TaskInfoActivity;
import ahd.com.aqb.activities.TaskListActivity;
import ahd.com.aqb.view.NineLuckPan;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.StandInServer;

/** One test per job of the 福利 tab, each from the tab (or the screen) that opens it. */
@RunWith(RobolectricTestRunner.class)
public class WelfareJobsTest {
    /**
     * Started before and stopped after each test, so request counts start from zero.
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

    /** Answers that come after the tab's view is gone (liveness on resume, taskOpen on show) touch no view. */
    @Test
    public void answersAfterTheViewIsGoneLeaveItAlone() throws Exception {
        // For this test only, taskOpen answers code 0 with a not-open message.
        server.on("/debris/taskOpen", req -> "{\"code\":0,\"msg\":\"任务未开放\"}");
        WelfareSupport.Tab tab = new WelfareSupport.Tab(server, 26);
        FragmentManager fm = tab.host.getSupportFragmentManager();
        Fragment f = fm.findFragmentById(android.R.id.content);
        // Counts are taken before each round so the waits can tell that the reattach sent a new
        // request.
        int lively = count(server, "/debris/getUserLively");
        fm.beginTransaction().detach(f).commitNow();
        // Reattaching asks liveness again on resume; the second detach drops the view before that
        // answer comes back.
        fm.beginTransaction().attach(f).commitNow();
        fm.beginTransaction().detach(f).commitNow();
        // allAnswered makes sure the late answer was handled, not just sent.
        waitFor("late liveness", () -> count(server, "/debris/getUserLively") > lively && allAnswered(server));
        fm.beginTransaction().attach(f).commitNow();
        int taskOpen = count(server, "/debris/taskOpen");
        // Becoming visible asks taskOpen; the detach right after leaves its answer with no view.
        f.setUserVisibleHint(true);
        fm.beginTransaction().detach(f).commitNow();
        waitFor("late taskOpen", () -> count(server, "/debris/taskOpen") > taskOpen && allAnswered(server));
    }

    /** The tab's liveness, the task entry, a share that the server counts. */
    @Test
    public void tabShowsLivenessAndShareAddsToIt() throws Exception {
        WelfareSupport.Tab tab = new WelfareSupport.Tab(server, 11);
        // A fresh user has 40 from videos; the share below adds 10 on the server, so the reload
        // shows +50.
        assertEquals("+40", text(tab.root, R.id.liveness_value));
        assertEquals("观看视频获得活跃值：40", text(tab.root, R.id.liveness_from_debris));
        assertEquals("11", server.last("/debris/getUserLively").param("uid"));
        waitFor("taskOpen", () -> server.last("/debris/taskOpen") != null);
        assertEquals(View.VISIBLE, tab.root.findViewById(R.id.task_go).getVisibility());
        waitFor("share doc", () -> server.last("/shareDoc") != null);
        pauseClicks();

        click(tab.root, R.id.liveness_share);
        clickInPopup(R.id.answer_qq);
        waitFor("share report", () -> server.last("/debris/shareUserLively") != null);
        assertEquals("11", server.last("/debris/shareUserLively").param("uid"));
        // pause().resume() reruns the resume step, which fetches liveness again.
        tab.controller.pause().resume();
        waitFor("liveness after share", () -> text(tab.root, R.id.liveness_value).equals("+50"));
        assertEquals("分享获得活跃值：10", text(tab.root, R.id.liveness_from_share));
    }

    /** The tiers open by value; join one; its winning check; its prize list. */
    @Test
    public void livenessJoinsATierAndListsItsPrizes() throws Exception {
        WelfareSupport.Tab tab = new WelfareSupport.Tab(server, 12);
        // The liveness value 40 rides in the liveness_values extra of the Intent the entry starts.
        Intent open = tab.open(R.id.liveness_go);
        assertEquals(40, open.getIntExtra("liveness_values", -1));
        LivenessActivity a = start(LivenessActivity.class, open);
        waitFor("partake", () -> server.last("/debris/userPartakeLottery") != null);
        // With 40 liveness, copper can be joined and silver shows as not reached.
        assertTrue(shown(a, R.id.liveness_join_copper));
        assertTrue(shown(a, R.id.liveness_no_silver));

        pauseClicks();
        click(a, R.id.liveness_join_copper);
        waitFor("join", () -> toast().equals("参与成功，20:00开奖"));
        // Joining copper sends timingWinning with level 1 and relabels the button with the draw
        // time.
        assertEquals("1", server.last("/debris/timingWinning").param("level"));
        assertEquals("20:00开奖", text(a, R.id.liveness_join_copper));

        // A second screen from the same Intent keeps the joined label and checks winning once, so
        // the joined state comes from the server, not from the first screen.
        LivenessActivity again = start(LivenessActivity.class, open);
        waitFor("winning check", () -> toast().equals("您还没有中奖哦，再接再厉！"));
        assertEquals("20:00开奖", text(again, R.id.liveness_join_copper));
        assertEquals(1, count(server, "/debris/checkUserWinning"));

        pauseClicks();
        click(again, R.id.liveness_silver_prize);
        Intent prizes = shadowOf(again).getNextStartedActivity();
        // The silver list is level 2, passed as an extra and sent on as the level of
        // getTimingWinningRecord.
        assertEquals(2, prizes.getExtras().getInt("level"));
        PrizeListActivity list = start(PrizeListActivity.class, prizes);
        RecyclerView rv = list.findViewById(R.id.prize_recycler_8);
        waitFor("prize rows", () -> rv.getChildCount() == 3);
        assertEquals("2", server.last("/debris/getTimingWinningRecord").param("level"));
        assertEquals("获得银卡2张", text(rv.getChildAt(0), R.id.user_prize));
        assertEquals("20点", text(rv.getChildAt(0), R.id.prize_time));
    }

    /** The wheel from the server, a spin landing on the answered prize, share for a spin. */
    @Test
    public void wheelSpinsToTheDrawnPrizeAndSharingGivesASpin() throws Exception {
        WelfareSupport.Tab tab = new WelfareSupport.Tab(server, 13);
        Intent open = tab.open(R.id.sweepstake_go);
        org.robolectric.android.controller.ActivityController<SweeptakeActivity> c =
                org.robolectric.Robolectric.buildActivity(SweeptakeActivity.class, open).setup();
        SweeptakeActivity a = c.get();
        // The spin counter appears only once the wheel data is in.
        waitFor("wheel", () -> text(a, R.id.sweepstake_new_count_value).equals("剩余抽奖次数：1次"));
        assertEquals("今日活跃:40", text(a, R.id.sweepstake_value));
        NineLuckPan pan = a.findViewById(R.id.luckpan);
        waitFor("wheel laid out", () -> pan.getWidth() > 0);
        assertEquals(3, pan.getLuckNum());

        // The pan is read as a 3 by 3 grid inside 20 px margins: at a width of 640, a cell is (640
        // - 40) / 3 = 200, and the tap at (320, 320) hits the centre of the middle cell.
        int cell = (pan.getWidth() - 40) / 3;
        tap(pan, pan.getWidth() / 2f, cell * 1.5f + 20);
        // Six seconds of main-looper time run the spin to its end before the prize popup is looked
        // for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor("draw", () -> server.last("/debris/userLottery") != null && popup() != null && popup().isShowing());
        assertEquals("1", server.last("/debris/userLottery").param("apply"));
        View prize = popup().getContentView();
        assertEquals("恭喜获得铜碎片", text(prize, R.id.sweeps_pop_tip));
        // The reward line is a number, then 号:x1 and two spaces.
        assertTrue(text(prize, R.id.sweeps_get_reward).matches("\\d+号:x1  "));

        // Claiming uses the single spin, so the counter drops to 0.
        clickInPopup(R.id.sweepstake_get);
        waitFor("no spins left", () -> text(a, R.id.sweepstake_new_count_value).equals("剩余抽奖次数：0次"));

        pauseClicks();
        click(a, R.id.sweepstake_share);
        clickInPopup(R.id.answer_wechat);
        waitFor("share report", () -> server.last("/debris/shareUserLively") != null);
        // The share is counted on resume and gives one spin back.
        c.pause().resume();
        waitFor("a spin for the share", () -> text(a, R.id.sweepstake_new_count_value).equals("剩余抽奖次数：1次"));
    }

    /** The levels' progress, a claim, and the invited users handed to the record screen. */
    @Test
    public void invitationsShowProgressClaimAndRecord() throws Exception {
        WelfareSupport.Tab tab = new WelfareSupport.Tab(server, 14);
        InvitationActivity a = start(InvitationActivity.class, tab.open(R.id.invitation_go));
        // Each bar shows done/needed: 2/3 gives progress 66 (2 × 100 / 3, truncated), while the
        // first level shows 2/1.
        waitFor("record", () -> text(a, R.id.progressbar2_text).equals("2/3"));
        assertEquals("2/1", text(a, R.id.progressbar1_text));
        assertEquals(66, ((ProgressBar) a.findViewById(R.id.progressbar2)).getProgress());
        // The answer_open_box background marks the copper reward as ready to claim.
        assertEquals(R.drawable.answer_open_box,
                shadowOf(a.findViewById(R.id.invitation_btn_Cu).getBackground()).getCreatedFromResId());

        click(a, R.id.invitation_btn_Cu);
        waitFor("claim", () -> toast().equals("领取成功，获得铜卡1张"));
        // The copper claim is sent as level 1.
        assertEquals("1", server.last("/debris/receiveInviteReward").param("level"));

        pauseClicks();
        click(a, R.id.invitation_btn);
        // The record screen is started from the Intent the invitation screen produced and lists
        // two invited users.
        InvitationRecordActivity record = start(InvitationRecordActivity.class, shadowOf(a).getNextStartedActivity());
        RecyclerView rv = record.findViewById(R.id.invited_re);
        waitFor("invited rows", () -> rv.getChildCount() == 2);
        assertEquals("活跃度:20", text(rv.getChildAt(1), R.id.invitation_record_activite));
    }

    /** The list, a row's task, share then claim it, the same task shown after each. */
    @Test
    public void taskIsSharedClaimedAndShownAgain() throws Exception {
        WelfareSupport.Tab tab = new WelfareSupport.Tab(server, 15);
        TaskListActivity list = start(TaskListActivity.class, tab.open(R.id.task_go));
        RecyclerView rv = list.findViewById(R.id.taskList);
        // Row 1 is the share task; at least three rows must be bound before it is read.
        waitFor("task rows", () -> rv.getChildCount() >= 3);
        assertEquals("分享好友", text(rv.getChildAt(1), R.id.task_item_tittle));

        click(rv.getChildAt(1), R.id.task_rl);
        TaskInfoActivity a = start(TaskInfoActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("分享好友", text(a, R.id.taks_info));
        assertEquals("0/1", text(a, R.id.taskProgress_text));
        waitFor("share doc", () -> server.last("/shareDoc") != null);

        pauseClicks();
        click(a, R.id.task_btn_share);
        clickInPopup(R.id.answer_qq);
        waitFor("share report", () -> server.last("/debris/shareUserLively") != null);
        waitFor("task reloaded", () -> text(a, R.id.taskProgress_text).equals("1/1"));
        assertEquals("分享好友", text(a, R.id.taks_info));

        click(a, R.id.task_reward_get);
        waitFor("claimed", () -> toast().equals("领取成功，获得金币奖励"));
        StandInServer.Req claim = server.last("/debris/receiveTaskReward");
        // task_id and user_task_id come from the share row's data as the server lists it.
        assertEquals("2", claim.param("task_id"));
        assertEquals("1502", claim.param("user_task_id"));
        // The claimed state shows only in the button's background, task_btn_geted.
        waitFor("claimed task shown", () -> shadowOf(a.findViewById(R.id.task_reward_get).getBackground())
                .getCreatedFromResId() == R.drawable.task_btn_geted);
        assertEquals("分享好友", text(a, R.id.taks_info));
    }

    /** The sign task's button reloads the task and then stays off. */
    @Test
    public void signReloadsTheSignTask() throws Exception {
        WelfareSupport.Tab tab = new WelfareSupport.Tab(server, 16);
        TaskListActivity list = start(TaskListActivity.class, tab.open(R.id.task_go));
        RecyclerView rv = list.findViewById(R.id.taskList);
        // Row 0 is the sign-in task, whose screen shows task_btn_sign.
        waitFor("task rows", () -> rv.getChildCount() >= 1);
        click(rv.getChildAt(0), R.id.task_rl);
        TaskInfoActivity a = start(TaskInfoActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(shown(a, R.id.task_btn_sign));
        int loads = count(server, "/debris/getUserTaskList");

        click(a, R.id.task_btn_sign);
        // Signing reloads the task list exactly once; afterwards the button is no longer
        // clickable.
        waitFor("reload", () -> count(server, "/debris/getUserTaskList") == loads + 1);
        assertEquals("每日签到", text(a, R.id.taks_info));
        assertFalse(a.findViewById(R.id.task_btn_sign).isClickable());
    }
}
