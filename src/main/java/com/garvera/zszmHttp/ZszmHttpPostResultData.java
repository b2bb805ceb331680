/*
 * The class has only getters, so the deserializer fills its fields. Boolean and Integer are boxed,
 * so a missing key stays null rather than false or 0, and callers must check for null before
 * unboxing.
 */
package com.garvera.zszmHttp;

/**
 * The server's reply envelope. resultData holds the Base64 text of the AES-encrypted JSON payload,
 * or nothing for calls that only report the result.
 */
public class ZszmHttpPostResultData {
    private Boolean result;
    private Integer resultCode;
    private String errorMessage;
    private Object resultData;

    public Boolean getResult() {
        return result;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Object getResultData() {
        return resultData;
    }
}
