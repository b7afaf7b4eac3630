/* Stand-in for the GDT ad SDK (com.qq.e), written for this project: a rewarded video that loads and "plays" on the main looper, no network. */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.constants.LoadAdParams;

public class RewardVideoAD {
    /** A loaded ad stays valid this long (elapsedRealtime based, like getExpireTimestamp). */
    private static final long VALID_MILLIS = 30 * 60 * 1000;

    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean shown;
    private long expireTimestamp;

    /**
     * Context and posId are ignored, and every load succeeds, so onError is never called here. The
     * real SDK loads an ad for that position and can report load errors.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void setLoadAdParams(LoadAdParams params) {
    }

    /** Answers onADLoad, then onVideoCached; the new ad is not shown yet. */
    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                shown = false;
                expireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    /** Plays on the main looper: onADShow, onADExpose, onReward, onVideoComplete, onADClose. */
    public void showAD() {
        shown = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
                listener.onReward();
                listener.onVideoComplete();
                listener.onADClose();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}
