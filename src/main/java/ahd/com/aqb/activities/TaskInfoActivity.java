/*
 * Shows the detail page of one task passed in through the "resultBean" extra, renders its progress
 * and buttons by category, and lets the user sign in, share, or claim the task's reward. Each
 * server action is an OkGo request; after sign-in, reward claim or share, reloadTask re-fetches
 * the user's task list and redraws the page from the element at Const.taskIndex. Two reward-video
 * paths run side by side: a TTRewardVideoAd loaded on every onResume, and a RewardVideoAD loaded
 * in onCreate that reports to this activity as its listener. The signInFlight flag is shared by
 * the sign button and both ads' close handlers. Only onReward clears it, so at most one sign-in
 * reload runs until that callback arrives.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ahd.com.aqb.base.BaseActivity;
import ad.slot.constants.Const;
import ahd.com.aqb.deserialize.AllResult;
import ahd.com.aqb.deserialize.ShareDoc;
import ahd.com.aqb.models.BaseBean;
import ahd.com.aqb.models.TaskListBean;
import ahd.com.aqb.utils.CheckNetwork;
import ahd.com.aqb.utils.OtherUtil;
import ahd.com.aqb.utils.PackageUtils;
import ahd.com.aqb.utils2.ToastUtil;
import ahd.com.aqb.view.SharePopupWindow;
import ahd.com.lock.config.TTAdManagerHolder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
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
import com.umeng.socialize.utils.SocializeUtils;

import java.util.Date;
import java.util.Locale;

/**
 * Implements RewardVideoADListener so the RewardVideoAD built in onCreate delivers its callbacks
 * straight to the on-AD methods at the end of the class.
 */
public class TaskInfoActivity extends BaseActivity implements RewardVideoADListener {

    String tag = "TaskInfoActivity";
    Context context;

