/*
 * Click handler for the popup's OK button; it dismisses the popup just as the close button does,
 * so both lead to the same dismiss handling.
 */
package ahd.com.aqb.fragments;

import android.view.View;

class PassFragment$11$1$2 implements View.OnClickListener {
    final PassFragment$11$1 outer;

    PassFragment$11$1$2(PassFragment$11$1 outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        this.outer.outer.fragment.debrisPopup.dismiss();
    }
}
