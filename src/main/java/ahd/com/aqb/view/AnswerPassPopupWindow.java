/*
 * Full-screen popup for passing a round, holding a reward line, a claim button and a native
 * express ad in a banner container. The constructor inflates pop_answer_pass, binds the views and
 * creates the ad. show() dims the activity, displays the popup and loads the ad. dismiss() lets
 * the listener restore the activity's alpha and then destroys the ad. The reward text and button
 * are public fields for the caller to fill and wire up.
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

public class AnswerPassPopupWindow extends PopupWindow {

    Activity activity;
    public View contentView;
    public BabushkaText rewardText;
    public TextView getButton;
    CSJNativeExpressAd adView;
    FrameLayout bannerContainer;

    public AnswerPassPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_answer_pass, null);
        initViews();
        // Returns the activity to full opacity after the popup closes.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
    }

    @Override
    public void dismiss() {
        // The listener runs within super.dismiss(), so the alpha reset happens before the ad is
        // destroyed.
        super.dismiss();
        if (adView != null) {
            adView.destroy();
        }
    }

    public void show() {
        // Showing twice in a row is ignored while the popup is visible.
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
        setWindowAlpha(activity, 0.5f);
        this.showAtLocation(contentView, Gravity.CENTER_HORIZONTAL, 0, 0);

        // The ad is requested only after the popup is on screen, into the banner container bound
        // in initViews.
        adView.loadAd("YOUR_AD_SLOT_ID");
    }

    private void initViews(){
        rewardText = contentView.findViewById(R.id.answer_pass_reward);
        getButton = contentView.findViewById(R.id.answer_pass_get);
        bannerContainer = contentView.findViewById(R.id.banner_container);
        adView = new CSJNativeExpressAd(bannerContainer, activity);
    }

    /**
     * Applies the given alpha to the activity window and adds FLAG_DIM_BEHIND every time.
     */
    public void setWindowAlpha(Activity mContext, float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }
}
