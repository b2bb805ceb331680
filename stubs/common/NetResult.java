package common;

/** Stand-in for a renamed SDK network result of the recovered app: status code (600 = failed), body, headers. */
public final class NetResult {
    public final int code;
    public final byte[] body;
    public final Object headers;

    public NetResult(int code, byte[] body, Object headers) {
        this.code = code;
        this.body = body;
        this.headers = headers;
    }
}
