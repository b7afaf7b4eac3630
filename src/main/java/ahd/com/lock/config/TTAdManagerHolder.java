/*
 * Initialises the bytedance ad SDK with the app's configuration and returns the SDK's shared
 * TTAdManager on request.
 */
package ahd.com.lock.config;

import ahd.com.aqb.R;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the bytedance ad SDK and hands out its manager.
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        // Configured with a texture view, the app name taken from resources, notifications
        // allowed, debug logging off and single-process use.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .useTextureView(true)
                .appName(context.getString(R.string.app_name))
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .build());
    }
}
