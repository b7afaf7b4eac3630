/*
 * Shows the user's remaining quiz attempts and relives, and offers sharing for more attempts,
 * starting an answer session or training, and opening copper, silver and gold boxes. Opening a box
 * posts to open_box. When the reply sets show_rewarded_ad, all three box buttons are disabled and
 * a background AnswerQuestionDownTime thread posts one message per second to the handler, which
 * shows the cooldown on the gold button until zero. Closing either reward video (the
 * TTRewardVideoAd loaded through adNative, or the RewardVideoAD built in createView) opens a box
 * at boxLevel unless boxPending is already set. OkGo callbacks update ButterKnife views only after
 * checking that those views are still bound, and ad play counts live in Const statics saved
 * through OtherUtil.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.R;
import ahd.com.aqb.activities.AnswerActivity;
import ahd.com.aqb.activities.AnswerTrainingActivity;
import ahd.com.aqb.activities.App;
import ahd.com.aqb.activities.PlayExplainActivity;
import ahd.com.aqb.base.BaseFragment;
import ad.slot.constants.Const;
import ahd.com.aqb.utils.CheckNetwork;
import ahd.com.aqb.utils.OtherUtil;
import ahd.com.aqb.view.GetDebrisPopupWindow;
import ahd.com.aqb.view.SharePopupWindow;
import ahd.com.lock.config.TTAdManagerHolder;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.Locale;

/**
 * Implements RewardVideoADListener so that the rewardVideoAd built in createView reports its load,
 * show, click, reward and close events straight to this fragment.
 */
public class PassFragment extends BaseFragment implements RewardVideoADListener {

    private static final String TAG = "PassFragment";
    /**
     * Created in onCreate from the application context, before any view exists, and used for both
     * the reward video and the full-screen video loads.
     */
    private TTAdNative adNative;//穿山甲广告对象
    /**
     * Holds the last reward ad loaded by loadRewardVideoAd; showCsjAd clears it right after
     * showing, so each loaded ad is shown at most once.
     */
    TTRewardVideoAd csjRewardAd;
    /**
     * Set when a full-screen ad loads and cleared by showFullScreenVideoAd after showing, the same
     * one-shot rule as csjRewardAd.
     */
    TTFullScreenVideoAd fullScreenVideoAd;
    private TTAdDislike adDislike;
    /**
     * The cooldown now running. openBox replaces it for each new cooldown, onDestroyView stops it,
     * and createView reads its count to resume it on a new view.
     */
    AnswerQuestionDownTime countDown;
    Thread countDownThread;
    /**
     * Its ads-loaded flag is set when openBox starts a cooldown, cleared in onPause and read in
     * onResume to decide whether box counts reload.
     */
    private App app;
    Context appContext;
    /**
     * Wall-clock millis stamped when showAd or showAdByParity chooses a TTAdNative ad.
     */
    Long lastAdTime;

    SharePopupWindow sharePopup;
    GetDebrisPopupWindow debrisPopup;
    RewardVideoAD rewardVideoAd;
    private boolean gdtAdLoaded; //广告加载成功
    private boolean videoCached; //广告素材加载成功
    /**
     * Makes onADClick act at most once per showing; both close callbacks reset it so the next ad
     * can be reported again.
     */
    boolean adClicked; //广告已点击
    boolean rewardAdOpen;
    /**
     * Guards box opening from ad close. Close callbacks open a box only while it is false and set
     * it first; openBox's onFinish, onReward and every manual box click clear it, and
     * onSkippedVideo sets it so the close that follows a skip opens no box.
     */
    boolean boxPending;
    private TTNativeExpressAd expressAd;

    @BindView(R.id.answer_pass_rule)
    ImageView answerPassRule; //过关规则

    @BindView(R.id.answer_only_left)
    TextView answerOnlyLeft; //剩余次数

    @BindView(R.id.relive_only_left)
    TextView reliveOnlyLeft; //剩余复活次数

    @BindView(R.id.start_answer)
    ImageView startAnswer; //开始答题

    @BindView(R.id.answer_counts)
    LinearLayout answerCounts; //答题次数界面

    @BindView(R.id.get_answer_counts)
    TextView getAnswerCounts; //获得答题次数

    @BindView(R.id.answer_train)
    ImageView answerTrain; //答题训练

    @BindView(R.id.view_img_rules)
    ImageView viewRules;

    @BindView(R.id.answer_space)
    View answerSpace;

    @BindView(R.id.answer_box_ll)
    LinearLayout answerBoxLl;

    @BindView(R.id.gold_box_do)
    TextView gold_box_do;

    @BindView(R.id.gold_box_amount)
    TextView gold_box_amount;

    @BindView(R.id.silver_box_do)
    TextView silver_box_do;

    @BindView(R.id.silver_box_amout)
    TextView silver_box_amout;

    @BindView(R.id.copper_box_do)
    TextView copper_box_do;

    @BindView(R.id.copper_box_amount)
    TextView copper_box_amount;


