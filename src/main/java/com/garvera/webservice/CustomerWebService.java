/*
 * Wraps each server endpoint for user login, membership, app configuration and event reporting in
 * one static method. Each method fills a parameter map from its arguments and from the singleton's
 * app profile, then posts it to a fixed request path through the shared ZszmHttpWrapper. The
 * result comes back through a GarveRaListener, via a ZszmOnRequestSuccessListener that either
 * forwards the wrapper's result flag or decrypts the payload, parses it as JSON and builds a
 * model. Failures reach the listener from three sources: the wrapper's own code and message,
 * "10002" when building or sending the request throws, and "10005" when handling the reply throws.
 * The class keeps no state of its own; everything shared lives in the profile and wrapper
 * singletons.
 */
package com.garvera.webservice;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.garvera.GarveRa;
import com.garvera.GarveRaListener;
import com.garvera.webservice.resultModel.AppReviewPrevModel;
import com.garvera.webservice.resultModel.AppStatusModel;
import com.garvera.webservice.resultModel.CustomerModel;
import com.garvera.zszmHttp.ZszmHttpPostResultData;
import com.garvera.zszmHttp.ZszmHttpWrapper;
import com.garvera.zszmHttp.ZszmOnRequestSuccessListener;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Has no fields and no instance methods, so nothing here depends on the order of calls; each
 * method builds a fresh parameter map and its own callback.
 */
public class CustomerWebService {


    /////////////////////////////////////////////////////
    /////////////////////////////////////////////////////
    //////////////this is about customer data ///////////
    /////////////////////////////////////////////////////
    ////////////////////////////////////////////////////
    //手机端登录
    public static void customerMobileLogin(
            @NonNull String mobile,
            @NotNull String validCode,
            GarveRaListener<CustomerModel> listener){
        // Logs in with a mobile number and validCode, sending the profile's appUniqueId, platform,
        // channel and device code alongside them. The @NonNull and @NotNull marks are annotations
        // only and nothing here checks them, so a null mobile is put into the map unchanged. The
        // outer try turns any exception raised while reading the profile or handing the request to
        // the wrapper, such as a null profile, into onFail("10002") instead of letting it reach
        // the caller.
        try {
            Map<String, Object> paramsMap=new HashMap<>();
            paramsMap.put("appUniqueId", GarveRa.getInstance().getAppProfile().getAppUniqueId());
            paramsMap.put("platefrom", GarveRa.getInstance().getAppProfile().getPlatform());
            paramsMap.put("channel", GarveRa.getInstance().getAppProfile().getChannel());
            paramsMap.put("dDeviceCode", GarveRa.getInstance().getAppProfile().getdDeviceCode());
            paramsMap.put("validCode", validCode);
            paramsMap.put("mobile", mobile);
            // This method returns nothing. The outcome reaches the listener only through this
            // callback object, either as one onSuccess or as one onFail.
            ZszmHttpWrapper.getInstance().sendRequest("paydszs/user/mobile/login", paramsMap, new ZszmOnRequestSuccessListener() {
                @Override
                public void onSuccess(ZszmHttpPostResultData resultData) {
                    try{
                        // The payload is encrypted text. Its string form is turned into UTF-8
                        // bytes and handed to the wrapper's decrypt, whose output must be a JSON
                        // object. A null payload throws at toString here, and so does text that
                        // does not parse; both end as onFail("10005").
                        String res=resultData.getResultData().toString();
                        byte[] bytes= res.getBytes(StandardCharsets.UTF_8);
                        res =ZszmHttpWrapper.getInstance().decrypt(bytes);
                        JSONObject jObject=new JSONObject(res);
                        CustomerModel customerModel=new CustomerModel();
                        // Each field is read only when its key is present and takes a default
                        // otherwise: null for userAppId, mobile and the end time, VIP level 1, VIP
                        // status false and handOpenStatus 0. So the reply {"userAppId":"a1"} gives
                        // a model with mobile null, level 1, status false and handOpenStatus 0. A
                        // key that is present but has the wrong type, such as customerVipLevel
                        // "x", still throws and yields 10005.
                        customerModel.setUserAppId(jObject.has("userAppId")?jObject.getString("userAppId"):null);
                        customerModel.setMobile(jObject.has("mobile")?jObject.getString("mobile"):null);
                        customerModel.setCustomerVipLevel(jObject.has("customerVipLevel")?jObject.getInt("customerVipLevel"):1);
                        customerModel.setCustomerVipStatus(jObject.has("customerVipStatus")?jObject.getBoolean("customerVipStatus"):false);
                        customerModel.setCustomerVipEndTime(jObject.has("customerVipEndTime")?jObject.getString("customerVipEndTime"):null);
                        customerModel.setHandOpenStatus(jObject.has("handOpenStatus")?jObject.getInt("handOpenStatus"):0);
                        // This call sits inside the same try. If the listener's own onSuccess
                        // throws, the exception is caught and the listener then also receives
                        // onFail("10005").
                        listener.onSuccess(customerModel);
                    }catch (Exception exception){
                        listener.onFail("10005",exception.getMessage());
                    }

                }

                @Override
                public void onFail(String code, String message) {
                    // Failures reported by the wrapper keep their code and message unchanged, so
                    // callers can tell them apart from the local codes 10002 and 10005.
                    listener.onFail(code,message);
                }
            });
        }catch (Exception e){
            // 10002 marks a request that never reached the wrapper's callback, because building or
            // sending it threw synchronously.
            listener.onFail("10002",e.getMessage());
        }
    }




