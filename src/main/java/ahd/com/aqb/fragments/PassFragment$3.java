/*
 * Callback for the request that records a user's ad click or video play. On success the response
 * body is logged; on failure the code and body are logged. Neither path changes the fragment.
 */
package ahd.com.aqb.fragments;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

class PassFragment$3 extends StringCallback {
    final PassFragment fragment;

    PassFragment$3(PassFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(Response<String> response) {
        String data = ((String)response.body()).toString();
        Log.e("PassFragment", "记录用户点击和播放视频的接口 data:" + data);
        new Gson();
    }

    public void onError(Response<String> response) {
        super.onError(response);
        Log.e("PassFragment", response.code() + "记录用户点击和播放视频的接口请求失败:" + (String)response.body());
    }
}
