package ahd.com.aqb.fragments;

class GoodsFragment$1 implements Runnable {
    final GoodsFragment fragment;
    GoodsFragment$1(GoodsFragment fragment) {
        this.fragment = fragment;
    }
    public void run() {
        // Posted by onSkinChanged after 500 ms. It shows the can-complex popup.
        fragment.canComplexWindow.show();
    }
}
