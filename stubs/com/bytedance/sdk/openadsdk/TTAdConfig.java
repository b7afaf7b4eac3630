/* Stand-in for the bytedance ad SDK (com.bytedance.sdk.openadsdk), written for this project: the SDK settings given to TTAdSdk.init. */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        /**
         * Every setting, the app id included, is dropped, and build returns an empty config.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
