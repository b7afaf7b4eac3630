/*
 * Shows the box-reward popup after an open-box response and fills it in for the box tier. It reads
 * unusedCount as the tier and restartCount as the value placed into the message text.
 * PassFragment$11 sets both just before posting this runnable.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.R;

class PassFragment$11$1 implements Runnable {
    final PassFragment$11 outer;

    PassFragment$11$1(PassFragment$11 outer) {
        this.outer = outer;
    }

    public void run() {
        this.outer.fragment.debrisPopup.showPopup();
        // Tiers 1, 2 and 3 pick the copper, silver and gold image and string; any other value
        // leaves the popup's image and text as they were.
        if (this.outer.fragment.unusedCount == 1) {
            this.outer.fragment.debrisPopup.boxImage.setImageResource(R.drawable.pop_copper);
            this.outer.fragment.debrisPopup.debrisText.setText(this.outer.fragment.appContext.getResources().getString(R.string.get_debris_copper, new Object[]{this.outer.fragment.restartCount}));
        } else if (this.outer.fragment.unusedCount == 2) {
            this.outer.fragment.debrisPopup.boxImage.setImageResource(R.drawable.pop_silver);
            this.outer.fragment.debrisPopup.debrisText.setText(this.outer.fragment.appContext.getResources().getString(R.string.get_debris_silver, new Object[]{this.outer.fragment.restartCount}));
        } else if (this.outer.fragment.unusedCount == 3) {
            this.outer.fragment.debrisPopup.boxImage.setImageResource(R.drawable.pop_gold);
            this.outer.fragment.debrisPopup.debrisText.setText(this.outer.fragment.appContext.getResources().getString(R.string.get_debris_gold, new Object[]{this.outer.fragment.restartCount}));
        }

        // Both buttons only dismiss the popup. The follow-up work lives in the dismiss listener,
        // so it runs however the popup gets closed.
        this.outer.fragment.debrisPopup.closeButton.setOnClickListener(new PassFragment$11$1$1(this));
        this.outer.fragment.debrisPopup.okButton.setOnClickListener(new PassFragment$11$1$2(this));
        this.outer.fragment.debrisPopup.setOnDismissListener(new PassFragment$11$1$3(this));
    }
}
