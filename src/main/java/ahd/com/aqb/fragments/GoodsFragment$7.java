package ahd.com.aqb.fragments;

import ahd.com.aqb.models.GameNoticeBean;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Handles the getRollANotice reply: the notices are kept in items and roll by in one line.
 */
class GoodsFragment$7 extends StringCallback {
    final GoodsFragment fragment;
    GoodsFragment$7(GoodsFragment fragment) {
        this.fragment = fragment;
    }
    public void onSuccess(Response<String> response) {
        String content = response.body().toString();
        Log.e("GoodsFragment", "getRollANotice:" + content);
        GameNoticeBean bean = new Gson().fromJson(content, GameNoticeBean.class);
        if (bean.getCode() == 1) {
            for (GameNoticeBean.ResultBean item : bean.getResult()) {
                fragment.items.add(item.getContent());
            }
            fragment.marqueeTips.setText(TextUtils.join("        ", fragment.items));
        }
    }

    public void onError(Response<String> response) {
        super.onError(response);
        Log.e("GoodsFragment", response.code() + "获取公告失败:" + response.body());
    }
}
