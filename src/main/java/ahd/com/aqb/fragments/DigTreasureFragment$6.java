package ahd.com.aqb.fragments;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

class DigTreasureFragment$6 implements TTAdNative.FullScreenVideoAdListener {
    final DigTreasureFragment fragment;

    DigTreasureFragment$6(DigTreasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int i, String s) {
    }

    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd
                                                fullscreenvideoad) {
        fragment.fullScreenVideoAd = fullscreenvideoad;
        fragment.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new DigTreasureFragment$6$1(this));
    }

    @Override
    public void onFullScreenVideoCached() {
        // showFullScreenAd is called from the cached callback, not from onFullScreenVideoAdLoad.
        fragment.showFullScreenAd();
    }


}
