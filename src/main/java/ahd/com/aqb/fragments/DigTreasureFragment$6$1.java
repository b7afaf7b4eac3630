package ahd.com.aqb.fragments;

import ahd.com.aqb.utils2.ToastUtil;
import ahd.com.aqb.view.GetDebrisPopupWindow;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

class DigTreasureFragment$6$1 implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final DigTreasureFragment$6 host;

    DigTreasureFragment$6$1(DigTreasureFragment$6 host) {
        this.host = host;
    }

    public void onAdShow() {
    }

    public void onAdVideoBarClick() {
        // A bar click is reported as event 3 at most once per ad; onAdClose clears the flag.
        if (!host.fragment.downloadReported) {
            host.fragment.downloadReported = true;
            DigTreasureFragment.reportAdEvent(host.fragment, 3, "全屏广告");
        }
    }

    public void onAdClose() {
        host.fragment.downloadReported = false;
        Log.e("DigTreasureFragment", "FullVideoAd close");
        //完整的播放时长
        if ((int) (System.currentTimeMillis() - host.fragment.adStartTime) > 15000) {
            host.fragment.debrisWindow = new GetDebrisPopupWindow(
                    host.fragment.getActivity());
            host.fragment.showDebrisWindow();
        }else{
            ToastUtil.showShortCenter(host.fragment.context, "未观看完整视频无法获得奖励");
        }
    }

    public void onVideoComplete() {
        DigTreasureFragment.reportAdEvent(host.fragment, 2, "全屏广告");
        Log.e("DigTreasureFragment", "全屏广告完成");
    }

    public void onSkippedVideo() {
        // Same 15 s threshold: a late skip is reported as event 2, an early one as event 1.
        if ((int) (System.currentTimeMillis() - host.fragment.adStartTime) > 15000) {
            DigTreasureFragment.reportAdEvent(host.fragment, 2, "全屏广告");
        } else {
            DigTreasureFragment.reportAdEvent(host.fragment, 1, "全屏广告");
        }
        Log.e("DigTreasureFragment", "跳过全屏广告");
    }
}