    /**
     * 手机号一键登录
     */
    public static void customerMobileOneKeyLogin(
            @NonNull String mobile,
            @NotNull String token,
            @NotNull String carrier,
            GarveRaListener<CustomerModel> listener){
        // Uses the same profile values and the same reply handling as customerMobileLogin. It
        // authenticates with the caller's token and carrier in place of validCode and posts to the
        // oneKeysend path.
        try {
            Map<String, Object> paramsMap=new HashMap<>();
            paramsMap.put("appUniqueId", GarveRa.getInstance().getAppProfile().getAppUniqueId());
            paramsMap.put("platefrom", GarveRa.getInstance().getAppProfile().getPlatform());
            paramsMap.put("channel", GarveRa.getInstance().getAppProfile().getChannel());
            paramsMap.put("dDeviceCode", GarveRa.getInstance().getAppProfile().getdDeviceCode());
            paramsMap.put("token", token);
            paramsMap.put("mobile", mobile);
            paramsMap.put("carrier", carrier);


            ZszmHttpWrapper.getInstance().sendRequest("paydszs/user/message/oneKeysend", paramsMap, new ZszmOnRequestSuccessListener() {
                @Override
                public void onSuccess(ZszmHttpPostResultData resultData) {
                    try{

                        // The reply is decoded exactly as in customerMobileLogin, so both login
                        // paths produce a CustomerModel with the same defaults for missing keys.
                        String res=resultData.getResultData().toString();
                        byte[] bytes= res.getBytes(StandardCharsets.UTF_8);
                        res =ZszmHttpWrapper.getInstance().decrypt(bytes);
                        JSONObject jObject=new JSONObject(res);
                        CustomerModel customerModel=new CustomerModel();
                        customerModel.setUserAppId(jObject.has("userAppId")?jObject.getString("userAppId"):null);
                        customerModel.setMobile(jObject.has("mobile")?jObject.getString("mobile"):null);
                        customerModel.setCustomerVipLevel(jObject.has("customerVipLevel")?jObject.getInt("customerVipLevel"):1);
                        customerModel.setCustomerVipStatus(jObject.has("customerVipStatus")?jObject.getBoolean("customerVipStatus"):false);
                        customerModel.setCustomerVipEndTime(jObject.has("customerVipEndTime")?jObject.getString("customerVipEndTime"):null);
                        customerModel.setHandOpenStatus(jObject.has("handOpenStatus")?jObject.getInt("handOpenStatus"):0);
                        listener.onSuccess(customerModel);
                    }catch (Exception exception){
                        listener.onFail("10005",exception.getMessage());
                    }

                }

                @Override
                public void onFail(String code, String message) {
                    listener.onFail(code,message);
                }
            });
        }catch (Exception e){
            listener.onFail("10002",e.getMessage());
        }
    }




