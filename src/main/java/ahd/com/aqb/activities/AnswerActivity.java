/*
 * Runs a timed quiz of five gates with three questions each, driving the whole game from one
 * activity. reportAnswerResult fetches a gate's questions, rewards and a symbol token from the
 * server. loadQuestion fills the option rows, while a background AnswerQuestionDownTime thread
 * posts one tick per second to timerHandler, which opens a timeout popup at zero. checkAnswer
 * either advances questionIndex or opens an error, invite, correct or pass popup, and most popup
 * buttons call showAdByCount to play a video ad. The ad close callbacks then consume needNextGate
 * or needProceed, so gateLevel, questionIndex, symbol and these flags form the shared game state.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ad.slot.constants.Const;
import ahd.com.aqb.models.BoxResultBean;
import ahd.com.aqb.models.GameAnswerBean;
import ahd.com.aqb.models.LoginUser;
import ahd.com.aqb.models.ShareDocBean;
import ahd.com.aqb.utils.OtherUtil;
import ahd.com.aqb.view.AnswerCorrectPopupWindow;
import ahd.com.aqb.view.AnswerErrorPopupWindow;
import ahd.com.aqb.view.AnswerInviteFriendsPopupWindow;
import ahd.com.aqb.view.AnswerPassPopupWindow;
import ahd.com.aqb.view.BabushkaText;
import ahd.com.aqb.view.DislikeDialog;
import ahd.com.lock.config.TTAdManagerHolder;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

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
 * Also acts as the listener for the rewarded ad created in onCreate; its callbacks at the end of
 * the class set adLoaded and adClicked and, on close, move the game on.
 */
public class AnswerActivity extends AppCompatActivity implements RewardVideoADListener {
    private static final String TAG = "AnswerActivity";
    /**
     * These views are injected by ButterKnife.bind in onCreate and stay null until that call; each
     * option has a row layout (the _l view), a text, and hidden error and ok marks.
     */
    @BindView(R.id.answer_left_gate)
    ImageView answerLeftGate;
    @BindView(R.id.answer_left_gate_copy)
    TextView answerLeftGateCopy;
    @BindView(R.id.question_order)
    TextView questionOrder;
    @BindView(R.id.revive_count)
    TextView reviveCount;
    @BindView(R.id.title_answer)
    RelativeLayout titleAnswer;
    @BindView(R.id.question_content)
    TextView questionContent;
    @BindView(R.id.answer_a)
    TextView answerA;
    @BindView(R.id.answer_a_error)
    ImageView answerAError;
    @BindView(R.id.answer_a_ok)
    ImageView answerAOk;
    @BindView(R.id.answer_a_l)
    RelativeLayout answerAL;
    @BindView(R.id.answer_b)
    TextView answerB;
    @BindView(R.id.answer_b_error)
    ImageView answerBError;
    @BindView(R.id.answer_b_ok)
    ImageView answerBOk;
    @BindView(R.id.answer_b_l)
    RelativeLayout answerBL;
    @BindView(R.id.answer_c)
    TextView answerC;
    @BindView(R.id.answer_c_error)
    ImageView answerCError;
    @BindView(R.id.answer_c_ok)
    ImageView answerCOk;
    @BindView(R.id.answer_c_l)
    RelativeLayout answerCL;
    @BindView(R.id.answer_d)
    TextView answerD;
    @BindView(R.id.answer_d_error)
    ImageView answerDError;
    @BindView(R.id.answer_d_ok)
    ImageView answerDOk;
    @BindView(R.id.answer_d_l)
    RelativeLayout answerDL;
    @BindView(R.id.answer_explain)
    TextView answerExplain;
    @BindView(R.id.answer_ok)
    TextView answerOk;
    @BindView(R.id.answer_count_down)
    TextView answerCountDown;
    @BindView(R.id.answer_rule)
    TextView answerRule;

    /**
     * Set to this activity in onCreate and used for toasts, dialogs and the preferences file.
     */
    Context context;
    /**
     * 游戏结束标示
     */
    boolean answerFinished = false;
    /**
     * 广告处理标示
     */
    boolean adHandled = false;
    /**
     * 军衔等级
     */
    int gateLevel;

    /**
     * 复活卡数
     */
    int reviveCards;

    /**
     * 复活生命数
     */
    int reviveLives;

    /**
     * 问题组
     */
    List<GameAnswerBean.ResultBean.QuestionBean> questions;
    /**
     * 答案组
     */
    private List<GameAnswerBean.ResultBean.QuestionBean.AnswerListBean> answerList;
    /**
     * 军衔奖励组
     */
    List<GameAnswerBean.ResultBean.RewardBean> rewards;

    /**
     * 当前问题
     */
    private GameAnswerBean.ResultBean.QuestionBean currentQuestion;
    /**
     * 登陆用户
     */
    private LoginUser loginUser;
    /**
     * 选项答案
     */
    private GameAnswerBean.ResultBean.QuestionBean.AnswerListBean optionA, optionB, optionC, optionD;
    /**
     * Built once in onCreate as non-cancelable and reused for the exit confirmation; each use sets
     * the title, message and buttons again.
     */
    private AlertDialog.Builder dialogBuilder;
    /**
     * Checked by timerHandler before it touches the countdown; this class only ever sets it to
     * true.
     */
    private boolean isActive = true;
    /**
     * Created during construction on the main thread, so the no-argument Handler binds to that
     * thread's looper, and ticks sent from the countdown thread are handled where views may be
     * changed.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Once the server marks the game finished, late ticks from a countdown thread that is
            // still running are dropped.
            if (answerFinished) {
                return;
            }
            switch (msg.what) {
                // 4 is the only what value the countdown thread sends; arg1 carries the seconds
                // left.
                case 4:
                    // While adHandled is true, ticks neither update the text nor fire a timeout;
                    // onADClose sets it, and onReward, showAnswerErrorPopup and loading the third
                    // question clear it.
                    if (!adHandled) {
                        if (!isActive) return;
                        // Example: a timer started at 20 sends its first tick after about one
                        // second with arg1 19; the twentieth tick brings 0 and opens the timeout
                        // popup instead of showing 0.
                        if (msg.arg1 > 0) {
                            answerCountDown.setText(getResources().getString(R.string.answer_time, msg.arg1 + ""));
                        } else {
                            showTimeoutPopup();
                        }
                    }
                    break;
            }
        }
    };
    /**
     * 当前问题索引
     */
    int questionIndex = 1;
    /**
     * 累计分数
     */
    int score = 0;
    /**
     * 游戏记录
     */
    long startTime = 0;
    /**
     * Token taken from each reportAnswerResult response and sent back on the next answer-result
     * and proceed requests; the first request from onCreate sends an empty string.
     */
    String symbol;
    /**
     * 错误提示
     */
    AnswerErrorPopupWindow errorPopup;
    /**
     * 邀请好友提示
     */
    AnswerInviteFriendsPopupWindow invitePopup;
    /**
     * 答对提示
     */
    AnswerCorrectPopupWindow correctPopup;

    /**
     * 过关提示
     */
    private AnswerPassPopupWindow passPopup;

    /**
     * 倒计时类
     */
    AnswerQuestionDownTime countDownTimer;

    /**
     * Loaded once in onCreate; the same Animation objects are started on several option rows at
     * once.
     */
    private Animation enterFromRightAnim;

