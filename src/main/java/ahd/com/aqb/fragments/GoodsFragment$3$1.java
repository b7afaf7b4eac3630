package ahd.com.aqb.fragments;

class GoodsFragment$3$1 implements Runnable {
    final GoodsFragment$3 parent;
    GoodsFragment$3$1(GoodsFragment$3 parent) {
        this.parent = parent;
    }
    public void run() {
        // Posted 800 ms after a positive taskOpen response. It is skipped if the fragment has
        // been detached in the meantime or the activity is finishing.
        if (parent.fragment.getActivity() != null && !parent.fragment.getActivity().isFinishing()) {
            parent.fragment.taskWindow.show();
            parent.fragment.taskWindow.taskImage.setOnClickListener(new GoodsFragment$3$1$1(this));
            parent.fragment.taskWindow.setOnDismissListener(new GoodsFragment$3$1$2(this));
        }
    }
}
