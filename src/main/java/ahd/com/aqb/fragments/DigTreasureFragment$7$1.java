package ahd.com.aqb.fragments;

import ahd.com.aqb.MainActivity;
import ahd.com.aqb.R;

import android.widget.PopupWindow;

class DigTreasureFragment$7$1 implements PopupWindow.OnDismissListener {
    final DigTreasureFragment$7 host;

    DigTreasureFragment$7$1(DigTreasureFragment$7 host) {
        this.host = host;
    }

    public void onDismiss() {
        // Every dismissal, whether by cancel or confirm, resets opacity, hammer image and
        // scrolling, and re-enables digOnce without checking reenableDig.
        host.fragment.rewardPopup.setBackgroundAlpha(host.fragment.getActivity(), 1.0F);
        boolean valid = host.fragment.popupShowing;
        host.fragment.hammerType.setImageResource(R.drawable.normal_hammer);
        host.fragment.digOnce.setEnabled(true);
        ((MainActivity) host.fragment.getActivity()).setScrollEnabled(true);
    }
}
