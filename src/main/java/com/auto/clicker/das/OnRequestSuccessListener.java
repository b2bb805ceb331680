package com.auto.clicker.das;

/** Hears that a RequestDispatcher request has finished. */
public interface OnRequestSuccessListener {
    /** data: the reply as JSON text, or null when the request failed. */
    void onSuccess(String data);
}
