package app.pay;

/**
 * Stand-in for the Alipay SDK's local web-pay resource manager as the app's build reached it:
 * its download and local folders, biz context and the updating flag.
 */
public class LocalWebPayManager {
    public String downloadDir;
    public String localDir;
    public com.alipay.sdk.m.w.a context;
    public volatile boolean updating;
}
