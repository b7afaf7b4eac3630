/*
 * Loads one express banner from the bytedance SDK into a FrameLayout and swaps it in only after it
 * renders. loadAd clears the container and asks for a single ad as wide as the screen in dp. The
 * load callback destroys any earlier ad, stores the new one in expressAd and renders it, and the
 * render callback adds the ad's view. destroy releases the current ad and empties the container.
 */
package ahd.com.aqb.utils.gdtad;

import ahd.com.lock.config.TTAdManagerHolder;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * A bytedance (CSJ) express banner shown in a popup's or the 我的 tab's container. loadAd may be
 * called again after destroy, since the popups destroy the ad on every dismiss and load it on the
 * next show.
 */
public class CSJNativeExpressAd {

    private static final String TAG = "CSJNativeExpressAd";

    private FrameLayout container;
    private Activity activity;
    private TTAdNative adNative;
    private TTNativeExpressAd expressAd;

    public CSJNativeExpressAd(FrameLayout container, Activity activity) {
        this.container = container;
        this.activity = activity;
        // The loader is made once here and reused by every loadAd.
        adNative = TTAdManagerHolder.get().createAdNative(activity);
    }

    public void loadAd(String codeId) {
        // The old banner disappears at once, so the container stays empty until the new ad
        // renders.
        container.removeAllViews();
        float density = activity.getResources().getDisplayMetrics().density;
        // Width in dp: 1080 px at density 3 gives 360; a height of 0 lets the SDK choose the
        // height.
        float widthDp = activity.getResources().getDisplayMetrics().widthPixels / density;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "load error " + code + ": " + message);
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty answer leaves the container empty and keeps any earlier ad in
                // expressAd.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                if (expressAd != null) {
                    // The earlier ad is released before it is replaced, so a second load does not
                    // leak the first.
                    expressAd.destroy();
                }
                expressAd = ads.get(0);
                bindAdListener(expressAd);
                // The view arrives later in onRenderSuccess.
                expressAd.render();
            }
        });
    }

    private void bindAdListener(final TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, "clicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, "shown");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, "render fail " + code + ": " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Only the ad that is still current replaces the container's content.
                if (ad == expressAd) {
                    container.removeAllViews();
                    container.addView(view);
                }
            }
        });
    }

    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
            // Clearing this makes a late onRenderSuccess from the old ad fail the ad == expressAd
            // test, so a destroyed banner is never added.
            expressAd = null;
        }
        container.removeAllViews();
    }
}
