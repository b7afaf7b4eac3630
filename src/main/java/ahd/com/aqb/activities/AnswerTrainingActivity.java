/*
 * Runs a quiz-practice screen: it fetches a list of questions over HTTP, shows one at a time with
 * three or four options, and marks the tapped option right or wrong. The click counter clickCount
 * indexes the question list. Tapping next resets the option views, advances the counter, and then
 * either shows the next question or fetches a new list once the counter runs past the end. Two
 * reward-video SDKs run alongside: TTAdNative ads are requested in onResume and at alternate
 * third-click boundaries, and RewardVideoAD reports to the listener methods this activity
 * implements. A login user read from a serialized file supplies the account for ad requests and
 * event reports, and flag fields shared by the ad callbacks stop one click or install from being
 * reported twice.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ad.slot.constants.Const;
import ahd.com.aqb.models.GameAnswerTrainBean;
import ahd.com.aqb.models.LoginUser;
import ahd.com.aqb.utils.OtherUtil;
import ahd.com.lock.config.TTAdManagerHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 答题训练：依次显示训练题目，并穿插激励视频广告
 */
public class AnswerTrainingActivity extends AppCompatActivity implements RewardVideoADListener {
    private static final String LOG_TAG = "AnswerTrainingActivity";

    @BindView(R.id.answer_next)
    TextView answerNext;
    @BindView(R.id.answer_left_gate_copy)
    TextView answerLeftGateCopy;
    @BindView(R.id.answer_a)
    TextView answerA;
    @BindView(R.id.answer_a_ok)
    ImageView answerAOk;
    @BindView(R.id.answer_a_error)
    ImageView answerAError;
    @BindView(R.id.answer_a_l)
    RelativeLayout answerAL;
    @BindView(R.id.answer_b)
    TextView answerB;
    @BindView(R.id.answer_b_ok)
    ImageView answerBOk;
    @BindView(R.id.answer_b_error)
    ImageView answerBError;
    @BindView(R.id.answer_b_l)
    RelativeLayout answerBL;
    @BindView(R.id.answer_c)
    TextView answerC;
    @BindView(R.id.answer_c_ok)
    ImageView answerCOk;
    @BindView(R.id.answer_c_error)
    ImageView answerCError;
    @BindView(R.id.answer_c_l)
    RelativeLayout answerCL;
    @BindView(R.id.answer_d)
    TextView answerD;
    @BindView(R.id.answer_d_ok)
    ImageView answerDOk;
    @BindView(R.id.answer_d_error)
    ImageView answerDError;
    @BindView(R.id.answer_d_l)
    RelativeLayout answerDL;
    @BindView(R.id.question_bg)
    RelativeLayout questionBg;
    @BindView(R.id.question_order)
    TextView questionOrder;
    @BindView(R.id.title_answer)
    RelativeLayout titleAnswer;
    @BindView(R.id.answer_left_gate)
    ImageView answerLeftGate;
    @BindView(R.id.question_content)
    TextView questionContent;
    /**
     * Holds this activity; it is used for the toasts and for opening the preferences.
     */
    private Context context;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private TTAdNative ttAdNative;
    TTRewardVideoAd rewardAd;
    /**
     * Set when an ad click or a finished download is reported, so repeated callbacks for the same
     * ad skip the report; the close callbacks set it back to false.
     */
    boolean adClickReported;
    /**
     * Same one-shot guard as adClickReported, used for the install event; the close callbacks
     * reset it.
     */
    boolean installReported;

    private Animation enterLeftAnim;
    private Animation enterRightAnim;

    /**
     * The answer objects bound to slots A to D. They stay null until the first question is shown,
     * and showAnswerResult relies on that to ignore taps made before loading.
     */
    private GameAnswerTrainBean.ResultBean.AnswerBean choiceA;
    private GameAnswerTrainBean.ResultBean.AnswerBean choiceB;
    private GameAnswerTrainBean.ResultBean.AnswerBean choiceC;
    private GameAnswerTrainBean.ResultBean.AnswerBean choiceD;
    private GameAnswerTrainBean.ResultBean currentQuestion;     //当前显示的问题对象
    private List<GameAnswerTrainBean.ResultBean.AnswerBean> currentAnswers;     //当前问题的答案
    /**
     * Index into questions of the question on screen. The next button increments it, and it goes
     * back to 0 when it passes the last index.
     */
    private int clickCount = 0;
    /**
     * Null until the first successful fetch; each successful fetch replaces the whole list.
     */
    List<GameAnswerTrainBean.ResultBean> questions;

