package ahd.com.aqb.fragments;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class DigTreasureFragment$8  implements TTAdNative.NativeExpressAdListener {
    final DigTreasureFragment fragment;

    DigTreasureFragment$8(DigTreasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int i, String s) {
        Log.e("DigTreasureFragment", "onError message:" + s);
        // Empties the container on error so no old ad stays visible.
        if (fragment.adContainer != null) {
            fragment.adContainer.removeAllViews();
        }
    }

    public void onNativeExpressAdLoad(List list) {
        // On a null or empty list the current expressAd is kept. Only the first ad is used.
        if (list == null || list.size() == 0){
            return;
        }
        fragment.expressAd = (TTNativeExpressAd)list.get(0);
        fragment.expressAd.setSlideIntervalTime(10000);
        // Bound before render() so the render callbacks are not missed.
        DigTreasureFragment.bindExpressAd(fragment, fragment.expressAd);
        // Taken right before render so the render listener can log how long rendering took.
        fragment.renderStartTime = System.currentTimeMillis();
        fragment.expressAd.render();
    }
}
