/*
 * Shows the user's daily activity figures and opens the screens behind its buttons, fetching data
 * over HTTP with OkGo and parsing each reply with Gson. onCreate starts the share-content and
 * task-open requests, onResume reloads the activity figures, and setUserVisibleHint repeats the
 * task-open check whenever the page becomes visible. The share-content reply fills the share
 * fields that shareToPlatform reads when a target in the share popup is tapped. The callbacks that
 * touch views check a bound field for null first, because onDestroyView clears the bindings while
 * requests may still be in flight.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.R;
import ahd.com.aqb.activities.InvitationActivity;
import ahd.com.aqb.activities.LivenessActivity;
import ahd.com.aqb.activities.SweeptakeActivity;
import ahd.com.aqb.activities.TaskListActivity;
import ahd.com.aqb.base.BaseFragment;
import ahd.com.aqb.deserialize.AllResult;
import ahd.com.aqb.deserialize.ShareDoc;
import ahd.com.aqb.models.BaseBean;
import ahd.com.aqb.models.LivenessValueBean;
import ahd.com.aqb.utils.PackageUtils;
import ahd.com.aqb.view.SharePopupWindow;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
 * 福利页面的Fragment
 */

public class WelfareFragment extends BaseFragment {
    private static final String TAG = "WelfareFragment";

    /**
     * These fields are set by WelfareFragment_ViewBinding in onCreateView and set back to null by
     * its unbind in onDestroyView, so they are null whenever the fragment has no view.
     */
    @BindView(R.id.liveness_back)
    ImageView livenessBack;
    @BindView(R.id.liveness_name)
    TextView livenessName;
    @BindView(R.id.liveness_rules)
    TextView livenessRules;
    @BindView(R.id.liveness_r1)
    RelativeLayout livenessR1;
    @BindView(R.id.liveness_value)
    TextView livenessValue;
    @BindView(R.id.liveness_share)
    ImageView livenessShare;
    @BindView(R.id.liveness_from_debris)
    TextView livenessFromDebris;
    @BindView(R.id.liveness_from_share)
    TextView livenessFromShare;
    @BindView(R.id.liveness_go)
    ImageView livenessGo;
    @BindView(R.id.sweepstake_go)
    ImageView sweepstakeGo;
    @BindView(R.id.invitation_go)
    ImageView invitationGo;
    @BindView(R.id.task_go)
    ImageView task_go;

    private View rootView;
    Unbinder unbinder;

    /**
     * Set true in onCreate and false by setUserVisibleHint when the page is hidden.
     */
    private boolean userVisible = false;
    /**
     * Today's activity value from the last code-1 reply of loadLiveness, sent to LivenessActivity
     * under the key liveness_values; it stays 0 until such a reply arrives.
     */
    int currentLiveness = 0;

    public WelfareFragment(){

    }

    /**
     * Left empty; requests start from onCreate, onResume and setUserVisibleHint instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested once per fragment instance rather than per view, since the reply only fills
        // fields and needs no view.
        loadShareDoc();
        userVisible = true;
        // The popup and progress dialog are built once and reused for every share; shareListener
        // shows and closes shareDialog around each share.
        sharePopup = new SharePopupWindow(getActivity());
        shareDialog = new ProgressDialog(getActivity());
        checkTaskOpen();
    }

    /**
     * Asks whether the task entry applies for this app id. A reply code of 0 hides task_go; any
     * other code shows it. A reply that arrives after onDestroyView changes nothing.
     */
    private void checkTaskOpen() {
        // tag(this) groups the request under this fragment so OkGo can cancel it by tag.
        OkGo.<String>get("https://www.ahd168.com/debris/taskOpen")
                .params("app_id", "2")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(TAG, "分享获得活跃值:" + data);
                        BaseBean bean = new Gson().fromJson(data, BaseBean.class);
                        if (task_go == null) {
                            return;
                        }
                        task_go.setVisibility(bean.getCode() == 0 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "分享获得活跃值:" + response.body());
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from any activity started in onClick, so the
        // figures are fetched again each time the page comes back.
        loadLiveness();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible the task-open state is requested again, on top of the
        // request made in onCreate.
        if (isVisibleToUser) {
            //可见
            checkTaskOpen();
        } else {
            //不可见
            userVisible = false;
        }
    }

