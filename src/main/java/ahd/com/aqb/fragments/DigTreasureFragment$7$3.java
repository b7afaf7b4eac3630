package ahd.com.aqb.fragments;

import android.view.View;

class DigTreasureFragment$7$3 implements View.OnClickListener {
    final DigTreasureFragment$7 host;

    DigTreasureFragment$7$3(DigTreasureFragment$7 host) {
        this.host = host;
    }

    public void onClick(View view) {
        // Cleared before dismiss, so popupShowing is already false when the dismiss listener runs.
        host.fragment.popupShowing = false;
        host.fragment.rewardPopup.dismiss();
        host.fragment.resumeDig();
    }
}
