package ahd.com.aqb.fragments;

import ahd.com.aqb.activities.SkinShowActivity;

import android.content.Intent;
import android.widget.PopupWindow;

class GoodsFragment$2$2 implements PopupWindow.OnDismissListener {
    final GoodsFragment$2 parent;
    GoodsFragment$2$2(GoodsFragment$2 parent) {
        this.parent = parent;
    }
    public void onDismiss() {
        // Restores full window opacity, then opens SkinShowActivity. This happens on every
        // dismissal, not only on the image tap.
        parent.fragment.completeDataWindow.setWindowAlpha(parent.fragment.getActivity(), 1.0f);
        parent.fragment.startActivity(new Intent(parent.fragment.getActivity(), SkinShowActivity.class));
    }
}
