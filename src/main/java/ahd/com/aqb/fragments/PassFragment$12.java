/*
 * Handler that drives the cooldown shown on the three box buttons. Messages with what 6 carry the
 * seconds left in arg1; other messages are ignored. While time remains, it sets coolingDown and
 * shows the countdown on each tier that has boxes. At zero it restores the open label, re-enables
 * all buttons and clears coolingDown.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.R;

import android.os.Handler;
import android.os.Message;

class PassFragment$12 extends Handler {
    final PassFragment fragment;

    PassFragment$12(PassFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 6) {
            int leftTime = msg.arg1;
            // coolingDown is only set for a positive count and only cleared by the zero message,
            // so it stays true between ticks.
            if (leftTime > 0) {
                this.fragment.coolingDown = true;
            }

            // Only tiers with a positive count show the timer. For example, leftTime 7 gives the
            // label 00:07 on those buttons, while empty tiers keep their current look.
            if (this.fragment.copperBoxCount > 0) {
                this.fragment.copper_box_do.setBackground(this.fragment.getResources().getDrawable(R.drawable.answer_open_time));
                this.fragment.copper_box_do.setText("00:0"+leftTime);
            }
            if (this.fragment.silverBoxCount > 0) {
                this.fragment.silver_box_do.setBackground(this.fragment.getResources().getDrawable(R.drawable.answer_open_time));
                this.fragment.silver_box_do.setText("00:0"+leftTime);
            }
            if (this.fragment.goldBoxCount > 0) {
                this.fragment.gold_box_do.setBackground(this.fragment.getResources().getDrawable(R.drawable.answer_open_time));
                this.fragment.gold_box_do.setText("00:0"+leftTime);
            }
            // At zero every button gets the open label and is enabled, even a tier with no boxes.
            // Only tiers with boxes get the answer_open_box background back.
            if (leftTime == 0) {
                this.fragment.copper_box_do.setText("开启");
                this.fragment.silver_box_do.setText("开启");
                this.fragment.gold_box_do.setText("开启");
                this.fragment.gold_box_do.setEnabled(true);
                this.fragment.silver_box_do.setEnabled(true);
                this.fragment.copper_box_do.setEnabled(true);
                if (this.fragment.copperBoxCount > 0) {
                    this.fragment.copper_box_do.setBackground(this.fragment.getResources().getDrawable(R.drawable.answer_open_box));
                }
                if (this.fragment.silverBoxCount > 0) {
                    this.fragment.silver_box_do.setBackground(this.fragment.getResources().getDrawable(R.drawable.answer_open_box));
                }
                if (this.fragment.goldBoxCount > 0) {
                    this.fragment.gold_box_do.setBackground(this.fragment.getResources().getDrawable(R.drawable.answer_open_box));
                }
                this.fragment.coolingDown = false;
            }
        }

    }
}
