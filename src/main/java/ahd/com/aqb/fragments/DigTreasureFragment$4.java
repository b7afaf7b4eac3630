package ahd.com.aqb.fragments;

class DigTreasureFragment$4 implements Runnable {
    final DigTreasureFragment fragment;

    DigTreasureFragment$4(DigTreasureFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // The listeners are attached on every run and replace any set by an earlier run.
        fragment.debrisPopup.showPopup();
        fragment.debrisPopup.setOnDismissListener(new DigTreasureFragment$4$1(this));
        fragment.debrisPopup.cancelButton.setOnClickListener(new DigTreasureFragment$4$2(this));
        fragment.debrisPopup.receiveButton.setOnClickListener(new DigTreasureFragment$4$3(this));
    }
}
