package ahd.com.aqb.fragments;

class DigTreasureFragment$7 implements Runnable {
    final DigTreasureFragment fragment;

    DigTreasureFragment$7(DigTreasureFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // Set before showPopup, so the flag is already true when any listener reads it. Only
        // confirm clears it.
        fragment.popupShowing = true;
        fragment.rewardPopup.showPopup();
        fragment.rewardPopup.setOnDismissListener(new DigTreasureFragment$7$1(this));
        fragment.rewardPopup.cancelButton.setOnClickListener(new DigTreasureFragment$7$2(this));
        fragment.rewardPopup.confirmButton.setOnClickListener(new DigTreasureFragment$7$3(this));
    }
}