    /**
     * Binds the view fields to whatever view the base class returns. unbinder must be kept so
     * onDestroyView can release the bindings.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_welfare, container, false);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field and click listener; the network callbacks rely on those nulls
        // to skip UI updates. unbind throws if called twice, so each bind must pair with exactly
        // one onDestroyView.
        unbinder.unbind();
    }

    /**
     * Share content copied from a code-1 reply of loadShareDoc; until then the strings are null
     * and the ints 0.
     */
    int shareType;
    String shareTitle;
    String shareDescription;
    String shareImageUrl;
    String shareUrl;
    int taskId;

    /**
     * Reached through the debounced listeners set in WelfareFragment_ViewBinding; every branch
     * checks isClickAllowed before starting anything.
     */
    @OnClick({R.id.liveness_go, R.id.sweepstake_go, R.id.invitation_go, R.id.liveness_share,R.id.task_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.liveness_go:
                if (isClickAllowed()){
                    Bundle bundle = new Bundle();
                    bundle.putInt("liveness_values",currentLiveness);
                    Intent intent = new Intent(getActivity(), LivenessActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.sweepstake_go:
                if (isClickAllowed()){
                    // All three screens use request code 369; onActivityResult forwards every
                    // result to the share API without telling these screens apart.
                    startActivityForResult(new Intent(getActivity(), SweeptakeActivity.class),369);
                }
                break;
            case R.id.invitation_go:
                if (isClickAllowed()){
                    startActivityForResult(new Intent(getActivity(), InvitationActivity.class),369);
                }
                break;
            case R.id.task_go:
                if (isClickAllowed()){
                    startActivityForResult(new Intent(getActivity(),TaskListActivity.class),369);
                }
                break;
            case R.id.liveness_share:
                if (isClickAllowed()){
                    // Only API level 26 exactly gets the toast; level 25 or 27, for example,
                    // reaches setupSharePopup.
                    if(android.os.Build.VERSION.SDK_INT==android.os.Build.VERSION_CODES.O){
                        showToast("目前该系统暂不支持分享哦！");
                    }else {
                        setupSharePopup();
                    }
                }
                break;
        }
    }

    ProgressDialog shareDialog;
    SharePopupWindow sharePopup;

    /**
     * Shows the popup and sets the three target listeners again on every call; setOnClickListener
     * replaces the previous listener, so repeated opens never stack them. A target whose app is
     * missing only shows a toast and leaves the popup open.
     */
    private void setupSharePopup() {
       sharePopup.show();

        sharePopup.qqView.setOnClickListener(v -> {
            if (PackageUtils.isQQInstalled(getContext())) {
                shareToPlatform(SHARE_MEDIA.QQ);
                // reportShare behind this returns at once when no user is logged in.
                onShareFinished();
                sharePopup.dismiss();
            } else {
                showToast("您还没有安装QQ，不能分享哦");
            }
        });

        sharePopup.wechatView.setOnClickListener(v -> {
            if (PackageUtils.isWeChatInstalled(getContext())) {
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                onShareFinished();
                sharePopup.dismiss();
            } else {
                showToast("您还没有安装微信，不能分享哦");
            }
        });

        sharePopup.friendLinkView.setOnClickListener(v -> {
            // Checks the same installed app as wechatView; only the SHARE_MEDIA value differs
            // between the two targets.
            if (PackageUtils.isWeChatInstalled(getContext())) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                onShareFinished();
                sharePopup.dismiss();
            } else {
                showToast("您还没有安装微信，不能分享朋友圈哦");
            }
        });
    }

    /**
     * Builds the media from the share fields: type 1 shares an image whose URL is the site root
     * followed by shareImageUrl, so "/a.png" becomes the root plus "/a.png"; type 2 shares a web
     * link with title and description. Any other type, including the default 0 before loadShareDoc
     * replies, sends nothing.
     */
    private void shareToPlatform(SHARE_MEDIA platform) {
        if (shareType == 1) {
            UMImage image = new UMImage(getActivity(), "https://www.ahd168.com" + shareImageUrl);
            // Both media kinds use the app icon as thumbnail.
            image.setThumb(new UMImage(getActivity(), R.drawable.icon));
            // share() returns at once; shareListener receives the outcome later.
            new ShareAction(getActivity()).withMedia(image).setPlatform(platform).setCallback(shareListener).share();
        } else if (shareType == 2) {
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);
            web.setThumb(new UMImage(getActivity(), R.drawable.icon));
            web.setDescription(shareDescription);
            new ShareAction(getActivity()).withMedia(web).setPlatform(platform).setCallback(shareListener).share();
        }
    }

