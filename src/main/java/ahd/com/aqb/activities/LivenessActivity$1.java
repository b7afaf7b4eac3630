package ahd.com.aqb.activities;

import ahd.com.aqb.deserialize.AllResult;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Handles the join reply for one tier.
 */
class LivenessActivity$1 extends StringCallback {
  final LivenessActivity activity;

  final int level;

  LivenessActivity$1(LivenessActivity activity, int level) {
    this.activity = activity;
    this.level = level;
    }

  @Override
  public void onSuccess(Response<String> response) {
    String body = response.body().toString();
    Log.e("LivenessActivity", "用户参与抽奖:" + body);
    Gson gson = new Gson();
    AllResult humanBean = gson.fromJson(body, AllResult.class);
    // The tier's join button shows prizeTime once the server reports the join (code 1). A level
    // outside 1 to 3 relabels nothing.
    if (humanBean.getCode() == 1) {
      if (level == 1) {
        activity.livenessJoinCopper.setText(activity.prizeTime);
      } else if (level == 2) {
        activity.livenessJoinSilver.setText(activity.prizeTime);
      } else if (level == 3) {
        activity.livenessJoinGold.setText(activity.prizeTime);
      }
    }
    // The server's msg is shown as a toast whatever the result code.
    activity.showToast(humanBean.getMsg());
  }

  @Override
  public void onError(Response<String> response) {
    super.onError(response);
    Log.e("LivenessActivity", response.code() + "用户参与抽奖:" + response.body());
  }
}
