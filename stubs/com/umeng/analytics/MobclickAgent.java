/* Stand-in for Umeng analytics (com.umeng.analytics), written for this project: only records the call in the log. */
package com.umeng.analytics;

import android.util.Log;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onProfileSignOff() {
        Log.i("MobclickAgent", "onProfileSignOff");
    }
}
