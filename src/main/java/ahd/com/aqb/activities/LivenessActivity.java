/*
 * Runs the lottery screen for three tiers: copper, silver and gold, as levels 1 to 3. The activity
 * score passed in the intent is displayed and decides which tiers offer a join button. On create,
 * the activity asks the server whether the logged-in user has already joined each tier. That reply
 * sets prizeTime, relabels the joined tiers' buttons with it and fires one win check per joined
 * tier. Join clicks post a request whose reply reuses prizeTime, and prize clicks open
 * PrizeListActivity with the level. Every request is skipped when no user is logged in. Static
 * callback classes parse the replies with Gson and write into the activity's views.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ahd.com.aqb.base.BaseActivity;
import ahd.com.aqb.deserialize.AllResult;
import ahd.com.aqb.models.CheckUserGetPrizeBean;
import ahd.com.aqb.models.LivenessJoinBean;
import ahd.com.aqb.utils.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class LivenessActivity extends BaseActivity {
    private static final String TAG = "LivenessActivity";
    @BindView(R.id.liveness_sweep_back)
    ImageView liveness_sweep_back;
    @BindView(R.id.liveness_amount_copper_today)
    TextView livenessAmountCopperToday;
    @BindView(R.id.liveness_amount_copper)
    TextView livenessAmountCopper;
    @BindView(R.id.liveness_amount_silver)
    TextView livenessAmountSilver;
    @BindView(R.id.liveness_amount_silver_today)
    TextView livenessAmountSilverToday;
    @BindView(R.id.liveness_amount_gold_today)
    TextView livenessAmountGoldToday;
    @BindView(R.id.liveness_amount_gold)
    TextView livenessAmountGold;
    @BindView(R.id.liveness_join_gold)
    TextView livenessJoinGold;
    @BindView(R.id.liveness_no_gold)
    TextView livenessNoGold;
    @BindView(R.id.liveness_join_silver)
    TextView livenessJoinSilver;
    @BindView(R.id.liveness_no_silver)
    TextView livenessNoSilver;
    @BindView(R.id.liveness_join_copper)
    TextView livenessJoinCopper;
    @BindView(R.id.liveness_no_copper)
    TextView livenessNoCopper;
    @BindView(R.id.liveness_copper_prize)
    TextView livenessCopperPrize;
    @BindView(R.id.liveness_silver_prize)
    TextView livenessSilverPrize;
    @BindView(R.id.liveness_gold_prize)
    TextView livenessGoldPrize;
    /**
     * Score read once from the intent extra "liveness_values". onResume compares it against 30, 50
     * and 100 to decide which tiers can be joined.
     */
    private int livenessValue;
    @BindView(R.id.liveness_copper_card)
    ImageView livenessCopperCard;
    @BindView(R.id.liveness_silver_card)
    ImageView livenessSilverCard;
    @BindView(R.id.liveness_gold_card)
    ImageView livenessGoldCard;
    @BindView(R.id.copper_hour)
    TextView copperHour;
    @BindView(R.id.copper_lucky)
    TextView copperLucky;
    @BindView(R.id.silver_hour)
    TextView silverHour;
    @BindView(R.id.silver_lucky)
    TextView silverLucky;
    @BindView(R.id.gold_hour)
    TextView goldHour;
    @BindView(R.id.gold_lucky)
    TextView goldLucky;
    /**
     * Set only by the participation check; it stays null until that reply arrives.
     */
    String prizeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveness);
        ButterKnife.bind(this);
        Utils.setStatusBar(LivenessActivity.this, false, false);
        // getExtras() must not return null here. If the key is missing, getInt returns 0, and all
        // three tiers then show their not-joinable text.
        livenessValue = getIntent().getExtras().getInt("liveness_values");
        // The status request runs only here, not on resume, so the join labels are refreshed only
        // when the activity is created.
        loadPartakeStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume; all three tier labels show the same score.
        livenessAmountCopper.setText(livenessValue + "");
        livenessAmountSilver.setText(livenessValue + "");
        livenessAmountGold.setText(livenessValue + "");

        // Each threshold is checked on its own. A score of 60 passes 30 and 50 but not 100, so
        // copper and silver show their join views and gold shows its no-join view.
        if (livenessValue >= 30) {
            livenessNoCopper.setVisibility(View.GONE);
            livenessJoinCopper.setVisibility(View.VISIBLE);
        } else {
            livenessNoCopper.setVisibility(View.VISIBLE);
            livenessJoinCopper.setVisibility(View.GONE);
        }
        if (livenessValue >= 50) {
            livenessNoSilver.setVisibility(View.GONE);
            livenessJoinSilver.setVisibility(View.VISIBLE);
        } else {
            livenessNoSilver.setVisibility(View.VISIBLE);
            livenessJoinSilver.setVisibility(View.GONE);
        }
        if (livenessValue >= 100) {
            livenessNoGold.setVisibility(View.GONE);
            livenessJoinGold.setVisibility(View.VISIBLE);
        } else {
            livenessNoGold.setVisibility(View.VISIBLE);
            livenessJoinGold.setVisibility(View.GONE);
        }
    }

    /**
     * 用户参与抽奖
     * params level 铜、银、金 1、2、3
     */
    private void joinLottery(final int level) {
        // With no logged-in user the click does nothing and shows no message.
        if (loginUser != null) {
            // The level is passed to the callback so its reply can relabel the matching tier's
            // button.
            OkGo.<String>post("https://www.api.example/debris/timingWinning")
                    .params("uid", loginUser.getId())
                    .params("level", level)
                    .execute(new JoinLotteryCallback(this, level));
        }

    }

    /**
     * 检查当前登录用户是否中奖
     */
    final void checkWinning() {
        // PartakeStatusCallback calls it once for each joined tier, so up to three times.
        if (loginUser != null){
            // Each call sends its own request with only the uid. A user who has joined two tiers
            // therefore sends two identical checks and may see the same toast twice.
            OkGo.<String>post("https://www.api.example/debris/checkUserWinning")
                    .params("uid", loginUser.getId())
                    .execute(new WinningCheckCallback(this));
        }

    }

    /**
     * 检查当前登录用户是否参与抽奖
     */
    private void loadPartakeStatus() {
        if (loginUser != null){
            // A GET with only the uid; one reply covers all three tiers.
            OkGo.<String>get("https://www.api.example/debris/userPartakeLottery")
                    .params("uid", loginUser.getId())
                    .execute(new PartakeStatusCallback(this));
        }
    }

    @OnClick({R.id.liveness_sweep_back, R.id.liveness_join_gold, R.id.liveness_copper_prize, R.id.liveness_join_silver,
            R.id.liveness_gold_prize, R.id.liveness_join_copper, R.id.liveness_silver_prize})
    public void onClick(View v) {
        // Every case is gated by isClickAllowed. Gold maps to level 3, silver to 2 and copper to
        // 1, for both joining and the prize list.
        switch (v.getId()) {
            case R.id.liveness_sweep_back:
                if (isClickAllowed()) {
                    finish();
                }
                break;
            case R.id.liveness_join_gold:
                if (isClickAllowed()) {
                    joinLottery(3);
                }
                break;
            case R.id.liveness_join_silver:
                if (isClickAllowed()) {
                    joinLottery(2);
                }
                break;
            case R.id.liveness_join_copper:
                if (isClickAllowed()) {
                    joinLottery(1);
                }
                break;
            case R.id.liveness_gold_prize:
                if (isClickAllowed()) {
                    openPrizeList(3);
                }
                break;
            case R.id.liveness_silver_prize:
                if (isClickAllowed()) {
                    openPrizeList(2);
                }
                break;
            case R.id.liveness_copper_prize:
                if (isClickAllowed()) {
                    openPrizeList(1);
                }
                break;
        }
    }

    /**
     * @param level 等级 1铜 2 银 3金
     */
    private void openPrizeList(int level){
        // The level is carried as the int extra under key "level".
        Bundle bundle = new Bundle();
        bundle.putInt("level",level);
        Intent intent = new Intent(LivenessActivity.this, PrizeListActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Static, so it reaches the activity only through its explicit field and the package-private
     * view fields.
     */
    private static class JoinLotteryCallback extends StringCallback {
        /**
         * Activity whose views and prizeTime are used; set once at construction.
         */
        final LivenessActivity activity;

        /**
         * Tier this request joined, 1 to 3 as passed from onClick.
         */
        final int level;

        JoinLotteryCallback(LivenessActivity activity, int level) {
            this.activity = activity;
            this.level = level;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String body = response.body();
            Log.e("LivenessActivity", "用户参与抽奖:" + body);
            Gson gson = new Gson();
            // Parsed as the generic AllResult; only its code and msg are read.
            AllResult joinResult = gson.fromJson(body, AllResult.class);
            // The tier's join button shows prizeTime once the server reports the join (code 1). A
            // level outside 1 to 3 relabels nothing.
            if (joinResult.getCode() == 1) {
                if (level == 1) {
                    activity.livenessJoinCopper.setText(activity.prizeTime);
                } else if (level == 2) {
                    activity.livenessJoinSilver.setText(activity.prizeTime);
                } else if (level == 3) {
                    activity.livenessJoinGold.setText(activity.prizeTime);
                }
            }
            // The server message is shown whether or not the join succeeded.
            activity.showToast(joinResult.getMsg());
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            // Failures are only logged: the button keeps its label and no toast appears.
            Log.e("LivenessActivity", response.code() + "用户参与抽奖:" + response.body());
        }
    }

    private static class WinningCheckCallback extends StringCallback {
        final LivenessActivity activity;

        WinningCheckCallback(LivenessActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String body = response.body();
            Log.e("LivenessActivity", "检查用户是否中奖:" + body);
            Gson gson = new Gson();
            CheckUserGetPrizeBean prizeBean = gson.fromJson(body, CheckUserGetPrizeBean.class);
            // Code 1 with is_winning 0 shows a fixed toast. Code 1 with any other is_winning value
            // shows nothing, and any code other than 1 shows the server's message.
            if (prizeBean.getCode() == 1){
                if (prizeBean.getResult().getIs_winning() == 0){
                    activity.showToast("您还没有中奖哦，再接再厉！");
                }
            }else {
                activity.showToast(prizeBean.getMsg());
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            // Failures are only logged and show nothing to the user.
            Log.e("LivenessActivity", response.code() + "检查用户是否中奖:" + response.body());
        }
    }

    private static class PartakeStatusCallback extends StringCallback {
        final LivenessActivity activity;

        PartakeStatusCallback(LivenessActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String body = response.body();
            Log.e("LivenessActivity", "检查用户是否参与抽奖:" + body);
            Gson gson = new Gson();
            LivenessJoinBean livenessJoinBean = gson.fromJson(body, LivenessJoinBean.class);
            // A code other than 1 leaves prizeTime null and every join button unchanged.
            if (livenessJoinBean.getCode() == 1) {
                LivenessJoinBean.ResultBean result = livenessJoinBean.getResult();
                // prizeTime is stored before the tier checks, so a later successful join in
                // JoinLotteryCallback shows the same time.
                activity.prizeTime = result.getTime();
                int level_1 = result.getPartake().getLevel_1();
                int level_2 = result.getPartake().getLevel_2();
                int level_3 = result.getPartake().getLevel_3();
                // Each partake flag is tested on its own, with 1 meaning joined. Flags 1, 0, 1
                // relabel copper and gold and send two win checks.
                if (level_1 == 1) {
                    activity.livenessJoinCopper.setText(activity.prizeTime);
                    activity.checkWinning();
                }
                if (level_2 == 1) {
                    activity.livenessJoinSilver.setText(activity.prizeTime);
                    activity.checkWinning();
                }
                if (level_3 == 1) {
                    activity.livenessJoinGold.setText(activity.prizeTime);
                    activity.checkWinning();
                }
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            // Failures are only logged; prizeTime stays as it was and no win check is sent.
            Log.e("LivenessActivity", response.code() + "检查用户是否中奖:" + response.body());
        }
    }
}
