/*
 * Full-screen popup for a wrong answer, holding a tip, quit and continue buttons, and a native
 * express ad placed in a banner container. Construction inflates pop_answer_error, binds these
 * views and creates the ad. show() dims the activity to 0.5 alpha, displays the popup and loads
 * the ad. Closing returns the alpha to 1 via the dismiss listener and then destroys the ad.
 * Callers reach the buttons through public fields, since none has a listener here.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;
import ahd.com.aqb.utils.gdtad.CSJNativeExpressAd;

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

public class AnswerErrorPopupWindow extends PopupWindow {

    public Activity activity;
    public View contentView;
    public TextView tipText;
    public TextView quitButton;
    public TextView goOnButton;
    CSJNativeExpressAd adView;
    FrameLayout bannerContainer;

    public AnswerErrorPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_answer_error, null);
        initViews();
        // Brings the activity back to full opacity after the popup closes.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
    }

    @Override
    public void dismiss() {
        // The dismiss listener runs inside super.dismiss(), before the ad is destroyed.
        super.dismiss();
        if (adView != null) {
            adView.destroy();
        }
    }

    public void show() {
        // Returns early when the popup is already on screen, which avoids a second ad load.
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
        this.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        // Halves the activity's opacity before the popup appears; the dismiss listener undoes it.
        setWindowAlpha(activity, 0.5f);
        this.showAtLocation(contentView, Gravity.CENTER_HORIZONTAL, 0, 0);

        adView.loadAd("YOUR_AD_SLOT_ID");
    }

    private void initViews(){
        tipText = contentView.findViewById(R.id.answer_pop_tip);
        quitButton = contentView.findViewById(R.id.quit_answer);
        goOnButton = contentView.findViewById(R.id.go_on_answer);
        bannerContainer = contentView.findViewById(R.id.banner_container);
        adView = new CSJNativeExpressAd(bannerContainer, activity);
    }

    /**
     * Writes the alpha into the activity window's attributes and adds FLAG_DIM_BEHIND each time,
     * whether dimming or restoring.
     */
    public void setWindowAlpha(Activity mContext, float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }
}