    /**
     * 获取手机验证码
     */
    public static void loginMessageSend(
            @NonNull String mobile,
            GarveRaListener<Boolean> listener){
        // Sends only appUniqueId and mobile, without platform, channel or device values. Nothing
        // is decrypted on success.
        try {
            Map<String, Object> paramsMap=new HashMap<>();
            paramsMap.put("appUniqueId", GarveRa.getInstance().getAppProfile().getAppUniqueId());
            paramsMap.put("mobile", mobile);
            ZszmHttpWrapper.getInstance().sendRequest("paydszs/user/message/send", paramsMap, new ZszmOnRequestSuccessListener() {
                @Override
                public void onSuccess(ZszmHttpPostResultData resultData) {
                    try{
                        // The wrapper's result flag from getResult() is passed straight to the
                        // listener; the payload, if any, is ignored.
                        listener.onSuccess(resultData.getResult());
                    }catch (Exception exception){
                        listener.onFail("10005",exception.getMessage());
                    }

                }

                @Override
                public void onFail(String code, String message) {
                    listener.onFail(code,message);
                }
            });
        }catch (Exception e){
            listener.onFail("10002",e.getMessage());
        }
    }


    /**
     * 查询会员信息
     */
    public static void customerMemberQuery(
            @NonNull String userAppId,
            GarveRaListener<CustomerModel> listener){
        // Looks up a user by userAppId. It rebuilds a CustomerModel from the decrypted reply with
        // the same has() checks and defaults as the two login methods.
        try {
            Map<String, Object> paramsMap=new HashMap<>();
            paramsMap.put("appUniqueId", GarveRa.getInstance().getAppProfile().getAppUniqueId());
            paramsMap.put("userAppId", userAppId);
            ZszmHttpWrapper.getInstance().sendRequest("paydszs/user/member/message", paramsMap, new ZszmOnRequestSuccessListener() {
                @Override
                public void onSuccess(ZszmHttpPostResultData resultData) {
                    try{
                        // A reply without a payload fails here with 10005, while the service-link
                        // methods below treat that case as success with null.
                        String res=resultData.getResultData().toString();
                        byte[] bytes= res.getBytes(StandardCharsets.UTF_8);
                        res =ZszmHttpWrapper.getInstance().decrypt(bytes);
                        JSONObject jObject=new JSONObject(res);
                        CustomerModel customerModel=new CustomerModel();
                        customerModel.setUserAppId(jObject.has("userAppId")?jObject.getString("userAppId"):null);
                        customerModel.setMobile(jObject.has("mobile")?jObject.getString("mobile"):null);
                        customerModel.setCustomerVipLevel(jObject.has("customerVipLevel")?jObject.getInt("customerVipLevel"):1);
                        customerModel.setCustomerVipStatus(jObject.has("customerVipStatus")?jObject.getBoolean("customerVipStatus"):false);
                        customerModel.setCustomerVipEndTime(jObject.has("customerVipEndTime")?jObject.getString("customerVipEndTime"):null);
                        customerModel.setHandOpenStatus(jObject.has("handOpenStatus")?jObject.getInt("handOpenStatus"):0);
                        listener.onSuccess(customerModel);
                    }catch (Exception exception){
                        listener.onFail("10005",exception.getMessage());
                    }

                }

                @Override
                public void onFail(String code, String message) {
                    listener.onFail(code,message);
                }
            });
        }catch (Exception e){
            listener.onFail("10002",e.getMessage());
        }
    }


