/*
 * Hands each method on to delegate; enqueue first wraps the callback, together with this call, in
 * a WrapperAdapter, and clone keeps q.
 */
package retrofit2;

import java.io.IOException;
import java.util.concurrent.Executor;

import app.runtime.WrapperAdapter;
import okhttp3.Request;
import okio.Timeout;

/**
 * Stand-in for Retrofit's ExecutorCallbackCall (package-private in Retrofit) as the app's build
 * named it: a call whose callbacks run on executor q.
 */
public final class i implements Call {
    public final Executor q;
    private final Call delegate;

    public i(Executor q, Call delegate) {
        this.q = q;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(Callback callback) {
        delegate.enqueue(new WrapperAdapter(this, callback, 0));
    }

    @Override
    public Response execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Call clone() {
        return new i(q, delegate.clone());
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
