/*
 * Handles the reward-rule request. When the parsed RestartAnswer has code 1, it takes the result's
 * image value, appends it to the server host, and loads it as a bitmap with Glide into
 * PassFragment$13$1 for display. Failures are only logged.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.models.RestartAnswer;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

class PassFragment$13 extends StringCallback {
    final PassFragment fragment;

    PassFragment$13(PassFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(Response<String> response) {
        String data = ((String)response.body()).toString();
        Log.e("PassFragment", "获取奖励规则:" + data);
        RestartAnswer restartAnswer = (RestartAnswer)(new Gson()).fromJson(data, RestartAnswer.class);
        if (restartAnswer.getCode() == 1) {
            String imageUrl = restartAnswer.getResult().getImage();
            // The image value is joined directly onto the host string, with no separator added
            // between them.
            Glide.with((Context) this.fragment.appContext).load("https://www.quizbox.example" + imageUrl).asBitmap().into(new PassFragment$13$1(this));
        }

    }

    public void onError(Response<String> response) {
        super.onError(response);
        Log.e("PassFragment", response.code() + " 获取奖励规则失败:" + (String)response.body());
    }
}
