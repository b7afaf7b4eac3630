package ahd.com.aqb.fragments;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class DigTreasureFragment$5 implements TTAdNative.RewardVideoAdListener {
    final DigTreasureFragment fragment;

    DigTreasureFragment$5(DigTreasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int i, String s) {
        // A load error is only logged; rewardVideoAd keeps the ad it held before.
        Log.e("DigTreasureFragment", "load code:" + i);
        Log.e("DigTreasureFragment", "load error:" + s);
    }

    @Override
    public void onRewardVideoCached() {
        Log.e("DigTreasureFragment", "rewardVideoAd video cached");
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        Log.e("DigTreasureFragment", "rewardVideoAd loaded");
        fragment.rewardVideoAd = ttRewardVideoAd;
        // Every loaded ad gets new listeners, and they all share the fragment's report flags and
        // debrisShown.
        fragment.rewardVideoAd.setRewardAdInteractionListener(new DigTreasureFragment$5$1(this));
        fragment.rewardVideoAd.setDownloadListener(new DigTreasureFragment$5$2(this));
    }
}
