/*
 * Fills the 我的 page in two stages: onActivityCreated writes the stored user's account and id, then
 * starts the invite-code request and the express ad, and that request's callback fills in the
 * codes later. A tap on the inviter's code opens a dialog whose confirm button posts the entered
 * text. A success reply puts that text straight onto the label without asking the server again.
 * The express ad lives from onActivityCreated to onDestroyView. loginUser, context and showToast
 * are inherited, and both requests are tagged with this fragment.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.R;
import ahd.com.aqb.activities.FeedbackActivity;
import ahd.com.aqb.base.BaseFragment;
import ad.slot.constants.Const;
import ad.slot.constants.Constants;
import ahd.com.aqb.models.BaseBean;
import ahd.com.aqb.models.InviteCodeBean;
import ahd.com.aqb.utils.PackageUtils;
import ahd.com.aqb.utils.gdtad.CSJNativeExpressAd;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * The 我的 tab: the stored user, the user's own invite code and the inviter's code, the feedback
 * entry, the app version and an express ad at the bottom. The views are bound by BaseFragment
 * after createView, so they are filled from onActivityCreated on.
 */
public class MineFragment extends BaseFragment {
    private static final String TAG = "MineFragment";
    @BindView(R.id.mine_bg_img)
    ImageView mineBgImg;
    @BindView(R.id.tran_view)
    View tranView;
    @BindView(R.id.banner_container)
    FrameLayout mExpressContainer;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_age)
    ImageView userAge;
    @BindView(R.id.user_tag)
    ImageView userTag;
    @BindView(R.id.mine_l2)
    RelativeLayout mineL2;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.signature)
    TextView signature;
    @BindView(R.id.mine_head_img)
    ImageView mineHeadImg;
    @BindView(R.id.ll_info)
    RelativeLayout llInfo;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.be_invited_code)
    TextView beInvitedCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.mine_question)
    TextView mineQuestion;
    @BindView(R.id.mine_version)
    TextView mineVersion;
    /**
     * Created anew in each onActivityCreated and released in onDestroyView; it is null until the
     * first onActivityCreated has run.
     */
    CSJNativeExpressAd expressAd;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself,
        // while passing container still gives the layout root its layout parameters.
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a stored user there is nothing to show and no uid to ask for the codes.
        if (loginUser != null) {
            userName.setText(loginUser.getAccount());
            // The id is an int, so String.valueOf turns it into the string argument of the
            // mine_account format; an id of 1024 is passed as "1024".
            account.setText(getString(R.string.mine_account, String.valueOf(loginUser.getId())));
            loadInviteCode();
        }
        // The ad is set up whether or not a user is stored, and it is handed the bound
        // banner_container and the hosting activity.
        expressAd = new CSJNativeExpressAd(mExpressContainer, getActivity());
        expressAd.loadAd(Const.CSJ_BANNER_ID);
    }

    @Override
    protected void loadData() {
        // Only logs. The page is filled in onActivityCreated.
        Log.e(TAG, "initData");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // expressAd is still null if the view is destroyed before onActivityCreated ran, so the
        // check keeps destroy from being called on nothing.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @OnClick({R.id.be_invited_code, R.id.mine_question, R.id.mine_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.be_invited_code:
                // The code is written for the stored user, so there is nothing to write without one.
                if (loginUser != null) {
                    showInviteCodeDialog();
                }
                break;
            case R.id.mine_question:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.mine_version:
                showToast("当前版本：" + PackageUtils.getVersionName(context));
                break;
        }
    }

    //我的邀请码和邀请人的邀请码
    private void loadInviteCode() {
        // Sends the stored user's id as uid; tag(this) ties the request to this fragment so OkGo
        // can cancel it by that tag.
        OkGo.<String>get(Constants.GET_USER_INVITE_CODE)
                .tag(this)
                .params("uid", loginUser.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, response.code() + "邀请码:" + response.body());
                        // Only code 1 counts as success, and then the result object is read at
                        // once for both codes, so such a reply has to carry it.
                        InviteCodeBean inviteCode = new Gson().fromJson(response.body(), InviteCodeBean.class);
                        if (inviteCode.getCode() == 1) {
                            // getString puts the user's own code into the mine_code format string.
                            code.setText(getString(R.string.mine_code, inviteCode.getResult().getInvite_code()));
                            // Once an inviter's code is written it replaces the button's label.
                            if (!TextUtils.isEmpty(inviteCode.getResult().getBe_invited_code())) {
                                beInvitedCode.setText(inviteCode.getResult().getBe_invited_code());
                            }
                        } else {
                            // Any other code shows the server's msg and leaves both code views
                            // with their layout text.
                            showToast(inviteCode.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request is only logged; nothing on the page changes.
                        Log.e(TAG, response.code() + "邀请码请求失败:" + response.body());
                    }
                });
    }

    private void showInviteCodeDialog() {
        // The input is built in code and is the dialog's whole content view.
        final EditText input = new EditText(getActivity());
        input.setHint(R.string.mine_invite_hint);
        // 取消 gets a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.mine_be_invited_code)
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed before it is posted; an empty entry is still sent,
                        // and the server's reply decides what happens.
                        writeInviteCode(input.getText().toString().trim());
                    }
                })
                .show();
    }

    //填写邀请人的邀请码，成功与否都提示服务器的消息
    private void writeInviteCode(final String inviteCode) {
        // inviteCode is final so the callback below can put the same text on the label once the
        // server accepts it.
        OkGo.<String>post(Constants.DEBRIS_WRITE_INVITE_CODE)
                .tag(this)
                .params("uid", loginUser.getId())
                .params("invite_code", inviteCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, response.code() + "填写邀请码:" + response.body());
                        BaseBean baseBean = new Gson().fromJson(response.body(), BaseBean.class);
                        showToast(baseBean.getMsg());
                        if (baseBean.getCode() == 1) {
                            // On code 1 the label shows the trimmed text that was sent, not a
                            // value read back from the reply.
                            beInvitedCode.setText(inviteCode);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure shows a fixed message, because no server msg is read
                        // on this path.
                        showToast("网络请求失败，请稍后重试");
                    }
                });
    }
}
