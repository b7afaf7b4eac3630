package ahd.com.aqb.activities;

import ahd.com.aqb.models.CheckUserGetPrizeBean;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Handles the reply to the winning check.
 */
class LivenessActivity$2 extends StringCallback {
  final LivenessActivity activity;

  LivenessActivity$2(LivenessActivity activity) {
    this.activity = activity;
    }

  @Override
  public void onSuccess(Response<String> response) {
    String body = response.body().toString();
    Log.e("LivenessActivity", "检查用户是否中奖:" + body);
    Gson gson = new Gson();
    CheckUserGetPrizeBean prizeBean = gson.fromJson(body, CheckUserGetPrizeBean.class);
    // Code 1 with is_winning 0 shows the "not won yet" toast. Code 1 with any other is_winning
    // shows nothing. Any other code shows the server's msg.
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
    Log.e("LivenessActivity", response.code() + "检查用户是否中奖:" + response.body());
  }
}
