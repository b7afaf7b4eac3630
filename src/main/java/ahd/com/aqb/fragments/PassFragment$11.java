/*
 * Handles the open-box request's response. On status 1 it stores the box level and serial number
 * in the fragment. If the activity is not finishing, it then posts PassFragment$11$1 on the root
 * view to show the reward popup half a second later.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.deserialize.AllResult;
import ahd.com.aqb.models.GameShowDigBoxBean;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

class PassFragment$11 extends StringCallback {
    final PassFragment fragment;

    PassFragment$11(PassFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(Response<String> response) {
        String data = ((String)response.body()).toString();
        Log.e("PassFragment", "打开宝箱:" + data);
        Gson gson = new Gson();
        AllResult allResult = (AllResult)gson.fromJson(data, AllResult.class);
        if (allResult.getCode() == 1) {
            GameShowDigBoxBean gameShowDigBoxBean = (GameShowDigBoxBean)gson.fromJson(data, GameShowDigBoxBean.class);
            this.fragment.unusedCount = gameShowDigBoxBean.getResult().getLevel();
            this.fragment.restartCount = gameShowDigBoxBean.getResult().getSerial_number();
            // Skipping the post while the activity is finishing means no popup is scheduled for a
            // screen that is going away.
            if (!this.fragment.getActivity().isFinishing()) {
                this.fragment.rootView.postDelayed(new PassFragment$11$1(this), 500L);
            }
        } else {
            // Any other code shows the server's msg as a toast and opens no popup.
            this.fragment.showToast(allResult.getMsg());
        }

    }

    public void onError(Response<String> response) {
        super.onError(response);
        // A failed request re-enables all three open buttons so they can be tapped again. It then
        // reports the HTTP code and body in a long toast and in the log.
        this.fragment.gold_box_do.setEnabled(true);
        this.fragment.silver_box_do.setEnabled(true);
        this.fragment.copper_box_do.setEnabled(true);
        Toast.makeText(this.fragment.appContext, response.code() + " 打开宝箱失败:" + (String)response.body(), 1).show();
        Log.e("PassFragment", response.code() + " 打开宝箱失败:" + (String)response.body());
    }
}