    private Animation enterFromLeftAnim;
    /**
     * 倒计时线程
     */
    Thread countDownThread;
    /**
     * The application object cast to App in onCreate; onResume marks ads as loaded on it.
     */
    private App app;
    /**
     * Created from TTAdManagerHolder in onCreate and shared by the banner, rewarded and
     * full-screen requests.
     */
    private TTAdNative adNative;
    /**
     * Looked up with findViewById rather than ButterKnife; loadBannerAd empties it before the
     * request and again before adding the new ad.
     */
    FrameLayout bannerContainer;
    /**
     * Latest banner ad, kept so onDestroy can destroy it.
     */
    TTNativeExpressAd expressAd;
    ProgressDialog progressDialog;
    /**
     * The "myTime" preferences file; showAdByCount reads play counts from it, and the full-screen
     * ad writes cur_playCount back through the editor below.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    /**
     * Stays 0 until fetchShareDoc succeeds, then becomes 1 for an image share or 2 for a web-page
     * share; shareTo does nothing while it is 0.
     */
    int shareType;
    String shareTitle;
    String shareDescription;
    String shareUrl;
    /**
     * Server path that shareTo appends to the site address to form the image to share.
     */
    String shareImagePath;
    /**
     * Passed to every ShareAction in shareTo; each outcome only shows a toast naming the platform.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(AnswerActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(AnswerActivity.this, platform + " 分享失败啦" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(AnswerActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Set when a rewarded video loads and set back to null by showTtRewardAd, so each loaded ad is
     * shown at most once.
     */
    TTRewardVideoAd ttRewardVideoAd;

    /**
     * 腾讯广告组件
     */
    RewardVideoAD qqRewardVideoAd;
    /**
     * Set by onADLoad and checked by showQqRewardAd; nothing after onCreate resets it to false.
     */
    private boolean adLoaded;
    /**
     * Set by onVideoCached; the show path checks adLoaded, not this flag.
     */
    private boolean videoCached;
    /**
     * Only ever reset to false, in onADClose.
     */
    private boolean adDismissed;
    /**
     * Limits click reporting to one per shown ad: onADClick sets it and onADClose clears it.
     */
    private boolean adClicked;
    /**
     * Time a full-screen request or a parity-chosen rewarded show began; the full-screen load
     * callbacks check it and set it back to null, so null means nothing is pending.
     */
    Long playStartTime;
    /**
     * Loaded full-screen ad; showFullScreenVideo sets it back to null after showing it.
     */
    TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Set to 3 when a gate's first question loads and to 0 after a proceed report from the
     * rewarded ad close.
     */
    int pendingAnswers;
    /**
     * Set by the correct popup's quit button below gate 5; whichever ad close callback runs first
     * consumes it, raises gateLevel and fetches the next gate.
     */
    boolean needNextGate;
    /**
     * Set at gate 5 by the correct popup's buttons; consumed on ad close by sending reportProceed
     * with the current symbol.
     */
    boolean needProceed;

