// Stand-in for the Kuaishou (KS) ad SDK, which is not served: only the members the app calls. It
// starts, and answers every ad request with no fill.
package com.kwad.sdk.api;

public final class SdkConfig {
    final KsInitCallback initCallback;
    final KsInitCallback startCallback;

    private SdkConfig(KsInitCallback initCallback, KsInitCallback startCallback) {
        this.initCallback = initCallback;
        this.startCallback = startCallback;
    }

    public static class Builder {
        private KsInitCallback initCallback;
        private KsInitCallback startCallback;

        /**
         * The app id is dropped here, so any value works, unlike the real SDK, which needs it to
         * start.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder setInitCallback(KsInitCallback callback) {
            this.initCallback = callback;
            return this;
        }

        public Builder setStartCallback(KsInitCallback callback) {
            this.startCallback = callback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(initCallback, startCallback);
        }
    }
}
