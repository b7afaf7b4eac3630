/*
 * Drives the 我的 tab fragment inside a bare FragmentActivity, and the screens it opens, each
 * started directly by Intent against a StandInServer that is started fresh for every test with
 * user 12 stored. Each test waits for asynchronous results through waitFor, polling view text or
 * the server's recorded requests. It then checks request parameters, toasts, and the intents that
 * Robolectric records instead of launching. The private helpers open the customer service screen
 * and wait for its four rows, return a row's view by adapter position, and search a view tree for
 * its first EditText.
 */
package ahd.com.aqb.mine;

import static ahd.com.aqb.mine.MineSupport.click;
import static ahd.com.aqb.mine.MineSupport.installApp;
import static ahd.com.aqb.mine.MineSupport.latestPopup;
import static ahd.com.aqb.mine.MineSupport.pauseClicks;
import static ahd.com.aqb.mine.MineSupport.storeUser;
import static ahd.com.aqb.mine.MineSupport.text;
import static ahd.com.aqb.mine.MineSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ahd.com.aqb.R;
import ahd.com.aqb.activities.ContactCustomerServiceActivity;
import ahd.com.aqb.activities.FeedbackActivity;
import ahd.com.aqb.activities.LuckyDrawActivity;
import ahd.com.aqb.activities.PrivacyActivity;
import ahd.com.aqb.fragments.MineFragment;
import ahd.com.aqb.view.DialPopupWindow;
import ahd.com.aqb.view.SendPicturesPopupWindow;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInServer;