    /**
     * Order matters here: window styling and the no-title feature must come before setContentView,
     * ButterKnife.bind must come after it, and loadLoginUser must run before the first
     * reportAnswerResult, which reads the user's id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarStyle();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_answer);
        ButterKnife.bind(this);
        context = AnswerActivity.this;
        preferences = context.getSharedPreferences("myTime", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // Reads the serialized user from external storage; if that fails, loginUser stays null and
        // the initial question request below is skipped.
        loadLoginUser();
        enterFromRightAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.answer_enter_from_right);

        enterFromLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.answer_enter_from_left);
        //创建一个要显示的progerssdialog对象
        progressDialog = new ProgressDialog(AnswerActivity.this);

        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(false);
        adNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        app = (App) getApplication();
        adHandled = false;
        isActive = true;
        // Every session starts at gate 1, and reportAnswerResult then fetches its three questions.
        gateLevel = 1;
        // Runs asynchronously; until it returns, shareType is 0 and the share buttons do nothing.
        fetchShareDoc();
        bannerContainer = this.findViewById(R.id.banner_container);
        answerLeftGateCopy.requestFocus();
        // Popups are built once and reused; each time one is shown, fresh click listeners are
        // attached.
        errorPopup = new AnswerErrorPopupWindow(AnswerActivity.this);
        invitePopup = new AnswerInviteFriendsPopupWindow(AnswerActivity.this);
        correctPopup = new AnswerCorrectPopupWindow(AnswerActivity.this);
        if (loginUser != null) {
            // The first request sends score 0, an empty symbol and revive 0; its response starts
            // the countdown and shows question 1.
            reportAnswerResult(gateLevel, score, "",0);
        }
        adLoaded = false;
        videoCached = false;
        adHandled = false;
        // Because this activity is the listener, onADLoad and the other callbacks at the end of
        // the class receive this ad's events; loading now gives adLoaded a chance to be true by
        // the first popup button.
        qqRewardVideoAd = new RewardVideoAD(this, Const.YLH_REWARD_VIDEO_ID, this);
        qqRewardVideoAd.loadAD();
    }

    /**
     * 加载banner广告
     *
     * @param codeId
     */
    private void loadBannerAd(String codeId) {
        if (bannerContainer != null) {
            //清空广告容器
            bannerContainer.removeAllViews();
        }
        //step3:创建adslot, 传入参数，注意expressViewAcceptedSize参数中，高度设0，SDK会自动计算高度
        int width = getWindowManager().getDefaultDisplay().getWidth();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(640, 320)    //这个参数设置即可，不影响代码逻辑
                .build();

        //step4:请求广告，对请求回调的广告作渲染处理
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // Load failures are ignored, and the container stays empty after the clear above.
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad in the list is used, matching the count of 1 requested.
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                    //step6:将广告view展示在我们的container中，
                    bannerContainer.addView(ads.get(0).getExpressAdView());
                }
                expressAd = ads.get(0);
                bindExpressAd(expressAd);
            }
        });
    }

    /**
     * 绑定广告事件
     *
     * @param ad
     */
    private void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }
        });
        //dislike设置
        setupDislike(ad, false);
        // Ads that do not lead to an app download need no download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }


            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * Only when flag is true does it build a DislikeDialog from the ad's filter words and attach
     * it, and a null or empty word list also leaves the ad unchanged; the only call here passes
     * false.
     */
    private void setupDislike(TTNativeExpressAd ad, boolean flag) {
        if (flag) {
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(context, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        }
    }


    /**
     * Reads a serialized LoginUser from aqb/user.txt; from Android Q the file is looked up under
     * this app's external Downloads files directory, and before that under the external storage
     * root.
     */
    private void loadLoginUser() {
        ObjectInputStream ois = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ois = openLoginUserStream(new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/aqb/user.txt"));
            } else {
                ois = openLoginUserStream(new File(Environment.getExternalStorageDirectory() + "/aqb/user.txt"));
            }
            // try-with-resources closes the stream even when readObject throws; a missing file
            // already throws in openLoginUserStream and is caught below, leaving loginUser null.
            try (ObjectInputStream in = ois) {
                // Reading through the filtering stream means any class outside the allowed
                // prefixes aborts with InvalidClassException, which is an IOException and lands in
                // the first catch.
                loginUser = (LoginUser) in.readObject();
            }
            Log.e(TAG, "loginUser account:" + loginUser.getAccount() + "   id:" + loginUser.getId());
        } catch (IOException e) {
            Log.e(TAG, "IOException:" + e.getMessage());
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "ClassNotFoundException:" + e.getMessage());
        }
    }

    /**
     * Returns an ObjectInputStream whose resolveClass rejects, before resolving it, every class
     * name that isLoginUserType refuses.
     */
    private static ObjectInputStream openLoginUserStream(File file) throws IOException {
        return new ObjectInputStream(new FileInputStream(file)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!isLoginUserType(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "unexpected class in user file");
                }
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * Accepts primitive types, arrays of them, and classes in LoginUser's own package or under
     * java.lang, java.util and java.math. Example: "[Ljava.lang.String;" loses the "[" and then
     * the "L" and ";", leaving "java.lang.String", which passes; "[I" reduces to "I" and passes as
     * a primitive array.
     */
    private static boolean isLoginUserType(String name) {
        String n = name;
        // Each leading [ is one array dimension, so "[[J" becomes "J".
        while (n.startsWith("[")) {
            n = n.substring(1);
        }
        // A one-character remainder is a primitive type code.
        if (n.length() == 1) {
            return true;
        }
        // Object array element types are written as L followed by the class name and a semicolon.
        if (n.startsWith("L") && n.endsWith(";")) {
            n = n.substring(1, n.length() - 1);
        }
        String own = LoginUser.class.getName();
        // Keeps the trailing dot, giving "ahd.com.aqb.models.", so a sibling package such as
        // ahd.com.aqb.modelsx does not match.
        String pkg = own.substring(0, own.lastIndexOf('.') + 1);
        return n.startsWith(pkg) || n.startsWith("java.lang.") || n.startsWith("java.util.")
                || n.startsWith("java.math.");
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Runs after onCreate and again each time the activity returns to the foreground, so a new
     * banner and, for a known user, a new rewarded video are requested each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        loadBannerAd(Const.CSJ_BANNER_ID);
        if (loginUser != null) {
            // loadRewardVideo reads loginUser's account for the ad slot, hence the null check.
            loadRewardVideo(Const.CSJ_REWARD_VIDEO_ID, TTAdConstant.VERTICAL);

        }
        app.setAdsLoaded(true);

    }




    /**
     * 加载激励视频
     */
    private void loadRewardVideo(String codeId, int orientation) {
        //step4:创建激励视频广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080f, 1920f)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(loginUser.getAccount())//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //step5:请求广告
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // A failed load leaves ttRewardVideoAd as it was, so showTtRewardAd only toasts if the
            // earlier ad was already used.
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "广告加载失败 code:" + code + "  message:" + message);
            }

            /**
             * 视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
             */
            @Override
            public void onRewardVideoCached() {
                Toast.makeText(AnswerActivity.this, "广告加载成功", Toast.LENGTH_SHORT).show();
            }

            /**
             * 视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
             */
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Replaces any earlier unshown ad; showTtRewardAd uses whatever was loaded last.
                ttRewardVideoAd = ad;
                ttRewardVideoAd.setShowDownLoadBar(true);
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    // Moves the game on after the ad: a pending next gate raises gateLevel,
                    // restarts at question 1 and fetches new questions, and a pending proceed is
                    // reported with the current symbol. Unlike onADClose, this callback does not
                    // set adHandled, so it acts again for a later ad.
                    @Override
                    public void onAdClose() {
                        if (!adHandled) {
                            Log.e(TAG, "clear question");
                            if (needNextGate) {
                                needNextGate = false;
                                gateLevel++;
                                questionIndex = 1;
                                reportAnswerResult(gateLevel, score, symbol,0);
                            }
                            if (needProceed) {
                                needProceed = false;
                                reportProceed(symbol);
                                pendingAnswers = 0;
                            }
                            // reportAdvertEvent sends only code 2, so this records a shown ad; the
                            // counter increment then feeds the next showAdByCount choice.
                            reportAdvertEvent(2, "CSJ");
                            Const.curPlayCount++;
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                ttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    // Reset by onIdle and set on the first active download progress after that.
                    boolean hasShow = false;

                    @Override
                    public void onIdle() {
                        hasShow = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!hasShow) {
                            hasShow = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }
        });
    }

    /**
     * Requests a full-screen video and shows it as soon as it is cached; when it closes, gates
     * that are not multiples of 5 advance and fetch new questions.
     */
    private void loadFullScreenVideo(final String codeId, int orientation) {
        //step4:创建全屏广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                //必填参数，key在穿山甲网站中获取：开放平台--》应用详情--》广告主填写
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080f, 1920f)
                /*
                 * 开发者传入图片的大小，单位px。穿山甲通过该尺寸获取一张大小合适图片。
                 */
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();

        //step5:请求广告，调用全屏广告异步请求接口
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "广告加载失败 code:" + code + "  message:" + message);
                // playStartTime is set by showAdByCount just before this load; reportAdvertEvent
                // with code 1 sends nothing, so this branch ends up only clearing the timestamp.
                if (playStartTime != null) {
                    reportAdvertEvent(1, "CSJ");
                    playStartTime = null;
                }
            }

            /**
             * 视频广告素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
             */
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (playStartTime != null) {
                    reportAdvertEvent(1, "CSJ");
                    playStartTime = null;
                }
                fullScreenVideoAd = ad;
                //设置全屏视频广告交互回调
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // Counts the play, persists the counter under cur_playCount with commit,
                    // records the show time and reports the show.
                    @Override
                    public void onAdShow() {
                        Const.curPlayCount++;

                        preferencesEditor.putInt("cur_playCount", Const.curPlayCount);
                        preferencesEditor.commit();

                        playStartTime = System.currentTimeMillis();
                        reportAdvertEvent(2, "CSJ");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onAdClose() {
                        // Example: closing at gate 3 moves to gate 4 with question 1 and fetches
                        // its questions, while closing at gate 5 advances nothing; this path does
                        // not look at needNextGate.
                        if (gateLevel % 5 != 0) {
                            gateLevel++;
                            questionIndex = 1;
                            reportAnswerResult(gateLevel, score, symbol,0);
                        }
                        reportAdvertEvent(3, "CSJ");
                    }

                    @Override
                    public void onSkippedVideo() {
                    }

                });
            }

            @Override
            public void onFullScreenVideoCached() {
                // Shows the ad as soon as its video is cached instead of waiting for a user
                // action.
                showFullScreenVideo();
            }
        });
    }

    /**
     * 显示全屏视频广告
     */
    final void showFullScreenVideo() {
        // Because the field is cleared after the show, a second call without a new load only shows
        // the toast.
        if (fullScreenVideoAd != null) {
            //step5:在获取到广告后展示
            fullScreenVideoAd.showFullScreenVideoAd(this);
            fullScreenVideoAd = null;
        } else {
            Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Forwards the result to UMShareAPI so share outcomes reach shareListener, then closes the
     * quiz screen whatever the request or result code was.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        finish();
    }

    /**
     * Blanks the question and option texts before a new question is filled in, so a failed load
     * leaves no stale text.
     */
    final void clearQuestion() {
        questionContent.setText("");
        answerA.setText("");
        answerB.setText("");
        answerC.setText("");
        answerD.setText("");
    }

    /**
     * Hides every ok and error mark and paints each option row with the plain white_f5 color,
     * replacing any drawable set just before.
     */
    final void resetOptions() {
        answerAError.setVisibility(View.GONE);
        answerAOk.setVisibility(View.GONE);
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
     * 设置问题选项是否可点
     *
     * @param isAllowed
     */
    private void setOptionsEnabled(boolean isAllowed) {
        // Disabled rows ignore clicks, which blocks a second answer after a wrong one until a
        // popup action reloads the question through reportAnswerResult.
        if (isAllowed) {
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
     * Shows the loaded rewarded video once and drops the reference; until a later load stores
     * another ad, further calls only toast.
     */
    private void showTtRewardAd() {
        if (ttRewardVideoAd != null) {
            //step5:在获取到广告后展示,强烈建议在onRewardVideoCached回调后，展示广告，提升播放体验
            ttRewardVideoAd.showRewardVideoAd(AnswerActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            ttRewardVideoAd = null;
        } else {
            showToast("请先加载广告");
        }
    }

    /**
     * Draws content behind the status bar on Lollipop and later; API 26 gets a green bar and other
     * versions a transparent one.
     */
    protected void setStatusBarStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                getWindow().setStatusBarColor(Color.GREEN);
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Each option row checks its matching option and then moves focus to the back view; the back
     * view asks for confirmation only while the countdown is running. Other bound ids reach
     * default and do nothing.
     */
    @OnClick({R.id.answer_left_gate_copy, R.id.answer_share_close, R.id.answer_a_l, R.id.answer_b_l, R.id.answer_c_l, R.id.answer_d_l})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.answer_a_l:
                checkAnswer(optionA, answerAL, answerAError, answerAOk);
                answerLeftGateCopy.requestFocus();
                break;
            case R.id.answer_b_l:
                checkAnswer(optionB, answerBL, answerBError, answerBOk);
                answerLeftGateCopy.requestFocus();
                break;
            case R.id.answer_c_l:
                checkAnswer(optionC, answerCL, answerCError, answerCOk);
                answerLeftGateCopy.requestFocus();
                break;
            case R.id.answer_d_l:
                checkAnswer(optionD, answerDL, answerDError, answerDOk);
                answerLeftGateCopy.requestFocus();
                break;
            case R.id.answer_left_gate_copy:
                // running is cleared by a wrong answer and by the end of a gate, so in those
                // states the screen closes without asking.
                if (countDownTimer != null && countDownTimer.isRunning()) {
                    dialogBuilder.setTitle("温馨提示：");
                    dialogBuilder.setMessage("您正在答题，确定退出？");
                    dialogBuilder.setPositiveButton("确定", (dialog, which) -> {
                        //处理确定按钮点击事件

                        finish();
                    });
                    dialogBuilder.setNegativeButton("取消", (dialog, which) -> {
                    });
                    dialogBuilder.show();
                } else {
                    finish();
                }


                break;
            default:
                break;
        }
    }


    /**
     * A correct value of 0 marks a wrong choice: the rows lock, the countdown stops, and the error
     * popup appears when revive cards and lives are both above 0, or the invite popup otherwise.
     * Any other value advances questionIndex and lets updateQuestionOrder show the next question
     * with the timer back at 20; after the third correct answer the index is 4, which
     * updateQuestionOrder ignores, and the gate-end popups take over.
     */
    private void checkAnswer(GameAnswerBean.ResultBean.QuestionBean.AnswerListBean selectedOption, RelativeLayout rl, ImageView
            iv, ImageView optionOk) {
        // A null option, as before the first question loads, makes the click a no-op.
        if (selectedOption != null) {
            if (selectedOption.getCorrect() == 0) {
                // 错误
                setOptionsEnabled(false);
                countDownTimer.setRunning(false);
                rl.setBackground(getResources().getDrawable(R.drawable.answer_error_bk));
                iv.setVisibility(View.VISIBLE);
                if (reviveCards > 0 && reviveLives > 0) {
                    showAnswerErrorPopup();
                } else {

                    showInvitePopup();
                }

            } else {
                questionIndex++;
                countDownTimer.setRemainingSeconds(20);
                updateQuestionOrder();
                // Example: at gate 2 the third correct answer moves questionIndex from 3 to 4,
                // shows the ok mark, resets the index to 1 and opens the correct popup; at gate 5
                // the pass popup opens instead.
                if (questionIndex == 4) {
                    countDownTimer.setRunning(false);
                    if (gateLevel != 5) {
                        setOptionsEnabled(true);

                        showGateFinished();
                        questionIndex = 1;
                        showCorrectPopup();
                    } else {
                        showPassPopup();

                    }
                }
            }
        }
    }

    /**
     * Shows the final-gate rewards from rewards entry 4, so the list must hold five entries; its
     * button starts the box request and closes the screen without waiting for the reply.
     */
    private void showPassPopup() {
        passPopup = new AnswerPassPopupWindow(AnswerActivity.this);
        passPopup.show();
        int box_level_2 = rewards.get(4).getBox_level_2();
        int box_level_3 = rewards.get(4).getBox_level_3();
        passPopup.rewardText.clearPieces();
        passPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("银宝箱:")
                .textColor(getResources().getColor(R.color.white_ee))
                .build());
        passPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("x" + box_level_2)
                .textColor(Color.parseColor("#ff6f44"))
                .style(Typeface.BOLD)
                .build());
        passPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("金宝箱:")
                .textColor(getResources().getColor(R.color.white_ee))
                .build());
        passPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("x" + box_level_3)
                .textColor(Color.parseColor("#ff6f44"))
                .style(Typeface.BOLD)
                .build());
        passPopup.rewardText.render();
        passPopup.getButton.setOnClickListener(v -> {
            reportArticleBox();
            passPopup.dismiss();
            finish();
        });
    }


    /**
     * Re-styles and animates all four rows and re-enables them, then loads the question at
     * questionIndex minus 1 and writes the gate and question number into questionOrder. Only
     * indexes 1 to 3 load anything, and a gate outside 1 to 5 keeps the old label.
     */
    private void updateQuestionOrder() {
        answerAL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerAL.startAnimation(enterFromLeftAnim);
        answerAL.postInvalidate();
        answerBL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerBL.startAnimation(enterFromRightAnim);
        answerBL.postInvalidate();
        answerCL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerDL.startAnimation(enterFromRightAnim);
        answerCL.startAnimation(enterFromLeftAnim);

        answerCL.postInvalidate();
        answerDL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerDL.postInvalidate();
        setOptionsEnabled(true);
        if (questionIndex == 1) {
            clearQuestion();
            resetOptions();
            loadQuestion(0);
            if (gateLevel == 1) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "一", 1));
            } else if (gateLevel == 2) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "二", 1));
            } else if (gateLevel == 3) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "三", 1));
            } else if (gateLevel == 4) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "四", 1));
            } else if (gateLevel == 5) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "五", 1));
            }
        } else if (questionIndex == 2) {
            clearQuestion();
            resetOptions();
            loadQuestion(1);
            if (gateLevel == 1) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "一", 2));
            } else if (gateLevel == 2) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "二", 2));
            } else if (gateLevel == 3) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "三", 2));
            } else if (gateLevel == 4) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "四", 2));
            } else if (gateLevel == 5) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "五", 2));
            }
        } else if (questionIndex == 3) {
            clearQuestion();
            resetOptions();
            // Clearing adHandled here lets timer ticks update the countdown again on the gate's
            // last question.
            adHandled = false;
            loadQuestion(2);
            if (gateLevel == 1) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "一", 3));
            } else if (gateLevel == 2) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "二", 3));
            } else if (gateLevel == 3) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "三", 3));
            } else if (gateLevel == 4) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "四", 3));
            } else if (gateLevel == 5) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "五", 3));
            }
        }
    }

    /**
     * 显示当前军衔完成图标
     */
    private void showGateFinished() {

        // Every gate from 1 to 5 shows the same ok view; any other level shows nothing.
        if (gateLevel == 1) {
            answerOk.setVisibility(View.VISIBLE);
        } else if (gateLevel == 2) {
            answerOk.setVisibility(View.VISIBLE);
        } else if (gateLevel == 3) {
            answerOk.setVisibility(View.VISIBLE);
        } else if (gateLevel == 4) {
            answerOk.setVisibility(View.VISIBLE);
        } else if (gateLevel == 5) {
            answerOk.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示答错提示
     */
    private void showAnswerErrorPopup() {
        // Stops the timer and clears adHandled so that the next rewarded ad close runs its pending
        // step.
        countDownTimer.setRunning(false);
        adHandled = false;
        errorPopup.show();
        errorPopup.tipText.setText("回答错误");
        errorPopup.quitButton.setOnClickListener(v -> {

            // Quit plays an ad and then reports the gate again with score 0 and revive 1; the
            // response reloads the current question and restarts the timer.
            showAdByCount();
            errorPopup.dismiss();
            reportAnswerResult(gateLevel, 0, symbol,1);
        });
        // Continue only plays the ad; this listener does not dismiss the popup.
        errorPopup.goOnButton.setOnClickListener(v -> {
            showAdByCount();
        });

    }

    /**
     * 显示答对提示
     */
    private void showCorrectPopup() {
        // Stops the countdown while the popup is up.
        countDownTimer.setRunning(false);

        correctPopup.show();
        // rewards is indexed by gateLevel minus 1: gates 1 and 2 list copper and silver boxes,
        // gates 3 and 4 add gold, and gate 5 lists silver and gold, so the server's list must
        // cover the current gate.
        if (gateLevel == 1) {
            correctPopup.tipText.setText(getResources().getString(R.string.pass_grade, "一"));
            int box_level_1 = rewards.get(0).getBox_level_1();
            int box_level_2 = rewards.get(0).getBox_level_2();

            correctPopup.rewardText.clearPieces();
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("铜宝箱:")
                    .textColor(getResources().getColor(R.color.white_ee))
                    .build());
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("x" + box_level_1)
                    .textColor(Color.parseColor("#ff6f44"))
                    .style(Typeface.BOLD)
                    .build());
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("银宝箱:")
                    .textColor(getResources().getColor(R.color.white_ee))
                    .build());
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("x" + box_level_2)
                    .textColor(Color.parseColor("#ff6f44"))
                    .style(Typeface.BOLD)
                    .build());
            correctPopup.rewardText.render();
        } else if (gateLevel == 2) {
            correctPopup.tipText.setText(getResources().getString(R.string.pass_grade, "二"));
            int box_level_1 = rewards.get(1).getBox_level_1();
            int box_level_2 = rewards.get(1).getBox_level_2();


            correctPopup.rewardText.clearPieces();
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("铜宝箱:")
                    .textColor(getResources().getColor(R.color.white_ee))
                    .build());
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("x" + box_level_1)
                    .textColor(Color.parseColor("#ff6f44"))
                    .style(Typeface.BOLD)
                    .build());
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("银宝箱:")
                    .textColor(getResources().getColor(R.color.white_ee))
                    .build());
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("x" + box_level_2)
                    .textColor(Color.parseColor("#ff6f44"))
                    .style(Typeface.BOLD)
                    .build());

            correctPopup.rewardText.render();

        } else if (gateLevel == 3) {
            correctPopup.tipText.setText(getResources().getString(R.string.pass_grade, "三"));
            int box_level_1 = rewards.get(2).getBox_level_1();
            int box_level_2 = rewards.get(2).getBox_level_2();
            int box_level_3 = rewards.get(2).getBox_level_3();

            correctPopup.rewardText.clearPieces();
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("铜宝箱:")
                    .textColor(getResources().getColor(R.color.white_ee))
                    .build());
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("x" + box_level_1)
                    .textColor(Color.parseColor("#ff6f44"))
                    .style(Typeface.BOLD)
                    .build());
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("银宝箱:")
                    .textColor(getResources().getColor(R.color.white_ee))
                    .build());
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("x" + box_level_2)
                    .textColor(Color.parseColor("#ff6f44"))
                    .style(Typeface.BOLD)
                    .build());
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("金宝箱:")
                    .textColor(getResources().getColor(R.color.white_ee))
                    .build());
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("x" + box_level_3)
                    .textColor(Color.parseColor("#ff6f44"))
                    .style(Typeface.BOLD)
                    .build());
            correctPopup.rewardText.render();
        } else if (gateLevel == 4) {
            correctPopup.tipText.setText(getResources().getString(R.string.pass_grade, "四"));
            int box_level_1 = rewards.get(3).getBox_level_1();
            int box_level_2 = rewards.get(3).getBox_level_2();
            int box_level_3 = rewards.get(3).getBox_level_3();

            correctPopup.rewardText.clearPieces();
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("铜宝箱:")
                    .textColor(getResources().getColor(R.color.white_ee))
                    .build());
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("x" + box_level_1)
                    .textColor(Color.parseColor("#ff6f44"))
                    .style(Typeface.BOLD)
                    .build());
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("银宝箱:")
                    .textColor(getResources().getColor(R.color.white_ee))
                    .build());
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("x" + box_level_2)
                    .textColor(Color.parseColor("#ff6f44"))
                    .style(Typeface.BOLD)
                    .build());
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("金宝箱:")
                    .textColor(getResources().getColor(R.color.white_ee))
                    .build());
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("x" + box_level_3)
                    .textColor(Color.parseColor("#ff6f44"))
                    .style(Typeface.BOLD)
                    .build());
            correctPopup.rewardText.render();
        } else if (gateLevel == 5) {
            correctPopup.tipText.setText(getResources().getString(R.string.pass_grade, "五"));
            int box_level_2 = rewards.get(4).getBox_level_2();
            int box_level_3 = rewards.get(4).getBox_level_3();

            correctPopup.rewardText.clearPieces();
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("银宝箱:")
                    .textColor(getResources().getColor(R.color.white_ee))
                    .build());
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("x" + box_level_2)
                    .textColor(Color.parseColor("#ff6f44"))
                    .style(Typeface.BOLD)
                    .build());
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("金宝箱:")
                    .textColor(getResources().getColor(R.color.white_ee))
                    .build());
            correctPopup.rewardText.addPiece(new BabushkaText.Piece.Builder("x" + box_level_3)
                    .textColor(Color.parseColor("#ff6f44"))
                    .style(Typeface.BOLD)
                    .build());
            correctPopup.rewardText.render();
        }
        // Quit records the next step (a new gate below 5, a proceed at 5) and plays an ad; the ad
        // close callback carries out that step.
        correctPopup.quitButton.setOnClickListener(v -> {

            countDownTimer.setRunning(true);
            correctPopup.dismiss();
            if (gateLevel<5) {
                needNextGate=true;
                showAdByCount();
            } else {
                needProceed=true;
                showAdByCount();
            }

        });
        // Continue acts only at gate 5; at lower gates it leaves the popup open.
        correctPopup.goOnButton.setOnClickListener(v -> {
            if (gateLevel==5){
                needProceed=true;
                showAdByCount();

            }

        });
    }

    /**
     * 显示邀请好友提示
     */
    private void showInvitePopup() {
        // Shown when a wrong answer leaves no revive cards or lives; both buttons play an ad, and
        // setInvitePopupListeners wires the share buttons.
        invitePopup.show();
        invitePopup.tipText.setText("回答错误");
        invitePopup.quitButton.setOnClickListener(v -> {
            invitePopup.dismiss();

            showAdByCount();
        });
        invitePopup.inviteText.setOnClickListener(v -> {
            showAdByCount();
        });
        setInvitePopupListeners();
    }

    /**
     * Scans every installed package for the exact package name below and stops at the first match;
     * a null list counts as not installed.
     */
    public static boolean isQqInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

    private void setInvitePopupListeners() {

        // Only this share target checks that its client is installed; the next one calls shareTo
        // directly.
        invitePopup.qqButton.setOnClickListener(v -> {
            if (isQqInstalled(AnswerActivity.this)) {
                shareTo(SHARE_MEDIA.QQ);
            } else {
                showToast("未安装qq客户端");
            }
        });
        invitePopup.wechatButton.setOnClickListener(v -> {
            shareTo(SHARE_MEDIA.WEIXIN);
        });
        // Copies a fixed share link to the clipboard as plain text and confirms with a toast.
        invitePopup.friendLinkButton.setOnClickListener(v -> {
            ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

            //创建一个新的文本clip对象
            ClipData clipData = ClipData.newPlainText("Simple test", "https://www.quiz.example/share.html");

            //把clip对象放在剪贴板中
            cbm.setPrimaryClip(clipData);
            showToast("已经复制到剪切板!");
        });
    }

    final void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shares an image when shareType is 1 or a titled web page when it is 2, both with the app
     * icon as thumbnail; with shareType 0, before fetchShareDoc succeeds, nothing is shared.
     */
    private void shareTo(SHARE_MEDIA media) {
        if (shareType == 1) {
            UMImage image = new UMImage(this, "https://www.quiz.example" + shareImagePath);//网络图片
            image.setThumb(new UMImage(this, R.drawable.icon));
            new ShareAction(this)
                    .withMedia(image)
                    .setPlatform(media)
                    .setCallback(shareListener)
                    .share();
        } else if (shareType == 2) {
            //web页面
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);//标题
            web.setThumb(new UMImage(this, R.drawable.icon));  //缩略图
            web.setDescription(shareDescription);//描述
            new ShareAction(this)
                    .withMedia(web)
                    .setPlatform(media)
                    .setCallback(shareListener)
                    .share();
        }
    }


    /**
     * Called when the countdown reaches 0; unless the activity is finishing, it shows the error
     * popup when revive cards and lives are both above 0, or the invite popup otherwise,
     * dismissing the other popup first so only one is visible.
     */
    final void showTimeoutPopup() {
        if (!isFinishing()) {
            if (reviveCards > 0 && reviveLives > 0) {
                if (invitePopup != null && invitePopup.isShowing()) {
                    invitePopup.dismiss();

                }
                errorPopup.show();
                errorPopup.tipText.setText("答题超时");
                errorPopup.quitButton.setOnClickListener(v -> {
                    errorPopup.dismiss();
                    showAdByCount();
                });
                errorPopup.goOnButton.setOnClickListener(v -> {
                    showAdByCount();
                });
            } else {
                if (errorPopup != null && errorPopup.isShowing()) {
                    errorPopup.dismiss();
                }
                invitePopup.show();
                invitePopup.tipText.setText("答题超时");
                invitePopup.quitButton.setOnClickListener(v -> {
                    invitePopup.dismiss();
                    showAdByCount();
                });
                invitePopup.inviteText.setOnClickListener(v -> {
                    showAdByCount();
                });
                setInvitePopupListeners();
            }
        }
    }

    /**
     * Posts the gate, apply id, symbol and revive flag. On success it loads that gate's three
     * questions and rewards and stores the new symbol, then either finishes the activity when the
     * server reports the game done or shows question questionIndex and starts a fresh 20-second
     * countdown thread.
     */
    private void reportAnswerResult(int level, int score, String symbol,int revive) {
        Log.e(TAG,"https://www.quiz.example/debris/replyProblemToDebris uid" + loginUser.getId() + "   grade:" + level + "  symbol:" + symbol +  " revive:"+revive);
        OkGo.<String>post("https://www.quiz.example/debris/replyProblemToDebris")
                .tag(this)
                .params("uid", loginUser.getId())
                .params("grade", level)
                .params("apply", Const.APPLY_ID)
                .params("symbol", symbol)
                .params("revive",revive)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Log.e(TAG, "提交答案结果请求..." + " 等级 :" + level + "   " + response.body());
                        GameAnswerBean gameAnswerBean = JSONObject.parseObject(response.body(), new TypeReference<GameAnswerBean>() {
                        });
                        // A success value other than 1 shows the server's error text and leaves
                        // the current question and timer as they were.
                        if (gameAnswerBean.getSuccess() == 1) {
                            questions = gameAnswerBean.getResult().getQuestion();
                            // Any count other than exactly three aborts before rewards or symbol
                            // are updated, because loadQuestion reads indexes 0 to 2.
                            if (questions.size() != 3) {
                                Toast.makeText(context, "每个军衔必须含有3个问题", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            rewards = gameAnswerBean.getResult().getReward();
                            AnswerActivity.this.symbol = gameAnswerBean.getResult().getSymbol();
                            answerFinished = gameAnswerBean.getResult().getAnswerFinish() == 1;
                            if (answerFinished) {
                                finish();
                            } else {


                                // Index 1 means a new gate, so pendingAnswers restarts at 3 and
                                // the score field at 0; the score parameter shadows the field,
                                // hence the this prefix.
                                if (questionIndex == 1) {
                                    pendingAnswers = 3;
                                    AnswerActivity.this.score = 0;
                                    loadQuestion(0);
                                    if (gateLevel == 1) {
                                        questionOrder.setText(getResources().getString(R.string.answer_gate, "一", 1));
                                    } else if (gateLevel == 2) {
                                        questionOrder.setText(getResources().getString(R.string.answer_gate, "二", 1));
                                    } else if (gateLevel == 3) {
                                        questionOrder.setText(getResources().getString(R.string.answer_gate, "三", 1));
                                    } else if (gateLevel == 4) {
                                        questionOrder.setText(getResources().getString(R.string.answer_gate, "四", 1));
                                    } else if (gateLevel == 5) {
                                        questionOrder.setText(getResources().getString(R.string.answer_gate, "五", 1));
                                    }

                                } else if (questionIndex == 2) {
                                    loadQuestion(1);
                                    if (gateLevel == 1) {
                                        questionOrder.setText(getResources().getString(R.string.answer_gate, "一", 2));
                                    } else if (gateLevel == 2) {
                                        questionOrder.setText(getResources().getString(R.string.answer_gate, "二", 2));
                                    } else if (gateLevel == 3) {
                                        questionOrder.setText(getResources().getString(R.string.answer_gate, "三", 2));
                                    } else if (gateLevel == 4) {
                                        questionOrder.setText(getResources().getString(R.string.answer_gate, "四", 2));
                                    } else if (gateLevel == 5) {
                                        questionOrder.setText(getResources().getString(R.string.answer_gate, "五", 2));
                                    }
                                } else if (questionIndex == 3) {
                                    loadQuestion(2);
                                    if (gateLevel == 1) {
                                        questionOrder.setText(getResources().getString(R.string.answer_gate, "一", 3));
                                    } else if (gateLevel == 2) {
                                        questionOrder.setText(getResources().getString(R.string.answer_gate, "二", 3));
                                    } else if (gateLevel == 3) {
                                        questionOrder.setText(getResources().getString(R.string.answer_gate, "三", 3));
                                    } else if (gateLevel == 4) {
                                        questionOrder.setText(getResources().getString(R.string.answer_gate, "四", 3));
                                    } else if (gateLevel == 5) {
                                        questionOrder.setText(getResources().getString(R.string.answer_gate, "五", 3));
                                    }
                                }

                                // Each successful response starts its own timer thread and
                                // replaces the field, so only the newest timer can be stopped
                                // through it.
                                countDownTimer = new AnswerQuestionDownTime(20);
                                countDownTimer.setRunning(true);
                                countDownThread = new Thread(countDownTimer);
                                countDownThread.start();

                                setOptionsEnabled(true);
                                answerAL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
                                answerBL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
                                answerCL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
                                answerDL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));

                                answerAOk.setVisibility(View.INVISIBLE);
                                answerBOk.setVisibility(View.INVISIBLE);
                                answerCOk.setVisibility(View.INVISIBLE);
                                answerDOk.setVisibility(View.INVISIBLE);
                                answerAError.setVisibility(View.INVISIBLE);
                                answerBError.setVisibility(View.INVISIBLE);
                                answerCError.setVisibility(View.INVISIBLE);
                                answerDError.setVisibility(View.INVISIBLE);

                                clearQuestion();
                                resetOptions();
                                // Reloads the same question, because clearQuestion and
                                // resetOptions just blanked the texts filled in above.
                                loadQuestion(questionIndex - 1);
                            }

                        } else {
                            Toast.makeText(context, gameAnswerBean.getErrorInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        int code = response.code();
                        if (code == 404) {
                            Toast.makeText(context, "请求的地址发生变化", Toast.LENGTH_SHORT).show();
                        } else if (code == 500) {
                            Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "请求错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fills the option rows from the question at index i, which must be below questions.size().
     * Four answers use all rows; three hide row D but keep its space; any other count blanks the
     * texts while optionA to optionD keep their previous values.
     */
    private void loadQuestion(int i) {
        currentQuestion = questions.get(i);
        questionContent.setText(currentQuestion.getQuestion());
        answerList = currentQuestion.getAnswer_list();
        if (answerList.size() == 4) {
            optionA = answerList.get(0);
            answerA.setText(optionA.getAnswer());
            answerAL.startAnimation(enterFromLeftAnim);
            optionB = answerList.get(1);
            answerB.setText(optionB.getAnswer());
            answerBL.startAnimation(enterFromRightAnim);
            optionC = answerList.get(2);
            answerC.setText(optionC.getAnswer());
            answerCL.startAnimation(enterFromLeftAnim);
            answerDL.setVisibility(View.VISIBLE);
            optionD = answerList.get(3);
            answerD.setText(optionD.getAnswer());
            answerDL.startAnimation(enterFromRightAnim);
        } else if (answerList.size() == 3) {
            optionA = answerList.get(0);
            answerA.setText(optionA.getAnswer());
            answerAL.startAnimation(enterFromLeftAnim);
            optionB = answerList.get(1);
            answerB.setText(optionB.getAnswer());
            answerBL.startAnimation(enterFromRightAnim);
            optionC = answerList.get(2);
            answerC.setText(optionC.getAnswer());
            answerCL.startAnimation(enterFromLeftAnim);
            //第四个选项隐藏但保留占位
            answerDL.setVisibility(View.INVISIBLE);
        } else {
            answerA.setText("");
            answerB.setText("");
            answerC.setText("");
            answerD.setText("");
        }

    }


    /**
     * Asks the server to grant the box for the current gate; status 1 enables the box and
     * user-property flags on App and sends a local boxEnabledChanged broadcast, while statuses 0
     * and 2 to 4 toast a reason.
     */
    final void reportArticleBox() {
        Log.e(TAG, "https://www.quiz.example/debris/addUserArticleBox");
        OkGo.<String>post("https://www.quiz.example/debris/addUserArticleBox")
                .tag(this)
                .params("uid", loginUser.getId())
                .params("grade", gateLevel)
                .params("apply", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BoxResultBean boxResultBean = JSON.parseObject(response.body(), new TypeReference<BoxResultBean>() {
                        });

                        if (boxResultBean.getSuccess() == 1) {
                            int status = boxResultBean.getResult().getStatus();
                            String tip = "";
                            if (status == 0) {
                                tip = "未知异常";
                            } else if (status == 1) {
                                tip = "";
                            } else if (status == 2) {
                                tip = "您有尚未完成的礼盒";
                            } else if (status == 3) {
                                tip = "今日已经开过盒子";
                            } else if (status == 4) {
                                tip = "参数错误";
                            }
                            // Status values outside 0 to 4 also leave the tip empty and are
                            // handled like status 1.
                            if (tip.isEmpty()) {
                                App app = (App) getApplication();
                                app.getBoxEnabled().put("0", true);
                                app.getUserPropertyEnabled().put("1", true);
                                Intent intent = new Intent("boxEnabledChanged");
                                // 发送广播
                                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(AnswerActivity.this);
                                localBroadcastManager.sendBroadcast(intent);
                            } else {
                                Toast.makeText(AnswerActivity.this, tip, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(AnswerActivity.this, boxResultBean.getErrorInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        int code = response.code();
                        if (code == 404) {
                            Toast.makeText(AnswerActivity.this, "请求的地址发生变化", Toast.LENGTH_SHORT).show();
                        } else if (code == 500) {
                            Toast.makeText(AnswerActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AnswerActivity.this, "请求错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Posts the user id and symbol; a successful reply is not parsed, and only HTTP failures
     * produce a toast.
     */
    final void reportProceed(String symbol) {
        OkGo.<String>post("https://www.quiz.example/debris/proceed")
                .tag(this)
                .params("uid", loginUser.getId())
                .params("symbol", symbol)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }

                    @Override
                    public void onError(Response<String> response) {
                        int code = response.code();
                        if (code == 404) {
                            Toast.makeText(AnswerActivity.this, "请求的地址发生变化", Toast.LENGTH_SHORT).show();
                        } else if (code == 500) {
                            Toast.makeText(AnswerActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AnswerActivity.this, "请求错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Clears running before interrupting, so the countdown loop exits after the interrupted sleep
     * instead of carrying on; it then cancels requests tagged with this activity and frees the
     * banner.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.setRunning(false);
            // countDownThread is assigned together with countDownTimer, so it is non-null here.
            countDownThread.interrupt();
        }
        // Requests sent without tag(this), such as reportUserRestart, are not cancelled by this
        // call.
        OkGo.getInstance().cancelTag(this);
        if (expressAd != null) {
            //调用destroy()方法释放
            expressAd.destroy();
        }
    }

    /**
     * Loads share text for the invite popup: the first result sets shareType 1 (image), or 2 when
     * url, title and description are all non-empty. An empty url is replaced by a per-user share
     * page address built from loginUser's id.
     */
    private void fetchShareDoc() {
        OkGo.<String>post("https://www.quiz.example/shareDoc")
                .tag(this)
                .params("apply", 5)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ShareDocBean shareDocBean = JSONObject.parseObject(response.body(), new TypeReference<ShareDocBean>() {
                        });
                        if (shareDocBean.getSuccess() == 1) {
                            List<ShareDocBean.ResultBean> beanList = shareDocBean.getResult();
                            if (beanList != null && beanList.size() > 0) {

                                ShareDocBean.ResultBean bean = beanList.get(0);
                                if (bean != null) {
                                    shareType = 1;
                                    shareDescription = bean.getContent();
                                    shareTitle = bean.getTitle();
                                    shareUrl = bean.getUrl();
                                    // Example: a result with a title and content but an empty url
                                    // stays type 1 and then gets the per-user url.
                                    if (!shareUrl.isEmpty() && !shareTitle.isEmpty() && !shareDescription.isEmpty()) {
                                        shareType = 2;
                                    }
                                    if (shareUrl.isEmpty()) {
                                        shareUrl = "https://www.quiz.example/share?uid=" + loginUser.getId();
                                    }
                                    shareImagePath = bean.getImage();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                });
    }

    /**
     * Allows one click per second: a call more than 1000 ms after the last accepted one returns
     * true and stores its time. Example: calls at t=5000 and t=5600 give true then false, and one
     * at t=6100 gives true again.
     */
    private boolean isClickAllowed() {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime > 1000) { // 至少间隔1000毫秒
            lastClickTime = currentClickTime;
            return true;
        }
        return false;
    }

    private long lastClickTime = 0;

    /**
     * Sends only code 2 (shown) events, and only for a logged-in user; codes 1 and 3 return before
     * any request is made, and responses are ignored.
     */
    private void reportAdvertEvent(int code, String category) {
        // 只上报展示事件
        if (code != 2) {
            return;
        }
        if (loginUser != null) {
            OkGo.<String>post("https://www.quiz.example/playEventAdvert")
                    .tag(this)
                    .params("account", loginUser.getAccount())
                    .params("cate", code)
                    .params("category", category)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                        }

                        @Override
                        public void onError(Response<String> response) {
                        }
                    });
        }
    }


    /**
     * Posts a restart for the user and finishes the activity once the server answers with success
     * 1; a failure does nothing.
     */
    final void reportUserRestart() {
        OkGo.<String>post("https://www.quiz.example/debris/updateUserRestart")
                .params("uid", loginUser.getId())
                .params("apply", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BoxResultBean boxResultBean = JSON.parseObject(response.body(), new TypeReference<BoxResultBean>() {
                        });

                        if (boxResultBean.getSuccess() == 1) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                });

    }

    /**
     * Picks which ad to play from counters in Const after refreshing them from preferences. While
     * curPlayCount is below initialPlayCount, initialPlatform is used. Otherwise, once
     * curPlayCount equals ylhPlayCount plus csjPlayCount, a full-screen video loads when
     * fullScreenSwitch is 1 and fallbackPlatform is used when it is not. Before that point,
     * playCount equal to ylhPlayCount picks the onADLoad ad, curPlayCount minus playCount equal to
     * csjPlayCount picks the TT rewarded ad, and anything else alternates by parity.
     */
    private void showAdByCount() {
        OtherUtil.readPlayCounts(preferences);
        Log.e("Const.playCount", "" + Const.playCount);
        Log.e("Const.cur_playCount", "" + Const.curPlayCount);
        if (Const.initialPlayCount == 0) {
            // Example: with ylhPlayCount 2 and csjPlayCount 3, curPlayCount 5 reaches the sum and
            // takes the full-screen branch, while curPlayCount 4 goes on to the checks below.
            if (Const.curPlayCount != Const.ylhPlayCount + Const.csjPlayCount) {
                if (Const.playCount == Const.ylhPlayCount) {
                    showQqRewardAd();

                } else if (Const.curPlayCount - Const.playCount == Const.csjPlayCount) {
                    showTtRewardAd();
                } else {
                    showAdByParity();
                }
            } else {
                if (Const.fullScreenSwitch==1){
                    playStartTime = System.currentTimeMillis();
                    loadFullScreenVideo(Const.CSJ_FULL_SCREEN_VIDEO_ID, TTAdConstant.VERTICAL);
                }else {
                    showAdBySource(Const.fallbackPlatform);
                }
            }
        }
        // The two blocks are exclusive because initialPlayCount is either 0 or above 0 here; a
        // negative value plays no ad at all.
        if (Const.initialPlayCount > 0) {
            if (Const.curPlayCount < Const.initialPlayCount) {
                showAdBySource(Const.initialPlatform);
            } else {
                if (Const.curPlayCount != Const.ylhPlayCount + Const.csjPlayCount) {
                    if (Const.playCount == Const.ylhPlayCount) {
                        showQqRewardAd();
                    } else if (Const.curPlayCount - Const.playCount == Const.csjPlayCount) {
                        showTtRewardAd();
                    } else {
                        showAdByParity();
                    }
                } else {
                    if (Const.fullScreenSwitch==1){
                        playStartTime = System.currentTimeMillis();
                        loadFullScreenVideo(Const.CSJ_FULL_SCREEN_VIDEO_ID, TTAdConstant.VERTICAL);
                    }else {
                        showAdBySource(Const.fallbackPlatform);
                    }
                }
            }
        }
    }

    /**
     * Maps a platform name to a show call; any name other than YLH or CSJ shows nothing.
     */
    private void showAdBySource(String platform) {
        if (platform.equals("YLH")) {
            showQqRewardAd();
        } else if (platform.equals("CSJ")) {
            showTtRewardAd();
        }
    }

    /**
     * Example: curPlayCount 4 shows the TT rewarded ad and records playStartTime; curPlayCount 5
     * shows the other rewarded ad.
     */
    private void showAdByParity() {
        if (Const.curPlayCount % 2 == 0) {
            playStartTime = System.currentTimeMillis();
            showTtRewardAd();
        } else {
            showQqRewardAd();
        }
    }

    @Override
    public void onADLoad() {

        // Marks the ad as ready for showQqRewardAd; the log prints its expiry timestamp.
        adLoaded = true;
        Log.e(TAG, "load ad success ! expireTime = " + new Date(qqRewardVideoAd.getExpireTimestamp()));
    }

    @Override
    public void onVideoCached() {
        videoCached = true;
        Log.i(TAG, "onVideoCached");
    }

    @Override
    public void onADShow() {
        Log.i(TAG, "onADShow");
    }

    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
    }

    @Override
    public void onReward() {
        // Clears adHandled so the close that follows runs the pending game step.
        adHandled = false;
        Log.i(TAG, "onReward");
    }

    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");
        if (!adClicked) {
            reportAdvertEvent(3, "YLH");
            adClicked = true;
        }
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
    }

    /**
     * Runs the pending game step once per ad: adHandled is set first, so further closes do nothing
     * until onReward or a popup clears it again. A next gate raises gateLevel and refetches
     * questions; a proceed is reported and questionIndex reset to 1.
     */
    @Override
    public void onADClose() {
        Log.i(TAG, "onADClose");
        adClicked = false;
        adDismissed = false;
        if (!adHandled) {
            adHandled = true;
            if (needNextGate) {
                needNextGate = false;
                gateLevel++;
                questionIndex = 1;
                reportAnswerResult(gateLevel, score, symbol,0);
            }
            if (needProceed) {
                needProceed = false;
                reportProceed(symbol);
                questionIndex = 1;
            }
            reportAdvertEvent(2, "YLH");
            Const.curPlayCount++;
        }
    }


    @Override
    public void onError(AdError adError) {
        Log.e(TAG, String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
    }

    /**
     * Starts a new load and then shows the previously loaded ad only if adLoaded is set, the ad
     * has not been shown, and elapsedRealtime is more than one second before its expiry timestamp;
     * each failed check shows a toast instead.
     */
    private void showQqRewardAd() {
        qqRewardVideoAd.loadAD();
        if (adLoaded) {
            if (!qqRewardVideoAd.hasShown()) {
                //广告展示检查1：广告成功加载，此处也可以使用videoCached来实现视频预加载完成后再展示激励视频广告的逻辑
                //广告展示检查2：当前广告数据还没有展示过
                long delta = 1000;
                if (SystemClock.elapsedRealtime() < (qqRewardVideoAd.getExpireTimestamp() - delta)) {
                    //广告展示检查3：展示广告前判断广告数据未过期
                    qqRewardVideoAd.showAD();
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

    /**
     * Runnable for the countdown thread: each step decrements remainingSeconds, sleeps one second
     * and posts the new value to timerHandler. It stops when running is cleared or the count
     * reaches 0, and setRemainingSeconds lets a correct answer restart the count while the loop is
     * alive.
     */
    class AnswerQuestionDownTime implements Runnable {
        //剩余时间
        private volatile int remainingSeconds;

        public AnswerQuestionDownTime(int remainingSeconds) {
            this.remainingSeconds = remainingSeconds;
        }

        private volatile boolean running;

        @Override
        public void run() {


            // Both volatile fields are re-checked each second, so setRunning(false) from the main
            // thread stops the loop within one sleep.
            while (running && remainingSeconds > 0) {
                try {
                    // Decrementing before the sleep makes the posted value the time left after
                    // that second: a start of 20 produces ticks 19 down to 0.
                    remainingSeconds--;


                    Log.e(TAG, Thread.currentThread().getName() + ":" + remainingSeconds);
                    //休眠1s
                    Thread.sleep(1000);
                    //创建消息对象
                    Message msg = Message.obtain();
                    //创建消息处理器msg的处理标记(任意值，用于在Handler类中多个条件判断)
                    msg.what = 4;
                    msg.arg1 = remainingSeconds;
                    timerHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public int getRemainingSeconds() {
            return remainingSeconds;
        }

        /**
         * Written from the main thread; volatile makes the countdown thread see the new value on
         * its next check.
         */
        public void setRemainingSeconds(int remainingSeconds) {
            this.remainingSeconds = remainingSeconds;
        }

        public boolean isRunning() {
            return running;
        }

        /**
         * running starts false, so reportAnswerResult sets it to true before starting the thread;
         * otherwise run would return at once.
         */
        public void setRunning(boolean running) {
            this.running = running;
        }
    }
}
