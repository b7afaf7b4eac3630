/*
 * Full-screen popup for a correct answer, holding a tip, a reward line, quit and continue buttons,
 * and a native express ad in a banner container. The constructor inflates pop_answer_correct,
 * binds the views and creates the ad. show() lowers the activity's alpha, displays the popup and
 * then loads the ad. Dismissing brings the alpha back to 1 through the dismiss listener and then
 * destroys the ad. No click handling is set here; the views are exposed as public fields.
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

public class AnswerCorrectPopupWindow extends PopupWindow {

    public Activity activity;
    public View contentView;
    public TextView tipText;
    public BabushkaText rewardText;
    public TextView quitButton;
    public TextView goOnButton;
    CSJNativeExpressAd adView;
    FrameLayout bannerContainer;

    public AnswerCorrectPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_answer_correct, null);
        initViews();
        // Undoes the 0.5 alpha that showPopup applied, once the popup has closed.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
    }

    @Override
    public void dismiss() {
        // Calling super first fires the dismiss listener, so the activity's alpha is restored
        // before the ad is released.
        super.dismiss();
        if (adView != null) {
            adView.destroy();
        }
    }

    public void show() {
        // A second show() while the popup is visible returns early, so the ad is not loaded twice
        // and the alpha is not lowered again.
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
        // The alpha byte 0x00 makes this background fully transparent, so only the inflated layout
        // is visible over the activity.
        this.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        setWindowAlpha(activity, 0.5f);
        this.showAtLocation(contentView, Gravity.CENTER_HORIZONTAL, 0, 0);

        adView.loadAd("YOUR_AD_SLOT_ID");
    }

    private void initViews(){
        tipText = contentView.findViewById(R.id.answer_pop_tip);
        rewardText = contentView.findViewById(R.id.answer_get_reward);
        quitButton = contentView.findViewById(R.id.quit_answer);
        goOnButton = contentView.findViewById(R.id.go_on_answer);
        bannerContainer = contentView.findViewById(R.id.banner_container);
        adView = new CSJNativeExpressAd(bannerContainer, activity);
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 while the popup is shown and 1 after it
     * closes. FLAG_DIM_BEHIND is added on every call, including the restore.
     */
    public void setWindowAlpha(Activity mContext, float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }
}
