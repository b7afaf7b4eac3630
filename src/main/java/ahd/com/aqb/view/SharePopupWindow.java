/*
 * Share popup with QQ, WeChat, friend-link and close image views exposed to callers, plus a banner
 * ad. A tap on the content view outside its clickable children dismisses it, and so does the close
 * view. Every dismissal restores the activity window's alpha to 1.0. show loads a banner into the
 * container, and close destroys it.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;
import ad.slot.constants.Const;
import ahd.com.aqb.utils.gdtad.CSJNativeExpressAd;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

public class SharePopupWindow extends BasePopupWindow {



    public ImageView qqView;
    public ImageView wechatView;
    public ImageView friendLinkView;
    public ImageView closeView;
    public RelativeLayout shareLayout;

    FrameLayout bannerContainer;
    CSJNativeExpressAd expressAd;

    public SharePopupWindow(final Activity context) {
        super(context);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets the window back to fully opaque on every dismissal, whatever caused it.
                setWindowAlpha(context, 1.0f);
            }
        });
        contentView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                SharePopupWindow.this.dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Requests a new banner each time; the ad object is created in initViews.
        expressAd.loadAd("YOUR_CSJ_BANNER_CODE_ID");
    }

    @Override
    public void initViews(Activity activity) {
        shareLayout = contentView.findViewById(R.id.answer_share);
        qqView = contentView.findViewById(R.id.answer_qq);
        wechatView = contentView.findViewById(R.id.answer_wechat);
        friendLinkView = contentView.findViewById(R.id.answer_friend_link);
        closeView = contentView.findViewById(R.id.answer_share_close);
        closeView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dismiss();
            }
        });

        // APPLY_ID picks the share background: 2 swaps in another drawable, while 1 and any other
        // value keep the layout's own.
        switch (Const.APPLY_ID) {
            case 1:
                break;
            case 2:
                shareLayout.setBackground(activity.getResources().getDrawable(R.drawable.share_bg_hpjy));
                break;
        }

        bannerContainer = contentView.findViewById(R.id.banner_container);
        expressAd = new CSJNativeExpressAd(bannerContainer, activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_share;
    }

    @Override
    public void close() {
        super.close();
        if (expressAd != null) {
            expressAd.destroy();
        }
    }


}
