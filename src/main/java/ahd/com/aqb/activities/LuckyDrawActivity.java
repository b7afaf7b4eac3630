/*
 * Shows the lucky-draw layout after setting the status bar through Utils.setStatusBar; the screen
 * has no other logic.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ahd.com.aqb.utils.Utils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class LuckyDrawActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is configured before setContentView.
        Utils.setStatusBar(this, false, true);
        setContentView(R.layout.activity_lucky_draw);
    }
}
