/*
 * Base for full-screen popups whose layout and view binding come from subclasses. The constructor
 * inflates getLayoutId(), stores the activity and calls initViews(activity). show() then sizes the
 * popup to the screen, makes it focusable, lowers the activity's alpha to 0.2 and displays it.
 */
package ahd.com.aqb.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Subclasses supply the layout and bind their views. The base dims the activity when shown but
 * never restores it, so subclasses (in dismiss) or their callers (in a dismiss listener) do.
 */
public abstract class BasePopupWindow extends PopupWindow {

    public Activity activity;
    public View contentView;

    public BasePopupWindow(Activity activity) {
        super(activity);
        // getLayoutId and initViews run inside this super constructor, before the subclass
        // constructor body and its field initializers. They must not rely on subclass state, and a
        // subclass field initializer would overwrite what initViews assigned.
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getLayoutId(), null);
        // Set before initViews, so implementations can read this.activity.
        this.activity = activity;
        initViews(activity);
    }

    public void show() {
        if (this.isShowing()) {
            return;
        } else {
            this.showPopup();
        }
    }

    private void showPopup() {
        this.setContentView(contentView);
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        // A stronger dim than the Answer popups' 0.5; restoring it to 1 is left to subclasses or
        // callers.
        setWindowAlpha(activity, 0.2f);
        this.showAtLocation(contentView, Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void setWindowAlpha(Activity mContext, float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Goes through dismiss(), so any subclass override of dismiss also runs.
     */
    public void close() {
        dismiss();
    }

    public abstract void initViews(Activity activity);

    public abstract int getLayoutId();
}
