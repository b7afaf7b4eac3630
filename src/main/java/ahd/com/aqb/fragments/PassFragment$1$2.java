/*
 * Receives download progress callbacks for the reward video ad loaded in PassFragment$1. It turns
 * them into log lines and one-time play-event reports on the shared fragment. Three fragment flags
 * guard these reports: inProgress, adClicked and rewardAdOpen.
 */
package ahd.com.aqb.fragments;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

class PassFragment$1$2 implements TTAppDownloadListener {
    final PassFragment$1 outer;

    PassFragment$1$2(PassFragment$1 outer) {
        this.outer = outer;
    }

    public void onIdle() {
        this.outer.fragment.inProgress = false;
    }

    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // inProgress limits the downloading message to one log per active stretch; onIdle clears
        // it so the next active stretch logs again.
        if (!this.outer.fragment.inProgress) {
            this.outer.fragment.inProgress = true;
            Log.e("PassFragment", "下载中，点击下载区域暂停");
        }

    }

    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Log.e("PassFragment", "下载暂停，点击下载区域继续");
    }

    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Log.e("PassFragment", "下载失败，点击下载区域重新下载");
    }

    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Log.e("PassFragment", "下载完成，点击下载区域重新下载");
        // adClicked makes event 3 report only once; onInstalled uses rewardAdOpen the same way for
        // event 4.
        if (!this.outer.fragment.adClicked) {
            this.outer.fragment.reportPlayEvent(3, "激励广告");
            this.outer.fragment.adClicked = true;
        }

    }

    public void onInstalled(String fileName, String appName) {
        Log.e("PassFragment", "安装完成，点击下载区域打开");
        if (!this.outer.fragment.rewardAdOpen) {
            this.outer.fragment.rewardAdOpen = true;
            this.outer.fragment.reportPlayEvent(4, "激励广告");
        }

    }
}
