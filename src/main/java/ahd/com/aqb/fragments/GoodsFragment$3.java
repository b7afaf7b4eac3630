package ahd.com.aqb.fragments;

import ad.slot.constants.Const;
import ahd.com.aqb.models.BaseBean;
import ahd.com.aqb.utils.SharedConfig;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Handles the taskOpen reply and shows the task popup at most once.
 */
class GoodsFragment$3 extends StringCallback {
    final GoodsFragment fragment;
    GoodsFragment$3(GoodsFragment fragment) {
        this.fragment = fragment;
    }
    public void onSuccess(Response<String> response) {
        String content = response.body().toString();
        Log.e("GoodsFragment", "isOpenTask:" + content);
        // The body is parsed as JSON into BaseBean. Only getCode() is used.
        BaseBean baseBean = new Gson().fromJson(content, BaseBean.class);
        // Three conditions must all hold: the server returns code 1, the popup was never shown,
        // and Const.taskEnabled is set. The flag is saved before scheduling, so later replies show
        // nothing.
        if (baseBean.getCode() == 1 && !fragment.isTaskFirst && Const.taskEnabled) {
            fragment.isTaskFirst = SharedConfig.getInstance(fragment.getActivity().getApplicationContext()).putBoolean("is_taskfirst", true);
            fragment.rootView.postDelayed(new GoodsFragment$3$1(this), 800L);
        }

    }

    /**
     * A failed request is only logged, and no popup is shown.
     */
    public void onError(Response<String> response) {
        super.onError(response);
        Log.e("GoodsFragment", response.code() + "分享获得活跃值:" + response.body());
    }
}