    /**
     * Each outcome, whether result, error or cancel, closes shareDialog, so the progress display
     * ends however the share finishes.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(shareDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.e(TAG, "onResult=========================");
            SocializeUtils.safeCloseDialog(shareDialog);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(shareDialog);
            Log.e(TAG, "onError=========================");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(shareDialog);
            Log.e(TAG, "onCancel=========================");
        }
    };

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to UMShareAPI, which the share library needs to complete a share
        // that went through another app's activity.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "=========================");
    }

    /**
     * Sends the logged-in user's id once per share tap; the figures on the page only change on the
     * next loadLiveness, for example on the next resume.
     */
    private void reportShare() {
        if (loginUser == null) {
            return;
        }
        OkGo.<String>get("https://www.ahd168.com/debris/shareUserLively")
                .params("uid", loginUser.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(TAG, "分享获得活跃值:" + data);
                        AllResult result = new Gson().fromJson(data, AllResult.class);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "分享获得活跃值:" + response.body());
                    }
                });
    }

    /**
     * Does nothing when no user is known. Reply code 1 fills the figures, for example lively 15
     * shows "+15". Code 0 shows zeros. Any other code, or a reply after onDestroyView, leaves the
     * views unchanged.
     */
    private void loadLiveness() {
        if (loginUser == null) {
            return;
        }
        OkGo.<String>get("https://www.ahd168.com/debris/getUserLively")
                .params("uid", loginUser.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(TAG, "获取用户当天活跃值:" + data);
                        LivenessValueBean d = new Gson().fromJson(data, LivenessValueBean.class);
                        if (livenessValue == null) {
                            return;
                        }
                        if (d.getCode() == 1) {
                            LivenessValueBean.ResultBean result = d.getResult();
                            // Only code 1 updates currentLiveness, so a later code-0 reply shows
                            // zeros on screen but LivenessActivity still gets the earlier value.
                            currentLiveness = result.getLively();
                            livenessValue.setText("+" + result.getLively());
                            // The two string resources are format strings, filled with the ad-play
                            // and share parts of the day's value.
                            livenessFromDebris.setText(getResources().getString(R.string.get_liveness_from_debris, result
                                    .getLively_ad_play()));
                            livenessFromShare.setText(getResources().getString(R.string.get_liveness_from_share, result
                                    .getLively_share()));
                        } else if (d.getCode() == 0) {
                            livenessValue.setText("+0");
                            livenessFromDebris.setText(getResources().getString(R.string.get_liveness_from_debris, 0));
                            livenessFromShare.setText(getResources().getString(R.string.get_liveness_from_share, 0));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "获取用户当天活跃值:" + response.body());
                    }
                });
    }

    /**
     * Runs after each tap on an installed share target and only calls reportShare.
     */
    final void onShareFinished() {
        reportShare();
    }

    /**
     * Sends a POST once per onCreate; on code 1 it copies the result into the share fields,
     * otherwise they keep their current values.
     */
    private void loadShareDoc() {
        OkGo.<String>post("https://www.ahd168.com/shareDoc")
                .params("apply", 5)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(TAG, " 获取分享文档data:" + data);
                        ShareDoc d = new Gson().fromJson(data, ShareDoc.class);
                        if (d.getCode() == 1) {
                            shareType = d.getResult().getType();
                            shareTitle = d.getResult().getTitle();
                            shareDescription = d.getResult().getDescribe();
                            shareImageUrl = d.getResult().getImg();
                            shareUrl = d.getResult().getUrl();
                            taskId = d.getResult().getId();
                            Log.e(TAG,"TASK_ID:"+taskId);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "获取分享文档请求失败:" + response.body());
                    }
                });
    }
}