    /**
     * shareUrl, shareImagePath, shareType, shareTitle and shareDesc are filled by requestShareDoc
     * and read only by shareToPlatform.
     */
    String shareUrl;
    String shareImagePath;
    int shareType;
    String shareTitle;
    String shareDesc;
    boolean inProgress = false;
    /**
     * Attempts left, from getUserRestartNumber; canAnswer is derived from it on each fetch.
     */
    int restartCount;
    /**
     * unusedCount and pendingCount are overwritten by fetchRestartNumber (version_record,
     * sub_restart) and by updateUserRestart (new_restart, sub_restart).
     */
    int unusedCount;
    int pendingCount;
    /**
     * Box counts from getUserBox; the click handlers refuse to open a box whose count is 0 or
     * less.
     */
    int copperBoxCount;
    int silverBoxCount;
    int goldBoxCount;
    /**
     * Set from show_rewarded_ad in openBox, set again on every nonzero tick and cleared on the
     * final tick; box clicks are refused while it is true.
     */
    boolean coolingDown; //是否是冷却中
    /**
     * False until the first successful restart fetch, so start_answer shows the "used up" toast
     * before that fetch answers.
     */
    boolean canAnswer;//是否允许答题
    ProgressDialog progressDialog;
    View rootView;
    /**
     * Released in onDestroyView; from then on the bound view fields read null, which the network
     * callbacks and the handler test before touching views.
     */
    Unbinder unbinder;

    /**
     * After a successful share the attempt counts are fetched again, so the screen shows whatever
     * the server now grants; errors and cancels only show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast(platform.toString() + " 分享成功啦");
            fetchRestartNumber();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast(platform.toString() + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast(platform.toString() + " 分享取消啦");
        }
    };
    /**
     * 1 is copper, 2 silver and 3 gold, set by the click handlers. The ad close callbacks reuse
     * it, so an ad opens a box of the level last clicked.
     */
    int boxLevel; //当前在挖宝箱的等级

    /**
     * Inflates and binds the layout, resets ad state, builds a new RewardVideoAD with this
     * fragment as listener, resumes any cooldown and starts the first ad load. Runs again for each
     * new view while the fragment instance lives.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "initView");
        rootView = inflater.inflate(R.layout.fragment_pass, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Const.rulesStyle other than 1 swaps the rules button background; 1 keeps the layout's
        // own drawable.
        if (Const.rulesStyle != 1) {
            viewRules.setBackgroundResource(R.drawable.view_rules_peace);
        }
        // A new ad object is built just below, so the loaded and cached flags of the old one must
        // not carry over.
        videoCached = false;
        gdtAdLoaded = false;
        boxPending = false;
        rewardVideoAd = new RewardVideoAD(getActivity(), Const.YLH_REWARD_VIDEO_ID, this);
        rewardVideoAd.setLoadAdParams(new LoadAdParams());
        // A cooldown that onDestroyView stopped goes on with this view, from the second it had
        // reached (the one tick it was sleeping on is counted again).
        if (coolingDown) {
            countDown = new AnswerQuestionDownTime(countDown.getCount() + 1);
            countDown.setRunning(true);
            countDownThread = new Thread(countDown);
            countDownThread.start();
        }
        // Loads only for a logged-in user; showYlhAd calls it again before each show.
        loadYlhRewardAd();
        return rootView;
    }

    /**
     * Counts and boxes need a logged-in user; the share text and the debris image preloads are
     * fetched regardless.
     */
    @Override
    protected void loadData() {
        Log.e(TAG, "initData");
        if (loginUser != null) {
            fetchRestartNumber();
            loadUserBox();
        }
        requestShareDoc();
        loadDebrisImage();

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && loginUser != null) {
            Log.e(TAG,"isVisibleToUser:"+isVisibleToUser);
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for toasts and Glide preloads that may run after the activity reference is no
        // longer wanted.
        appContext = getActivity().getApplicationContext();
        loadQuestionCate();
        adNative = TTAdManagerHolder.get().createAdNative(getActivity().getApplicationContext());
        app = (App) getActivity().getApplication();
        sharePopup = new SharePopupWindow(getActivity());
        coolingDown = false;
        boxPending = false;
    }

