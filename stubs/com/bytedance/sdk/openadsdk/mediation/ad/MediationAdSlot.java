// Stand-in for the CSJ (Pangle) ad SDK, which is not served: only the members the app calls. It
// starts, and answers every ad request with no fill.
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {

    /**
     * Setters drop their values here; the CSJ builder keeps them.
     */
    public static class Builder {
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
