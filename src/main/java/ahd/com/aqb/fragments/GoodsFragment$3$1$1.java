package ahd.com.aqb.fragments;

import android.view.View;

class GoodsFragment$3$1$1 implements View.OnClickListener {
    final GoodsFragment$3$1 parent;
    GoodsFragment$3$1$1(GoodsFragment$3$1 parent) {
        this.parent = parent;
    }
    public void onClick(View v) {
        // Tapping the image dismisses the popup, and that then opens the task list.
        parent.parent.fragment.taskWindow.dismiss();
    }
}
