package ahd.com.aqb.fragments;

import ahd.com.aqb.models.GameBannerBean;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Handles the getArticlesBanner reply: the images go into the banner, which then starts turning.
 */
class GoodsFragment$6 extends StringCallback {
    final GoodsFragment fragment;
    GoodsFragment$6(GoodsFragment fragment) {
        this.fragment = fragment;
    }
    public void onSuccess(Response<String> response) {
        String content = response.body().toString();
        Log.e("GoodsFragment", "getArticlesBanner:" + content);
        GameBannerBean bean = new Gson().fromJson(content, GameBannerBean.class);
        if (bean.getCode() == 1) {
            for (GameBannerBean.ResultBean item : bean.getResult()) {
                fragment.banner.addImageUrl(item.getImage());
            }
            fragment.banner.commit();
        }
    }

    public void onError(Response<String> response) {
        super.onError(response);
        Log.e("GoodsFragment", response.code() + "获取轮播图失败:" + response.body());
    }
}
