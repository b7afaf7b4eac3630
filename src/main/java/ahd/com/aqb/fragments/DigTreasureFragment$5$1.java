package ahd.com.aqb.fragments;

import ad.slot.constants.Const;
import ahd.com.aqb.utils.OtherUtil;
import ahd.com.aqb.view.GetDebrisPopupWindow;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class DigTreasureFragment$5$1 implements TTRewardVideoAd.RewardAdInteractionListener {
    final DigTreasureFragment$5 host;

    DigTreasureFragment$5$1(DigTreasureFragment$5 host) {
        this.host = host;
    }

    public void onAdShow() {
        Log.e("DigTreasureFragment", "rewardVideoAd show");
    }

    public void onAdVideoBarClick() {
        Log.e("DigTreasureFragment", "rewardVideoAd bar click");
    }

    public void onAdClose() {
        Log.e("DigTreasureFragment", "rewardVideoAd close");
        // Clears the once-per-ad report flags so the next ad can report download and install
        // again.
        host.fragment.downloadReported = false;
        host.fragment.installReported = false;
        // Opens the debris window only if it hasn't been opened yet. A skip sets debrisShown
        // first, so a skipped ad gets no window.
        if (!host.fragment.debrisShown) {
            host.fragment.debrisShown = true;
            host.fragment.debrisWindow = new GetDebrisPopupWindow(host.fragment.getActivity());
            host.fragment.showDebrisWindow();
        }
    }

    public void onVideoComplete() {
        Log.e("DigTreasureFragment", "rewardVideoAd complete");
        DigTreasureFragment.reportAdEvent(host.fragment, 2, "激励广告");
        // These counters rise only on completion, not on skip or error.
        Const.playCount += 1;
        Const.curPlayCount += 1;
        OtherUtil.savePlayCounts(host.fragment.getPreferencesEditor());
        Log.e("DigTreasureFragment", "rewardVideoAd complete "+" Const.playCount:"+Const.playCount);
    }

    public void onVideoError() {
        Log.e("DigTreasureFragment", "rewardVideoAd error");
    }

    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        Log.e("DigTreasureFragment", "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
    }

    public void onSkippedVideo() {
        Log.e("DigTreasureFragment", "rewardVideoAd has onSkippedVideo");
        // Marks the window as already shown, which blocks it in onAdClose.
        host.fragment.debrisShown = true;
    }
}