    /**
     * Both rules buttons open the same explanation screen, passing cate 11 and a title as extras.
     */
    private void openExplain() {
        Bundle bundle = new Bundle();
        bundle.putInt("cate", 11);
        bundle.putString("title", "答题闯关");
        Intent intent = new Intent(getActivity(), PlayExplainActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        fetchRestartNumber();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume==========");
        if (loginUser != null) {
            loadRewardVideoAd(Const.CSJ_REWARD_VIDEO_ID, TTAdConstant.VERTICAL);
        }
        // The flag is cleared in onPause and set when openBox starts a cooldown, so box counts
        // reload here when a cooldown started since the last pause.
        if (app.isAdsLoaded()) {
            loadUserBox();
        }
    }


    public void loadYlhRewardAd() {
        if (loginUser != null) {
            rewardVideoAd.loadAD();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        app.setAdsLoaded(false);
    }


    /**
     * Builds an ad slot with the user's account and the requested orientation, then loads a reward
     * video. When it loads, a listener is installed and the ad is stored for showCsjAd. A close
     * opens a box at boxLevel unless boxPending is set, and a completed video reports the play and
     * counts it.
     */
    private void loadRewardVideoAd(String codeId, int orientation) {
        // Calls loginUser.getAccount() without a check, so callers must ensure user is non-null.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setExpressViewAcceptedSize(1080, 1920).setImageAcceptedSize(1080, 1920).setUserID(loginUser.getAccount()).setMediaExtra("media_extra").setOrientation(orientation).build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "rewardVideoAdLoad error：" + code + ", " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "rewardVideoAdLoad loaded");
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e(TAG, "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e(TAG, "rewardVideoAd close");
                        // Buttons are disabled before the request so a manual click cannot start a
                        // second open while this one is in flight; each open gets a new popup.
                        adClicked = false;
                        rewardAdOpen = false;
                        if (!boxPending) {
                            boxPending = true;
                            gold_box_do.setEnabled(false);
                            silver_box_do.setEnabled(false);
                            copper_box_do.setEnabled(false);
                            debrisPopup = new GetDebrisPopupWindow(getActivity());
                            openBox(boxLevel);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "rewardVideoAd complete");
                        reportPlayEvent(2, "激励广告");
                        // Both counters rise here and are saved at once; showAd reads them back
                        // from preferences to pick the next platform.
                        Const.playCount++;
                        Const.curPlayCount++;
                        OtherUtil.savePlayCounts(getPreferencesEditor());
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        //奖励校验回调
                        Log.e(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        // Setting the guard here means the close callback that follows a skip
                        // opens no box.
                        boxPending = true;
                        Log.e(TAG, "rewardVideoAd has onSkippedVideo");
                    }
                });
                // Stored after the listener is attached, so whenever showCsjAd shows it the
                // callbacks above are already in place.
                csjRewardAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "rewardVideoAdLoad cached");
            }
        });
    }

    /**
     * Shows the stored reward ad only with a network and a loaded ad; otherwise a toast explains
     * which is missing.
     */
    private void showCsjAd() {
        if (CheckNetwork.isNetworkAvailable(getContext())) {
            if (csjRewardAd != null) {
                csjRewardAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                // Cleared after showing so the same ad object is never shown twice; onResume loads
                // the next one.
                csjRewardAd = null;
            } else {
                showToast("请先加载广告");
            }
        } else {
            showToast("当前没有网络");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
        }

    }



    ///////////////////////////////////////////////////////////////////////////
    // request
    ///////////////////////////////////////////////////////////////////////////


    private void loadQuestionCate() {
        OkGo.<String>get("https://www.quiz.example/getQuestionCate")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            if (json.optInt("errorCode", -1) == 0) {
                                JSONObject map = json.getJSONObject("body");
                                int adCount = map.optInt("ad_count");
                                Const.playCount = adCount; //记录已经播放的广告数
                                Const.curPlayCount = adCount; //记录已经播放的广告数
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Saved outside the try, so even a failed or unparsable reply writes
                        // whatever the counters hold at that moment.
                        OtherUtil.savePlayCounts(getPreferencesEditor());
                    }
                });

    }

    /**
     * Only cate 2 sends a request, and only for a logged-in user; any other cate does nothing.
     */
    private void reportPlayEvent(int cate, String category) {
        switch (cate) {
            case 2: {
                if (loginUser != null) {
                    OkGo.<String>post("https://www.quiz.example/playEventAdvert")
                            .tag(this)
                            .params("account", loginUser.getAccount())
                            .params("cate", cate)
                            .params("category", category)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // 上报结果不做处理
                                }
                            });
                }
            }
            break;
        }

    }

    /**
     * Requires a logged-in user. Stores the attempt fields before the view check, so canAnswer
     * stays current even when no view exists to show the numbers.
     */
    private void fetchRestartNumber() {
        if (loginUser != null) {
            OkGo.<String>post("https://www.quiz.example/getUserRestartNumber")
                    .params("uid", loginUser.getId())
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject json = new JSONObject(response.body());
                                if (json.optInt("errorCode", -1) == 0) {
                                    JSONObject map = json.getJSONObject("body");
                                    // Both the outer errorCode and the body's error_code must be
                                    // 0. A missing key reads as -1 and counts as failure. The
                                    // answers left show twice, the second time with two digits
                                    // as the relives (restart_num) do.
                                    if (map.optInt("error_code", -1) == 0) {
                                        restartCount = map.optInt("count");
                                        // Zero or a missing count (optInt gives 0) makes canAnswer
                                        // false, so start_answer shows the used-up toast.
                                        canAnswer = restartCount > 0;
                                        unusedCount = map.optInt("version_record");
                                        pendingCount = map.optInt("sub_restart");
                                        if (getAnswerCounts == null) {
                                            return; // the view is gone (after onDestroyView)
                                        }
                                        getAnswerCounts.setText(restartCount + "");
                                        // Padded to two digits: 5 shows as "05", while 12 stays
                                        // "12".
                                        answerOnlyLeft.setText(String.format(Locale.getDefault(), "%02d", restartCount));
                                        reliveOnlyLeft.setText(String.format(Locale.getDefault(), "%02d", map.optInt("restart_num")));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }

    }

    /**
     * 获取分享相关内容
     */
    private void requestShareDoc() {
        // Fetches the share content with apply 5; only a reply whose errorCode is 0 changes the
        // share fields.
        OkGo.<String>post("https://www.quiz.example/shareDoc")
                .params("apply", 5)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            if (json.optInt("errorCode", -1) == 0) {
                                JSONObject map = json.getJSONObject("body");
                                // share_type 1 shares an image whose path is relative to the site
                                // host; 2 shares a web link. Any other value leaves shareType
                                // unchanged, and with the default 0 shareToPlatform does nothing.
                                switch (map.optInt("share_type")) {
                                    case 1: {
                                        shareType = 1;
                                        shareImagePath = map.optString("share_img_url");
                                    }
                                    break;
                                    case 2: {
                                        shareType = 2;
                                        shareTitle = map.optString("share_title");
                                        shareUrl = map.optString("share_url");
                                        shareDesc = map.optString("share_desc");
                                    }
                                    break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * shareType 1 shares a remote image with the app icon as thumbnail, 2 shares a web page with
     * title, icon and description, and any other value shares nothing. shareListener gets the
     * outcome either way.
     */
    private void shareToPlatform(SHARE_MEDIA plat) {
        if (shareType == 1) {
            // shareImagePath from the server is appended to the site host, so it must begin with
            // "/" for a valid URL.
            UMImage image = new UMImage(getActivity(), "https://www.quiz.example" + shareImagePath);//网络图片
            UMImage thumb = new UMImage(getActivity(), R.drawable.icon);
            image.setThumb(thumb);
            new ShareAction(getActivity())
                    .withMedia(image)
                    .setPlatform(plat)
                    .setCallback(shareListener)
                    .share();

        } else if (shareType == 2) {
            //创建网址对象
            UMWeb umWeb = new UMWeb(shareUrl);
            //网址标题
            umWeb.setTitle(shareTitle);
            //网址缩略图
            UMImage thumb = new UMImage(getActivity(), R.drawable.icon);
            umWeb.setThumb(thumb);
            //网址描述内容
            umWeb.setDescription(shareDesc);

            new ShareAction(getActivity())
                    .withMedia(umWeb)
                    .setPlatform(plat)
                    .setCallback(shareListener)
                    .share();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to UMShareAPI, which the share SDK needs in order to deliver the
        // outcome of a share to shareListener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "=========================");
    }

    @Override
    public void onDestroyView() {
        // The countdown thread stops with the view, and queued ticks are dropped before the views
        // are unbound. A tick the thread posts after its current sleep finds them unbound.
        if (countDown != null) {
            countDown.setRunning(false);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
        // Unbinding last means the bound fields turn null only after the countdown and the queued
        // ticks have been stopped above.
        unbinder.unbind();
    }

    @OnClick({R.id.get_answer_counts, R.id.start_answer, R.id.answer_train, R.id.view_img_rules, R.id.answer_pass_rule, R.id.gold_box_do, R.id.silver_box_do, R.id.copper_box_do})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_answer_counts: {//分享获得次数
                if (isClickAllowed()) {
                    // On exactly API 26 (Android 8.0) sharing is replaced by a toast; other
                    // versions, 8.1 included, get the popup.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                        showToast("目前该系统暂不支持分享哦！");
                    } else {
                        showSharePopup();
                    }

                }
            }
            break;
            case R.id.answer_train: {//答题训练
                if (isClickAllowed())
                    startActivity(new Intent(getActivity(), AnswerTrainingActivity.class));
            }
            break;
            case R.id.start_answer: {//开始答题
                if (isClickAllowed()) {
                    // Uses canAnswer from the most recent restart fetch; the server is not asked
                    // again at click time.
                    if (canAnswer)
                        startActivity(new Intent(getActivity(), AnswerActivity.class));
                    else
                        showToast("您今日的闯关次数已用完... ");
                }
            }
            break;
            case R.id.view_img_rules: {//查看规则
                if (isClickAllowed()) {
                    openExplain();
                }
            }
            break;
            case R.id.answer_pass_rule: {//过关规则
                if (isClickAllowed()) {
                    openExplain();
                }
            }
            break;
            case R.id.gold_box_do: {
                if (isClickAllowed()) {
                    // Cleared so the next ad close is allowed to open a box again after this
                    // manual open.
                    boxPending = false;
                    if (goldBoxCount > 0) {
                        if (!coolingDown) {
                            boxLevel = 3;
                            debrisPopup = new GetDebrisPopupWindow(getActivity());
                            openBox(boxLevel);
                        } else {
                            Toast.makeText(appContext, "休息一下再开吧", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(appContext, "您暂时没有该宝箱哦，可以答题获得哦", Toast.LENGTH_SHORT).show();
                    }

                }
            }
            break;
            case R.id.silver_box_do: {
                if (isClickAllowed()) {
                    boxPending = false;
                    if (silverBoxCount > 0) {
                        if (!coolingDown) {
                            boxLevel = 2;
                            debrisPopup = new GetDebrisPopupWindow(getActivity());
                            openBox(boxLevel);
                        } else {
                            Toast.makeText(appContext, "休息一下再开吧", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(appContext, "您暂时没有该宝箱哦，可以答题获得哦", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;
            case R.id.copper_box_do: {
                if (isClickAllowed()) {
                    boxPending = false;
                    if (copperBoxCount > 0) {
                        if (!coolingDown) {
                            boxLevel = 1;
                            debrisPopup = new GetDebrisPopupWindow(getActivity());
                            openBox(boxLevel);
                        } else {
                            Toast.makeText(appContext, "休息一下再开吧", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(appContext, "您暂时没有该宝箱哦，可以答题获得哦", Toast.LENGTH_SHORT).show();
                    }


                }
            }
            break;
        }
    }

    /**
     * Listeners are set again on every show. QQ, WEIXIN_FAVORITE and WEIXIN_CIRCLE each share and
     * then dismiss the popup.
     */
    private void showSharePopup() {
        sharePopup.show();

        sharePopup.qqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPlatform(SHARE_MEDIA.QQ);
                sharePopup.dismiss();
            }
        });

        sharePopup.wechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_FAVORITE);
                sharePopup.dismiss();
            }
        });

        sharePopup.friendLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                sharePopup.dismiss();
            }
        });
    }


    /**
     * Reads loginUser.getId() without a check, so it needs a logged-in user. Stores the three box
     * counts, then writes them into the labels if the view is still bound.
     */
    final void loadUserBox() {
        OkGo.<String>get("https://www.quiz.example/debris/getUserBox").
                params("uid", loginUser.getId()).
                params("apply", 1).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            if (json.optInt("errorCode", -1) == 0) {
                                JSONArray jsonArray = json.getJSONArray("body");
                                // Only the first array element is read; an empty array throws
                                // JSONException, which the catch logs, leaving the old counts.
                                JSONObject box = jsonArray.getJSONObject(0);
                                Log.e(TAG, "第" + 0 + "个：" + box);
                                // Stored before the view check so the click handlers see current
                                // counts even while no view is bound.
                                copperBoxCount = box.optInt("copper_box");
                                silverBoxCount = box.optInt("silver_box");
                                goldBoxCount = box.optInt("gold_box");
                                if (copper_box_amount == null) {
                                    return; // the view is gone (after onDestroyView)
                                }
                                copper_box_amount.setText(box.optString("copper_box"));
                                silver_box_amout.setText(box.optString("silver_box"));
                                gold_box_amount.setText(box.optString("gold_box"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * type is the box level 1 to 3. The reply decides whether a cooldown starts or the buttons
     * come back, then which popup to show, chosen by awardType and cardId. Its onFinish then
     * refreshes restarts and boxes.
     */
    private void openBox(final int type) {
        OkGo.<String>post("https://www.quiz.example/debris/open_box").
                params("uid", loginUser.getId()).
                params("apply", 1).
                params("level", type).
                params("apply_edition", 101).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (gold_box_do == null) {
                            return; // the view is gone (after onDestroyView): nothing to show
                        }
                        try {
                            JSONObject json = new JSONObject(response.body());
                            if (json.optInt("errorCode", -1) == 0) {
                                JSONObject map = json.getJSONObject("body");
                                Log.e(TAG, "openBox:" + map);
                                int cardId = map.optInt("cardId");
                                int awardType = map.optInt("awardType");
                                boolean show_rewarded_ad = map.optBoolean("show_rewarded_ad");
                                // The assignment stores the server flag in coolingDown and the
                                // branch tests that same value; a missing key reads as false.
                                if (coolingDown = show_rewarded_ad) {
                                    gold_box_do.setEnabled(false);
                                    silver_box_do.setEnabled(false);
                                    copper_box_do.setEnabled(false);
                                    app.setAdsLoaded(true);
                                    // Any earlier runnable is stopped so two threads cannot post
                                    // ticks to the handler at once.
                                    if (countDown != null) {
                                        countDown.setRunning(false);
                                        countDown = null;
                                    }
                                    // 冷却时间以分钟下发，倒计时按秒
                                    countDown = new AnswerQuestionDownTime(map.optInt("cooling_time") * 60);
                                    countDown.setRunning(true);
                                    try {
                                        countDownThread = new Thread(countDown);
                                        countDownThread.setName("AnswerQuestionDownTime");
                                        countDownThread.start();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // With no cooldown all three buttons come back enabled, and
                                    // their amounts are taken from this reply rather than from a
                                    // new getUserBox call.
                                    gold_box_do.setEnabled(true);
                                    gold_box_amount.setText(map.optString("gold_box"));
                                    gold_box_do.setText("打开");
                                    silver_box_do.setEnabled(true);
                                    silver_box_amout.setText(map.optString("silver_box"));
                                    silver_box_do.setText("打开");
                                    copper_box_do.setEnabled(true);
                                    copper_box_amount.setText(map.optString("copper_box"));
                                    copper_box_do.setText("打开");
                                }
                                // awardType 1 shows the keys popup with count and collect hidden
                                // and a background by level; any other value shows the debris
                                // popup.
                                if (awardType == 1) {
                                    String keys = map.optString("user_debris_keys");
                                    debrisPopup.showDebrisPopup(false, coolingDown, keys);
                                    debrisPopup.getCoolingTime().setText(map.optString("cooling_time") + "分钟");
                                    debrisPopup.getDebrisNum().setVisibility(View.GONE);
                                    debrisPopup.getDebrisGet().setVisibility(View.GONE);
                                    switch (type) {
                                        case 1: {
                                            debrisPopup.getDebrisBg().setBackgroundResource(R.drawable.box_copper);
                                        }
                                        break;
                                        case 2: {
                                            debrisPopup.getDebrisBg().setBackgroundResource(R.drawable.box_silver);
                                        }
                                        break;
                                        case 3: {
                                            debrisPopup.getDebrisBg().setBackgroundResource(R.drawable.box_gold);
                                        }
                                        break;
                                    }
                                } else {
                                    debrisPopup.showDebrisPopup(true, coolingDown);

                                    // A positive cardId shows the normal box art, the cooldown and
                                    // the updated debris count; 0 or less shows the "_dis" art and
                                    // hides those three items.
                                    if (cardId > 0) {
                                        switch (type) {
                                            case 1: {
                                                debrisPopup.getDebrisBg().setBackgroundResource(R.drawable.box_copper);
                                            }
                                            break;
                                            case 2: {
                                                debrisPopup.getDebrisBg().setBackgroundResource(R.drawable.box_silver);
                                            }
                                            break;
                                            case 3: {
                                                debrisPopup.getDebrisBg().setBackgroundResource(R.drawable.box_gold);
                                            }
                                            break;
                                        }
                                        debrisPopup.getCoolingTime().setText(map.optString("cooling_time") + "分钟");
                                        debrisPopup.getDebrisNum().setText(map.optString("user_debris_count_update") + "个");
                                        // The popup's map receives cardId under "count".
                                        debrisPopup.getDebrisMap().put("count", cardId);
                                        debrisPopup.getDebrisGet().setVisibility(View.GONE);
                                    } else {
                                        switch (type) {
                                            case 1: {
                                                debrisPopup.getDebrisBg().setBackgroundResource(R.drawable.box_copper_dis);
                                            }
                                            break;
                                            case 2: {
                                                debrisPopup.getDebrisBg().setBackgroundResource(R.drawable.box_silver_dis);
                                            }
                                            break;
                                            case 3: {
                                                debrisPopup.getDebrisBg().setBackgroundResource(R.drawable.box_gold_dis);
                                            }
                                            break;
                                        }
                                        debrisPopup.getDebrisNum().setVisibility(View.GONE);
                                        debrisPopup.getCoolingTime().setVisibility(View.GONE);
                                        debrisPopup.getDebrisGet().setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                showToast("出现异常，请重新开启...");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Runs after success and after failure alike. Clearing the flag lets the next
                    // ad close open a box again, and the restart counts and the box counts are
                    // refreshed either way.
                    @Override
                    public void onFinish() {
                        boxPending = false;
                        updateUserRestart();
                        loadUserBox();
                        if (rewardAdOpen) {
                            Const.curPlayCount++;
                            OtherUtil.savePlayCounts(getPreferencesEditor());
                            Log.e(TAG, "Const.playCount=" + Const.playCount + "----Const.cur_playCount=" + Const.curPlayCount);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadDebrisImage() {
        OkGo.<String>get("https://www.quiz.example/debris/getDebrisImage").
                params("apply", 1).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            if (json.optInt("errorCode", -1) == 0) {
                                JSONArray jsonArray = json.getJSONArray("body");
                                int count = jsonArray.length();
                                for (int i = 0; i < count; i++) {
                                    String imageUrl = "https://www.quiz.example" + jsonArray.getString(i);
                                    Log.e(TAG, "第" + i + "个：" + imageUrl);
                                    // Loaded through the application context, so the preload is
                                    // not tied to this fragment's lifecycle.
                                    Glide.with(appContext)
                                            .load(imageUrl)
                                            .asBitmap()
                                            .preload();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Called from openBox's onFinish after every open attempt; updates the two restart fields only
     * when both error codes are 0.
     */
    final void updateUserRestart() {
        if (loginUser != null) {
            OkGo.<String>post("https://www.quiz.example/debris/updateUserRestart")
                    .params("uid", loginUser.getId())
                    .params("apply", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject json = new JSONObject(response.body());
                                if (json.optInt("errorCode", -1) == 0) {
                                    JSONObject map = json.getJSONObject("body");
                                    int errorCode = map.optInt("error_code", -1);
                                    if (errorCode == 0) {
                                        unusedCount = map.optInt("new_restart");
                                        pendingCount = map.optInt("sub_restart");
                                        Log.e(TAG, unusedCount + "|" + pendingCount);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }
    }


    //加载全屏视频广告
    private void loadFullScreenVideoAd(String codeId, int orientation) {
        //创建全屏视频广告加载
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();

        // The ad is shown as soon as its media is cached, not on a user action, and that showing
        // raises curPlayCount and saves it.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError=" + message + "---" + code);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(TAG, "onFullScreenVideoAdLoad=");
                fullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.e(TAG, "onFullScreenVideoAdCached=");
                showFullScreenVideoAd();
                Const.curPlayCount++;
                OtherUtil.savePlayCounts(getPreferencesEditor());
                Log.e(TAG, "Const.playCount=" + Const.playCount + "----Const.cur_playCount=" + Const.curPlayCount);
            }
        });
    }

    //显示全屏视频广告
    final void showFullScreenVideoAd() {
        // Shows once and clears the field; a second call before another load gets the toast.
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.showFullScreenVideoAd(getActivity());
            fullScreenVideoAd = null;
        } else {
            Toast.makeText(appContext, "请先加载广告", Toast.LENGTH_SHORT).show();
        }
    }

    //    根据已播放的广告数，选择广告平台并显示
    private void showAd() {
        // Counters are reloaded from preferences first, so the choice uses the saved values rather
        // than whatever is in memory.
        OtherUtil.readPlayCounts(getPreferences());
        Log.e("Const.playCount", "" + Const.playCount);
        Log.e("Const.cur_playCount", "" + Const.curPlayCount);
        // With initialPlayCount 0: if curPlayCount equals ylhPlayCount + csjPlayCount (3 + 2 gives
        // 5, so cur 5) a full-screen ad loads when fullScreenSwitch is 1, else fallbackPlatform is
        // used. Otherwise playCount equal to ylhPlayCount picks showYlhAd, cur minus play equal to
        // csjPlayCount picks showCsjAd, and anything else falls to parity.
        if (Const.initialPlayCount == 0) {
            if (Const.curPlayCount == Const.ylhPlayCount + Const.csjPlayCount) {
                if (Const.fullScreenSwitch == 1) {
                    lastAdTime = System.currentTimeMillis();
                    loadFullScreenVideoAd(Const.CSJ_FULL_SCREEN_VIDEO_ID, TTAdConstant.VERTICAL);
                } else showAdByPlatform(Const.fallbackPlatform);
            } else {
                if (Const.playCount == Const.ylhPlayCount) {
                    showYlhAd();
                } else if (Const.curPlayCount - Const.playCount == Const.csjPlayCount) {
                    showCsjAd();
                } else showAdByParity();
            }
        }
        // With initialPlayCount above 0, curPlayCount below it uses initialPlatform; for example
        // initial 2 and cur 1 gives initialPlatform. From there on the rules match the branch
        // above. A negative initialPlayCount matches neither branch and shows nothing.
        if (Const.initialPlayCount > 0) {//先使用固定平台的广告
            if (Const.curPlayCount < Const.initialPlayCount) {
                showAdByPlatform(Const.initialPlatform);
            } else {
                if (Const.curPlayCount == Const.ylhPlayCount + Const.csjPlayCount) {
                    if (Const.fullScreenSwitch == 1) {
                        lastAdTime = System.currentTimeMillis();
                        loadFullScreenVideoAd(Const.CSJ_FULL_SCREEN_VIDEO_ID, TTAdConstant.VERTICAL);
                    } else showAdByPlatform(Const.fallbackPlatform);
                } else {
                    if (Const.playCount == Const.ylhPlayCount) {
                        showYlhAd();
                    } else if (Const.curPlayCount - Const.playCount == Const.csjPlayCount) {
                        showCsjAd();
                    } else showAdByParity();
                }
            }
        }
    }

    /**
     * Exact strings "YLH" and "CSJ" pick a platform; any other value shows nothing, and a null
     * platform would throw.
     */
    private void showAdByPlatform(String platform) {
        if (platform.equals("YLH")) {
            showYlhAd();
        } else if (platform.equals("CSJ")) {
            showCsjAd();
        }
    }

    private void showAdByParity() {
        // Even counts pick showCsjAd and odd counts showYlhAd: cur 4 gives CSJ, cur 5 gives YLH.
        if (Const.curPlayCount % 2 == 0) {
            lastAdTime = System.currentTimeMillis();
            showCsjAd();
        } else {
            showYlhAd();
        }
    }

    @Override
    public void onADLoad() {
        // Stays true until createView builds a new ad object; showYlhAd relies on hasShown and the
        // expiry time to reject an ad that is spent or stale.
        gdtAdLoaded = true;
        Log.e(TAG, "load ad success ! expireTime = " + new Date(rewardVideoAd.getExpireTimestamp()));
    }

    @Override
    public void onVideoCached() {
        //此广告素材已经加载完成，下次可直接显示无需缓冲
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
        // Clearing the guard when the reward is granted lets the close that follows open a box,
        // even if a skip had set it earlier.
        boxPending = false;
        Log.i(TAG, "onReward");
    }

    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");
        // Reported once per showing; onADClose resets adClicked for the next ad.
        if (!adClicked) {
            reportPlayEvent(3, "YLH");
            adClicked = true;
        }
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");

    }

    @Override
    public void onADClose() {
        Log.i(TAG, "onADClose");
        adClicked = false;
        // Same guard as the TTAdNative close: buttons disabled, a new popup, a box opened at
        // boxLevel. The play is then reported, and curPlayCount rises without a save here, so a
        // later savePlayCounts call writes it.
        if (!boxPending) {
            debrisPopup = new GetDebrisPopupWindow(getActivity());
            boxPending = true;
            gold_box_do.setEnabled(false);
            silver_box_do.setEnabled(false);
            copper_box_do.setEnabled(false);
            openBox(boxLevel);
            reportPlayEvent(2, "YLH");
            Const.curPlayCount++;
        }
    }

    @Override
    public void onError(AdError adError) {
        final String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Log.e(TAG, msg);
    }

    private void showYlhAd() {
        // A new load is requested on every call, but this call can only show an ad that finished
        // loading earlier; the load started here serves a later call.
        loadYlhRewardAd();
        if (gdtAdLoaded) {
            if (!rewardVideoAd.hasShown()) {
                long delta = 1000;//过期前留出的余量
                // Compared with elapsedRealtime and a 1000 ms margin: with expiry at 60000 and now
                // at 59500 the ad counts as expired and a toast shows instead.
                if (SystemClock.elapsedRealtime() < (rewardVideoAd.getExpireTimestamp() - delta)) {
                    rewardVideoAd.showAD();
                } else {
                    // 广告已过期
                    Toast.makeText(appContext, "激励视频广告已过期，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(appContext, "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(appContext, "成功加载广告后再进行广告展示！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Counts whole seconds down on its own thread; each pass decrements, sleeps one second, then
     * posts message 6 with the new count to handler, which does all the view work.
     */
    class AnswerQuestionDownTime implements Runnable {
        private int count;
        private boolean running;

        public AnswerQuestionDownTime(int startCount) {
            this.count = startCount;
        }

        @Override
        public void run() {
            // running is checked only between ticks, so setRunning(false) takes effect after the
            // current sleep and its posted tick; the loop also ends after posting 0.
            while (running && count > 0) {
                try {
                    --count;
                    Log.e(TAG, Thread.currentThread().getName() + ":" + count);
                    Thread.sleep(1000);
                    // Taken from the shared message pool; what 6 is the one case handleMessage
                    // acts on, and arg1 carries the seconds left.
                    Message message = Message.obtain();
                    message.what = 6;
                    message.arg1 = count;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Read by createView to resume a stopped cooldown on a new view.
         */
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isRunning() {
            return running;
        }

        public void setRunning(boolean running) {
            this.running = running;
        }
    }


    /**
     * Handler() binds to the looper of the thread that creates the fragment, and the view updates
     * below need that to be the main thread.
     */
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6://冷却
                {
                    int count = msg.arg1;
                    if (gold_box_do == null) {
                        break; // posted after onDestroyView
                    }
                    // 0 is the final tick. It stops the runnable and clears coolingDown so box
                    // clicks pass the cooldown check again, restores the gold button's label and
                    // size, and enables all three buttons.
                    if (count == 0) {
                        // The runnable has already left its loop after posting 0; this also covers
                        // a runnable that has not checked its flag yet.
                        countDown.setRunning(false);//终止线程
                        Log.e(TAG, Thread.currentThread().getName() + "我终止了");
                        coolingDown = false;
                        gold_box_do.setText("开启");
                        gold_box_do.setTextSize(18);
                        gold_box_do.setEnabled(true);
                        silver_box_do.setEnabled(true);
                        copper_box_do.setEnabled(true);
                        Log.e("AnswerQuestionDownTime", "冷却结束啦");
                    } else {
                        coolingDown = true;
                        // Minutes and seconds, each padded to two digits: count 125 shows
                        // "冷却02:05", and count 59 shows "冷却00:59".
                        gold_box_do.setText("冷却" + String.format(Locale.getDefault(), "%02d", (count / 60)) + ":" + String.format(Locale.getDefault(), "%02d", (count % 60)));
                    }
                }
                break;
            }
        }
    };

}
