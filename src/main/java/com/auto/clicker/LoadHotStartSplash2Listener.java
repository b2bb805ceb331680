package com.auto.clicker;

/** The warm-start splash slot asked for at the end of the bar: after its ad the splash closes. */
public class LoadHotStartSplash2Listener extends LoadHotStartSplashListener {
    public LoadHotStartSplash2Listener(HotStartSplashActivity activity) {
        super(activity);
    }

    @Override
    protected void next() {
        activity.finishSplash();
    }
}
