package ahd.com.aqb.fragments;

import ahd.com.aqb.MainActivity;
import ahd.com.aqb.R;

import android.widget.PopupWindow;

class DigTreasureFragment$4$1 implements PopupWindow.OnDismissListener {
    final DigTreasureFragment$4 host;

    DigTreasureFragment$4$1(DigTreasureFragment$4 host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        // Sets the window back to full opacity. reenableDig is used once: it is cleared below, so
        // a later dismiss won't re-enable digOnce.
        host.fragment.debrisPopup.setBackgroundAlpha(host.fragment.getActivity(), 1.0F);
        if (host.fragment.reenableDig){
            host.fragment.digOnce.setEnabled(true);
        }
        host.fragment.reenableDig = false;
        host.fragment.hammerType.setImageResource(R.drawable.normal_hammer);
        ((MainActivity)host.fragment.getActivity()).setScrollEnabled(true);
    }
}
