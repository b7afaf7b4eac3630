package ahd.com.aqb.fragments;

import ahd.com.aqb.activities.TaskListActivity;

import android.content.Intent;
import android.widget.PopupWindow;

class GoodsFragment$3$1$2 implements PopupWindow.OnDismissListener {
    final GoodsFragment$3$1 parent;
    GoodsFragment$3$1$2(GoodsFragment$3$1 parent) {
        this.parent = parent;
    }
    public void onDismiss() {
        // Restores opacity to 1.0 and opens TaskListActivity. Any dismissal navigates, not only
        // the image tap.
        parent.parent.fragment.taskWindow.setWindowAlpha(parent.parent.fragment.getActivity(), 1.0f);
        parent.parent.fragment.startActivity(new Intent(parent.parent.fragment.getActivity(), TaskListActivity.class));
    }
}
