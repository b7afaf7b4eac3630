/*
 * Handles the full-screen video ad load. The loaded ad is stored in the fragment with
 * PassFragment$15$1 as its interaction listener, and it is shown once its video is cached. Load
 * errors are ignored.
 */
package ahd.com.aqb.fragments;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

class PassFragment$15 implements TTAdNative.FullScreenVideoAdListener {
    final PassFragment fragment;

    PassFragment$15(PassFragment fragment) {
        this.fragment = fragment;
    }

    public void onError(int i, String s) {
    }

    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        this.fragment.fullScreenVideoAd = ttFullScreenVideoAd;
        this.fragment.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new PassFragment$15$1(this));
    }

    public void onFullScreenVideoCached() {
        this.fragment.showFullScreenVideoAd();
    }
}
