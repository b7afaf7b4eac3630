/*
 * Callback for the request that claims a reward after sharing. Success and failure are only
 * logged, and nothing in the fragment or its views changes.
 */
package ahd.com.aqb.fragments;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

class PassFragment$14 extends StringCallback {
    final PassFragment fragment;

    PassFragment$14(PassFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(Response<String> response) {
        String data = ((String)response.body()).toString();
        Log.e("PassFragment", "分享后获取奖励:" + data);
    }

    public void onError(Response<String> response) {
        super.onError(response);
        Log.e("PassFragment", response.code() + " 分享后获取奖励失败:" + (String)response.body());
    }
}
