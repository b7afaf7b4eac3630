/*
 * Popup that exposes its dig-again and close image views so callers can attach handlers, and shows
 * a banner ad inside its banner container while open.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;
import ahd.com.aqb.utils.gdtad.CSJNativeExpressAd;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class NoDigBoxPopupWindow extends BasePopupWindow {

    public ImageView closeView;
    public ImageView digAgainView;

    FrameLayout bannerContainer;
    CSJNativeExpressAd expressAd;

    public NoDigBoxPopupWindow(Activity context) {
        super(context);
    }

    @Override
    public void initViews(final Activity activity) {
        digAgainView = contentView.findViewById(R.id.dig_again);
        closeView = contentView.findViewById(R.id.close);

        bannerContainer = contentView.findViewById(R.id.banner_container);
        // show and close both use this ad object, so it has to exist before the popup is shown.
        expressAd = new CSJNativeExpressAd(bannerContainer, activity);

    }

    @Override
    public int getLayoutId() {
        return R.layout.no_dig_box;
    }

    @Override
    public void show() {
        super.show();
        // A new banner load is requested each time the popup is shown.
        expressAd.loadAd("YOUR_CSJ_BANNER_CODE_ID");
    }

    @Override
    public void close() {
        super.close();
        // The banner is destroyed whenever the popup closes.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
