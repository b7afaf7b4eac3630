/*
 * Handles the category id response. The body is parsed as ClassId, and when its code is 1 each
 * result entry's id and name getters are called. The fragment's state is left as it was either
 * way.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.models.ClassId;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Iterator;

class PassFragment$2 extends StringCallback {
    final PassFragment fragment;

    PassFragment$2(PassFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(Response<String> response) {
        String data = ((String)response.body()).toString();
        Log.e("PassFragment", "获取分类id data:" + data);
        ClassId classId = (ClassId)(new Gson()).fromJson(data, ClassId.class);
        if (classId.getCode() == 1) {
            Iterator<ClassId.ResultBean> iterator = classId.getResult().iterator();

            // An empty result list makes the loop do nothing, and a code other than 1 skips it
            // entirely.
            while(iterator.hasNext()) {
                ClassId.ResultBean resultBean = iterator.next();
                resultBean.getId();
                resultBean.getName();
            }
        }

    }

    /**
     * A failure only logs the HTTP code and body.
     */
    public void onError(Response<String> response) {
        super.onError(response);
        Log.e("PassFragment", response.code() + "获取分类id失败:" + (String)response.body());
    }
}
