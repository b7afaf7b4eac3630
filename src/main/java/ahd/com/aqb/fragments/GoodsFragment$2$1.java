package ahd.com.aqb.fragments;

import android.view.View;

class GoodsFragment$2$1 implements View.OnClickListener {
    final GoodsFragment$2 parent;
    GoodsFragment$2$1(GoodsFragment$2 parent) {
        this.parent = parent;
    }
    public void onClick(View v) {
        // Tapping the image dismisses the popup, and that fires its dismiss listener.
        parent.fragment.completeDataWindow.dismiss();
    }
}
