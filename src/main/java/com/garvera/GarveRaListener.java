/*
 * GarveRa.initData calls exactly one of these two methods for each call.
 */
package com.garvera;

/**
 * Result of one garvera call: the parsed result, or the error code and message (the server's own,
 * or a client code such as "10002").
 */
public interface GarveRaListener<T> {
    void onSuccess(T result);

    void onFail(String code, String msg);
}