    int progress = 0;//当前进度
    @BindView(R.id.taks_info)
    TextView taksInfo;
    @BindView(R.id.task_tip)
    TextView taskTip;
    @BindView(R.id.taskProgress_text)
    TextView taskProgressText;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.task_introduce)
    TextView taskIntroduce;
    @BindView(R.id.task_btn_share)
    Button taskBtnShare;
    @BindView(R.id.task_btn_lookProgress)
    Button taskBtnLookProgress;
    @BindView(R.id.task_btn_invitation)
    Button taskBtnInvitation;
    @BindView(R.id.task_back)
    ImageView taskBack;
    @BindView(R.id.task_reward_get)
    Button taskRewardGet;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.liveness_r1)
    RelativeLayout livenessR1;
    @BindView(R.id.LLreward)
    LinearLayout LLreward;
    @BindView(R.id.task_reward_img)
    ImageView taskRewardImg;
    @BindView(R.id.task_btn_sign)
    Button taskBtnSign;
    @BindView(R.id.taskFrame1)
    LinearLayout taskFrame1;
    @BindView(R.id.task_icon)
    ImageView taskIcon;
    @BindView(R.id.taskFrame2)
    LinearLayout taskFrame2;
    @BindView(R.id.taskProgress)
    ProgressBar taskProgress;
    @BindView(R.id.taskProgress1_text)
    TextView taskProgress1Text;
    @BindView(R.id.taskProgress2)
    ProgressBar taskProgress2;
    @BindView(R.id.taskProgress2_text)
    TextView taskProgress2Text;
    @BindView(R.id.taskProgress3)
    ProgressBar taskProgress3;
    @BindView(R.id.taskProgress3_text)
    TextView taskProgress3Text;
    @BindView(R.id.task_four)
    LinearLayout taskFour;
    @BindView(R.id.progressbar1)
    ProgressBar progressbar1;
    @BindView(R.id.task_item_bg)
    LinearLayout taskItemBg;
    @BindView(R.id.task_lock)
    ImageView taskLock;
    /**
     * Task being shown; first read from the intent, then replaced by the Const.taskIndex element
     * each time reloadTask succeeds.
     */
    TaskListBean.ResultBean task;
    /**
     * Share content kind taken from the share document: 1 shares an image, 2 shares a web link. It
     * stays 0 until loadShareDoc succeeds, and shareTo ignores any other value.
     */
    int shareType;
    String shareTitle;
    String shareDescribe;
    String shareImage;
    String shareUrl;
    int shareTaskId;
    int cate;
    SharePopupWindow sharePopup;
    /**
     * Ten backgrounds picked by task.getShow() - 1, so show values 1 to 10 map to bg_1 to bg_10.
     */
    private int[] taskBackgrounds;
    /**
     * Set on the first onDownloadActive callback so the progress log is written once, and cleared
     * again when the download goes idle.
     */
    boolean downloading;
    /**
     * Guards the once-per-ad click/download event; each ad close resets it.
     */
    boolean adClicked;
    /**
     * Guards the once-per-ad install event; each ad close resets it, like adClicked.
     */
    boolean adInstalled;

    /*穿山甲*/
    private TTAdNative adNative;
    /**
     * Shown while a share is starting and closed by every shareListener outcome.
     */
    ProgressDialog progressDialog;
    /**
     * Runs the delayed task reload after a share; onDestroy removes its pending callbacks.
     */
    private final Handler reloadHandler = new Handler();
    /**
     * Latest loaded TTRewardVideoAd; showRewardVideo clears it after showing, so each loaded ad
     * plays once.
     */
    TTRewardVideoAd rewardVideoAd;
    private int pendingState;

    /* 优量汇*/
    RewardVideoAD rewardAd;
    /**
     * Set true by onADLoad; showLoadedAd refuses to show until it is set.
     */
    private boolean adLoaded;
    private boolean adCached;

    /**
     * True while a sign-in reload has been started. The sign button and the ad close handlers only
     * start one when it is false, and onReward is the one place that sets it back to false.
     */
    boolean signInFlight = false;

    /**
     * Fills the background table before onCreate, so refreshTaskInfo can index it at once.
     */
    public TaskInfoActivity() {
        this.taskBackgrounds = new int[]{R.drawable.task_item_bg_1, R.drawable.task_item_bg_2, R.drawable.task_item_bg_3, R.drawable.task_item_bg_4, R.drawable.task_item_bg_5, R.drawable.task_item_bg_6, R.drawable.task_item_bg_7, R.drawable.task_item_bg_8, R.drawable.task_item_bg_9, R.drawable.task_item_bg_10};
        this.downloading = false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_taskinfo);
        this.context = this;
        ButterKnife.bind(this);
        //初始化TTAdManager
        adNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());

        // Any caller must put a TaskListBean.ResultBean under "resultBean"; task is used right
        // after this without a check.
        task = (TaskListBean.ResultBean) getIntent().getSerializableExtra("resultBean");
        this.sharePopup = new SharePopupWindow(this);
        this.progressDialog = new ProgressDialog(this);
        Log.e(this.tag, "resultBean.getShow()" + task.getShow());
        // The first draw uses the intent data; later draws come from reloadTask.
        refreshTaskInfo();
        // Share fields stay empty until this asynchronous request returns, so an early share may
        // find shareType still 0 and send nothing.
        loadShareDoc();
        adCached = false;
        //实例化Reward视频广告
        rewardAd = new RewardVideoAD(this, Const.YLH_REWARD_VIDEO_ID, this);
        // Loading starts here; onADLoad and onVideoCached report the result back to this activity.
        rewardAd.loadAD();
    }

    /**
     * Redraws the page from the current task. The progress field carries over between calls, so a
     * task with status 0 and show below 3 keeps whatever value the last refresh left, which is 0
     * on the first draw.
     */
    final void refreshTaskInfo() {
        //显示隐藏任务逻辑
        taskItemBg.setBackground(context.getResources().getDrawable(taskBackgrounds[task.getShow() - 1]));
        // The lock icon appears only for status 0 with show 4 through 9; this method never hides
        // it.
        if (task.getStatus() == 0 && task.getShow() > 3 && task.getShow() <= 9) {
            taskLock.setVisibility(View.VISIBLE);
        }
        // Progress derivation, traced: status 2 with show 2 gives 1 here, and the check below
        // turns that into demand_num, so demand 5 draws "5/5". Status 1 with show 2 and own 3
        // draws "3/5".
        if (task.getStatus() != 0) {
            if (task.getShow() == 2 && task.getStatus() == 2) {
                progress = 1;
            } else {
                progress = task.getOwn();
            }
        }
        taksInfo.setText(task.getName());
        //设置进度
        if (task.getStatus() == 3) {
            // A finished task (status 3) always shows full progress, and the show >= 3 step below
            // skips status 3, so this value is kept.
            progress = task.getDemand_num();
        }
        // Any status-2 task whose own count is 1 is also drawn as complete, not only the show-2
        // case above.
        if (progress == 1 && task.getStatus() == 2) {
            progress = task.getDemand_num();
        }
        if (task.getStatus() == 3) {
            taskRewardGet.setBackground(context.getResources().getDrawable(R.drawable.task_btn_geted));
        }
        // For show 3 and above, the own count wins over the earlier steps unless the task is
        // finished. For example, status 2, own 1, demand 4 first becomes 4 here, then falls back
        // to 1.
        if (task.getShow() >= 3 && task.getStatus() != 3) {
            progress = task.getOwn();
        }
        // The max is set before the progress, so the bar scales against the same demand_num shown
        // in the text.
        taskProgress.setMax(task.getDemand_num());
        taskProgress.setProgress(progress);

        taskProgressText.setText(progress + "/" + task.getDemand_num());
        taskIntroduce.setText(task.getDescribe());
        //显示/隐藏任务及设置按钮
        switch (task.getCate()) {
            // Category 1 is the sign-in task; only it shows the sign button.
            case 1:
                taskIcon.setBackground(context.getResources().getDrawable(R.drawable.task_icon_sign));
                taskFrame2.setVisibility(View.VISIBLE);
                taskBtnSign.setVisibility(View.VISIBLE);
                taskTip.setText("");
                break;
            // Category 2 shows the share button with a gold reward image.
            case 2:
                taskTip.setText(getString(R.string.task2));
                taskIcon.setBackground(context.getResources().getDrawable(R.drawable.task_share));
                taskFrame2.setVisibility(View.VISIBLE);
                taskRewardImg.setBackground(context.getResources().getDrawable(R.drawable.pop_gold));
                taskBtnShare.setVisibility(View.VISIBLE);
                break;
            // Category 3 shows the four-progress block. Reward code 17 picks the card image, 18
            // picks the gold image, and any other code leaves the reward image unchanged.
            case 3:
                taskTip.setText(getString(R.string.task489));
                taskIcon.setBackground(context.getResources().getDrawable(R.drawable.task_activite));
                taskFrame2.setVisibility(View.VISIBLE);
                taskFour.setVisibility(View.VISIBLE);
                if (task.getReward() == 17) {
                    taskRewardImg.setBackground(context.getResources().getDrawable(R.drawable.task_card));
                } else if (task.getReward() == 18) {
                    taskRewardImg.setBackground(context.getResources().getDrawable(R.drawable.task_gold));
                }
                break;
            // Category 4 sets a reward image only for show 3 or 10: type 3 gives the card image,
            // any other type gives the gold image. Any category outside 1 to 4 leaves every view
            // as the layout set it.
            case 4:
                taskTip.setVisibility(View.GONE);
                taskIcon.setBackground(context.getResources().getDrawable(R.drawable.task_share));
                taskFrame2.setVisibility(View.VISIBLE);
                if (task.getShow() == 3 || task.getShow() == 10) {
                    if (task.getType() == 3) {
                        taskRewardImg.setBackground(context.getResources().getDrawable(R.drawable.task_card));
                    } else {
                        taskRewardImg.setBackground(context.getResources().getDrawable(R.drawable.pop_gold));
                    }
                }
                break;
        }
    }

    /**
     * ButterKnife wires these six views to this single handler, which branches on the view id.
     */
    @OnClick({R.id.task_reward_get, R.id.task_btn_sign, R.id.task_btn_lookProgress, R.id.task_btn_share, R.id.task_btn_invitation, R.id.task_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back press is subject to BaseActivity's isClickAllowed check before the page
            // finishes.
            case R.id.task_back:
                if (isClickAllowed()) {
                    finish();
                }
                break;
            //点击，初步判断任务是否完成及是否领取过任务，然后进入签到
            case R.id.task_btn_sign:
                // Status 3 means already signed in, and status 1 or 2 may sign. Any other status,
                // such as 0, gets the "finish earlier tasks" toast.
                if (task.getStatus() == 3) {
                    ToastUtil.showShortBottom(context, "已签到");
                } else if (task.getStatus() == 1 || task.getStatus() == 2) {
                    // The flag stops repeated taps from starting a second reload before onReward
                    // clears it.
                    if (!signInFlight) {
                        signInFlight = true;
                        if (task.getStatus() == 3) {
                            progress = task.getDemand_num();
                        }
                        //请求接口
                        reloadTask();
                        // Disabling the button blocks further taps even after signInFlight is
                        // cleared; nothing here turns it back on.
                        taskBtnSign.setClickable(false);
                    }
                } else {
                    ToastUtil.showShortBottom(context, "请完成前面任务，才可以签到!");
                }
                break;
            //查看进展
            case R.id.task_btn_lookProgress:
                // Progress opens InvitationActivity using the stored context, which is this
                // activity.
                context.startActivity(new Intent(context, InvitationActivity.class));
                break;
            //分享赚钱
            case R.id.task_btn_share:
                //判断当前系统是否为 Android 8.0（API 26）
                if (isClickAllowed()) {
                    // On API 26 the share popup is not shown at all; every other version opens it.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                        showToast("目前该系统暂不支持分享哦！");
                    } else {
                        showSharePopup();
                    }
                }
                break;
            case R.id.task_btn_invitation:
                // The invitation button opens the same share popup, but without the click check or
                // the version check used by the share button.
                showSharePopup();
                break;
            case R.id.task_reward_get:
                // A finished task only shows a toast; any other status asks the server for the
                // reward.
                if (task.getStatus() == 3) {
                    ToastUtil.showShortBottom(context, "已领取奖励");
                } else {
                    requestReward();
                }
                break;
        }
    }

    /**
     * Claims the task reward by sending the user id, task id, user-task id and Const.APPLY_ID,
     * then redraws the page from a fresh task list.
     */
    private void requestReward() {
        Log.e(tag + "uid:", loginUser.getId() + "");
        Log.e(tag + "task_id:", task.getId() + "");
        Log.e(tag + "user_task_id:", task.getUser_task() + "");
        Log.e(tag + "status_id:", task.getStatus() + "");
        OkGo.<String>post("https://www.taskapp.example/debris/receiveTaskReward").tag(context).params("uid", loginUser.getId()).params("task_id", task.getId()).params("user_task_id", task.getUser_task()).params("apply", Const.APPLY_ID).execute(new StringCallback() {
            public void onSuccess(Response<String> response) {
                Log.e(tag, response.code() + "获取任务信息:" + response.body());
                Gson gson = new Gson();
                // The server message is shown whatever result code it carries, and the task list
                // is reloaded on every successful HTTP response.
                BaseBean responseSuccess = gson.fromJson(response.body(), BaseBean.class);
                ToastUtil.showLongBottom(context, responseSuccess.getMsg());
                reloadTask();
            }

            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    // 展示激励视频广告
    private void showRewardVideo() {
        // Plays the loaded TTRewardVideoAd only when the network is up and an ad is present. Each
        // case toasts its reason otherwise.
        Log.e(tag, "showVideo");

        if (CheckNetwork.isConnected(context)) {
            if (rewardVideoAd != null) {
                rewardVideoAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                // The reference is dropped right after showing. A new ad arrives only through the
                // next loadRewardVideo, which onResume runs.
                rewardVideoAd = null;
            } else {
                //没有广告，不处理，提示；
                Toast.makeText(context, "加载广告中，等稍后", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "当前没有网络", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Loads a reward video ad with the given orientation (onResume passes TTAdConstant.VERTICAL).
     * The user account goes into the slot, so this needs user to be set. Load errors are ignored,
     * which leaves rewardVideoAd null, and showRewardVideo then reports that the ad is still
     * loading.
     */
    private void loadRewardVideo(String codeId, int orientation) {
        // The 1080 by 1920 accepted image size matches the portrait orientation used by onResume.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(loginUser.getAccount())//用户id,必填参数
                .setMediaExtra("media_extra")//附加参数，可选
                .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();

        //请求广告
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(tag, "rewardVideoAd loaded");
                // Storing the ad here is what lets showRewardVideo play it. A later load replaces
                // any ad not yet shown.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.e(tag, "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e(tag, "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e(tag, "rewardVideoAd close");
                        // Both guards are reset here, so the click/download and install events can
                        // be recorded once again for the next ad.
                        adClicked = false;
                        adInstalled = false;
                        // Closing the ad starts the same sign-in reload as the sign button, under
                        // the same signInFlight guard.
                        if (!signInFlight) {
                            signInFlight = true;
                            if (task.getStatus() == 3) {
                                progress = task.getDemand_num();
                            }
                            //请求接口
                            reloadTask();
                            taskBtnSign.setClickable(false);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(tag, "rewardVideoAd complete");
                        // A completed video counts as a play: event cate 2 is sent to the server
                        // and both counters go up.
                        recordAdEvent(2, "激励广告");//记录播放广告
                        // Const.playCount and Const.curPlayCount are static counters shared with
                        // the rest of the app; savePlayCounts writes them through the BaseActivity
                        // preferences editor.
                        Const.playCount++;
                        Const.curPlayCount++;
                        OtherUtil.savePlayCounts(getPreferencesEditor());//记录播放视频
                        Log.e(tag, "rewardVideoAd complete  Const.playCount:" + Const.playCount);
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(tag, "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.e(tag, "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(tag, "rewardVideoAd has onSkippedVideo");
                        // Skipping sets the flag, so the close that follows does not start a
                        // sign-in reload.
                        signInFlight = true;
                    }

                });
                // The download listener applies to app-download ads; its events are recorded once
                // per ad through adClicked and adInstalled.
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        // Active-download callbacks may repeat; the flag keeps the log to the
                        // first one until onIdle clears it.
                        if (!downloading) {
                            downloading = true;
                            Log.e(tag, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(tag, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(tag, "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        Log.e(tag, "下载完成，点击下载区域重新下载");

                        // A finished download is recorded once as cate 3 under the adClicked
                        // guard, which the close handler resets.
                        if (!adClicked) {
                            recordAdEvent(3, "激励广告");
                            adClicked = true;
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.e(tag, "安装完成，点击下载区域打开");
                        // Install is recorded once as cate 4, guarded by adInstalled.
                        if (!adInstalled) {
                            adInstalled = true;
                            recordAdEvent(4, "激励广告");
                        }

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(tag, "rewardVideoAd video cached");
            }
        });
    }

    /**
     * Reports an ad event to the server. Only cate 2 sends a request, and only when a user is
     * logged in. Cate 3, 4 and any other value return without doing anything.
     */
    private void recordAdEvent(int cate, String category) {
        switch (cate) {
            case 2:
                //记录播放视频
                if (loginUser != null) {
                    // The account, event number and source label ("激励广告" or "YLH") are posted. The
                    // result is only logged, so a failure does not affect the page.
                    OkGo.<String>post("https://www.taskapp.example/playEventAdvert").tag(context).params("account", loginUser.getAccount()).params("cate", cate).params("category", category).execute(new StringCallback() {
                        public void onSuccess(Response<String> response) {
                            String data = response.body();
                            Log.e(tag, "cate:" + cate + "记录用户点击和播放视频的接口 data:" + data);
                        }

                        public void onError(Response<String> response) {
                            super.onError(response);
                            Log.e(tag, response.code() + "记录用户点击和播放视频的接口请求失败:" + response.body());
                        }
                    });
                    return;
                }
                return;
            default:
                return;
        }
    }

    /*分享和邀请部分*/
    private void showSharePopup() {
        // Each time the popup opens, its three click listeners are set again, replacing the ones
        // from the last opening.
        this.sharePopup.show();
        // Each share target first checks that its app is installed. If it is, the share starts,
        // the share is reported and the popup closes; if not, a toast appears and the popup stays
        // open.
        this.sharePopup.qqView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PackageUtils.isQQInstalled(TaskInfoActivity.this.context)) {
                    shareTo(SHARE_MEDIA.QQ);
                    afterShare();
                    sharePopup.dismiss();
                } else {
                    TaskInfoActivity.this.showToast("您还没有安装QQ，不能分享哦");
                }
            }
        });
        this.sharePopup.wechatView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PackageUtils.isWeChatInstalled(TaskInfoActivity.this.context)) {
                    shareTo(SHARE_MEDIA.WEIXIN);
                    afterShare();
                    sharePopup.dismiss();
                } else {
                    TaskInfoActivity.this.showToast("您还没有安装微信，不能分享哦");
                }
            }
        });
        // The friend-circle target uses the WeChat install check, the same as the chat target
        // above.
        this.sharePopup.friendLinkView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PackageUtils.isWeChatInstalled(TaskInfoActivity.this.context)) {
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                    afterShare();
                    sharePopup.dismiss();
                } else {
                    TaskInfoActivity.this.showToast("您还没有安装微信，不能分享朋友圈哦");
                }
            }
        });
    }

    /**
     * Re-fetches the user's full task list and redraws the page from the entry at Const.taskIndex.
     * It is called after sign-in, reward claim, ad close and share.
     */
    protected void reloadTask() {
        //获取用户任务列表
        Log.e(tag + "uid", loginUser.getId() + "");
        Log.e(tag + "type", shareType + "");
        // Tagged with this activity, so OkGo's cancelTag(this) in onDestroy cancels a pending list
        // request. The other requests tagged with context are covered too, since context is this
        // same activity.
        OkGo.<String>get("https://www.taskapp.example/debris/getUserTaskList").tag(this).params("uid", loginUser.getId()).execute(new StringCallback() {
            public void onSuccess(Response<String> response) {
                Log.e(tag, response.code() + "获取任务信息:" + response.body());
                Gson gson = new Gson();
                TaskListBean responseSuccess = gson.fromJson(response.body(), TaskListBean.class);
                // Only result code 1 updates the task. Any other code leaves the page as it was,
                // with no toast.
                if (responseSuccess.getCode() == 1) {
                    Log.e(tag, "" + responseSuccess.getResult());
                    // Const.taskIndex must be a valid index into the returned list, since get
                    // would throw otherwise.
                    task = responseSuccess.getResult().get(Const.taskIndex);
                    refreshTaskInfo();
                }
            }

            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Share callbacks only manage the progress dialog and log. Share reporting and task reload are
     * started by afterShare, not here.
     */
    private UMShareListener shareListener = new UMShareListener() {

        public void onStart(SHARE_MEDIA share_media) {
            // SocializeUtils' safe variants are used to show and close the dialog.
            SocializeUtils.safeShowDialog(progressDialog);
        }

        public void onResult(SHARE_MEDIA share_media) {
            Log.e(tag, "onResult=========================");
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        public void onError(SHARE_MEDIA share_media, Throwable e) {
            SocializeUtils.safeCloseDialog(progressDialog);
            Log.e(tag, "onError=========================");
        }

        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(progressDialog);
            Log.e(tag, "onCancel=========================");
        }
    };

    /**
     * Builds the share content from the fields filled by loadShareDoc and sends it to the chosen
     * platform with shareListener as callback.
     */
    private void shareTo(SHARE_MEDIA platform) {
        if (shareType == 1) {
            // The server returns an image path, which is appended to the site root to make the
            // full image address. The app icon is used as the thumbnail.
            UMImage image = new UMImage(context, "https://www.taskapp.example" + shareImage);
            UMImage thumb = new UMImage(context, R.drawable.icon);
            image.setThumb(thumb);
            new ShareAction(this)
                    .withMedia(image)
                    .setPlatform(platform)
                    .setCallback(shareListener)
                    .share();
        } else if (shareType == 2) {
            // Type 2 shares a link card with the server's title and description, and the app icon
            // as the thumbnail.
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);//标题
            UMImage thumb = new UMImage(context, R.drawable.icon);
            web.setThumb(thumb);  //缩略图
            web.setDescription(shareDescribe);//描述
            new ShareAction(this)
                    .withMedia(web)
                    .setPlatform(platform)
                    .setCallback(shareListener)
                    .share();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI because the share SDK gets each platform's reply
        // through the activity result.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
        Log.e(this.tag, "=========================");
    }

    /**
     * Tells the server a share happened so it can grant activity points. Two seconds later the
     * task list is reloaded to show the new progress.
     */
    private void reportShareLively() {
        if (loginUser != null) {
            OkGo.<String>get("https://www.taskapp.example/debris/shareUserLively").params("uid", loginUser.getId()).execute(new StringCallback() {
                public void onSuccess(Response<String> response) {
                    String data = response.body();
                    // The parsed AllResult is not checked; the delayed reload runs on any
                    // successful HTTP response.
                    Log.e(tag, "分享获得活跃值:" + data);
                    AllResult resultData = new Gson().fromJson(data, AllResult.class);
                    //延时两秒刷新任务进度
                    reloadHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //更新任务进度
                            reloadTask();
                        }
                    }, 2000);
                }

                public void onError(Response<String> response) {
                    super.onError(response);
                    Log.e(tag, response.code() + "分享获得活跃值:" + response.body());
                }
            });
        }
    }

    /**
     * Called as soon as a share is launched, so the share is reported whether or not it later
     * succeeds, fails or is cancelled.
     */
    final void afterShare() {
        reportShareLively();
        // For the first three task positions that are already finished, progress is set to full.
        // Nothing is redrawn until the delayed reload runs.
        if (Const.taskIndex < 3 && task.getStatus() == 3) {
            progress = task.getDemand_num();
        }
    }

    /**
     * Fetches the share document for apply id 5 and stores its type, title, description, image
     * path, url and id for shareTo.
     */
    private void loadShareDoc() {
        OkGo.<String>post("https://www.taskapp.example/shareDoc").params("apply", 5).tag(context).execute(new StringCallback() {
            public void onSuccess(Response<String> response) {
                String data = response.body();
                Log.e(tag, " 获取分享文档data:" + data);
                Gson gson = new Gson();
                ShareDoc shareDoc = gson.fromJson(data, ShareDoc.class);
                // A non-1 code leaves the share fields unchanged, so shareTo keeps sending nothing
                // while shareType is 0.
                if (shareDoc.getCode() == 1) {
                    shareType = shareDoc.getResult().getType();
                    shareTitle = shareDoc.getResult().getTitle();
                    shareDescribe = shareDoc.getResult().getDescribe();
                    shareImage = shareDoc.getResult().getImg();
                    shareUrl = shareDoc.getResult().getUrl();
                    shareTaskId = shareDoc.getResult().getId();
                    Log.e(tag, "TASK_ID:" + shareTaskId);
                }
            }

            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(tag, response.code() + "获取分享文档请求失败:" + response.body());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed reloads are dropped first, so none runs after the activity is destroyed.
        reloadHandler.removeCallbacksAndMessages(null);
        // Cancels every OkGo request tagged with this activity.
        OkGo.getInstance().cancelTag(this);
        // Releases the share SDK's hold on this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new TTRewardVideoAd is requested on every resume, but only when a user is logged in,
        // because the ad slot needs the account.
        if (loginUser != null) {
            loadRewardVideo(Const.CSJ_REWARD_VIDEO_ID, TTAdConstant.VERTICAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onADLoad() {
        // Marks the ad as loaded for showLoadedAd; the expire time is logged as a Date.
        adLoaded = true;
        String msg = "load ad success ! expireTime = " + new Date(rewardAd.getExpireTimestamp());
        Log.e(tag, msg);
    }

    @Override
    public void onVideoCached() {
        adCached = true;
        Log.i(tag, "onVideoCached");
    }

    @Override
    public void onADShow() {
        Log.i(tag, "onADShow");
    }

    @Override
    public void onADExpose() {
        Log.i(tag, "onADExpose");
    }

    @Override
    public void onReward() {
        // Clearing the flag is what allows the next ad close or sign tap to start another sign-in
        // reload.
        signInFlight = false;
        Log.i(tag, "onReward");
    }

    @Override
    public void onADClick() {
        Log.i(tag, "onADClick");
        // The first click on this ad is passed as cate 3, which recordAdEvent does not send; the
        // guard is reset on close.
        if (!adClicked) {
            recordAdEvent(3, "YLH");
            adClicked = true;
        }
    }

    @Override
    public void onVideoComplete() {
        Log.i(tag, "onVideoComplete");
    }

    @Override
    public void onADClose() {
        Log.e(tag, "rewardVideoAd close");
        // The close handler resets the per-ad guards as the other ad does. When the flag is clear,
        // it sets the flag and disables the sign button without requesting the task list.
        adClicked = false;
        adInstalled = false;
        if (!signInFlight) {
            signInFlight = true;
            if (task.getStatus() == 3) {
                progress = task.getDemand_num();
            }
            taskBtnSign.setClickable(false);
        }
        // Every close is reported as a play (cate 2) and counted in Const.curPlayCount, without
        // the playCount increase or save that the other ad's completion does.
        recordAdEvent(2, "YLH");//记录播放广告
        Const.curPlayCount++;
    }

    @Override
    public void onError(AdError adError) {
        // The formatted SDK error code and message are shown in a toast as well as logged.
        String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        Log.e(tag, msg);

    }

    /**
     * Overrides of BaseActivity status-bar hooks: a transparent bar using the transparent color
     * resource.
     */
    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    /**
     * Starts a fresh RewardVideoAD load; onADLoad reports when it is ready.
     */
    public void reloadAd() {
        rewardAd.loadAD();
    }

    /**
     * Shows the RewardVideoAD only when it is loaded, not yet shown, and not near expiry. Each
     * refusal shows a toast with its reason.
     */
    private void showLoadedAd() {
        // A new load is started before the checks; the checks still use the adLoaded flag and the
        // current rewardAd state.
        reloadAd();
        if (adLoaded) {
            if (!rewardAd.hasShown()) {
                long delta = 1000;//给广告过期时间留 1s 的缓冲
                long currentTimeStamp = SystemClock.elapsedRealtime();
                // The ad is shown only while the current time is more than 1000 ms before expiry.
                // For example, an expire timestamp of 50000 allows showing up to 48999, and at
                // 49000 or later the expired toast appears.
                if (currentTimeStamp < rewardAd.getExpireTimestamp() - delta) {
                    rewardAd.showAD();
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
