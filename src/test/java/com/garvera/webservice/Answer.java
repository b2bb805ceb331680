/*
 * Tests hand an Answer to an asynchronous call and then block in await or ok; either callback
 * fills its fields and releases the latch.
 */
package com.garvera.webservice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvera.GarveRaListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A listener a test waits on: holds the result, or the failure's code and message. */
public class Answer<T> implements GarveRaListener<T> {
    private final CountDownLatch done = new CountDownLatch(1);
    public T result;
    public String code;
    public String msg;

    @Override
    public void onSuccess(T result) {
        this.result = result;
        done.countDown();
    }

    @Override
    public void onFail(String code, String msg) {
        this.code = code;
        this.msg = msg;
        done.countDown();
    }

    public Answer<T> await() throws InterruptedException {
        // Waits in 50 ms slices, up to 200 of them or about 10 s, idling the main looper between
        // slices so callbacks posted there can run.
        for (int i = 0; i < 200 && !done.await(50, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", done.getCount() == 0);
        return this;
    }

    public T ok() throws InterruptedException {
        await();
        // code is set only by onFail, so a non-null code means the call failed.
        if (code != null) {
            throw new AssertionError("failed " + code + ": " + msg);
        }
        return result;
    }
}
