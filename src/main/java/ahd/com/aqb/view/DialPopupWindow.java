/*
 * A thin BasePopupWindow subclass that names its layout and looks up two text views from the
 * inflated contentView.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;

import android.app.Activity;
import android.widget.TextView;

/**
 * Asks before dialling: shows the number in phoneText; the caller wires dialButton and restores
 * the activity's alpha on dismiss.
 */
public class DialPopupWindow extends BasePopupWindow {

    public TextView phoneText;
    public TextView dialButton;

    public DialPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    public void initViews(Activity activity) {
        phoneText = contentView.findViewById(R.id.dial_phone);
        dialButton = contentView.findViewById(R.id.dial_button);
    }

    @Override
    public int getLayoutId() {
        // The ids looked up in initViews must exist in this layout, or the fields end up null.
        return R.layout.pop_dial;
    }
}
