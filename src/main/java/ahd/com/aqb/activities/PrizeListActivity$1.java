package ahd.com.aqb.activities;

import android.view.View;

/**
 * The back button only finishes the activity.
 */
class PrizeListActivity$1 implements View.OnClickListener {
    final PrizeListActivity activity;

    PrizeListActivity$1(PrizeListActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.finish();
    }
}
