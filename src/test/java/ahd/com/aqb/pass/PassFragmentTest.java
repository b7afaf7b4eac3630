/*
 * Drives PassFragment through Robolectric against a StandInServer that is started before each test
 * and stopped after it. openTab builds the tab for a user id and returns only once its first
 * answers are shown. The post helper then sends the quiz's own form requests from outside the tab,
 * so a uid's attempts, boxes or ad plays are already changed on the server when the tab asks for
 * them. Each test clicks views and checks the requests the server recorded, view texts, toasts,
 * popups and started activities. host and root are set only by openTab, so every test calls it
 * before touching either.
 */
package ahd.com.aqb.pass;

import static ahd.com.aqb.pass.PassSupport.allAnswered;
import static ahd.com.aqb.pass.PassSupport.click;
import static ahd.com.aqb.pass.PassSupport.count;
import static ahd.com.aqb.pass.PassSupport.latestPopup;
import static ahd.com.aqb.pass.PassSupport.pauseClicks;
import static ahd.com.aqb.pass.PassSupport.storeUser;
import static ahd.com.aqb.pass.PassSupport.text;
import static ahd.com.aqb.pass.PassSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.slot.constants.Const;
import ahd.com.aqb.R;
import ahd.com.aqb.ServerImages;
import ahd.com.aqb.activities.AnswerActivity;
import ahd.com.aqb.activities.AnswerTrainingActivity;
import ahd.com.aqb.activities.PlayExplainActivity;
import ahd.com.aqb.fragments.PassFragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.PopupWindow;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.atomic.AtomicInteger;

import server.StandInServer;

