package com.blankj.utilcode.util;

import org.json.JSONObject;

/** Stand-in for the receiver of the Alipay SDK's JS-bridge results as the app's build named it. */
public interface g_2 {
    void a(JSONObject result);
}
