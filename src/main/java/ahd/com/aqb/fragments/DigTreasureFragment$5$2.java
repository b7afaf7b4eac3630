package ahd.com.aqb.fragments;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

class DigTreasureFragment$5$2 implements TTAppDownloadListener {
    final DigTreasureFragment$5 host;

    DigTreasureFragment$5$2(DigTreasureFragment$5 host) {
        this.host = host;
    }

    public void onIdle() {
        // Resetting here lets the next active callback log again.
        host.fragment.downloadActive = false;
    }

    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // This callback repeats with progress. The flag limits the log to the first call of each
        // active run.
        if (!host.fragment.downloadActive) {
            host.fragment.downloadActive = true;
            Log.e("DigTreasureFragment", "下载中，点击下载区域暂停");
        }
    }

    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Log.e("DigTreasureFragment", "下载暂停，点击下载区域继续");
    }

    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Log.e("DigTreasureFragment", "下载失败，点击下载区域重新下载");
    }

    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Log.e("DigTreasureFragment", "下载完成，点击下载区域重新下载");
        // downloadReported and installReported make events 3 and 4 fire at most once per ad;
        // onAdClose clears both.
        if (!host.fragment.downloadReported) {
            DigTreasureFragment.reportAdEvent(host.fragment, 3, "激励广告");
            host.fragment.downloadReported = true;
        }

    }

    public void onInstalled(String fileName, String appName) {
        Log.e("DigTreasureFragment", "安装完成，点击下载区域打开");
        if (!host.fragment.installReported) {
            host.fragment.installReported = true;
            DigTreasureFragment.reportAdEvent(host.fragment, 4, "激励广告");
        }
    }
}
