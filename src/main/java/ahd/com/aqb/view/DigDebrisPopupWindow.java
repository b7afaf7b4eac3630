/*
 * A full-screen PopupWindow whose view is inflated once in the constructor and reused on every
 * show. showPopup applies the size, focus and a transparent background, fades the activity to half
 * alpha and shows centred. cancel only dismisses, and nothing in this class restores the alpha.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup of the 挖宝 tab for debris just dug up, with cancel and receive buttons. The caller wires
 * the buttons and the dismiss listener, which restores the activity's alpha.
 */
public class DigDebrisPopupWindow extends PopupWindow {

    public Activity activity;
    public View contentView;
    public TextView cancelButton;
    public TextView receiveButton;

    public DigDebrisPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        // Inflated with a null parent, so layout params on the layout's root are not applied; the
        // width and height set in showPopup decide the size.
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_dig_debris, null);
        initViews();
    }

    private void initViews() {
        cancelButton = contentView.findViewById(R.id.dig_debris_cancel);
        receiveButton = contentView.findViewById(R.id.dig_debris_receive);
    }

    public void showPopup() {
        // Showing again while visible is ignored.
        if (this.isShowing()) {
            return;
        }
        this.setContentView(contentView);
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // Focusable but not outside-touchable, so touches outside do not close it; the back key
        // still can, because a background drawable is set below.
        this.setOutsideTouchable(false);
        // The background is fully transparent, but it is still needed for back-key dismissal.
        this.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        setBackgroundAlpha(activity, 0.5f);
        this.showAtLocation(contentView, Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Cancel gives the debris up: the popup only closes.
     */
    public void cancel() {
        dismiss();
    }

    public void setBackgroundAlpha(Activity mContext, float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        // An alpha of 0.5 fades the whole activity window, so it looks dimmed behind the popup.
        lp.alpha = alpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }
}
