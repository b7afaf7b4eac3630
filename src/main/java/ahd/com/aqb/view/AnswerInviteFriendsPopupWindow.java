/*
 * Full-screen popup for inviting friends after answering. It holds an invite line, a share area
 * with QQ, WeChat and friend-link image buttons, a tip, a quit button and a native express ad in a
 * banner container. The constructor inflates pop_answer_invite, binds these views and creates the
 * ad. show() lowers the activity's alpha to 0.5, displays the popup and then loads the ad.
 * Dismissing restores the alpha through the listener and destroys the ad. Click handling for the
 * share buttons is not set here.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AnswerInviteFriendsPopupWindow extends PopupWindow {

    Activity activity;
    public View contentView;
    public TextView inviteText;
    public RelativeLayout shareLayout;
    public TextView quitButton;
    public ImageView qqButton;
    public ImageView wechatButton;
    public ImageView friendLinkButton;
    public TextView tipText;
    FrameLayout bannerContainer;
    CSJNativeExpressAd adView;

    public AnswerInviteFriendsPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_answer_invite, null);
        initViews();
        // Resets the activity's alpha to 1 when the popup closes.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
    }

    @Override
    public void dismiss() {
        // Super first, so the listener restores the alpha; only then is the ad torn down.
        super.dismiss();
        if (adView != null) {
            adView.destroy();
        }
    }

    public void show() {
        // A repeat call while visible does nothing, so the popup is never shown or the ad loaded
        // on top of itself.
        if (this.isShowing()) {
            return;
        } else {
            this.showPopup();
        }
    }

    /**
     * Steps run in order: content and full-screen size, then a transparent background, then
     * dimming, then display, with the ad requested last.
     */
    private void showPopup() {
        this.setContentView(contentView);
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        setWindowAlpha(activity, 0.5f);
        this.showAtLocation(contentView, Gravity.CENTER_HORIZONTAL, 0, 0);

        adView.loadAd("YOUR_AD_SLOT_ID");
    }

    private void initViews(){
        quitButton = contentView.findViewById(R.id.quit_answer);
        inviteText = contentView.findViewById(R.id.answer_invite);
        shareLayout = contentView.findViewById(R.id.answer_share);
        qqButton = contentView.findViewById(R.id.answer_qq);
        wechatButton = contentView.findViewById(R.id.answer_wechat);
        friendLinkButton = contentView.findViewById(R.id.answer_friend_link);
        tipText = contentView.findViewById(R.id.answer_pop_tip);
        bannerContainer = contentView.findViewById(R.id.banner_container);
        adView = new CSJNativeExpressAd(bannerContainer, activity);
    }

    /**
     * Changes the activity window's alpha, 0.5 while open and 1 after closing. It also adds
     * FLAG_DIM_BEHIND on each call.
     */
    public void setWindowAlpha(Activity mContext, float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }
}
