package ahd.com.aqb.fragments;

import ahd.com.aqb.R;
import ahd.com.aqb.models.GameCardAmountBean;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Handles the userCardSynthetize reply for one card level (1 copper, 2 silver, 3 gold). A merged
 * card is shown in the complex popup and the counters are reloaded through the handler; a refusal
 * (too few pieces) shows the server's message.
 */
class GoodsFragment$5 extends StringCallback {
    final GoodsFragment fragment;
    final int level;
    GoodsFragment$5(GoodsFragment fragment, int level) {
        this.fragment = fragment;
        this.level = level;
    }
    public void onSuccess(Response<String> response) {
        String content = response.body().toString();
        Log.e("GoodsFragment", "userCardSynthetize:" + content);
        GameCardAmountBean bean = new Gson().fromJson(content, GameCardAmountBean.class);
        if (bean.getCode() == 1) {
            if (level == 1) {
                fragment.complexWindow.goodsCardImage.setImageResource(R.drawable.goods_card_copper);
                fragment.complexWindow.goodsCardNumber.setText("x" + bean.getResult().getLevel_1());
            } else if (level == 2) {
                fragment.complexWindow.goodsCardImage.setImageResource(R.drawable.goods_card_silver);
                fragment.complexWindow.goodsCardNumber.setText("x" + bean.getResult().getLevel_2());
            } else if (level == 3) {
                fragment.complexWindow.goodsCardImage.setImageResource(R.drawable.goods_card_gold);
                fragment.complexWindow.goodsCardNumber.setText("x" + bean.getResult().getLevel_3());
            }
            fragment.complexWindow.goodsCardExplain.setText(bean.getMsg());
            fragment.complexWindow.show();
            fragment.handler.sendEmptyMessage(1);
        } else {
            fragment.showToast(bean.getMsg());
        }
    }

    public void onError(Response<String> response) {
        super.onError(response);
        Log.e("GoodsFragment", response.code() + "合成卡片失败:" + response.body());
    }
}
