/*
 * Tests the quiz, the training quiz and the rules page, each built from the Intent that
 * PassSupport.Tab captures when one of its buttons is clicked for a given uid. The three id arrays
 * list options A to D in the same order, so one index ties an option's text, its row and its error
 * mark. rightOption gives the row id for the answer to the question on screen, and wrongOption
 * gives the index of any other visible row. Box counts on the 闯关 tab are checked by building a new
 * Tab, which reads them back from the server.
 */
package ahd.com.aqb.pass;

import static ahd.com.aqb.pass.PassSupport.click;
import static ahd.com.aqb.pass.PassSupport.count;
import static ahd.com.aqb.pass.PassSupport.latestPopup;
import static ahd.com.aqb.pass.PassSupport.rightOption;
import static ahd.com.aqb.pass.PassSupport.text;
import static ahd.com.aqb.pass.PassSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ahd.com.aqb.R;
import ahd.com.aqb.ServerImages;
import ahd.com.aqb.activities.AnswerActivity;
import ahd.com.aqb.activities.App;
import ahd.com.aqb.activities.AnswerTrainingActivity;
import ahd.com.aqb.activities.PlayExplainActivity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/** The quiz, the training quiz and the rules page, each opened by the Intent the 闯关 tab sends. */
@RunWith(RobolectricTestRunner.class)
public class AnswerScreensTest {
    /**
     * These arrays are parallel: index i is the same option in TEXTS, ROWS and ERRORS.
     */
    private static final int[] TEXTS = {R.id.answer_a, R.id.answer_b, R.id.answer_c, R.id.answer_d};
    private static final int[] ROWS = {R.id.answer_a_l, R.id.answer_b_l, R.id.answer_c_l, R.id.answer_d_l};
    private static final int[] ERRORS = {R.id.answer_a_error, R.id.answer_b_error, R.id.answer_c_error, R.id.answer_d_error};

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        ServerImages.back();
        server.stop();
    }

    /**
     * Checks that the tab button routes to the expected activity, then builds that activity from
     * the very Intent the tab sent, so its extras reach the screen unchanged.
     */
    private <T extends Activity> T open(Class<T> type, int uid, int button) throws Exception {
        Intent intent = new PassSupport.Tab(server, uid).click(button);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * right is a row id, as rightOption returns it, but the result is an index into ROWS and
     * ERRORS. Hidden rows are skipped, so a question with fewer than four options still gives a
     * row that can be tapped; if no other visible row exists, the helper throws AssertionError.
     */
    private static int wrongOption(Activity a, int right) {
        for (int i = 0; i < ROWS.length; i++) {
            if (ROWS[i] != right && a.findViewById(ROWS[i]).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        throw new AssertionError("no wrong option");
    }

    @Test
    public void quizPassesAGateAndTheNextGateCreditsItsBoxes() throws Exception {
        AnswerActivity quiz = open(AnswerActivity.class, 8, R.id.start_answer);
        waitFor("gate 1", () -> !text(quiz, R.id.question_content).isEmpty());
        StandInServer.Req first = server.last("/debris/replyProblemToDebris");
        assertEquals("8", first.param("uid"));
        // grade "1" is the first gate.
        assertEquals("1", first.param("grade"));
        assertEquals("第一关 第1题", text(quiz, R.id.question_order));

        // the answer check: the right option moves on to the next question of the gate
        click(quiz.getWindow().getDecorView(), rightOption(quiz, R.id.question_content, TEXTS, ROWS));
        assertEquals("第一关 第2题", text(quiz, R.id.question_order));
        click(quiz.getWindow().getDecorView(), rightOption(quiz, R.id.question_content, TEXTS, ROWS));
        // A gate holds three questions, so the third right answer ends the gate and shows the
        // passed popup.
        click(quiz.getWindow().getDecorView(), rightOption(quiz, R.id.question_content, TEXTS, ROWS));

        PopupWindow passed = latestPopup();
        assertTrue(passed.isShowing());
        assertEquals("恭喜通过第一关", text(passed.getContentView(), R.id.answer_pop_tip));
        // Both box kinds won in gate 1 are named in the reward line.
        assertEquals("铜宝箱:x1银宝箱:x1", text(passed.getContentView(), R.id.answer_get_reward));

        // 下一关: an ad plays, its close asks the server for gate 2 with the game's symbol
        click(passed.getContentView(), R.id.quit_answer);
        waitFor("gate 2", () -> "2".equals(server.last("/debris/replyProblemToDebris").param("grade"))
                && text(quiz, R.id.question_order).equals("第二关 第1题"));
        // The gate 2 request carries the symbol of the game started for uid 8.
        assertEquals("8-1", server.last("/debris/replyProblemToDebris").param("symbol"));
        // The account sent with the ad report is "acc" followed by the uid that PassSupport.Tab
        // stored, as acc7 is for uid 7 below.
        assertEquals("acc8", server.last("/playEventAdvert").param("account"));

        PassSupport.Tab tab = new PassSupport.Tab(server, 8);
        // Copper and silver each read 2, one from the start plus one from gate 1, which the gate 2
        // request credited.
        assertEquals("2", text(tab.root, R.id.copper_box_amount));
        assertEquals("2", text(tab.root, R.id.silver_box_amout));
        assertEquals("2", text(tab.root, R.id.get_answer_counts));
    }

    @Test
    public void passingTheLastGateClaimsItsBoxes() throws Exception {
        Intent intent = new PassSupport.Tab(server, 9).click(R.id.start_answer);
        // The controller is kept so the activity can be paused and resumed after each ad.
        ActivityController<AnswerActivity> controller = Robolectric.buildActivity(AnswerActivity.class, intent).setup();
        AnswerActivity quiz = controller.get();
        String[] numerals = {"一", "二", "三", "四", "五"};
        for (String n : numerals) {
            waitFor("gate " + n, () -> text(quiz, R.id.question_order).equals("第" + n + "关 第1题"));
            // Three right answers clear each of the five gates.
            for (int q = 0; q < 3; q++) {
                click(quiz.getWindow().getDecorView(), rightOption(quiz, R.id.question_content, TEXTS, ROWS));
            }
            // Only gates one to four offer 下一关; after gate five the claim popup is shown instead.
            if (!n.equals("五")) {
                click(latestPopup().getContentView(), R.id.quit_answer);
                // the ad's own screen covered the quiz: coming back loads the next ad
                controller.pause().resume();
            }
        }

        PopupWindow passed = latestPopup();
        assertEquals("银宝箱:x1金宝箱:x1", text(passed.getContentView(), R.id.answer_pass_reward));
        click(passed.getContentView(), R.id.answer_pass_get);
        App app = (App) quiz.getApplication();
        // The claim is done once the app's box-enabled map holds TRUE under "0".
        waitFor("boxes claimed", () -> Boolean.TRUE.equals(app.getBoxEnabled().get("0")));
        StandInServer.Req claim = server.last("/debris/addUserArticleBox");
        assertEquals("9", claim.param("uid"));
        assertEquals("5", claim.param("grade"));
        assertEquals("1", claim.param("apply"));
        // Claiming the last gate's boxes also finishes the quiz.
        assertTrue(quiz.isFinishing());
        // 1 of each to start, gates 3 and 4 credited by the next gate, gate 5 by the claim
        assertEquals("4", text(new PassSupport.Tab(server, 9).root, R.id.gold_box_amount));
    }

    @Test
    public void wrongAnswerMarksTheOptionAndEndsTheGame() throws Exception {
        AnswerActivity quiz = open(AnswerActivity.class, 8, R.id.start_answer);
        waitFor("gate 1", () -> !text(quiz, R.id.question_content).isEmpty());
        // The request count taken before the wrong tap must be unchanged afterwards.
        int calls = count(server, "/debris/replyProblemToDebris");
        int wrong = wrongOption(quiz, rightOption(quiz, R.id.question_content, TEXTS, ROWS));

        click(quiz.getWindow().getDecorView(), ROWS[wrong]);

        assertEquals(View.VISIBLE, quiz.findViewById(ERRORS[wrong]).getVisibility());
        // The wrong row gets the error background, and its error mark is made visible.
        assertEquals(R.drawable.answer_error_bk, shadowOf(quiz.findViewById(ROWS[wrong]).getBackground()).getCreatedFromResId());
        // After an answer, the rows stop taking taps; row A is checked as the sample.
        assertFalse(quiz.findViewById(ROWS[0]).isEnabled());
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        assertEquals("回答错误", text(popup.getContentView(), R.id.answer_pop_tip));
        // The order text stays on question 1 because the game ends instead of moving on.
        assertEquals("第一关 第1题", text(quiz, R.id.question_order));
        assertEquals(calls, count(server, "/debris/replyProblemToDebris"));
    }

    @Test
    public void aReviveAfterAWrongSecondAnswerGoesOnWithTheSecondQuestion() throws Exception {
        AnswerActivity quiz = open(AnswerActivity.class, 8, R.id.start_answer);
        // Setting the private fields before the questions load gives the game one revive card and
        // one life, so a wrong answer offers a revive.
        ReflectionHelpers.setField(quiz, "reviveCards", 1);
        ReflectionHelpers.setField(quiz, "reviveLives", 1);
        waitFor("gate 1", () -> !text(quiz, R.id.question_content).isEmpty());
        click(quiz.getWindow().getDecorView(), rightOption(quiz, R.id.question_content, TEXTS, ROWS));
        String second = text(quiz, R.id.question_content);
        int calls = count(server, "/debris/replyProblemToDebris");
        click(quiz.getWindow().getDecorView(), ROWS[wrongOption(quiz, rightOption(quiz, R.id.question_content, TEXTS, ROWS))]);
        // With a revive available, the error popup's button revives and sends a new request marked
        // revive=1.
        click(latestPopup().getContentView(), R.id.quit_answer);
        waitFor("revived", () -> count(server, "/debris/replyProblemToDebris") > calls && quiz.findViewById(ROWS[0]).isEnabled());
        assertEquals("1", server.last("/debris/replyProblemToDebris").param("revive"));
        assertEquals(second, text(quiz, R.id.question_content));
        // The revive keeps the same second question and order, so the game resumes in place rather
        // than restarting the gate.
        assertEquals("第一关 第2题", text(quiz, R.id.question_order));
    }

    @Test
    public void theQuizAndTheTrainingOpenWithoutAStoredUser() throws Exception {
        // No user is stored in this class and no Intent is given, yet neither screen finishes and
        // no quiz request is sent.
        AnswerActivity quiz = Robolectric.buildActivity(AnswerActivity.class).setup().get();
        AnswerTrainingActivity drill = Robolectric.buildActivity(AnswerTrainingActivity.class).setup().get();
        assertFalse(quiz.isFinishing() || drill.isFinishing());
        assertNull(server.last("/debris/replyProblemToDebris"));
    }

    @Test
    public void aTrainingAnswerTappedBeforeTheQuestionsCameIsIgnored() throws Exception {
        // The drill request is recorded, but its handler gives null, so the tap below comes before
        // any question is shown.
        server.on("api.example", "/debris/replyProblemDrill", req -> null);
        AnswerTrainingActivity drill = open(AnswerTrainingActivity.class, 7, R.id.answer_train);
        waitFor("drill asked", () -> server.last("/debris/replyProblemDrill") != null);
        click(drill.getWindow().getDecorView(), R.id.answer_a_l);
        // The row stays enabled, which shows that the early tap was ignored.
        assertTrue(drill.findViewById(R.id.answer_a_l).isEnabled());
    }

    @Test
    public void trainingShowsQuestionsChecksAnswersAndMovesOn() throws Exception {
        AnswerTrainingActivity drill = open(AnswerTrainingActivity.class, 7, R.id.answer_train);
        waitFor("drill", () -> !text(drill, R.id.question_content).isEmpty());
        assertNotNull(server.last("/debris/replyProblemDrill").param("apply"));

        // Here right is a row id, so it is clicked and looked up directly.
        int right = rightOption(drill, R.id.question_content, TEXTS, ROWS);
        click(drill.getWindow().getDecorView(), right);
        View rightRow = drill.findViewById(right);
        assertEquals(R.drawable.answer_ok_bg, shadowOf(rightRow.getBackground()).getCreatedFromResId());
        // The answered row turns green and stops taking taps.
        assertFalse(rightRow.isEnabled());

        String firstQuestion = text(drill, R.id.question_content);
        click(drill.getWindow().getDecorView(), R.id.answer_next);
        // answer_next must load a different question into the same views.
        assertNotEquals(firstQuestion, text(drill, R.id.question_content));

        // a wrong answer is marked red and the right option is shown green
        right = rightOption(drill, R.id.question_content, TEXTS, ROWS);
        int wrong = wrongOption(drill, right);
        click(drill.getWindow().getDecorView(), ROWS[wrong]);
        assertEquals(View.VISIBLE, drill.findViewById(ERRORS[wrong]).getVisibility());
        assertEquals(R.drawable.answer_error_bk, shadowOf(drill.findViewById(ROWS[wrong]).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.answer_ok_bg, shadowOf(drill.findViewById(right).getBackground()).getCreatedFromResId());
    }

    @Test
    public void rulesPageShowsTheHelpImage() throws Exception {
        PlayExplainActivity rules = open(PlayExplainActivity.class, 7, R.id.view_img_rules);
        ImageView image = rules.findViewById(R.id.play_explain);
        waitFor("rules image", () -> image.getDrawable() != null);
        StandInServer.Req help = server.last("/getHelpText");
        // The help text is requested with cate 11, the gate title, and the account of uid 7.
        assertEquals("11", help.param("cate"));
        assertEquals("答题闯关", help.param("title"));
        assertEquals("acc7", help.param("account"));
        assertEquals("答题闯关", ((Toolbar) rules.findViewById(R.id.toolbar)).getTitle().toString());
        // The progress view is hidden once the image has loaded.
        assertEquals(View.GONE, rules.findViewById(R.id.progress_rules).getVisibility());
    }
}
