package androidx.camera.core.processing;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stand-in for a Runnable the app's build merged into CameraX's package (kinds 9 and 10: Retrofit's
 * executor call handing a response or a failure to the callback on the callback executor).
 */
public final class e implements Runnable {
    private final Object owner;
    private final Callback callback;
    private final int kind;
    private final Object payload;

    public e(Object owner, Callback callback, int kind, Object payload) {
        this.owner = owner;
        this.callback = callback;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        Call call = (Call) ((app.runtime.WrapperAdapter) owner).secondary;
        // Unlike Retrofit, which turns a canceled call's response into onFailure, kind 9 always
        // reaches onResponse.
        if (kind == 9) callback.onResponse(call, (Response) payload);
        else callback.onFailure(call, (Throwable) payload);
    }
}