    /**
     * customerCloseAccount 关闭会员账号
     */
    public static void customerCloseAccount(
            @NonNull String userAppId,
            GarveRaListener<Boolean> listener){
        // Sends appUniqueId and userAppId to the closed path and reports only the result flag. No
        // local state is touched here, so anything the caller keeps for that user must be cleared
        // by the caller.
        try {
            Map<String, Object> paramsMap=new HashMap<>();
            paramsMap.put("appUniqueId", GarveRa.getInstance().getAppProfile().getAppUniqueId());
            paramsMap.put("userAppId", userAppId);
            ZszmHttpWrapper.getInstance().sendRequest("paydszs/user/login/closed", paramsMap, new ZszmOnRequestSuccessListener() {
                @Override
                public void onSuccess(ZszmHttpPostResultData resultData) {
                    try{
                        listener.onSuccess(resultData.getResult());
                    }catch (Exception exception){
                        listener.onFail("10005",exception.getMessage());
                    }

                }

                @Override
                public void onFail(String code, String message) {
                    listener.onFail(code,message);
                }
            });
        }catch (Exception e){
            listener.onFail("10002",e.getMessage());
        }
    }


    /**
     * 移动端会员信息推送到服务器
     */
    public static void customerAdvisePush(
        String userAppId,
        @NonNull String message,
        GarveRaListener<Boolean> listener){
        // Posts a free-text message with pushType 1 and reports the wrapper's result flag. Unlike
        // most methods here, it sends no platform, version or device values.
        try {
            Map<String, Object> paramsMap=new HashMap<>();
            paramsMap.put("appUniqueId", GarveRa.getInstance().getAppProfile().getAppUniqueId());
            paramsMap.put("pushType", 1);
            // A user id is prefixed only when it is non-empty, and StringUtils.isEmpty treats null
            // and "" alike. For userAppId "u7" and message "hello" the sent text is "用户编号:u7
            // hello"; with null or "" it is just "hello".
            if(!StringUtils.isEmpty(userAppId)){
                paramsMap.put("message", "用户编号:"+userAppId+" "+message);
            }
            else {
                paramsMap.put("message", message);
            }
            ZszmHttpWrapper.getInstance().sendRequest("paydszs/system/app/advisepush", paramsMap, new ZszmOnRequestSuccessListener() {
                @Override
                public void onSuccess(ZszmHttpPostResultData resultData) {
                    // This callback has no inner try, so an exception from getResult or from the
                    // listener's onSuccess is not turned into onFail("10005"). Instead it
                    // propagates back into the wrapper that invoked the callback.
                    listener.onSuccess(resultData.getResult());
                }

                @Override
                public void onFail(String code, String message) {
                    listener.onFail(code,message);
                }
            });
        }catch (Exception e){
            listener.onFail("10002",e.getMessage());
        }
    }

    /**
     * 获取服务连接
     */
    public static void getPrivacyService(GarveRaListener<String> listener){
        // Fetches the privacy-service value by appUniqueId and platform. It shares its null
        // handling with getMemberService and getCustomerService, which differ only in path and
        // reply key.
        try {
            Map<String, Object> paramsMap=new HashMap<>();
            paramsMap.put("appUniqueId", GarveRa.getInstance().getAppProfile().getAppUniqueId());
            paramsMap.put("platefrom", GarveRa.getInstance().getAppProfile().getPlatform());
            ZszmHttpWrapper.getInstance().sendRequest("paydszs/system/app/privacyService", paramsMap, new ZszmOnRequestSuccessListener() {
                @Override
                public void onSuccess(ZszmHttpPostResultData resultData) {
                    try{
                        // rstStr starts as null and stays null when the reply has no payload or
                        // the decrypted JSON lacks privacyService. A successful call can therefore
                        // deliver null, and callers must check for it rather than wait for onFail.
                        String rstStr=null;
                        if(resultData.getResultData()!=null){
                            String res=resultData.getResultData().toString();
                            byte[] bytes= res.getBytes(StandardCharsets.UTF_8);
                            res =ZszmHttpWrapper.getInstance().decrypt(bytes);
                            JSONObject jObject=new JSONObject(res);
                            if(jObject.has("privacyService")){
                                rstStr=jObject.getString("privacyService");
                            }
                        }
                        listener.onSuccess(rstStr);
                    }catch (Exception exception){
                        listener.onFail("10005",exception.getMessage());
                    }

                }

                @Override
                public void onFail(String code, String message) {
                    listener.onFail(code,message);
                }
            });
        }catch (Exception e){
            listener.onFail("10002",e.getMessage());
        }
    }



