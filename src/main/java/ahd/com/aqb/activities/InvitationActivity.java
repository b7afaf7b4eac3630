/*
 * Shows the user's invite progress toward three reward tiers and lets them claim a tier or open
 * the invite record screen. onCreate binds views, colors part of the rule text and calls
 * loadInviteRecord. That method fetches the record for loginUser and, on code 1, passes it to
 * updateProgress to fill the three bars and tier buttons. Tier taps call receiveReward with level
 * 1, 2 or 3, and a successful claim reply goes back through updateProgress. The last fetched
 * record is kept in invitationInfo and handed to the record screen through the static
 * Const.invitationBean.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ad.slot.constants.Const;
import ahd.com.aqb.base.BaseActivity;
import ahd.com.aqb.models.InvivationBean;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class InvitationActivity extends BaseActivity {
    /**
     * Activity reference used by the network callbacks to show toasts.
     */
    Context context;

    @BindView(R.id.liveness_r1)
    RelativeLayout livenessR1;
    @BindView(R.id.liveness_sweep_back)
    ImageView btnBack;
    @BindView(R.id.invitation_btn)
    ImageView invitationBtn;
    @BindView(R.id.invitation_rule_2)
    TextView invitationRule2;
    @BindView(R.id.progressbar1_text)
    TextView progressbar1Text;
    @BindView(R.id.progressbar2_text)
    TextView progressbar2Text;
    @BindView(R.id.progressbar3_text)
    TextView progressbar3Text;
    @BindView(R.id.invitation_btn_Cu)
    TextView invitationBtnCu;
    @BindView(R.id.invitation_btn_Ag)
    TextView invitationBtnAg;
    @BindView(R.id.invitation_btn_Au)
    TextView invitationBtnAu;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.progressbar2)
    ProgressBar progressbar2;
    @BindView(R.id.progressbar1)
    ProgressBar progressbar1;
    @BindView(R.id.progressbar3)
    ProgressBar progressbar3;
    /****邀请记录实例******/
    InvivationBean invitationInfo;
    private static final String TAG = "InvitationActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
        setContentView(R.layout.activity_invitation);

        ButterKnife.bind(this);
        context = this;

        // Starts with an empty record, so a record-button tap before the fetch returns hands over
        // this empty bean rather than null.
        invitationInfo = new InvivationBean();
        SpannableString wordtoSpan = new SpannableString(getResources().getString(R.string.invitation_rule2));
        // Colors the rule text red from a fixed character offset to its end. The offset must not
        // exceed the string's length, or setSpan throws.
        wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 58, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        invitationRule2.setText(wordtoSpan);
        setFullScreen(true);

        loadInviteRecord();
    }

    /*****邀请记录******/
    private void loadInviteRecord() {
        Log.e("uid", "" + loginUser.getId());
        OkGo.<String>get("https://www.app.example/debris/getUserInviteRecord")
                .tag(this)
                .params("uid", loginUser.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, response.code() + "邀请记录:" + response.body());
                        Gson gson = new Gson();
                        // The parsed reply replaces invitationInfo even when its code is not 1, so
                        // a later record-button tap passes that reply along.
                        invitationInfo = gson.fromJson(response.body(), InvivationBean.class);
                        if (invitationInfo.getCode() == 1) {
                            Log.e(TAG,""+invitationInfo.getResult());
                            updateProgress(invitationInfo);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Each tier shows invalid_user over its target, plus a percentage. For example, 3 of 5 gives
     * (int)(3f/5*100) = 60. A count above the target gives more than 100, which the bar's max
     * caps.
     */
    private void updateProgress(InvivationBean invitationInfo) {
        InvivationBean.ResultBean resultBean = invitationInfo.getResult();
        int invalid_user = resultBean.getInvalid_user();
        progressbar1Text.setText(invalid_user + "/" + resultBean.getLevel_1().getWant_num());
        progressbar2Text.setText(invalid_user + "/" + resultBean.getLevel_2().getWant_num());
        progressbar3Text.setText(invalid_user + "/" + resultBean.getLevel_3().getWant_num());
        progressbar1.setProgress((int) ((float) invalid_user / resultBean.getLevel_1().getWant_num() * 100));
        progressbar2.setProgress((int) ((float) invalid_user / resultBean.getLevel_2().getWant_num() * 100));
        progressbar3.setProgress((int) ((float) invalid_user / resultBean.getLevel_3().getWant_num() * 100));
        /****铜卡******/
        if (invalid_user >= resultBean.getLevel_1().getWant_num()) {
            invitationBtnCu.setClickable(true);
            invitationBtnCu.setBackgroundResource(R.drawable.answer_open_box);
        } else {
            invitationBtnCu.setBackgroundResource(R.drawable.answer_open_time);
        }
        /****银卡******/
        if (invalid_user >= resultBean.getLevel_2().getWant_num()) {
            invitationBtnAg.setClickable(true);
            invitationBtnAg.setBackgroundResource(R.drawable.answer_open_box);
        } else {
            invitationBtnAg.setBackgroundResource(R.drawable.answer_open_time);
        }
        /****金卡******/
        if (invalid_user >= resultBean.getLevel_3().getWant_num()) {
            invitationBtnAu.setClickable(true);
            invitationBtnAu.setBackgroundResource(R.drawable.answer_open_box);
        } else {
            invitationBtnAu.setBackgroundResource(R.drawable.answer_open_time);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");

    }

    /**
     * Overrides of BaseActivity's status bar hooks: a white color, with the bar set transparent.
     */
    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }

    /**
     * Back and record taps pass through isClickAllowed. The three tier taps call receiveReward
     * directly, so each tap sends its own request.
     */
    @OnClick({R.id.liveness_sweep_back, R.id.invitation_btn, R.id.invitation_btn_Cu, R.id.invitation_btn_Ag, R.id.invitation_btn_Au})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.liveness_sweep_back:
                if (isClickAllowed()) {
                    finish();
                }
                break;
            case R.id.invitation_btn:
                if (isClickAllowed()) {
                    // The record is handed over through the static Const field rather than as an
                    // intent extra, and it is assigned before the screen starts.
                    Const.invitationBean = invitationInfo;
                    Intent intent = new Intent();
                    intent.setClass(InvitationActivity.this, InvitationRecordActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.invitation_btn_Cu://铜卡
                Log.e("invitation_btn_Cu", "领取铜卡");
                receiveReward(1);
                break;
            case R.id.invitation_btn_Ag://银卡
                Log.e("invitation_btn_Ag", "领取银卡");
                receiveReward(2);
                break;
            case R.id.invitation_btn_Au://金卡
                Log.e("invitation_btn_Au", "领取金卡");
                receiveReward(3);
                break;
            default:
                break;
        }
    }

    /**
     * Claims tier i for loginUser. The HTTP status is checked before parsing, every parsed reply
     * shows its msg as a toast, and only a code-1 reply redraws the tiers.
     */
    private void receiveReward(int i) {

        Log.e(TAG, "uid:" + loginUser.getId());
        Log.e(TAG, "level:" + i);
        OkGo.<String>post("https://www.app.example/debris/receiveInviteReward")
                .tag(this)
                .params("uid", loginUser.getId())
                .params("level", i)//等级：1铜卡，2银卡，3金卡
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, response.code() + "領取记录:" + response.body());
                        if (response.code() == 200) {
                            Gson gson = new Gson();
                            InvivationBean invitationResponse = gson.fromJson(response.body(), InvivationBean.class);
                            if (invitationResponse.getCode() == 1) {
                                Log.e(TAG, "" + invitationResponse.getResult());
                                Toast.makeText(context, invitationResponse.getMsg(), Toast.LENGTH_LONG).show();
                                // The claim reply is parsed as the same record type and redraws
                                // all three tiers. invitationInfo itself is not replaced.
                                updateProgress(invitationResponse);
                            } else {
                                Toast.makeText(context, invitationResponse.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // A non-200 status that still reaches onSuccess is treated like a
                            // network failure.
                            Toast.makeText(context, "网络请求失败，请稍后重试!", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_LONG).show();
                    }
                });

    }
}
