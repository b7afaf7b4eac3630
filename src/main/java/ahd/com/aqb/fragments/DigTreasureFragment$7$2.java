package ahd.com.aqb.fragments;

import android.view.View;

class DigTreasureFragment$7$2 implements View.OnClickListener {
    final DigTreasureFragment$7 host;

    DigTreasureFragment$7$2(DigTreasureFragment$7 host) {
        this.host = host;
    }

    public void onClick(View view) {
        // Cancel clears reenableDig. Confirm leaves it alone and resumes digging.
        host.fragment.reenableDig = false;
        host.fragment.rewardPopup.dismiss();
    }
}
