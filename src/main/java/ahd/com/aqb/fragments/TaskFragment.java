/*
 * Shows one card of a task list and lets the user act on it: sign in by watching a rewarded video,
 * claim the task reward, share to QQ or WeChat through the Umeng SDK, or open InvitationActivity.
 * The constructor hands in the task entry, createView fetches the share text and draws the card
 * with showTaskItem, and onResume loads a rewarded video that the sign button plays. Closing that
 * video, claiming a reward or reporting a share (after a two-second delay) each fetch the whole
 * task list again and redraw the card from its own entry at cachedIndex. taskItem, progress and
 * the ad fields are shared by these network and ad callbacks, which update the card whenever their
 * replies arrive.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.R;
import ahd.com.aqb.activities.InvitationActivity;
import ahd.com.aqb.base.BaseFragment;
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

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

/**
 * Turns off lint's ValidFragment check, which flags fragments that are built through a constructor
 * with arguments, as this one is.
 */
@SuppressLint("ValidFragment")
public class TaskFragment extends BaseFragment {
    @BindView(R.id.task_icon)
    ImageView taskIcon;
    @BindView(R.id.task_introduce)
    TextView taskIntroduce;
    @BindView(R.id.taks_info)
    TextView taksInfo;
    @BindView(R.id.task_btn_sign)
    Button taskBtnSign;
    @BindView(R.id.task_btn_share)
    Button taskBtnShare;
    @BindView(R.id.task_btn_invitation)
    Button taskBtnInvitation;
    @BindView(R.id.task_btn_lookProgress)
    Button taskBtnLookProgress;
    @BindView(R.id.task_lock)
    ImageView taskLock;
    @BindView(R.id.task_reward_img)
    ImageView taskRewardImg;
    @BindView(R.id.task_reward_get)
    Button taskRewardGet;
    @BindView(R.id.taskProgress)
    ProgressBar taskProgress;
    @BindView(R.id.taskProgress_text)
    TextView taskProgressText;
    @BindView(R.id.taskFrame2)
    LinearLayout taskFrame2;
    @BindView(R.id.task_item_bg)
    LinearLayout taskItemBg;
    @BindView(R.id.task_four)
    LinearLayout taskFour;
    @BindView(R.id.task_tip)
    TextView taskTip;
    @BindView(R.id.progressbar1)
    ProgressBar progressbar1;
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
    @BindView(R.id.LLreward)
    LinearLayout LLreward;
    @BindView(R.id.taskFrame1)
    LinearLayout taskFrame1;
    /**
     * Set in createView and released in onDestroyView, so its life follows the view, not the
     * fragment.
     */
    Unbinder unbinder;

    String logTag = "TaskFragment";
    /**
     * Starts as the card number from the constructor and is overwritten by the type that
     * loadShareDoc receives; shareToPlatform shares an image when it is 1, a web link when it is
     * 2, and nothing for any other value.
     */
    int shareType;
    String shareTitle;
    String shareDescription;
    String shareImage;
    int backgroundRes;
    /**
     * The last parsed reply of loadData or reloadTasks; only its entry at cachedIndex is ever
     * read.
     */
    TaskListBean taskList;
    TaskListBean.ResultBean taskItem;
    /**
     * This card's own place in the task list (the page it sits on), from which a reload draws it.
     */
    private int cachedIndex;
    private SendCurrentTask taskListener;
    SharePopupWindow sharePopup;
    /**
     * The number drawn on the main progress bar; showTaskItem, onAdClose and onShareFinished write
     * it, and it keeps its value between redraws.
     */
    int progress = 0;
    ProgressDialog progressDialog;
    /**
     * Lets onAdClose run its refresh once per shown ad: showRewardVideo clears it, and a skip or
     * the first close sets it.
     */
    boolean adSkipped = false;
    /**
     * Together with installRewarded, records each download or install event once per ad; both are
     * cleared when the ad closes.
     */
    boolean downloadRewarded;
    boolean installRewarded;
    /**
     * Makes the "download active" log appear once per active stretch; onIdle clears it again.
     */
    boolean downloadActive = false;

