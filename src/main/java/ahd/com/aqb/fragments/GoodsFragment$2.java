package ahd.com.aqb.fragments;

class GoodsFragment$2 implements Runnable {
    final GoodsFragment fragment;
    GoodsFragment$2(GoodsFragment fragment) {
        this.fragment = fragment;
    }
    public void run() {
        // Runs 800 ms after the first resume. It is skipped once the fragment is detached or while
        // the activity is finishing, so no popup opens over a closing screen.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.completeDataWindow.show();
            fragment.completeDataWindow.dataImage.setOnClickListener(new GoodsFragment$2$1(this));
            fragment.completeDataWindow.setOnDismissListener(new GoodsFragment$2$2(this));
        }
    }
}
