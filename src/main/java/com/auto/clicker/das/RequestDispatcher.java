package com.auto.clicker.das;

import com.garvera.GarveRaListener;
import com.garvera.webservice.CustomerWebService;
import com.garvera.webservice.resultModel.AppStatusModel;

import org.json.JSONObject;

import java.util.Map;

/**
 * Loads the app's settings from the garvera server, one request per call, in turn: the config
 * switches (appConfigSet), then the app status (appStatusQuery), then the switches again. Each
 * reply goes into AdConfigHelper. The listener hears when the request has finished, also after a
 * failure (with null), so a launch never waits on an unreachable server.
 */
public final class RequestDispatcher {
    private static RequestDispatcher instance;

    private int next;

    private RequestDispatcher() {
    }

    public static synchronized RequestDispatcher getInstance() {
        if (instance == null) {
            instance = new RequestDispatcher();
        }
        return instance;
    }

    public void request(OnRequestSuccessListener listener) {
        int step;
        synchronized (this) {
            step = next;
            next = (next + 1) % 2;
        }
        if (step == 0) {
            CustomerWebService.appConfigSet(new GarveRaListener<Map<String, Object>>() {
                @Override
                public void onSuccess(Map<String, Object> config) {
                    AdConfigHelper.setConfig(config);
                    listener.onSuccess(new JSONObject(config).toString());
                }

                @Override
                public void onFail(String code, String message) {
                    listener.onSuccess(null);
                }
            });
        } else {
            CustomerWebService.appStatusQuery(null, new GarveRaListener<AppStatusModel>() {
                @Override
                public void onSuccess(AppStatusModel status) {
                    AdConfigHelper.setStatus(status);
                    listener.onSuccess("{\"adFree\":" + AdConfigHelper.isAdFree() + "}");
                }

                @Override
                public void onFail(String code, String message) {
                    listener.onSuccess(null);
                }
            });
        }
    }
}
