package ahd.com.aqb;

import android.content.DialogInterface;

/**
 * Dialog button listener that closes the activity.
 */
class MainActivity$1 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainActivity$1(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
