package app.paymodel;

/** Stand-in for the Alipay SDK's local data description as the app's build reached it: the package's SHA-256. */
public class LocalDataInfo {
    public String sha256;
}