/** The 闯关 tab as the app shows it: PassFragment in its host activity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PassFragmentTest {
    /**
     * Fresh for every test, so the requests that last and count read never carry over from another
     * test.
     */
    private StandInServer server;
    /**
     * Set by openTab; null until a test opens the tab.
     */
    private FragmentActivity host;
    private View root;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        // Paired with the ServerImages.from call in Tab's constructor, and runs before the server
        // it was given is stopped.
        ServerImages.back();
        server.stop();
    }

    /**
     * Delegates to PassSupport.Tab, which stores the user, adds the fragment and waits for the box
     * counts and the attempt counter, so the assertions that follow read loaded values and not
     * empty labels.
     */
    private void openTab(int uid) throws Exception {
        PassSupport.Tab tab = new PassSupport.Tab(server, uid);
        host = tab.host;
        root = tab.root;
    }

    /** Another device of the same user: the same calls the quiz sends. */
    private void post(String path, String uid, int grade) throws Exception {
        // Counts onSuccess calls; waiting for exactly one means the server has applied the change
        // before the test goes on to open the tab.
        AtomicInteger done = new AtomicInteger();
        // grade is sent both as grade and as level, so one helper serves endpoints that read
        // either name: the open_box call in noBoxShowsTheToastAndAsksNothing reads level.
        OkGo.<String>post("https://www.quiz.example" + path).params("uid", uid).params("grade", grade)
                .params("level", grade).params("symbol", "").execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        done.incrementAndGet();
                    }
                });
        waitFor(path, () -> done.get() == 1);
    }

    @Test
    public void tabLoadsCountersAttemptsBoxesShareTextAndDebrisImages() throws Exception {
        // The counters are static and outlive a test, so they are zeroed first; one
        // playEventAdvert for uid 7 must then read 1 in both counters and in the cur_playCount
        // preference of myTime.
        Const.playCount = Const.curPlayCount = 0;
        post("/playEventAdvert", "7", 2);
        openTab(7);
        assertNotNull(server.last("/getQuestionCate"));
        // Tab's own wait does not cover the ad counters, whose answer can come later, hence the
        // extra wait.
        waitFor("ad counters", () -> Const.playCount == 1);
        assertEquals(1, Const.curPlayCount);
        assertEquals(1, host.getSharedPreferences("myTime", 0).getInt("cur_playCount", -1));
        assertEquals("7", server.last("/getUserRestartNumber").param("uid"));
        // A uid with no attempts posted shows 3; in noAttemptsLeftShowsTheToastInsteadOfTheQuiz
        // three posts bring the same counter to 0.
        assertEquals("3", text(root, R.id.get_answer_counts));
        assertEquals("7", server.last("/debris/getUserBox").param("uid"));
        assertEquals("1", text(root, R.id.gold_box_amount));
        assertEquals("1", text(root, R.id.silver_box_amout));
        assertEquals("1", text(root, R.id.copper_box_amount));
        assertEquals("5", server.last("/shareDoc").param("apply"));
        assertEquals("1", server.last("/debris/getDebrisImage").param("apply"));
        // Waits for the image file request itself, which comes after the image list checked just
        // above.
        waitFor("debris images", () -> server.last("/img/debris_3.png") != null);
    }

    @Test
    public void startAnswerOpensTheQuizWhileAttemptsAreLeft() throws Exception {
        openTab(7);
        click(root, R.id.start_answer);
        // getNextStartedActivity hands back the Intent the click started, or null when none was
        // started.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noAttemptsLeftShowsTheToastInsteadOfTheQuiz() throws Exception {
        // Three replyProblemToDebris posts use up all three attempts of uid 9, so the counter
        // reads 0 and the click must start nothing.
        for (int i = 0; i < 3; i++) {
            post("/debris/replyProblemToDebris", "9", 1);
        }
        openTab(9);
        assertEquals("0", text(root, R.id.get_answer_counts));
        click(root, R.id.start_answer);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("您今日的闯关次数已用完... ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trainingAndRulesOpenTheirScreens() throws Exception {
        openTab(7);
        click(root, R.id.answer_train);
        assertEquals(AnswerTrainingActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Comes between two clicks on the same tab, as in every test here that clicks a second
        // time.
        pauseClicks();
        click(root, R.id.answer_pass_rule);
        Intent rules = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayExplainActivity.class.getName(), rules.getComponent().getClassName());
        // The rules screen gets cate 11 and its title as extras; changing either changes the text
        // it shows.
        assertEquals(11, rules.getIntExtra("cate", 0));
        assertEquals("答题闯关", rules.getStringExtra("title"));
    }

    @Test
    public void goldBoxOpensThePopupAndStartsTheCoolDown() throws Exception {
        openTab(7);
        click(root, R.id.gold_box_do);
        // open_box comes before updateUserRestart, so once the later request is recorded the
        // open_box request can be read.
        waitFor("open_box", () -> server.last("/debris/updateUserRestart") != null);
        assertEquals("3", server.last("/debris/open_box").param("level"));
        assertEquals("7", server.last("/debris/open_box").param("uid"));
        PopupWindow popup = latestPopup();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        // While the cool-down runs every box button is disabled, not just the one clicked.
        assertFalse(root.findViewById(R.id.gold_box_do).isEnabled());
        assertFalse(root.findViewById(R.id.copper_box_do).isEnabled());
        assertEquals("恭喜获得碎片", text(popup.getContentView(), R.id.debris_title));
        // A label starting with 冷却00:5 means 50 to 59 seconds remain, so at least one tick has
        // already relabelled the button.
        waitFor("cool-down tick", () -> text(root, R.id.gold_box_do).startsWith("冷却00:5"));
    }

    @Test
    public void anOpenedBoxLeavesTheCountsOfTheServer() throws Exception {
        openTab(7);
        click(root, R.id.gold_box_do);
        // The shown count comes back from the server after the open, going from 1 to 0.
        waitFor("gold count", () -> "0".equals(text(root, R.id.gold_box_amount)));
        pauseClicks();
        click(root, R.id.gold_box_do);
        // the count the click checks follows the server too: the no-box toast, not the cool-down one
        assertEquals("您暂时没有该宝箱哦，可以答题获得哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCoolDownsLastTickEnablesAllThreeBoxes() throws Exception {
        openTab(7);
        click(root, R.id.gold_box_do);
        waitFor("cool-down tick", () -> text(root, R.id.gold_box_do).startsWith("冷却"));
        // The count-down's next tick is its last (its real length is a minute).
        Object countDown = ReflectionHelpers.getField(
                host.getSupportFragmentManager().findFragmentById(android.R.id.content), "countDown");
        // countDown is a private field of PassFragment, read through reflection, so renaming it
        // breaks this test; setCount(1) leaves one tick, which must set 开启 back and enable all
        // three boxes.
        ReflectionHelpers.callInstanceMethod(countDown, "setCount", ClassParameter.from(int.class, 1));
        waitFor("end of the cool-down", () -> "开启".equals(text(root, R.id.gold_box_do)));
        assertTrue(root.findViewById(R.id.gold_box_do).isEnabled());
        assertTrue(root.findViewById(R.id.silver_box_do).isEnabled());
        assertTrue(root.findViewById(R.id.copper_box_do).isEnabled());
    }

    @Test
    public void theCoolDownStopsWithTheViewAndGoesOnInTheNextOne() throws Exception {
        openTab(7);
        click(root, R.id.gold_box_do);
        waitFor("cool-down tick", () -> text(root, R.id.gold_box_do).startsWith("冷却"));
        Fragment tab = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // countDownThread is also read through reflection; the thread is held before the detach so
        // the test can see that this very thread ends with the view.
        Thread ticks = ReflectionHelpers.getField(tab, "countDownThread");
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        waitFor("the count-down to stop", () -> !ticks.isAlive());
        // Reattaching makes a new view, so tab.getView() is read instead of root; the cool-down
        // label showing there proves the remaining time carries over to the new view.
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        waitFor("the cool-down again", () -> text(tab.getView(), R.id.gold_box_do).startsWith("冷却"));
    }

    @Test
    public void answersAfterTheViewIsGoneLeaveItAlone() throws Exception {
        openTab(7);
        FragmentManager fm = host.getSupportFragmentManager();
        Fragment tab = fm.findFragmentById(android.R.id.content);
        // The open_box request is still in flight when the view is detached; the test passes only
        // if the late answers are handled without touching the gone view.
        click(root, R.id.copper_box_do);
        fm.beginTransaction().detach(tab).commitNow();
        waitFor("open_box answered", () -> server.last("/debris/updateUserRestart") != null
                && allAnswered(server));
        fm.beginTransaction().attach(tab).commitNow(); // the tab loads again and is left at once
        fm.beginTransaction().detach(tab).commitNow();
        waitFor("its answers", () -> allAnswered(server));
    }

    @Test
    public void theCountersShowTheAttemptsAndRelivesLeft() throws Exception {
        // One attempt used by uid 12: the attempts left show as 02 and the relives as 01, both
        // padded to two digits.
        post("/debris/replyProblemToDebris", "12", 1);
        openTab(12);
        assertEquals("02", text(root, R.id.answer_only_left));
        assertEquals("01", text(root, R.id.relive_only_left));
    }

    @Test
    public void copperBoxWithoutCoolDownRelabelsTheButtons() throws Exception {
        openTab(7);
        // The copper box sends level 1 and starts no cool-down: its button is relabelled 打开 and
        // stays enabled while the key popup shows.
        click(root, R.id.copper_box_do);
        waitFor("open_box", () -> server.last("/debris/open_box") != null
                && "0".equals(text(root, R.id.copper_box_amount)));
        assertEquals("1", server.last("/debris/open_box").param("level"));
        assertEquals("打开", text(root, R.id.copper_box_do));
        assertTrue(root.findViewById(R.id.copper_box_do).isEnabled());
        assertTrue(latestPopup().isShowing());
        assertEquals("恭喜获得钥匙", text(latestPopup().getContentView(), R.id.debris_title));
    }

    @Test
    public void noBoxShowsTheToastAndAsksNothing() throws Exception {
        // One open_box at level 1 for uid 10 uses its only copper box before the tab loads, so the
        // tab shows 0.
        post("/debris/open_box", "10", 1);
        openTab(10);
        assertEquals("0", text(root, R.id.copper_box_amount));
        // The count is taken before the click and compared after it, so the toast must come with
        // no open_box request sent.
        int before = count(server, "/debris/open_box");
        click(root, R.id.copper_box_do);
        assertEquals("您暂时没有该宝箱哦，可以答题获得哦", ShadowToast.getTextOfLatestToast());
        assertEquals(before, count(server, "/debris/open_box"));
    }

    @Test
    public void shareForMoreAttemptsSharesAndFetchesTheRestartNumberAgain() throws Exception {
        openTab(7);
        // Sharing through the popup's QQ button must fetch getUserRestartNumber exactly once more,
        // then toast and close the popup.
        int before = count(server, "/getUserRestartNumber");
        click(root, R.id.get_answer_counts);
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        click(popup.getContentView(), R.id.answer_qq);
        waitFor("restart number again", () -> count(server, "/getUserRestartNumber") == before + 1);
        assertEquals("QQ 分享成功啦", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
    }
}
