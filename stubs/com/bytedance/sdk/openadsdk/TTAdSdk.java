/* Stand-in for the bytedance ad SDK (com.bytedance.sdk.openadsdk), written for this project: SDK entry; init needs no settings here, no network. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig adConfig) {
        // Ignores the context and config, unlike the SDK, which initialises itself with them.
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
