package ahd.com.aqb.welfare;

import static ahd.com.aqb.welfare.WelfareSupport.click;
import static ahd.com.aqb.welfare.WelfareSupport.clickInPopup;
import static ahd.com.aqb.welfare.WelfareSupport.count;
import static ahd.com.aqb.welfare.WelfareSupport.popup;
import static ahd.com.aqb.welfare.WelfareSupport.shown;
import static ahd.com.aqb.welfare.WelfareSupport.start;
import static ahd.com.aqb.welfare.WelfareSupport.tap;
import static ahd.com.aqb.welfare.WelfareSupport.text;
import static ahd.com.aqb.welfare.WelfareSupport.toast;
import static ahd.com.aqb.welfare.WelfareSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import ahd.com.aqb.R;
import ahd.com.aqb.activities.InvitationActivity;
import ahd.com.aqb.activities.LivenessActivity;
import ahd.com.aqb.activities.SweeptakeActivity;
import ahd.com.aqb.activities.TaskInfoActivity;
import ahd.com.aqb.activities.TaskListActivity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.StandInServer;

/** The rules the 福利 jobs rest on: tier thresholds, a spin with no prize, early and repeated claims. */
@RunWith(RobolectricTestRunner.class)
public class WelfareRulesTest {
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
        int[][] cases = {{29, 0, 0, 0}, {30, 1, 0, 0}, {49, 1, 0, 0}, {50, 1, 1, 0}, {99, 1, 1, 0}, {100, 1, 1, 1}};
        for (int[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivenessActivity.class);
            intent.putExtra("liveness_values", c[0]);
            LivenessActivity a = start(LivenessActivity.class, intent);
            String at = "value " + c[0];
            assertEquals(at, String.valueOf(c[0]), text(a, R.id.liveness_amount_gold));
            assertEquals(at, c[1] == 1, shown(a, R.id.liveness_join_copper));
            assertEquals(at, c[1] == 0, shown(a, R.id.liveness_no_copper));
            assertEquals(at, c[2] == 1, shown(a, R.id.liveness_join_silver));
            assertEquals(at, c[2] == 0, shown(a, R.id.liveness_no_silver));
            assertEquals(at, c[3] == 1, shown(a, R.id.liveness_join_gold));
            assertEquals(at, c[3] == 0, shown(a, R.id.liveness_no_gold));
        }
    }

    /** The server answers "thanks" for the slot it marked: the no-prize popup, and no spin left. */
    @Test
    public void spinOnThanksShowsNoPrize() throws Exception {
        server.state.put("welfare.spins:22", 1);
        server.state.put("welfare.shares:22", 1);
        WelfareSupport.storeUser(22);
        SweeptakeActivity a = start(SweeptakeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SweeptakeActivity.class));
        waitFor("wheel", () -> text(a, R.id.sweepstake_new_count_value).equals("剩余抽奖次数：1次"));
        View pan = a.findViewById(R.id.luckpan);
        waitFor("wheel laid out", () -> pan.getWidth() > 0);

        int cell = (pan.getWidth() - 40) / 3;
        tap(pan, pan.getWidth() / 2f, cell * 1.5f + 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor("draw", () -> popup() != null && popup().isShowing());
        assertNotNull(popup().getContentView().findViewById(R.id.sweep_no_prize));
        clickInPopup(R.id.sweep_no_prize);
        waitFor("no spins left", () -> text(a, R.id.sweepstake_new_count_value).equals("剩余抽奖次数：0次"));

        tap(pan, pan.getWidth() / 2f, cell * 1.5f + 20);
        assertEquals("您还不能抽奖哦", toast());
        assertEquals(1, count(server, "/debris/userLottery"));
    }

    /** Levels 2 and 3 need more invited users than 2: the server refuses, and a level pays once. */
    @Test
    public void invitationLevelsBelowThresholdAndTwiceAreRefused() throws Exception {
        WelfareSupport.storeUser(23);
        InvitationActivity a = start(InvitationActivity.class, new Intent(RuntimeEnvironment.getApplication(), InvitationActivity.class));
        waitFor("record", () -> text(a, R.id.progressbar3_text).equals("2/5"));
        assertEquals(R.drawable.answer_open_time,
                shadowOf(a.findViewById(R.id.invitation_btn_Ag).getBackground()).getCreatedFromResId());

        click(a, R.id.invitation_btn_Ag);
        waitFor("refused", () -> toast().equals("还需邀请1位好友才能领取"));
        click(a, R.id.invitation_btn_Cu);
        waitFor("claimed", () -> toast().equals("领取成功，获得铜卡1张"));
        click(a, R.id.invitation_btn_Cu);
        waitFor("claimed once", () -> toast().equals("该奖励已领取"));
    }

    /** A claimed task shows as claimed; a second tap sends nothing and the server pays once. */
    @Test
    public void claimedTaskIsNotClaimedAgain() throws Exception {
        WelfareSupport.storeUser(24);
        TaskListActivity list = start(TaskListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class));
        RecyclerView rv = list.findViewById(R.id.taskList);
        waitFor("task rows", () -> rv.getChildCount() >= 3);
        click(rv.getChildAt(2), R.id.task_rl);
        TaskInfoActivity a = start(TaskInfoActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("2/1", text(a, R.id.taskProgress_text));

        click(a, R.id.task_reward_get);
        waitFor("claimed", () -> toast().equals("领取成功，获得铜卡1张"));
        waitFor("claimed task shown", () -> shadowOf(a.findViewById(R.id.task_reward_get).getBackground())
                .getCreatedFromResId() == R.drawable.task_btn_geted);
        click(a, R.id.task_reward_get);
        assertEquals("已领取奖励", toast());
        assertEquals(1, count(server, "/debris/receiveTaskReward"));
    }

    /** The server can switch the task entry off: code 0 from taskOpen hides it. */
    @Test
    public void taskEntryHiddenWhenServerSaysClosed() throws Exception {
        server.on("/debris/taskOpen", req -> "{\"code\":0,\"msg\":\"任务未开放\"}");
        WelfareSupport.Tab tab = new WelfareSupport.Tab(server, 25);
        waitFor("task entry hidden", () -> tab.root.findViewById(R.id.task_go).getVisibility() == View.GONE);
        assertEquals("2", server.last("/debris/taskOpen").param("app_id"));
    }
}
