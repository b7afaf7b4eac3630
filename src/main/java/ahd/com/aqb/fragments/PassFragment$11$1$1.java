/*
 * Click handler for the debris popup's close button; dismissing the popup runs the dismiss
 * listener from PassFragment$11$1$3.
 */
package ahd.com.aqb.fragments;

import android.view.View;

class PassFragment$11$1$1 implements View.OnClickListener {
    final PassFragment$11$1 outer;

    PassFragment$11$1$1(PassFragment$11$1 outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        this.outer.outer.fragment.debrisPopup.dismiss();
    }
}
