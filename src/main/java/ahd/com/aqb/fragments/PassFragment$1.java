/*
 * Handles the result of a reward video ad load. The loaded ad is kept in the fragment's
 * csjRewardAd and given an interaction listener plus the PassFragment$1$2 download listener.
 */
package ahd.com.aqb.fragments;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class PassFragment$1 implements TTAdNative.RewardVideoAdListener {
    final PassFragment fragment;

    PassFragment$1(PassFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A load error is ignored, so csjRewardAd keeps whatever it held before.
     */
    public void onError(int i, String s) {
    }

    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        Log.e("PassFragment", "rewardVideoAd loaded");
        this.fragment.csjRewardAd = ttRewardVideoAd;
        this.fragment.csjRewardAd.setRewardAdInteractionListener(new PassFragment$1$1(this));
        this.fragment.csjRewardAd.setDownloadListener(new PassFragment$1$2(this));
    }

    public void onRewardVideoCached() {
        Log.e("PassFragment", "rewardVideoAd video cached");
    }
}
