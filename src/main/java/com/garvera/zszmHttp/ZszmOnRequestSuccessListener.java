/*
 * Gets the raw reply envelope on success, or a code and message on failure.
 */
package com.garvera.zszmHttp;

public interface ZszmOnRequestSuccessListener {
    void onSuccess(ZszmHttpPostResultData resultData);

    void onFail(String code, String message);
}
