package ahd.com.aqb;

import android.content.DialogInterface;

/**
 * Dialog button listener that opens this app's system settings page.
 */
class MainActivity$12 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainActivity$12(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.openAppSettings();
    }
}
