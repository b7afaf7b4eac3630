/*
 * Handles the answer-count response. It writes the remaining relive count and the remaining answer
 * count into two labels, each padded to at least two digits. It also sets the fragment's canAnswer
 * from the answer count.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.models.RestartAnswer;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

class PassFragment$4 extends StringCallback {
    final PassFragment fragment;

    PassFragment$4(PassFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(Response<String> response) {
        String data = ((String)response.body()).toString();
        Log.e("PassFragment", "获取答题次数 data:" + data);
        RestartAnswer allResult = (RestartAnswer)(new Gson()).fromJson(data, RestartAnswer.class);
        if (allResult.getCode() == 1) {
            RestartAnswer.ResultBean restartAnswer = allResult.getResult();
            int serial_number = restartAnswer.getRestart_num();
            // Values up to 9 get a leading zero, so 5 shows as 05 while 12 shows as 12.
            if (serial_number > 9) {
                this.fragment.reliveOnlyLeft.setText(serial_number + "");
            } else {
                this.fragment.reliveOnlyLeft.setText("0" + serial_number);
            }

            // The same variable is reused for the answer count, which is extra_restart_num plus
            // restart_num_day. For example, 0 extra plus 1 daily gives 1, which allows answering
            // and shows 01, while a sum of 0 sets canAnswer to false.
            serial_number = restartAnswer.getExtra_restart_num() + restartAnswer.getRestart_num_day();
            if (serial_number < 1) {
                this.fragment.canAnswer = false;
            } else {
                this.fragment.canAnswer = true;
            }

            if (serial_number > 9) {
                this.fragment.answerOnlyLeft.setText(serial_number + "");
            } else {
                this.fragment.answerOnlyLeft.setText("0" + serial_number);
            }
        }

    }

    /**
     * A failure only logs the HTTP code and body; the labels and canAnswer keep their previous
     * values.
     */
    public void onError(Response<String> response) {
        super.onError(response);
        Log.e("PassFragment", response.code() + "获取答题次数失败:" + (String)response.body());
    }
}
