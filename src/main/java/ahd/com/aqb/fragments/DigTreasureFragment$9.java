package ahd.com.aqb.fragments;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class DigTreasureFragment$9 implements TTNativeExpressAd.ExpressAdInteractionListener{
    final DigTreasureFragment fragment;

    DigTreasureFragment$9(DigTreasureFragment fragment) {
        this.fragment = fragment;
    }


    public void onAdClicked(View view, int type) {
    }

    public void onAdShow(View view, int type) {
    }

    /**
     * Logs only the elapsed time since renderStartTime; the container is left unchanged.
     */
    public void onRenderFail(View view, String msg, int code) {
        Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - fragment.renderStartTime));
    }

    public void onRenderSuccess(View view, float width, float height) {
        Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - fragment.renderStartTime));
        // The rendered view replaces the container's contents. If adContainer is null, the view is
        // never shown.
        if (fragment.adContainer != null) {
            fragment.adContainer.removeAllViews();
            fragment.adContainer.addView(view);
        }
    }
}