/**
 * The 我的 tab in a plain host, and the screens started by Intent (feedback, customer service,
 * privacy, lucky draw), against the stand-in server; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    private StandInServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        // A new server per test means server.last only sees requests made by the current test;
        // stop() shuts it down after each one.
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // The uid 12 and account acc12 stored here are what the later assertions expect in the
        // profile views and in request parameters such as uid "12".
        storeUser(12, "acc12");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void mineTabShowsTheUserWritesTheInviterCodeAndOpensFeedbackAndVersion() throws Exception {
        // setup() takes the host through onCreate to onResume, and commitNow attaches the fragment
        // synchronously, so tab.getView() is non-null on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment tab = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.getView();
        // Both the invite code and the ad arrive asynchronously, so the test waits until the code
        // text matches and the banner container has at least one child.
        waitFor("invite code and ad", () -> text(root, R.id.code).equals("我的邀请码：AQ00012")
                && ((FrameLayout) root.findViewById(R.id.banner_container)).getChildCount() > 0);
        assertEquals("acc12", text(root, R.id.user_name));
        assertEquals("账号ID：12", text(root, R.id.account));

        click(root, R.id.be_invited_code);
        // The click opened an input dialog; its EditText is found by walking the decor view,
        // because the test has no id for it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText("AQ00005");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("inviter code", () -> text(root, R.id.be_invited_code).equals("AQ00005"));
        assertEquals("填写成功", ShadowToast.getTextOfLatestToast());
        // The uid parameter shows the write request was sent for the stored user rather than a
        // default.
        assertEquals("12", server.last("/debris/writeInviteCode").param("uid"));

        click(root, R.id.mine_question);
        // Robolectric records the started intent without launching FeedbackActivity, so only the
        // target class name can be checked.
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        click(root, R.id.mine_version);
        assertEquals("当前版本：1.0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackSendsTheTextAloneOrUploadsItWithThePicture() throws Exception {
        FeedbackActivity plain = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(app, FeedbackActivity.class)).setup().get();
        // Both the feedback text and the contact are sent, so both are checked as separate request
        // parameters below.
        edit(plain, R.id.feedback).setText("闯关按钮没有反应");
        edit(plain, R.id.feedback_contact_you).setText("qq 123456");
        plain.findViewById(R.id.feedback_sure).performClick();
        // The screen finishes only after the submit completes, so isFinishing is the signal that
        // the /feedback request has been answered.
        waitFor("feedback", plain::isFinishing);
        StandInServer.Req sent = server.last("/feedback");
        assertEquals("闯关按钮没有反应", sent.param("content"));
        assertEquals("qq 123456", sent.param("contact"));
        assertEquals("12", sent.param("uid"));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // A second, fresh activity keeps the text-only case and the picture case from sharing any
        // view state.
        FeedbackActivity withPicture = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(app, FeedbackActivity.class)).setup().get();
        click(withPicture.getWindow().getDecorView(), R.id.feedback_up);
        // The picture button shows a SendPicturesPopupWindow; tapping its gallery option starts an
        // ACTION_PICK request for a result, which is captured rather than run.
        click(((SendPicturesPopupWindow) latestPopup()).mRootView, R.id.gallery);
        Intent pick = shadowOf(withPicture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A four-byte file in the cache directory stands as the picked image, so the upload's img
        // part must be exactly 4 bytes long.
        File picture = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        // receiveResult delivers RESULT_OK with the file Uri to the activity as though the gallery
        // had returned it.
        shadowOf(withPicture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        edit(withPicture, R.id.feedback).setText("截图里的卡片不见了");
        withPicture.findViewById(R.id.feedback_sure).performClick();
        waitFor("upload", withPicture::isFinishing);
        StandInServer.Req upload = server.last("/feedbackUpload");
        assertEquals("截图里的卡片不见了", upload.param("content"));
        assertEquals(4, upload.files.get("img").length);
    }

    @Test
    public void customerServiceListsTheContactsAndOpensQqQqGroupAndTheDialer() throws Exception {
        // With QQ known to the package manager, the QQ and QQ group rows start their intents;
        // WeChat stays absent in this test.
        installApp("com.tencent.mobileqq");
        ContactCustomerServiceActivity screen = startCustomerService();
        assertEquals("联系客服", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        // Row 1 is the QQ contact and row 2 the QQ group; their values come from the /customer
        // response.
        assertEquals("800000001", text(row(screen, 1), R.id.custom_value));
        assertEquals("600000001", text(row(screen, 2), R.id.custom_value));

        row(screen, 1).performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000001&version=1",
                shadowOf(screen).getNextStartedActivity().getData().toString());
        // pauseClicks runs before each further row tap in this test.
        pauseClicks();
        row(screen, 2).performClick();
        // %3D is the URL-encoded "=", so the group intent's data must carry the group key as an
        // encoded k= parameter.
        assertTrue(shadowOf(screen).getNextStartedActivity().getData().toString().endsWith("k%3Dgroup_key_example"));
        pauseClicks();
        row(screen, 3).performClick();
        // The phone row shows a DialPopupWindow first, and only its dial button starts the dialer.
        DialPopupWindow dial = (DialPopupWindow) latestPopup();
        assertTrue(dial.isShowing());
        assertEquals("4000000000", dial.phoneText.getText().toString());
        dial.dialButton.performClick();
        Intent dialer = shadowOf(screen).getNextStartedActivity();
        // ACTION_DIAL with a tel: Uri only opens the dialer with the number filled in; it does not
        // place the call.
        assertEquals(Intent.ACTION_DIAL, dialer.getAction());
        assertEquals("tel:4000000000", dialer.getData().toString());
    }

    @Test
    public void privacyShowsThePolicyWithItsTitleAndLuckyDrawItsLayout() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent(app, PrivacyActivity.class)).setup().get();
        assertEquals("隐私权政策", ((Toolbar) privacy.findViewById(R.id.toolbar)).getTitle().toString());
        LuckyDrawActivity luckyDraw = Robolectric.buildActivity(LuckyDrawActivity.class,
                new Intent(app, LuckyDrawActivity.class)).setup().get();
        ViewGroup content = luckyDraw.findViewById(android.R.id.content);
        // The lucky draw title is read by position, as the first child of the first child of the
        // content view, so a layout change there breaks this assertion.
        assertEquals("幸运抽奖", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void anEmptyFeedbackIsRefusedWithoutARequest() throws Exception {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(app, FeedbackActivity.class)).setup().get();
        // Three spaces must count as empty, so the content is trimmed before the emptiness check.
        edit(screen, R.id.feedback).setText("   ");
        screen.findViewById(R.id.feedback_sure).performClick();
        waitFor("toast", () -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        // server.last returns null when no request on that path was recorded.
        assertNull(server.last("/feedback"));
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aMissingWeChatOrQqAppGivesItsToastInsteadOfOpening() throws Exception {
        // With checkActivities on, Robolectric rejects an intent that no installed activity can
        // handle, and neither WeChat nor QQ is installed here.
        shadowOf(app).checkActivities(true);
        ContactCustomerServiceActivity screen = startCustomerService();
        row(screen, 0).performClick();
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
        pauseClicks();
        row(screen, 1).performClick();
        assertEquals("您还没有安装QQ哦", ShadowToast.getTextOfLatestToast());
        // Neither tap may have started an activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Opens the customer service screen, waits until the list has bound all four rows, and checks
     * that the contacts were requested with os=android.
     */
    private ContactCustomerServiceActivity startCustomerService() throws Exception {
        ContactCustomerServiceActivity screen = Robolectric.buildActivity(ContactCustomerServiceActivity.class,
                new Intent(app, ContactCustomerServiceActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.custom_resycler);
        waitFor("contacts", () -> list.getChildCount() == 4);
        assertEquals("android", server.last("/customer").param("os"));
        return screen;
    }

    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.custom_resycler);
        // findViewHolderForAdapterPosition returns null for a position that is not bound, so this
        // throws unless startCustomerService has already waited for the rows.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static EditText edit(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when there is
     * none; the caller dereferences the result, so a dialog without one fails with a
     * NullPointerException.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
