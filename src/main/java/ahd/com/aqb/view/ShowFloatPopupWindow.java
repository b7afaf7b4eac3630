/*
 * Shows a full-screen popup with a guide layout over the host Activity and dims that window to 30
 * percent opacity. The constructor inflates the layout and finds knowButton, but no listener is
 * attached in this class. The constructor's context must be an Activity, since showPopup casts it.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

public class ShowFloatPopupWindow extends PopupWindow {
    public View rootView;
    public ImageView knowButton;

    public Context context;

    public ShowFloatPopupWindow(Context mContext) {
        super(mContext);

        this.context = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_guide_simple, null);
        initViews();
    }

    public void initViews() {
        // Only looks the view up; click handling has to be set on knowButton from outside.
        knowButton = rootView.findViewById(R.id.float_know);
    }

    public void show() {
        if (!isShowing()) {
            showPopup();
        }

    }

    /* 弹出视图 */
    private void showPopup() {
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xffffff));

        // No dismiss listener is set in this class, so the window stays at 0.3 until
        // setWindowAlpha is called again with 1.
        setWindowAlpha((Activity) context, 0.3f);
        // With both sizes MATCH_PARENT the popup covers the window, so the gravity and zero
        // offsets only fix its origin.
        showAtLocation(rootView, Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    public void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // FLAG_DIM_BEHIND is added on every call and never cleared here.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

}