    /**
     * 获取会员服务连接
     */
    public static void getMemberService(GarveRaListener<String> listener){
        // Same flow as getPrivacyService, but it posts to the memberService path and reads the
        // memberService key.
        try {
            Map<String, Object> paramsMap=new HashMap<>();
            paramsMap.put("appUniqueId", GarveRa.getInstance().getAppProfile().getAppUniqueId());
            paramsMap.put("platefrom", GarveRa.getInstance().getAppProfile().getPlatform());
            ZszmHttpWrapper.getInstance().sendRequest("paydszs/system/app/memberService", paramsMap, new ZszmOnRequestSuccessListener() {
                @Override
                public void onSuccess(ZszmHttpPostResultData resultData) {
                    try{
                        // A null payload or a missing memberService key gives onSuccess(null);
                        // only a decrypt or parse error gives 10005.
                        String rstStr=null;
                        if(resultData.getResultData()!=null){
                            String res=resultData.getResultData().toString();
                            byte[] bytes= res.getBytes(StandardCharsets.UTF_8);
                            res =ZszmHttpWrapper.getInstance().decrypt(bytes);
                            JSONObject jObject=new JSONObject(res);
                            if(jObject.has("memberService")){
                                rstStr=jObject.getString("memberService");
                            }
                        }
                        listener.onSuccess(rstStr);
                    }catch (Exception exception){
                        listener.onFail("10005",exception.getMessage());
                    }

                }

                @Override
                public void onFail(String code, String message) {
                    listener.onFail(code,message);
                }
            });
        }catch (Exception e){
            listener.onFail("10002",e.getMessage());
        }
    }


    /**
     * 获取客服连接
     */
    public static void getCustomerService(GarveRaListener<String> listener){
        // Same flow as getPrivacyService, but it posts to the customerService path and reads the
        // customerService key.
        try {
            Map<String, Object> paramsMap=new HashMap<>();
            paramsMap.put("appUniqueId", GarveRa.getInstance().getAppProfile().getAppUniqueId());
            paramsMap.put("platefrom", GarveRa.getInstance().getAppProfile().getPlatform());
            ZszmHttpWrapper.getInstance().sendRequest("paydszs/system/app/customerService", paramsMap, new ZszmOnRequestSuccessListener() {
                @Override
                public void onSuccess(ZszmHttpPostResultData resultData) {
                    try{
                        String rstStr=null;
                        // jObject is declared outside the null check but is only assigned and read
                        // inside it; when the payload is null, the listener simply receives null.
                        JSONObject jObject;
                        if(resultData.getResultData()!=null){
                            String res=resultData.getResultData().toString();
                            byte[] bytes= res.getBytes(StandardCharsets.UTF_8);
                            res =ZszmHttpWrapper.getInstance().decrypt(bytes);
                            jObject=new JSONObject(res);
                            if(jObject.has("customerService")){
                                rstStr=jObject.getString("customerService");
                            }
                        }
                        listener.onSuccess(rstStr);
                    }catch (Exception exception){
                        listener.onFail("10005",exception.getMessage());
                    }

                }

                @Override
                public void onFail(String code, String message) {
                    listener.onFail(code,message);
                }
            });
        }catch (Exception e){
            listener.onFail("10002",e.getMessage());
        }
    }



