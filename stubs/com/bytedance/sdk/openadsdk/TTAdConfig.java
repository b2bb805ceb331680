// Stand-in for the CSJ (Pangle) ad SDK, which is not served: only the members the app calls. It
// starts, and answers every ad request with no fill.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    /**
     * Setters drop their values here; the CSJ builder keeps them for init.
     */
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