    /**
     * Stays null when the user file is missing, unreadable or rejected; every path that needs the
     * account checks it first.
     */
    private LoginUser loginUser;

    RewardVideoAD rewardVideoAd;//广点通的激励视频
    /**
     * rewardAdLoaded is set by onADLoad and rewardVideoCached by onVideoCached; both start false
     * in onCreate.
     */
    private boolean rewardAdLoaded, rewardVideoCached;
    TTFullScreenVideoAd fullScreenAd;
    Long adStartTime;
    /**
     * Lets the downloading log fire once per active download; onIdle clears it.
     */
    boolean downloading = false;

    //每三题切换一次，切回时重新加载激励广告
    private boolean adPending;

    /**
     * The order matters here. The status-bar flags and the no-title feature must be set before
     * setContentView, and ButterKnife.bind must run before any bound view field is touched,
     * including the requestFocus calls below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_answer_training);
        ButterKnife.bind(this);
        context = this;
        // Loaded before onResume runs, because onResume decides on loginUser whether to request a
        // reward ad.
        loadLoginUser();
        prefs = context.getSharedPreferences("myTime", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        enterLeftAnim = AnimationUtils.loadAnimation(context, R.anim.answer_enter_from_left);
        enterRightAnim = AnimationUtils.loadAnimation(context, R.anim.answer_enter_from_right);
        adPending = false;
        // The request is asynchronous, so questions stays null until the response arrives; a next
        // tap before then takes the refetch branch in onClick.
        requestQuestions();
        answerLeftGateCopy.requestFocus();

        ttAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        rewardVideoCached = false;
        rewardAdLoaded = false;
        rewardVideoCached = false;
        // Passing this as the listener routes the SDK's events to onADLoad, onADClose and the
        // other overrides at the end of the class; loadAD starts loading at once.
        rewardVideoAd = new RewardVideoAD(this, Const.YLH_REWARD_VIDEO_ID, this);
        rewardVideoAd.loadAD();
    }

    /**
     * Requests a fresh TTAdNative reward ad on every resume. When it loads it replaces rewardAd.
     * The request is skipped without a login user because the AdSlot needs the account.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (loginUser != null) {
            loadRewardAd(Const.CSJ_REWARD_VIDEO_ID, TTAdConstant.VERTICAL);    //横向是HORIZONTAL，竖向是VERTICAL
        }
    }


    /**
     * Works only on API 21 and up: content is laid out under the status bar and the bar is made
     * transparent. Older versions keep the default bar.
     */
    protected void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @OnClick({R.id.answer_next, R.id.answer_left_gate_copy, R.id.answer_a_l, R.id.answer_b_l, R.id.answer_c_l, R.id.answer_d_l})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.answer_next:  //下一个题目
                // Taps inside the one-second window are ignored entirely, so the counter cannot
                // skip a question on a double tap.
                if (isClickAllowed()) {
                    // The reset runs first, so the wrong and right icons and the result
                    // backgrounds are gone. animateAnswers then restores the option drawable and
                    // re-enables the slots that showAnswerResult disabled.
                    resetAnswerViews();     //把显示的验证正确性的图标全部隐藏
                    clearQuestionText();
                    animateAnswers();
                    clickCount++;
                    // adPending starts false, so a load happens on every second multiple of three.
                    // Click 3 sets it, click 6 clears it and requests a reward ad, and click 9
                    // sets it again. Because clickCount returns to 0 on a refetch, the pattern
                    // restarts with each new list.
                    if (clickCount % 3 == 0) {
                        if (!adPending) {
                            adPending = true;
                            answerLeftGateCopy.requestFocus();
                            Log.e(LOG_TAG, "rewardVideoAd close");
                        } else {
                            adPending = false;
                            if (loginUser != null) {
                                loadRewardAd(Const.CSJ_REWARD_VIDEO_ID, TTAdConstant.VERTICAL);
                            }
                        }
                    }
                    // The check runs after the increment, so a count equal to the size means the
                    // counter is past the last question. For example, with 5 questions (indices 0
                    // to 4), reaching 5 resets the count and refetches, and the callback later
                    // shows index 0.
                    if (questions == null || clickCount > (questions.size()-1))
                    {
                        clickCount = 0;
                        requestQuestions();
                    }else
                        showQuestion();
                    answerLeftGateCopy.requestFocus();
                }
                break;
            // The back control closes the screen.
            case R.id.answer_left_gate_copy:
                finish();
                break;
            // Each option tap passes its slot's answer, its background layout, and its wrong and
            // right icons.
            case R.id.answer_a_l:
                showAnswerResult(choiceA, answerAL, answerAError, answerAOk);
                answerLeftGateCopy.requestFocus();
                break;
            case R.id.answer_b_l:
                showAnswerResult(choiceB, answerBL, answerBError, answerBOk);
                answerLeftGateCopy.requestFocus();
                break;
            case R.id.answer_c_l:
                showAnswerResult(choiceC, answerCL, answerCError, answerCOk);
                answerLeftGateCopy.requestFocus();
                break;
            case R.id.answer_d_l:
                showAnswerResult(choiceD, answerDL, answerDError, answerDOk);
                answerLeftGateCopy.requestFocus();
                break;
        }
    }

    //防双击处理：通过上次点击的时间来和设定的时间阈值进行比较，设定的时间阈值内只能触发一次点击事件。
    public boolean isClickAllowed() {
        // lastClickTime changes only on an accepted click, so the window is measured from the last
        // accepted tap. Starting from 0 means the first tap always passes. For example, a tap
        // accepted at 5000 blocks a tap at 5800 (difference 800 ≤ 1000) and allows one at 6001.
        if ((System.currentTimeMillis() - lastClickTime) <= 1000) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }

    private long lastClickTime = 0L;

    /**
     * Shows the result for the chosen option and locks all four slots, so only one choice counts
     * per question until next re-enables them.
     */
    private void showAnswerResult(GameAnswerTrainBean.ResultBean.AnswerBean choice, RelativeLayout bg, ImageView indicator, ImageView indicatorOk) {
        if (choice == null) {   //题目还没有加载
            return;
        }
        setAnswersEnabled(false);
        // Only 0 counts as wrong; any other value is treated as correct. On a wrong pick, every
        // entry whose value is exactly 1 has its slot painted green, with list index 0 to 3 mapped
        // to A to D. Lists whose size is not 3 or 4 get no highlight.
        if (choice.getCorrect() == 0) {
            //选错了
            bg.setBackground(getResources().getDrawable(R.drawable.answer_error_bk));
            indicator.setVisibility(View.VISIBLE);
            if (currentAnswers.size() == 4) {
                for (int i = 0; i < 4; i++) {
                    if (currentAnswers.get(i).getCorrect() == 1) {
                        if (i == 0) {
                            answerAL.setBackground(getResources().getDrawable(R.drawable.answer_ok_bg));
                        } else if (i == 1) {
                            answerBL.setBackground(getResources().getDrawable(R.drawable.answer_ok_bg));
                        } else if (i == 2) {
                            answerCL.setBackground(getResources().getDrawable(R.drawable.answer_ok_bg));
                        } else if (i == 3) {
                            answerDL.setBackground(getResources().getDrawable(R.drawable.answer_ok_bg));
                        }
                    }
                }
            } else if (currentAnswers.size() == 3) {
                for (int i = 0; i < 3; i++) {
                    if (currentAnswers.get(i).getCorrect() == 1) {
                        if (i == 0) {
                            answerAL.setBackground(getResources().getDrawable(R.drawable.answer_ok_bg));
                        } else if (i == 1) {
                            answerBL.setBackground(getResources().getDrawable(R.drawable.answer_ok_bg));
                        } else if (i == 2) {
                            answerCL.setBackground(getResources().getDrawable(R.drawable.answer_ok_bg));
                        }
                    }
                }
            }
        } else {
            //选对了
            bg.setBackground(getResources().getDrawable(R.drawable.answer_ok_bg));
            indicatorOk.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Blanks the question and all four option texts, so the screen stays empty until showQuestion
     * fills it. When a refetch is needed, that happens in the network callback.
     */
    private void clearQuestionText() {
        questionContent.setText("");
        answerA.setText("");
        answerB.setText("");
        answerC.setText("");
        answerD.setText("");
    }

    //选种答案的标识，选对的绿勾，选错的红x都隐藏（恢复到正确和错误的本来状态）
    private void resetAnswerViews() {
        //a
        answerAError.setVisibility(View.GONE);
        answerAOk.setVisibility(View.GONE);
        // A plain colour replaces the result drawable here; animateAnswers, called next in
        // onClick, sets the option drawable back.
        answerAL.setBackgroundColor(getResources().getColor(R.color.white_f5));

        answerBError.setVisibility(View.GONE);
        answerBOk.setVisibility(View.GONE);
        answerBL.setBackgroundColor(getResources().getColor(R.color.white_f5));

        answerCError.setVisibility(View.GONE);
        answerCOk.setVisibility(View.GONE);
        answerCL.setBackgroundColor(getResources().getColor(R.color.white_f5));

        answerDError.setVisibility(View.GONE);
        answerDOk.setVisibility(View.GONE);
        answerDL.setBackgroundColor(getResources().getColor(R.color.white_f5));

    }

    /**
     * Restores each option's drawable and starts the slide-in animations, alternating left and
     * right from A to D. It then re-enables the slots, undoing the lock set in showAnswerResult.
     */
    private void animateAnswers() {
        answerAL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerAL.startAnimation(enterLeftAnim);
        answerAL.postInvalidate();

        answerBL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerBL.startAnimation(enterRightAnim);
        answerBL.postInvalidate();

        answerCL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerCL.startAnimation(enterLeftAnim);
        answerCL.postInvalidate();

        answerDL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerDL.startAnimation(enterRightAnim);
        answerDL.postInvalidate();

        setAnswersEnabled(true);
    }

    //设定是否允许选择答案
    private void setAnswersEnabled(boolean flag) {
        // Disabled layouts do not deliver clicks, so onClick is not reached for an option while
        // the slots are locked.
        if (flag) {
            answerAL.setEnabled(true);
            answerBL.setEnabled(true);
            answerCL.setEnabled(true);
            answerDL.setEnabled(true);
        } else {
            answerAL.setEnabled(false);
            answerBL.setEnabled(false);
            answerCL.setEnabled(false);
            answerDL.setEnabled(false);
        }

    }

    /**
     * Posts with the apply parameter and parses the body with Gson. Only a response whose code is
     * 1 replaces questions and shows the entry at clickCount, which is 0 on every path that calls
     * this. Other codes and network errors are only logged, which leaves the previous list and the
     * blanked texts in place.
     */
    private void requestQuestions() {
        OkGo.<String>post("https://api.example/debris/replyProblemDrill").params("apply", Const.APPLY_ID)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(LOG_TAG, "请求答题训练 data:" + data);
                        Gson gson = new Gson();
                        GameAnswerTrainBean gameAnswerTrainBean = gson.fromJson(data, GameAnswerTrainBean.class);
                        if (gameAnswerTrainBean.getCode() == 1) {
                            questions = gameAnswerTrainBean.getResult();
                            showQuestion();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(LOG_TAG, response.code() + " 请求答题训练失败:" + response.body());
                    }
                });
    }

    /**
     * 显示当前题目及其选项
     */
    final void showQuestion() {
        // Requires questions to be non-null and clickCount to be within 0 to size-1; otherwise get
        // throws. onClick checks the bounds before calling.
        currentQuestion = questions.get(clickCount);
        questionContent.setText(currentQuestion.getQuestion());
        currentAnswers = currentQuestion.getAnswer();
        // With four answers, slot D is made visible again; with three, D is set INVISIBLE, which
        // hides it but keeps its space in the layout, unlike GONE.
        if (currentAnswers.size() == 4) {
            //选项A
            choiceA = currentAnswers.get(0);
            answerA.setText(choiceA.getAnswer());
            answerAL.startAnimation(enterLeftAnim);
            //选项B
            choiceB = currentAnswers.get(1);
            answerB.setText(choiceB.getAnswer());
            answerBL.startAnimation(enterRightAnim);
            //选项C
            choiceC = currentAnswers.get(2);
            answerC.setText(choiceC.getAnswer());
            answerCL.startAnimation(enterLeftAnim);
            //选项D
            answerDL.setVisibility(View.VISIBLE);
            choiceD = currentAnswers.get(3);
            answerD.setText(choiceD.getAnswer());
            answerDL.startAnimation(enterRightAnim);
        } else if (currentAnswers.size() == 3) {
            //选项A
            choiceA = currentAnswers.get(0);
            answerA.setText(choiceA.getAnswer());
            answerAL.startAnimation(enterLeftAnim);
            //选项B
            choiceB = currentAnswers.get(1);
            answerB.setText(choiceB.getAnswer());
            answerBL.startAnimation(enterRightAnim);
            //选项C
            choiceC = currentAnswers.get(2);
            answerC.setText(choiceC.getAnswer());
            answerCL.startAnimation(enterLeftAnim);
            //选项D
            answerDL.setVisibility(View.INVISIBLE);
        } else {
            answerA.setText("");
            answerB.setText("");
            answerC.setText("");
            answerD.setText("");
        }
    }


    private void loadFullScreenAd(String codeId, int orientation) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();

        //请求全屏视频广告，缓存完成后展示
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                fullScreenAd = ttFullScreenVideoAd;
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (!adClickReported) {
                            adClickReported = true;
                            reportAdEvent(3, "全屏广告");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        adClickReported = false;
                        answerLeftGateCopy.requestFocus();
                    }

                    @Override
                    public void onVideoComplete() {
                        reportAdEvent(2, "全屏广告");
                        Log.e(LOG_TAG, "全屏广告完成");

                    }

                    @Override
                    public void onSkippedVideo() {
                        reportAdEvent(1, "全屏广告");
                        Log.e(LOG_TAG, "跳过全屏广告");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                showFullScreenAd();
            }
        });
    }


    final void showFullScreenAd() {
        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenVideoAd(this);
            fullScreenAd = null;
        } else {
            Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any IOException, including a rejected class from resolveClass, is caught and logged, which
     * leaves loginUser null. The rest of the class then skips its account-based requests.
     */
    private void loadLoginUser() {
        try {
            File loginFile;
            // From Android Q the file is read from this app's external files Downloads folder;
            // before Q it is read from the shared external storage root. Both paths end in
            // /aqb/user.txt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                loginFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS
                ) + "/aqb/user.txt");
            } else {
                loginFile = new File(Environment.getExternalStorageDirectory() + "/aqb/user.txt");
            }
            //读取-记录登录用户的信息
            try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(loginFile)) {
                // Runs for every class descriptor in the stream before that class is loaded. A
                // name that fails isLoginUserType raises InvalidClassException, which aborts
                // readObject and is caught by the IOException handler below.
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    String name = desc.getName();
                    if (!isLoginUserType(name)) {
                        throw new InvalidClassException(name, "unexpected class in user file");
                    }
                    return super.resolveClass(desc);
                }
            }) {
                // try-with-resources closes the stream even when readObject throws.
                loginUser = (LoginUser) ois.readObject();
            }
            Log.e(LOG_TAG, "loginUser account:" + loginUser.getAccount() + "   id:" + loginUser.getId());
        } catch (IOException e) {
            Log.e(LOG_TAG, "IOException:" + e.getMessage());
        } catch (ClassNotFoundException e) {
            Log.e(LOG_TAG, "ClassNotFoundException:" + e.getMessage());
        }
    }

    /**
     * Decides from a class name whether deserialization may load it. For example,
     * "[Ljava.lang.String;" loses its "[", is unwrapped to "java.lang.String" and passes.
     */
    private static boolean isLoginUserType(String name) {
        String base = name;
        // Removes every array dimension, so "[[Lpkg.Cls;" becomes "Lpkg.Cls;".
        while (base.startsWith("[")) {
            base = base.substring(1);
        }
        // The "L...;" wrapper of an object array's element type is removed. A single letter left
        // after stripping "[" marks a primitive array such as "[I", and that is accepted. A plain
        // one-letter name without "[" is not accepted here and falls through to the prefix check.
        if (base.startsWith("L") && base.endsWith(";")) {
            base = base.substring(1, base.length() - 1);
        } else if (base.length() == 1 && name.startsWith("[")) {
            return true;
        }
        // The allowed package is LoginUser's package including the trailing dot, so classes in it
        // and in its subpackages match, as do names under java.lang. and java.util.
        String userName = LoginUser.class.getName();
        String models = userName.substring(0, userName.lastIndexOf('.') + 1);
        return base.startsWith(models) || base.startsWith("java.lang.") || base.startsWith("java.util.");
    }

    /**
     * Dereferences loginUser for setUserID, so callers must check it for null first, as onResume
     * and onClick do. The listener below replaces rewardAd once the load succeeds.
     */
    private void loadRewardAd(String codeId, int orientation) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(loginUser.getAccount())//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(orientation) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //请求广告，对请求回调的广告设置监听
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(LOG_TAG, "rewardVideoAd loaded");
                rewardAd = ad;
                rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.e(LOG_TAG, "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e(LOG_TAG, "rewardVideoAd bar click");
                    }

                    // Clears both one-shot flags so the next ad can report again, and increments
                    // both shared counters in Const.
                    @Override
                    public void onAdClose() {
                        adClickReported = false;
                        installReported = false;
                        answerLeftGateCopy.requestFocus();
                        Log.e(LOG_TAG, "rewardVideoAd close");
                        Const.playCount++;  //头条广告播放次数加1
                        Const.curPlayCount++;
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(LOG_TAG, "rewardVideoAd complete");
                        // Completion is reported as event 2, the only category that reportAdEvent
                        // actually sends.
                        reportAdEvent(2, "激励广告");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(LOG_TAG, "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.e(LOG_TAG, "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(LOG_TAG, "rewardVideoAd has onSkippedVideo");
                    }
                });
                // Receives download and install events for an app promoted inside the loaded
                // reward ad.
                rewardAd.setDownloadListener(new TTAppDownloadListener() {

                    @Override
                    public void onIdle() {
                        downloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Logs only on the first active-progress callback; later progress calls
                        // see downloading already true.
                        if (!downloading) {
                            downloading = true;
                            Log.e(LOG_TAG, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(LOG_TAG, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(LOG_TAG, "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.e(LOG_TAG, "下载完成，点击下载区域重新下载");
                        // Shares adClickReported with the click path, so a finished download is
                        // reported at most once per ad, until a close resets the flag. Event 3
                        // falls to the default case in reportAdEvent and sends nothing.
                        if (!adClickReported) {
                            adClickReported = true;
                            reportAdEvent(3, "激励广告");
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.e(LOG_TAG, "安装完成，点击下载区域打开");
                        // Reported at most once per ad until a close resets the flag. Event 4 also
                        // reaches only the default case.
                        if (!installReported) {
                            installReported = true;
                            reportAdEvent(4, "激励广告");
                        }
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(LOG_TAG, "rewardVideoAd video cached");
            }
        });
    }

    private void showRewardAd() {
        if (rewardAd != null) {
            //在获取到广告后展示
            rewardAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            rewardAd = null;
        } else {
            Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
        }
    }

    //只上报播放完成的事件
    private void reportAdEvent(int cate, String category) {
        // For example, cate 2 with a logged-in user posts account, cate and category; cate 1, 3 or
        // 4, or no login user, send nothing.
        switch (cate) {
            case 2: //播放
                if (loginUser != null) {
                    OkGo.<String>post("https://api.example/playEventAdvert").tag(this)
                            .params("account", loginUser.getAccount())
                            .params("cate", cate)
                            .params("category", category)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String data = response.body();
                                    Log.e(LOG_TAG, "记录用户点击和播放视频的接口 data:" + data);
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    Log.e(LOG_TAG, response.code() + "记录用户点击和播放视频的接口请求失败:" + response.body());
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    private void showAdForPlayCount() {
        OtherUtil.readPlayCounts(prefs);


        Log.e("Const.playCount", Const.playCount + "");
        Log.e("Const.cur_playCount", Const.curPlayCount + "");

        if (Const.initialPlayCount == 0) {
            if (Const.curPlayCount == Const.ylhPlayCount + Const.csjPlayCount) {
                if (Const.fullScreenSwitch == 1) {
                    adStartTime = System.currentTimeMillis();
                    loadFullScreenAd(Const.CSJ_FULL_SCREEN_VIDEO_ID, TTAdConstant.VERTICAL);
                } else {
                    showAdByChannel(Const.fallbackPlatform);
                }
            } else {
                if (Const.playCount == Const.ylhPlayCount) {
                    showGdtRewardAd();
                } else {
                    if ((Const.curPlayCount - Const.playCount) == Const.csjPlayCount) {
                        showRewardAd();
                    } else {
                        showAdByParity();
                    }
                }
            }
        }
        if (Const.initialPlayCount > 0) {
            if (Const.curPlayCount < Const.initialPlayCount) {
                showAdByChannel(Const.initialPlatform);
            } else {
                if (Const.curPlayCount == Const.ylhPlayCount + Const.csjPlayCount) {
                    if (Const.fullScreenSwitch == 1) {
                        adStartTime = System.currentTimeMillis();
                        loadFullScreenAd(Const.CSJ_FULL_SCREEN_VIDEO_ID, TTAdConstant.VERTICAL);
                    } else {
                        showAdByChannel(Const.fallbackPlatform);
                    }
                } else {
                    if (Const.playCount == Const.ylhPlayCount) {
                        showGdtRewardAd();
                    } else {
                        if ((Const.curPlayCount - Const.playCount) == Const.csjPlayCount) {
                            showRewardAd();
                        } else {
                            showAdByParity();
                        }
                    }
                }
            }
        }
    }

    private void showAdByChannel(String channel) {
        if (channel.equals("YLH")) {
            showGdtRewardAd();
        } else if (channel.equals("CSJ")) {
            showRewardAd();
        }
    }

    private void showAdByParity() {
        if (Const.curPlayCount % 2 == 0) { //偶数次展示头条广告，奇数次展示广点通广告
            adStartTime = System.currentTimeMillis();
            showRewardAd();
        } else {
            showGdtRewardAd();
        }
    }

    /**
     * The callbacks from here on come from the RewardVideoAD created in onCreate. A successful
     * load sets rewardAdLoaded.
     */
    @Override
    public void onADLoad() {
        rewardAdLoaded = true;
        // getExpireTimestamp is wrapped in a Date only for this log line.
        Log.e(LOG_TAG, "load ad success ! expireTime = " + new Date(rewardVideoAd.getExpireTimestamp()));
    }

    @Override
    public void onVideoCached() {
        rewardVideoCached = true;
        Log.i(LOG_TAG, "onVideoCached");
    }

    @Override
    public void onReward() {

    }

    @Override
    public void onADShow() {
        Log.i(LOG_TAG, "onADShow");
    }

    @Override
    public void onADExpose() {
        Log.i(LOG_TAG, "onADExpose");
    }

    /**
     * Sets the flag so repeated clicks on one ad call reportAdEvent once; that call uses event 3,
     * which sends nothing.
     */
    @Override
    public void onADClick() {
        Log.i(LOG_TAG, "onADClick");
        if (!adClickReported) {
            reportAdEvent(3, "YLH");
            adClickReported = true;
        }
    }

    @Override
    public void onVideoComplete() {
        Log.i(LOG_TAG, "onVideoComplete");
    }

    /**
     * Resets both flags and reports the close as a play event, which is posted when a user is
     * logged in. Unlike the TTAdNative close, it increments only Const.curPlayCount and leaves
     * Const.playCount unchanged.
     */
    @Override
    public void onADClose() {
        Log.i(LOG_TAG, "onADClose");
        adClickReported = false;
        installReported = false;
        reportAdEvent(2, "YLH");
        answerLeftGateCopy.requestFocus();
        Const.curPlayCount++;
    }

    /**
     * Only logs the error code and message; rewardAdLoaded and rewardVideoCached keep their
     * earlier values.
     */
    @Override
    public void onError(AdError adError) {
        Log.e(LOG_TAG, String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
    }

    private void showGdtRewardAd() {
        rewardVideoAd.loadAD();
        if (rewardAdLoaded) {
            if (!rewardVideoAd.hasShown()) {
                //此次广告还未被展示
                if (SystemClock.elapsedRealtime() < rewardVideoAd.getExpireTimestamp() - 1000) {
                    //广告展示的时候一定要确认此时广告是否过期
                    rewardVideoAd.showAD();
                } else {
                    Toast.makeText(context, "激励视频广告已过期，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "成功加载广告后再进行广告展示！", Toast.LENGTH_LONG).show();
        }
    }
}
