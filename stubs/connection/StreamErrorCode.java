package connection;

/** Stand-in for OkHttp's HTTP/2 ErrorCode as the app's build named it; only the protocol error is used. */
public enum StreamErrorCode {
    PROTOCOL_ERROR
}
