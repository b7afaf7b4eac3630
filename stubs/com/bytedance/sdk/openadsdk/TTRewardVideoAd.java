/* Stand-in for the bytedance ad SDK (com.bytedance.sdk.openadsdk), written for this project: a rewarded video that "plays" at once when shown and is closed a second after it ends. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    /** The time a person takes to close an ended ad. */
    private static final long CLOSE_DELAY_MS = 1000;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setShowDownLoadBar(boolean show) {
    }

    public void showRewardVideoAd(Activity activity) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                final RewardAdInteractionListener shown = listener;
                if (shown == null) {
                    return;
                }
                shown.onAdShow();
                shown.onVideoComplete();
                // Always reports a verified reward of amount 0 with an empty name, whereas the
                // real SDK passes the reward amount and name that were set for the ad slot.
                shown.onRewardVerify(true, 0, "");
                main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shown.onAdClose();
                    }
                }, CLOSE_DELAY_MS);
            }
        });
    }

    /** Plays on the main looper: onAdShow, onVideoComplete, onRewardVerify(true, 0, ""), then onAdClose a second later. */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        showRewardVideoAd(activity);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