    /**
     * 查询应用状态
     */
    public static void appStatusQuery(String userAppId,GarveRaListener<AppStatusModel> listener){
        // Sends the profile's app id, platform, appVersion, versionCode and device code plus the
        // caller's userAppId. userAppId is put into the map even when it is null.
        try {
            Map<String, Object> paramsMap=new HashMap<>();
            paramsMap.put("appUniqueId", GarveRa.getInstance().getAppProfile().getAppUniqueId());
            paramsMap.put("platefrom", GarveRa.getInstance().getAppProfile().getPlatform());
            paramsMap.put("appVersion", GarveRa.getInstance().getAppProfile().getAppVersion());
            paramsMap.put("versionCode", GarveRa.getInstance().getAppProfile().getVersionCode());
            paramsMap.put("dDeviceCode", GarveRa.getInstance().getAppProfile().getdDeviceCode());
            paramsMap.put("userAppId", userAppId);
            ZszmHttpWrapper.getInstance().sendRequest("paydszs/ads/adfuc/check", paramsMap, new ZszmOnRequestSuccessListener() {
                @Override
                public void onSuccess(ZszmHttpPostResultData resultData) {
                    try{
                        String res=resultData.getResultData().toString();
                        byte[] bytes= res.getBytes(StandardCharsets.UTF_8);
                        res =ZszmHttpWrapper.getInstance().decrypt(bytes);
                        JSONObject jObject=new JSONObject(res);
                        // Unlike the CustomerModel readers, every key here is read without a has()
                        // check. All five keys (adfucCheck, adfucOpn, appTstOpn, customerVipStatus
                        // and adModI) must be present with the right types; one missing key throws
                        // JSONException, and the listener gets onFail("10005") with no partial
                        // model. The constructor takes four booleans in a row, so swapping two of
                        // these arguments would still compile and would silently exchange flags.
                        // Boolean.valueOf only boxes the primitive value.
                        AppStatusModel appStatusModel=new AppStatusModel(
                                jObject.getBoolean("adfucCheck"),
                                jObject.getBoolean("adfucOpn"),
                                jObject.getBoolean("appTstOpn"),
                                Boolean.valueOf(jObject.getBoolean("customerVipStatus")),
                                jObject.getInt("adModI"));
                        listener.onSuccess(appStatusModel);
                    }catch (Exception exception){
                        listener.onFail("10005",exception.getMessage());
                    }

                }

                @Override
                public void onFail(String code, String message) {
                    listener.onFail(code,message);
                }
            });
        }catch (Exception e){
            listener.onFail("10002",e.getMessage());
        }

    }

    /**
     * 审核预测
     */
    public static void appReviewPrev(GarveRaListener<AppReviewPrevModel> listener){
        // Sends the app id, platform, appVersion and versionCode, without a device code or user
        // id.
        try {
            Map<String, Object> paramsMap=new HashMap<>();
            paramsMap.put("appUniqueId", GarveRa.getInstance().getAppProfile().getAppUniqueId());
            paramsMap.put("platefrom", GarveRa.getInstance().getAppProfile().getPlatform());
            paramsMap.put("appVersion", GarveRa.getInstance().getAppProfile().getAppVersion());
            paramsMap.put("versionCode", GarveRa.getInstance().getAppProfile().getVersionCode());
            ZszmHttpWrapper.getInstance().sendRequest("paydszs/system/app/reviewprev", paramsMap, new ZszmOnRequestSuccessListener() {
                @Override
                public void onSuccess(ZszmHttpPostResultData resultData) {
                    try{
                        String res=resultData.getResultData().toString();
                        byte[] bytes= res.getBytes(StandardCharsets.UTF_8);
                        res =ZszmHttpWrapper.getInstance().decrypt(bytes);
                        JSONObject jObject=new JSONObject(res);
                        AppReviewPrevModel appReviewPrevModel=new AppReviewPrevModel();
                        // reviewStatus is filled from the reply key appTestOpen, not from a key
                        // named reviewStatus. When that key is absent the status is 0, and a
                        // non-integer value gives 10005.
                        appReviewPrevModel.setReviewStatus(jObject.has("appTestOpen")? jObject.getInt("appTestOpen"):0);
                        listener.onSuccess(appReviewPrevModel);
                    }catch (Exception exception){
                        listener.onFail("10005",exception.getMessage());
                    }

                }

                @Override
                public void onFail(String code, String message) {
                    listener.onFail(code,message);
                }
            });
        }catch (Exception e){
            listener.onFail("10002",e.getMessage());
        }

    }

