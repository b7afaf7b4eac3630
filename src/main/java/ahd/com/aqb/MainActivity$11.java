package ahd.com.aqb;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing, so the dialog simply closes.
 */
class MainActivity$11 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainActivity$11(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
