// Stand-in for the Alipay SDK's PayTask, taking the place of the served one on the class path (the
// served SDK, com.alipay.sdk:alipaysdk-android, is there for other classes). The served PayTask pays
// through the Alipay app or its web cashier on Alipay's hosts, neither of which is here, so every
// payment here ends unpaid: resultStatus 4000.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * showLoading is ignored and no loading view appears, unlike the Alipay SDK's PayTask.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝不可用，订单未支付");
        return result;
    }
}