    /**
     * 获取移动端配置数据
     */
    public static void appConfigSet(GarveRaListener<Map<String,Object>> listener){
        // Sends the same profile values as appStatusQuery minus userAppId, and returns the
        // configuration as a flat key/value map.
        try {
            Map<String, Object> paramsMap=new HashMap<>();
            paramsMap.put("appUniqueId", GarveRa.getInstance().getAppProfile().getAppUniqueId());
            paramsMap.put("platefrom", GarveRa.getInstance().getAppProfile().getPlatform());
            paramsMap.put("appVersion", GarveRa.getInstance().getAppProfile().getAppVersion());
            paramsMap.put("versionCode", GarveRa.getInstance().getAppProfile().getVersionCode());
            paramsMap.put("dDeviceCode", GarveRa.getInstance().getAppProfile().getdDeviceCode());
            ZszmHttpWrapper.getInstance().sendRequest("paydszs/ads/addata/appConfigSet", paramsMap, new ZszmOnRequestSuccessListener() {
                @Override
                public void onSuccess(ZszmHttpPostResultData resultData) {
                    try{
                        String res=resultData.getResultData().toString();
                        byte[] bytes= res.getBytes(StandardCharsets.UTF_8);
                        res =ZszmHttpWrapper.getInstance().decrypt(bytes);
                        JSONObject jObject=new JSONObject(res);
                        // The result map starts empty and stays empty when the reply has no
                        // appConfigSet key, so success with an empty map means the reply carried
                        // no configuration.
                        Map<String,Object> objectMap=new HashMap<>();
                        if(jObject.has("appConfigSet")){
                            // getString returns the value as JSON text whether the server sent a
                            // nested object or an encoded string, and new JSONObject accepts both
                            // forms. A value that is not a JSON object, such as an array, throws
                            // and gives 10005.
                            JSONObject jsonObjectValue=new JSONObject(jObject.getString("appConfigSet"));
                            Iterator<String> iterator= jsonObjectValue.keys();
                            while (iterator.hasNext()){
                                String key= iterator.next();
                                // Only the top level is copied. Each value is stored as
                                // JSONObject.get returns it, so nested objects and arrays stay
                                // JSONObject or JSONArray, numbers stay boxed, and a JSON null
                                // stays JSONObject.NULL rather than Java null. For
                                // {"a":1,"b":{"c":2}} the map holds a mapped to 1 and b mapped to
                                // a JSONObject.
                                objectMap.put(key, jsonObjectValue.get(key));
                            }
                        }
                        listener.onSuccess(objectMap);
                    }catch (Exception exception){
                        listener.onFail("10005",exception.getMessage());
                    }

                }

                @Override
                public void onFail(String code, String message) {
                    listener.onFail(code,message);
                }
            });
        }catch (Exception e){
            listener.onFail("10002",e.getMessage());
        }

    }

    /**
     * 记录日志
     */
    public static void appDataLog(String logString,GarveRaListener<Boolean> listener)  {
        // Sends logString together with the app, platform, version and device values. Only the
        // result flag is reported, and the reply payload is never read.
        try {
            Map<String, Object> paramsMap=new HashMap<>();
            paramsMap.put("appUniqueId", GarveRa.getInstance().getAppProfile().getAppUniqueId());
            paramsMap.put("platefrom", GarveRa.getInstance().getAppProfile().getPlatform());
            paramsMap.put("appVersion", GarveRa.getInstance().getAppProfile().getAppVersion());
            paramsMap.put("versionCode", GarveRa.getInstance().getAppProfile().getVersionCode());
            paramsMap.put("dDeviceCode", GarveRa.getInstance().getAppProfile().getdDeviceCode());
            paramsMap.put("logString", logString);
            ZszmHttpWrapper.getInstance().sendRequest("paydszs/ads/addata/log", paramsMap, new ZszmOnRequestSuccessListener() {
                @Override
                public void onSuccess(ZszmHttpPostResultData resultData) {
                    try{

                        // Because this call is inside the try, a throw from the listener's
                        // onSuccess leads to an extra onFail("10005").
                        listener.onSuccess(resultData.getResult());
                    }catch (Exception exception){
                        listener.onFail("10005",exception.getMessage());
                    }

                }

                @Override
                public void onFail(String code, String message) {
                    listener.onFail(code,message);
                }
            });
        }catch (Exception e){
            listener.onFail("10002",e.getMessage());
        }

    }



