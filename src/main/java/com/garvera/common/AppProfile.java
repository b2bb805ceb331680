/*
 * An immutable record of six values fixed by the constructor and read back through getters.
 * GarveRa.initData builds the instance in use from string resources, the device code, and the
 * installed version name and code.
 */
package com.garvera.common;

/**
 * What the app tells the garvera server about itself in each request.
 */
public class AppProfile {
    private final String appUniqueId;
    private final String platform;
    private final String channel;
    /**
     * Holds either the "oaid" value given to GarveRa.initData or, without one,
     * DeviceUtils.getUniqueDeviceId().
     */
    private final String dDeviceCode;
    private final String appVersion;
    /**
     * The numeric version code, kept next to the version name in appVersion.
     */
    private final int versionCode;

    public AppProfile(String appUniqueId, String platform, String channel, String dDeviceCode, String appVersion, int versionCode) {
        this.appUniqueId = appUniqueId;
        this.platform = platform;
        this.channel = channel;
        this.dDeviceCode = dDeviceCode;
        this.appVersion = appVersion;
        this.versionCode = versionCode;
    }

    public String getAppUniqueId() {
        return appUniqueId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getChannel() {
        return channel;
    }

    public String getdDeviceCode() {
        return dDeviceCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
