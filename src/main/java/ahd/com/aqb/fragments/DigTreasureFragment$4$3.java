package ahd.com.aqb.fragments;

import ahd.com.aqb.view.GetDebrisPopupWindow;

import android.view.View;

class DigTreasureFragment$4$3 implements View.OnClickListener {
    final DigTreasureFragment$4 host;

    DigTreasureFragment$4$3(DigTreasureFragment$4 host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.fragment.debrisPopup.dismiss();
        // debrisShown stops the debris window from opening twice. The ad close callback checks the
        // same flag.
        if (!host.fragment.debrisShown) {
            host.fragment.debrisShown = true;
            host.fragment.debrisWindow = new GetDebrisPopupWindow(
                    host.fragment.getActivity());
            host.fragment.showDebrisWindow();
        }
    }
}