    /**
     * 记录主视图被激活的状态
     */
    public static void enterAppMainViewActive(@NonNull String oid,
                                              @NonNull String deviceCode,
                                              String aid,
                                              GarveRaListener<Boolean> listener){
        // Unlike the other methods, the device code comes from the caller and is sent under the
        // key deviceCode, not taken from the profile's dDeviceCode. aid may be null and is still
        // put into the map.
        try {
            Map<String, Object> paramsMap=new HashMap<>();
            paramsMap.put("appUniqueId", GarveRa.getInstance().getAppProfile().getAppUniqueId());
            paramsMap.put("platefrom", GarveRa.getInstance().getAppProfile().getPlatform());
            paramsMap.put("appVersion", GarveRa.getInstance().getAppProfile().getAppVersion());
            paramsMap.put("versionCode", GarveRa.getInstance().getAppProfile().getVersionCode());
            paramsMap.put("oid", oid);
            paramsMap.put("aid", aid);
            paramsMap.put("deviceCode", deviceCode);
            ZszmHttpWrapper.getInstance().sendRequest("paydszs/system/enter/main", paramsMap, new ZszmOnRequestSuccessListener() {
                @Override
                public void onSuccess(ZszmHttpPostResultData resultData) {
                    try{
                        // Only the result flag is forwarded; the reply payload is not decrypted or
                        // read.
                        listener.onSuccess(resultData.getResult());
                    }catch (Exception exception){
                        listener.onFail("10005",exception.getMessage());
                    }

                }

                @Override
                public void onFail(String code, String message) {
                    listener.onFail(code,message);
                }
            });
        }catch (Exception e){
            listener.onFail("10002",e.getMessage());
        }

    }




    /**
     * 用于分发事件的记录或投放等动作的记录
     */
    public static void spreadAppUpEvent(@NonNull String oid,
                                        @NonNull String eventActionType,
                                        @NonNull String deviceCode,
                                        String aid,
                                        String userAppId,
                                        GarveRaListener<Boolean> listener){
        // Only appUniqueId comes from the profile, so no platform, version or channel is sent. The
        // caller supplies userAppId, oid, aid, deviceCode and eventActionType, and the two
        // unannotated ones, userAppId and aid, may be null and are put into the map as such.
        try {
            Map<String, Object> paramsMap=new HashMap<>();
            paramsMap.put("appUniqueId", GarveRa.getInstance().getAppProfile().getAppUniqueId());
            paramsMap.put("userAppId", userAppId);
            paramsMap.put("oid", oid);
            paramsMap.put("aid", aid);
            paramsMap.put("deviceCode", deviceCode);
            paramsMap.put("eventActionType", eventActionType);
            ZszmHttpWrapper.getInstance().sendRequest("paydszs/system/spread/event", paramsMap, new ZszmOnRequestSuccessListener() {
                @Override
                public void onSuccess(ZszmHttpPostResultData resultData) {
                    try{
                        // As in the other flag-only methods, a throw inside the listener's
                        // onSuccess is caught and produces an additional onFail("10005").
                        listener.onSuccess(resultData.getResult());
                    }catch (Exception exception){
                        listener.onFail("10005",exception.getMessage());
                    }

                }

                @Override
                public void onFail(String code, String message) {
                    listener.onFail(code,message);
                }
            });
        }catch (Exception e){
            listener.onFail("10002",e.getMessage());
        }

    }
}
