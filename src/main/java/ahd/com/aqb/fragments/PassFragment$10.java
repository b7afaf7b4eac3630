/*
 * Handles the server's list of the user's treasure boxes and redraws the three box counters and
 * their open buttons in the fragment. The body is parsed twice with Gson: first as AllResult only
 * to read the status code, then, when the code is 1, as GameBoxAmountBean for the counts. The
 * counts are kept in the fragment's copperBoxCount, silverBoxCount and goldBoxCount, which the
 * PassFragment$12 countdown also reads to decide which buttons to restyle.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.R;
import ahd.com.aqb.deserialize.AllResult;
import ahd.com.aqb.models.GameBoxAmountBean;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

class PassFragment$10 extends StringCallback {
    final PassFragment fragment;

    PassFragment$10(PassFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(Response<String> response) {
        String data = ((String)response.body()).toString();
        Log.e("PassFragment", "获取用户宝箱列表:" + data);
        Gson gson = new Gson();
        AllResult allResult = (AllResult)gson.fromJson(data, AllResult.class);
        // Any code other than 1 leaves the counts and views unchanged and shows the user nothing.
        if (allResult.getCode() == 1) {
            GameBoxAmountBean gameBoxAmountBean = (GameBoxAmountBean)gson.fromJson(data, GameBoxAmountBean.class);
            // The result's level_1, level_2 and level_3 map to copper, silver and gold, in that
            // order.
            this.fragment.copperBoxCount = gameBoxAmountBean.getResult().getLevel_1();
            this.fragment.silverBoxCount = gameBoxAmountBean.getResult().getLevel_2();
            this.fragment.goldBoxCount = gameBoxAmountBean.getResult().getLevel_3();
            Log.e("PassFragment", "level_copper:" + this.fragment.copperBoxCount + "   level_silver:" + this.fragment.silverBoxCount + " level_gold:" + this.fragment.goldBoxCount);
            // Each tier is styled the same way. A positive count gets the p_ce text color and the
            // answer_open_box background, while zero or a negative count gets white_ee and the
            // answer_open_time background. For example, a copper count of 2 shows x2 on the
            // highlighted button, and 0 shows x0 on the muted one. The button label is the same in
            // both branches.
            if (this.fragment.copperBoxCount > 0) {
                this.fragment.copper_box_amount.setTextColor(this.fragment.getResources().getColor(R.color.p_ce));
                this.fragment.copper_box_amount.setText("x" + this.fragment.copperBoxCount);
                this.fragment.copper_box_do.setBackgroundResource(R.drawable.answer_open_box);
                this.fragment.copper_box_do.setText("开启");
            } else {
                this.fragment.copper_box_amount.setTextColor(this.fragment.getResources().getColor(R.color.white_ee));
                this.fragment.copper_box_amount.setText("x" + this.fragment.copperBoxCount);
                this.fragment.copper_box_do.setBackgroundResource(R.drawable.answer_open_time);
                this.fragment.copper_box_do.setText("开启");
            }

            if (this.fragment.silverBoxCount > 0) {
                this.fragment.silver_box_amout.setTextColor(this.fragment.getResources().getColor(R.color.p_ce));
                this.fragment.silver_box_amout.setText("x" + this.fragment.silverBoxCount);
                this.fragment.silver_box_do.setBackgroundResource(R.drawable.answer_open_box);
                this.fragment.silver_box_do.setText("开启");
            } else {
                this.fragment.silver_box_amout.setTextColor(this.fragment.getResources().getColor(R.color.white_ee));
                this.fragment.silver_box_amout.setText("x" + this.fragment.silverBoxCount);
                this.fragment.silver_box_do.setBackgroundResource(R.drawable.answer_open_time);
                this.fragment.silver_box_do.setText("开启");
            }

            if (this.fragment.goldBoxCount > 0) {
                this.fragment.gold_box_amount.setTextColor(this.fragment.getResources().getColor(R.color.p_ce));
                this.fragment.gold_box_amount.setText("x" + this.fragment.goldBoxCount);
                this.fragment.gold_box_do.setBackgroundResource(R.drawable.answer_open_box);
                this.fragment.gold_box_do.setText("开启");
            } else {
                this.fragment.gold_box_amount.setTextColor(this.fragment.getResources().getColor(R.color.white_ee));
                this.fragment.gold_box_amount.setText("x" + this.fragment.goldBoxCount);
                this.fragment.gold_box_do.setBackgroundResource(R.drawable.answer_open_time);
                this.fragment.gold_box_do.setText("开启");
            }
        }

    }

    /**
     * A failed request shows the HTTP code and body in a long toast and logs the same text; the
     * box views keep their previous state.
     */
    public void onError(Response<String> response) {
        super.onError(response);
        Toast.makeText(this.fragment.appContext, response.code() + " 获取用户宝箱列表失败:" + (String)response.body(), 1).show();
        Log.e("PassFragment", response.code() + " 获取用户宝箱列表失败:" + (String)response.body());
    }
}
