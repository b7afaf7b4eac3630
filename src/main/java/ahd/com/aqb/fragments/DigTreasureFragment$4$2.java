package ahd.com.aqb.fragments;

import android.view.View;

class DigTreasureFragment$4$2  implements View.OnClickListener {
    final DigTreasureFragment$4 host;

    DigTreasureFragment$4$2(DigTreasureFragment$4 host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Cancel leaves debrisShown unchanged, so no debris window opens here.
        host.fragment.debrisPopup.cancel();
    }
}
