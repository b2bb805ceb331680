/*
 * Calls CustomerWebService against GarveraServer and checks both the parsed models and the codes
 * of refused calls. setUp starts the server and waits for GarveRa's initData to succeed. call
 * wraps a request in an Answer and returns its result, failing on any error code. Tests that swap
 * in a different HttpProfile do so after the calls that need the app's own profile.
 */
package com.garvera.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garvera.GarveRa;
import com.garvera.common.HttpProfile;
import com.garvera.webservice.resultModel.AppStatusModel;
import com.garvera.webservice.resultModel.CustomerModel;
import com.garvera.zszmHttp.ZszmHttpWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.GarveraServer;

@RunWith(RobolectricTestRunner.class)
public class CustomerWebServiceTest {

    @Before
    public void setUp() throws Exception {
        GarveraServer.start();
        Answer<Boolean> init = new Answer<>();
        GarveRa.getInstance().initData(new HashMap<>(), init);
        assertTrue(init.ok());
    }

    @Test
    public void smsLoginThenMemberQuery() throws Exception {
        assertTrue(call(l -> CustomerWebService.loginMessageSend("13800000001", l)));
        // The server keeps the code it issued for this number, so the login uses the code from the
        // send call.
        String code = GarveraServer.smsCode("13800000001");

        CustomerModel login = call(l -> CustomerWebService.customerMobileLogin("13800000001", code, l));
        assertEquals("13800000001", login.getMobile());
        assertNotNull(login.getUserAppId());
        assertFalse(login.isCustomerVipStatus());

        // Marks the user as VIP on the server with an end date; the member query must then report
        // that status and date.
        GarveraServer.setVip(login.getUserAppId(), "2030-01-01");
        CustomerModel member = call(l -> CustomerWebService.customerMemberQuery(login.getUserAppId(), l));
        assertEquals(login.getUserAppId(), member.getUserAppId());
        assertTrue(member.isCustomerVipStatus());
        assertEquals("2030-01-01", member.getCustomerVipEndTime());
    }

    @Test
    public void serverRefusalsReachTheListenerWithItsCode() throws Exception {
        Answer<CustomerModel> wrongCode = new Answer<>();
        CustomerWebService.customerMobileLogin("13800000002", "000000", wrongCode);
        // A made-up code is refused with 40003 and an unknown user id with 40004; await only
        // waits, leaving the check to the code field.
        assertEquals("40003", wrongCode.await().code);

        Answer<CustomerModel> unknown = new Answer<>();
        CustomerWebService.customerMemberQuery("nobody", unknown);
        assertEquals("40004", unknown.await().code);

        // Same profile except the final secret; the server refuses the signature with 40002 and
        // its message.
        ZszmHttpWrapper.getInstance().init(new HttpProfile("k7Qp2Lm9Xs4Vb8Nd", "r3Tz6Hw1Yc5Jf0Ge",
                "fc-clicker-android", "wrong-secret", System.getProperty(GarveRa.BASE_URL_PROPERTY)));
        Answer<Map<String, Object>> wrongSecret = new Answer<>();
        CustomerWebService.appConfigSet(wrongSecret);
        wrongSecret.await();
        assertEquals("40002", wrongSecret.code);
        assertEquals("签名错误", wrongSecret.msg);
    }

    @Test
    public void privacyReplyThatCannotBeDecryptedFailsWith10005() throws Exception {
        // A profile whose first value differs from the one the other tests use; the privacy call
        // must then fail with 10005.
        ZszmHttpWrapper.getInstance().init(new HttpProfile("0000000000000000", "r3Tz6Hw1Yc5Jf0Ge",
                "fc-clicker-android", "Vq3nT8wKz5Ld2Rb7Hj4Ys9Pc", System.getProperty(GarveRa.BASE_URL_PROPERTY)));
        Answer<String> privacy = new Answer<>();
        CustomerWebService.getPrivacyService(privacy);
        assertEquals("10005", privacy.await().code);
    }

    @Test
    public void feedbackPushCarriesTheUserPrefix() throws Exception {
        // The push sends a user id and text; the last recorded push carries the message with the
        // user prefix ahead of the text.
        assertTrue(call(l -> CustomerWebService.customerAdvisePush("U42", "按钮没反应", l)));
        List<com.google.gson.JsonObject> pushed = GarveraServer.received("system/app/advisepush");
        assertEquals("用户编号:U42 按钮没反应", pushed.get(pushed.size() - 1).get("message").getAsString());
    }

    @Test
    public void configStatusAndReviewReplies() throws Exception {
        Map<String, Object> config = call(CustomerWebService::appConfigSet);
        assertEquals("Y", config.get("cpMain"));

        // A null argument is accepted and the reply parsed into the status model.
        AppStatusModel status = call(l -> CustomerWebService.appStatusQuery(null, l));
        assertFalse(status.getCustomerVipStatus());
        assertEquals(Integer.valueOf(1), status.getAdModI());

        assertEquals(0, call(CustomerWebService::appReviewPrev).getReviewStatus());
        assertTrue(call(CustomerWebService::getPrivacyService).endsWith("pages/privacyService"));
    }

    /**
     * Fits any method taking the listener as its last argument, through a lambda or method
     * reference; ok() turns a failure into an AssertionError.
     */
    private static <T> T call(java.util.function.Consumer<Answer<T>> request) throws InterruptedException {
        Answer<T> answer = new Answer<>();
        request.accept(answer);
        return answer.ok();
    }
}
