/*
 * Reacts to the full-screen video ad's playback events. It reports bar clicks, completion and
 * skips as play events. On close it grants the box only when more than 15 seconds have passed
 * since the fragment's lastAdTime.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.utils2.ToastUtil;
import ahd.com.aqb.view.GetDebrisPopupWindow;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

class PassFragment$15$1 implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final PassFragment$15 outer;

    PassFragment$15$1(PassFragment$15 outer) {
        this.outer = outer;
    }

    public void onAdShow() {
    }

    public void onAdVideoBarClick() {
        if (!this.outer.fragment.adClicked) {
            this.outer.fragment.adClicked = true;
            this.outer.fragment.reportPlayEvent(3, "全屏广告");
        }

    }

    public void onAdClose() {
        // Resetting adClicked on close lets the next ad report its own bar click.
        this.outer.fragment.adClicked = false;
        // The box only opens after more than 15 seconds of playback.
        int realPlayTime = (int)(System.currentTimeMillis() - this.outer.fragment.lastAdTime);
        if (realPlayTime > 15000) {
            // debrisPopup is replaced before openBox, so the PassFragment$11 response handlers
            // show a newly built popup.
            this.outer.fragment.debrisPopup = new GetDebrisPopupWindow(this.outer.fragment.getActivity());
            this.outer.fragment.openBox(this.outer.fragment.boxLevel);
        } else {
            ToastUtil.showShortCenter(this.outer.fragment.appContext, "未观看完整视频无法获得奖励");
        }

    }

    public void onVideoComplete() {
        this.outer.fragment.reportPlayEvent(2, "全屏广告");
        Log.e("PassFragment", "全屏广告完成");
    }

    public void onSkippedVideo() {
        int realPlayTime = (int)(System.currentTimeMillis() - this.outer.fragment.lastAdTime);
        // A skip after more than 15 seconds counts as a full play (event 2), while an earlier skip
        // reports event 1. For example, a skip 9 seconds in measures 9000 ms and reports 1.
        if (realPlayTime > 15000) {
            this.outer.fragment.reportPlayEvent(2, "全屏广告");
        } else {
            this.outer.fragment.reportPlayEvent(1, "全屏广告");
            Log.e("PassFragment", "跳过全屏广告");
        }

    }
}