    private TTAdNative adNative;
    /**
     * Holds the loaded ad until it is shown; it is null while none is ready and right after one is
     * shown.
     */
    TTRewardVideoAd rewardVideoAd;
    int taskId;

    /**
     * sign is the initial shareType and the card's task number (its index in the list plus one),
     * back is a drawable id for the card background, and taskItem must be non-null because
     * createView reads it straight away.
     */
    @SuppressLint("ValidFragment")
    public TaskFragment(int sign, int back, TaskListBean.ResultBean taskItem) {
        shareType = sign;
        // Turns the one-based card number into a list index, e.g. sign 1 gives index 0, the first
        // entry of the server's list.
        cachedIndex = sign - 1;
        backgroundRes = back;
        this.taskItem = taskItem;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity has to implement SendCurrentTask, otherwise this cast throws
        // ClassCastException when the fragment is attached.
        taskListener = (SendCurrentTask) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new ad is requested on every resume; because showRewardVideo drops each ad after
        // showing it, this is where the next one comes from.
        loadRewardVideo(Const.CSJ_REWARD_VIDEO_ID, TTAdConstant.VERTICAL);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_item, container, false);
        // Must be set here, before onResume, because loadRewardVideo calls loadRewardVideoAd on
        // it.
        adNative =TTAdManagerHolder.get().createAdNative(getActivity().getApplicationContext());
        Log.e("initView-----------" + shareType, String.valueOf(getClass()) + taskItem.getStatus());
        // The reply comes back later and only fills the share fields, so a share made before it
        // arrives still uses the constructor's shareType.
        loadShareDoc();
        sharePopup = new SharePopupWindow(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        // Views must be bound before showTaskItem, which writes to them.
        unbinder = ButterKnife.bind(this, view);
        showTaskItem();
        return view;
    }

