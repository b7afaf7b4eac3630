package ahd.com.aqb.activities;

import ahd.com.aqb.models.LivenessJoinBean;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Handles the reply to the participation check.
 */
class LivenessActivity$3 extends StringCallback {
  final LivenessActivity activity;

  LivenessActivity$3(LivenessActivity activity) {
    this.activity = activity;
    }

  @Override
  public void onSuccess(Response<String> response) {
    String body = response.body().toString();
    Log.e("LivenessActivity", "检查用户是否参与抽奖:" + body);
    Gson gson = new Gson();
    LivenessJoinBean livenessJoinBean = gson.fromJson(body, LivenessJoinBean.class);
    // Only code 1 changes anything. Other codes and errors leave prizeTime null and the buttons
    // untouched.
    if (livenessJoinBean.getCode() == 1) {
      LivenessJoinBean.ResultBean result = livenessJoinBean.getResult();
      // Stored before relabeling so later join replies can reuse it.
      activity.prizeTime = result.getTime();
      int level_1 = result.getPartake().getLevel_1();
      int level_2 = result.getPartake().getLevel_2();
      int level_3 = result.getPartake().getLevel_3();
      // Each tier whose flag is 1 shows prizeTime and starts its own winning check, so joining all
      // three tiers sends three checks.
      if (level_1 == 1) {
        activity.livenessJoinCopper.setText(activity.prizeTime);
        activity.loadLoginUser();
      }
      if (level_2 == 1) {
        activity.livenessJoinSilver.setText(activity.prizeTime);
        activity.loadLoginUser();
      }
      if (level_3 == 1) {
        activity.livenessJoinGold.setText(activity.prizeTime);
        activity.loadLoginUser();
      }
    }
  }

  @Override
  public void onError(Response<String> response) {
    super.onError(response);
    Log.e("LivenessActivity", response.code() + "检查用户是否中奖:" + response.body());
  }
}
