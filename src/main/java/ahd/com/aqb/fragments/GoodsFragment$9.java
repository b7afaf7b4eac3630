package ahd.com.aqb.fragments;

import ahd.com.aqb.models.GameCardAmountBean;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Handles the getUserCard reply: the unused copper, silver and gold cards.
 */
class GoodsFragment$9 extends StringCallback {
    final GoodsFragment fragment;
    GoodsFragment$9(GoodsFragment fragment) {
        this.fragment = fragment;
    }
    public void onSuccess(Response<String> response) {
        String content = response.body().toString();
        Log.e("GoodsFragment", "getUserCard:" + content);
        GameCardAmountBean bean = new Gson().fromJson(content, GameCardAmountBean.class);
        // A reply that arrives after onDestroyView finds the bound views cleared and changes nothing.
        if (GoodsFragment.isNull(fragment.copperUnuse)) {
            return;
        }
        if (bean.getCode() == 1) {
            fragment.copperUnuse.setText("x" + bean.getResult().getLevel_1());
            fragment.silverUnuse.setText("x" + bean.getResult().getLevel_2());
            fragment.goleUnuse.setText("x" + bean.getResult().getLevel_3());
        }
    }

    public void onError(Response<String> response) {
        super.onError(response);
        Log.e("GoodsFragment", response.code() + "获取卡片失败:" + response.body());
    }
}
