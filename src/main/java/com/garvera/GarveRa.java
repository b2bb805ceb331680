/*
 * Keeps one process-wide GarveRa whose AppProfile other garvera code reads. initData must run
 * before any request. It gets the application from utilcode's Utils.getApp, builds AppProfile and
 * HttpProfile from string resources and device data, and passes the HttpProfile to
 * ZszmHttpWrapper.init. Failures during set-up reach the listener instead of propagating to the
 * caller.
 */
package com.garvera;

import android.app.Application;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;
import com.garvera.common.AppProfile;
import com.garvera.common.HttpProfile;
import com.garvera.zszmHttp.ZszmHttpWrapper;

import java.util.HashMap;

/**
 * Entry point of the garvera server client: holds the app profile sent with each request and sets
 * up ZszmHttpWrapper. Keys, IV, app identity and base URL are string resources (strings_garvera);
 * the system property {@link #BASE_URL_PROPERTY}, when set, replaces the base URL (tests and the
 * start command point it at the stand-in server).
 */
public class GarveRa {

    public static final String BASE_URL_PROPERTY = "garvera.baseUrl";

    private static GarveRa instance;

    private AppProfile appProfile;

    private GarveRa() {
    }

    public static GarveRa getInstance() {
        // The outer null check skips locking once the instance exists. The inner check stops two
        // first callers that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (GarveRa.class) {
                if (instance == null) {
                    instance = new GarveRa();
                }
            }
        }
        return instance;
    }

    /**
     * Null until initData has run; every request then fails with "10002".
     */
    public AppProfile getAppProfile() {
        return appProfile;
    }

    /**
     * Builds the app profile (the "oaid" entry, when given, is the device code) and the HttpProfile,
     * and sets up ZszmHttpWrapper. The listener gets true, or "10002" when the set-up fails.
     */
    public void initData(HashMap<String, Object> params, GarveRaListener<Boolean> listener) {
        try {
            Application app = Utils.getApp();
            Object oaid = params == null ? null : params.get("oaid");
            // Any non-null oaid value is used through toString, whatever its type. Without params
            // or without an oaid entry, DeviceUtils supplies the device ID.
            String deviceCode = oaid != null ? oaid.toString() : DeviceUtils.getUniqueDeviceId();
            appProfile = new AppProfile(app.getString(R.string.garvera_app_unique_id),
                    app.getString(R.string.garvera_platform),
                    app.getString(R.string.garvera_channel),
                    deviceCode,
                    AppUtils.getAppVersionName(),
                    AppUtils.getAppVersionCode());
            HttpProfile httpProfile = new HttpProfile(app.getString(R.string.garvera_aes_key),
                    app.getString(R.string.garvera_aes_iv),
                    app.getString(R.string.garvera_app_key),
                    app.getString(R.string.garvera_app_secret),
                    System.getProperty(BASE_URL_PROPERTY, app.getString(R.string.garvera_base_url)));
            ZszmHttpWrapper.getInstance().init(httpProfile);
        } catch (Exception e) {
            listener.onFail("10002", e.getMessage());
            return;
        }
        // This call sits outside the try, so an exception thrown by the listener's own onSuccess
        // is not reported as a set-up failure.
        listener.onSuccess(true);
    }
}