    /**
     * Redraws the card from taskItem. The status values used are 0 (not started), 1 or 2 (in
     * progress) and 3 (done). progress is a field and is not reset here. When status is 0 and show
     * is below 3, the previous value stays on screen. A reload that ends after onDestroyView
     * only keeps taskItem, which the next view draws.
     */
    final void showTaskItem() {
        if (taskItemBg == null) {
            return;
        }
        // The lock icon is only ever made visible, never hidden again, so once a redraw shows it,
        // it stays for the life of this view.
        if(taskItem.getStatus() == 0&&taskItem.getShow()>3&&taskItem.getShow()<=9){
            taskLock.setVisibility(View.VISIBLE);
        }
        // Example: status 2 and show 2 set progress to 1, and the check below turns 1 into
        // demand_num, so a 3-step task draws "3/3".
        if(taskItem.getStatus() != 0){
            if(taskItem.getShow() == 2&&taskItem.getStatus()==2){
                progress = 1;
            }else{
                progress = taskItem.getOwn();
            }
        }
        taskItemBg.setBackground(getActivity().getResources().getDrawable(backgroundRes));
        taksInfo.setText(taskItem.getName());
        if (taskItem.getStatus()==3) {
            progress = taskItem.getDemand_num();
        }
        // This also catches any other status-2 task whose own count is 1; for instance own 1 with
        // demand 5 draws "5/5", unless show is 3 or more.
        if(progress == 1&&taskItem.getStatus()==2) {
            progress = taskItem.getDemand_num();
        }
        if (taskItem.getStatus()==3) {
            taskRewardGet.setBackground(getActivity().getResources().getDrawable(R.drawable.task_btn_geted));
        }
        // This runs last and wins for any task that is not done and has show 3 or more; e.g.
        // status 2, show 4, own 1 and demand 3 end as "1/3", not "3/3".
        if(taskItem.getShow()>=3&&taskItem.getStatus() !=3){
            progress = taskItem.getOwn();
        }
        // The max is set before the progress, so a progress above demand_num is shown as a full
        // bar while the text still shows the raw number.
        taskProgress.setMax(taskItem.getDemand_num());
        taskProgress.setProgress(progress);
        taskProgressText.setText(progress + "/" + taskItem.getDemand_num());
        taskIntroduce.setText(taskItem.getDescribe());
        // Each category only makes its own views visible and never hides those of another, which
        // is enough because every card is drawn into a newly inflated view.
        switch (taskItem.getCate()) {
            case 1:
                taskIcon.setBackground(getActivity().getResources().getDrawable(R.drawable.task_icon_sign));
                taskFrame2.setVisibility(View.VISIBLE);
                taskBtnSign.setVisibility(View.VISIBLE);
                taskTip.setText("");
                break;
            case 2:
                taskTip.setText(getString(R.string.task2));
                taskIcon.setBackground(getActivity().getResources().getDrawable(R.drawable.task_share));
                taskFrame2.setVisibility(View.VISIBLE);
                taskRewardImg.setBackground(getActivity().getResources().getDrawable(R.drawable.pop_gold));
                taskBtnShare.setVisibility(View.VISIBLE);
                break;
            case 3:
                taskTip.setText(getString(R.string.task489));
                taskIcon.setBackground(getActivity().getResources().getDrawable(R.drawable.task_activite));
                taskFrame2.setVisibility(View.VISIBLE);
                taskFour.setVisibility(View.VISIBLE);
                // A reward of 17 picks the card image and 18 the gold image; any other value
                // leaves the reward image as the layout sets it.
                if (taskItem.getReward() == 17) {
                    taskRewardImg.setBackground(getActivity().getResources().getDrawable(R.drawable.task_card));
                } else if(taskItem.getReward() == 18) {
                    taskRewardImg.setBackground(getActivity().getResources().getDrawable(R.drawable.task_gold));
                }
                break;
            case 4:
                taskTip.setVisibility(View.GONE);
                taskIcon.setBackground(getActivity().getResources().getDrawable(R.drawable.task_share));
                taskFrame2.setVisibility(View.VISIBLE);
                // The reward image changes only for show 3 or 10, using the card image for type 3
                // and the gold image for any other type.
                if(taskItem.getShow()==3||taskItem.getShow()==10){
                    if (taskItem.getType() == 3) {
                        taskRewardImg.setBackground(getActivity().getResources().getDrawable(R.drawable.task_card));
                    }else{
                        taskRewardImg.setBackground(getActivity().getResources().getDrawable(R.drawable.pop_gold));
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * Fetches the whole task list and redraws this card from its own entry (cachedIndex). Any
     * code other than 1 leaves the card unchanged. get() throws if the list is shorter than the
     * index.
     */
    @Override
    protected void loadData() {
        Log.e(logTag + "uid", "" + loginUser.getId());
        Log.e(logTag + "type", "" + shareType);
        // The request is tagged with this fragment, so OkGo can find or cancel it by that tag.
        OkGo.<String>get("https://www.rewards.example/debris/getUserTaskList")
                .tag(this)
                .params("uid", loginUser.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(logTag, response.code() + "获取任务信息:" + response.body());
                        Gson gson = new Gson();
                        // The reply is parsed again on each call, and a code of 1 is the only case
                        // that changes taskItem.
                        taskList = gson.fromJson(response.body(), TaskListBean.class);
                        if (taskList.getCode() == 1) {
                            Log.e(logTag, "" + taskList.getResult());
                            // For instance, card 3 always reads the third entry, so the card
                            // depends on the server keeping the list in the same order.
                            taskItem = taskList.getResult().get(cachedIndex);
                            showTaskItem();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null, which is what the taskItemBg check at
        // the start of showTaskItem guards against when a reply comes back late.
        unbinder.unbind();
    }

    @OnClick({R.id.task_btn_sign, R.id.task_btn_share, R.id.task_btn_invitation, R.id.task_reward_get,R.id.task_btn_lookProgress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.task_btn_sign:
                // Status 3 means already signed, 1 or 2 play the rewarded video, and 0 only shows
                // a toast asking the user to finish the earlier tasks first.
                if (taskItem.getStatus() == 3) {
                    ToastUtil.show(getContext(), "已签到");
                } else if (taskItem.getStatus() == 1||taskItem.getStatus() == 2) {
                    showRewardVideo();
                }else{
                    ToastUtil.show(getContext(), "请完成前面任务，才可以签到!");
                }
                break;
            case R.id.task_btn_lookProgress:
                getActivity().startActivity(new Intent(getActivity(), InvitationActivity.class));
                break;
            case R.id.task_btn_share:
                if(isClickAllowed()){
                    // The comparison is equality, so only API level 26 is blocked; 27 and later
                    // share normally.
                    if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
                        showToast("目前该系统暂不支持分享哦！");
                        return;
                    }
                    showShareDialog();
                }
                break;
            case R.id.task_btn_invitation:
                // Unlike the share button, this path opens the share dialog without the click
                // check or the version check.
                showShareDialog();
                break;
            case R.id.task_reward_get:
                // Any status other than 3, 0 included, sends the claim, and the reply's message
                // text is what the user sees.
                if (taskItem.getStatus() == 3) {
                    ToastUtil.show(getContext(), "已领取奖励");
                } else {
                    receiveReward();
                }
                break;
        }
    }

    /**
     * Posts the task and the user-task ids with the uid and apply value, shows the reply's
     * message, and then calls loadData to redraw the card with whatever status the server now
     * returns.
     */
    private void receiveReward() {
        Log.e(logTag+"uid:", "" + loginUser.getId());
        Log.e(logTag+"task_id:", "" + taskItem.getId());
        Log.e(logTag+"user_task_id:", "" + taskItem.getUser_task());
        Log.e(logTag+"status_id:", "" + taskItem.getStatus());
        OkGo.<String>post("https://www.rewards.example/debris/receiveTaskReward")
                .tag(this)
                .params("uid", loginUser.getId())
                .params("task_id", taskItem.getId())
                .params("user_task_id", taskItem.getUser_task())
                .params("apply", Const.APPLY_ID)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(logTag, response.code() + "获取任务信息:" + response.body());
                        BaseBean baseBean = new Gson().fromJson(response.body(), BaseBean.class);
                        ToastUtil.showMessage(getContext(), baseBean.getMsg());
                        loadData();
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_LONG).show();
                    }
                });
    }
    /**
     * Needs both a network connection and an ad already loaded by onResume; otherwise it only
     * shows a toast and nothing is played.
     */
    private void showRewardVideo() {
        Log.e(logTag, "showVideo");
        if (CheckNetwork.isNetworkAvailable(getContext())) {
            if(rewardVideoAd!=null){
                // Cleared before the ad is shown, so that this ad's close event runs the refresh
                // in onAdClose.
                adSkipped = false;
                rewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                // Dropping the reference means the same ad cannot be shown twice; the sign button
                // then reports "loading" until the next onResume loads another.
                rewardVideoAd = null;
            } else {
                Toast.makeText(getContext(), "加载广告中，等稍后",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), "当前没有网络",
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 加载激励视频广告
     */
    private void loadRewardVideo(String codeId, int orientation) {
        // Portrait orientation is passed as TTAdConstant.VERTICAL by onResume. The user account
        // goes with the request as the user ID.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(loginUser.getAccount())
                .setMediaExtra("media_extra")
                .setOrientation(orientation)
                .build();
        // The error callback is empty, so a failed load leaves rewardVideoAd as it was, null after
        // a show or at start.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(logTag,"rewardVideoAd loaded");
                // Each load replaces the earlier ad, and the listeners below are attached to each
                // new ad on its own.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.e(logTag, "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e(logTag, "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e(logTag, "rewardVideoAd close");
                        // Resetting these lets the next ad report its own download and install
                        // once again.
                        downloadRewarded = false;
                        installRewarded = false;
                        // The refresh and button disable happen only on the first close of an ad
                        // that was not skipped. adSkipped is set true here and in onSkippedVideo
                        // and cleared when the next ad is shown.
                        if (!adSkipped) {
                            adSkipped = true;
                            if (taskItem.getStatus() == 3) {
                                progress = taskItem.getDemand_num();
                            }
                            // Pulls the new task status after the video, so a completed sign-in
                            // can be drawn as done.
                            loadData();
                            // The button is never made clickable again in this class, so further
                            // sign-in taps stay ignored until a new view is inflated.
                            taskBtnSign.setClickable(false);
                        }
                    }
                    @Override
                    public void onSkippedVideo() {
                        Log.e(logTag, "rewardVideoAd has onSkippedVideo");
                        adSkipped = true;
                    }
                    @Override
                    public void onVideoComplete() {
                        Log.e(logTag, "rewardVideoAd complete");
                        // Only this completion event is reported, as cate 2, and it also bumps the
                        // two static play counters in Const before they are saved through the
                        // preferences editor.
                        recordAdEvent(2,"激励广告");
                        Const.playCount++;
                        Const.curPlayCount++;
                        OtherUtil.savePlayCounts(getPreferencesEditor());
                        Log.e(logTag,"rewardVideoAd complete  Const.playCount:"+Const.playCount);
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(logTag, "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.e(logTag, "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                    }
                });
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // onDownloadActive fires repeatedly while downloading; the flag limits the
                        // log to the first call until onIdle clears it.
                        if (!downloadActive) {
                            downloadActive = true;
                            Log.e(logTag, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(logTag, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(logTag, "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.e(logTag, "下载完成，点击下载区域重新下载");
                        // The flag keeps a second finished event of the same ad from calling
                        // recordAdEvent again.
                        if (!downloadRewarded) {
                            recordAdEvent(3,"激励广告");
                            downloadRewarded = true;
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.e(logTag, "安装完成，点击下载区域打开");
                        if (!installRewarded) {
                            installRewarded = true;
                            recordAdEvent(4,"激励广告");
                        }
                    }
                });
            }
            @Override
            public void onRewardVideoCached() {
                Log.e(logTag, "rewardVideoAd video cached");
            }
        });
    }

    //广告平台和用户进行交互行为，仅上报播放完成（cate 2）
    private void recordAdEvent(int cate, String category) {
        // Only cate 2 reaches the network; the calls with 3 and 4 from the download listener
        // return at this line, and so does any call without a logged-in user.
        if (cate != 2) return;
        if(loginUser == null) return;
        OkGo.<String>post("https://www.rewards.example/playEventAdvert")
                .tag(this)
                .params("account", loginUser.getAccount())
                .params("cate", cate)
                .params("category", category)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(logTag,"cate:"+cate+"记录用户点击和播放视频的接口 data:" + data);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(logTag,response.code()+"记录用户点击和播放视频的接口请求失败:" + response.body());
                    }
                });
    }

    //分享
    private void showShareDialog() {
        // Each call sets the three click listeners again, replacing those of the previous call, so
        // repeated opens do not stack handlers.
        sharePopup.show();
        sharePopup.qqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isQQInstalled(getContext())) {
                    shareToPlatform(SHARE_MEDIA.QQ);
                    // Runs right after shareToPlatform and not from shareListener, so the activity
                    // report and the reload go ahead whether the share succeeds, fails or is
                    // cancelled.
                    onShareFinished();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装QQ，不能分享哦");
                }
            }
        });
        sharePopup.wechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isWeChatInstalled(getContext())) {
                    shareToPlatform(SHARE_MEDIA.WEIXIN);
                    onShareFinished();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享哦");
                }
            }
        });
        sharePopup.friendLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moments needs the WeChat app too, so this uses the same install check as the
                // WeChat view, with its own toast text.
                if (PackageUtils.isWeChatInstalled(getContext())) {
                    shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    onShareFinished();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享朋友圈哦");
                }
            }
        });
    }

    /**
     * Does the same fetch and redraw as loadData, without the uid log; reportShareLively calls it
     * two seconds after a share is reported.
     */
    final void reloadTasks() {
        Log.e(logTag + "type", "" + shareType);
        OkGo.<String>get("https://www.rewards.example/debris/getUserTaskList")
                .tag(this)
                .params("uid", loginUser.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        Log.e(logTag + "type", response.code() + "获取任务信息:" + response.body());
                        taskList = gson.fromJson(response.body(), TaskListBean.class);
                        if (taskList.getCode() == 1) {
                            // Like loadData, this redraws only this card; other cards keep what
                            // they drew until they fetch the list themselves.
                            taskItem = taskList.getResult().get(cachedIndex);
                            showTaskItem();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_LONG).show();
                    }
                });


    }

    //友盟分享
    private void shareToPlatform(SHARE_MEDIA platform) {
        if (shareType == 1) {
            // The image path from loadShareDoc is appended to the server host, and the app icon
            // serves as the thumbnail.
            UMImage image = new UMImage(getActivity(), "https://www.rewards.example" + shareImage);
            image.setThumb(new UMImage(getActivity(), R.drawable.icon));
            new ShareAction(getActivity()).withMedia(image)
                    .setPlatform(platform)
                    .setCallback(shareListener).share();
        } else if (shareType == 2) {
            // The web link uses the title, description and URL that loadShareDoc stored; these
            // fields stay null until its reply has been parsed.
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);//标题
            web.setThumb(new UMImage(getActivity(), R.drawable.icon));  //缩略图
            web.setDescription(shareDescription);//描述
            new ShareAction(getActivity()).withMedia(web)
                    .setPlatform(platform)
                    .setCallback(shareListener).share();
        }
    }

    /**
     * Shows the progress dialog when a share starts and closes it on each of the three outcomes;
     * the result itself changes no task state.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e(logTag, "onResult=========================");
            SocializeUtils.safeCloseDialog(progressDialog);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(progressDialog);
            Log.e(logTag, "onError=========================");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
            Log.e(logTag, "onCancel=========================");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI, which is how the Umeng SDK gets the answer of the QQ
        // or WeChat app it opened.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        Log.e(logTag, "=========================");
    }


    /**
     * Filled only by loadShareDoc and read by the web branch of shareToPlatform.
     */
    String shareUrl;

    //记录分享后用户的活跃值
    private void reportShareLively() {
        if(loginUser==null)return;
        OkGo.<String>get("https://www.rewards.example/debris/shareUserLively")
                .params("uid", loginUser.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(logTag,"分享获得活跃值:" + data);
                        AllResult allResult = new Gson().fromJson(data, AllResult.class);
                       // The Handler is bound to the looper of the thread that runs onSuccess, and
                       // the 2000 ms wait comes before the task list is fetched again.
                       new Handler().postDelayed(new Runnable() {
                           @Override
                           public void run() {
                               reloadTasks();
                           }
                       },2000);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed report is only logged, so no reload follows and the card keeps
                        // what it last drew.
                        Log.e(logTag,response.code()+"分享获得活跃值:" + response.body());
                    }
                });
    }

    /**
     * Reports the share and, for the first three tasks, fills progress when the task is already
     * done. The new value is not drawn until showTaskItem runs again, after the delayed reload.
     */
    final void onShareFinished() {
        reportShareLively();
        // cachedIndex below 3 means the cards built with sign 1 to 3; for them a done task's
        // progress becomes demand_num, e.g. 3 for a 3-step task.
        if (cachedIndex < 3 && taskItem.getStatus() == 3) {
            progress = taskItem.getDemand_num();
        }
    }


    private void loadShareDoc() {
        // The apply value is fixed at 5 here, whereas receiveReward sends Const.APPLY_ID.
        OkGo.<String>post("https://www.rewards.example/shareDoc")
                .params("apply", 5)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(logTag, " 获取分享文档data:" + data);
                        Gson gson = new Gson();
                        ShareDoc shareDoc = gson.fromJson(data, ShareDoc.class);
                        // Any other code leaves all share fields as they were, so shareType keeps
                        // the constructor's card number.
                        if (shareDoc.getCode() == 1) {
                            shareType = shareDoc.getResult().getType();
                            shareTitle = shareDoc.getResult().getTitle();
                            shareDescription = shareDoc.getResult().getDescribe();
                            shareImage = shareDoc.getResult().getImg();
                            shareUrl = shareDoc.getResult().getUrl();
                            // The id is stored in taskId and logged; receiveReward sends
                            // taskItem's id instead.
                            taskId = shareDoc.getResult().getId();
                            Log.e(logTag,"TASK_ID:"+taskId);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(logTag, response.code() + "获取分享文档请求失败:" + response.body());
                    }
                });
    }

    /**
     * The host activity must implement this, because onAttach casts its context to it.
     */
    public interface SendCurrentTask {
        void reloadTasks();
    }
}
