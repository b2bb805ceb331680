// Stand-in for small library classes that the app's build merged into one class picked by kind and
// placed in EventBus's package. Kind 2: the Cast connection controller's failure listener for an
// application launch. Kind 19: AgentWeb's HTTP headers, r mapping each origin to its headers.
package org.greenrobot.eventbus;

import android.util.Log;

import androidx.collection.ArrayMap;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.Map;

public final class h_2 implements OnFailureListener {
    public final int kind;
    public final Object target;
    public final Map r = new ArrayMap();

    public h_2(int kind) {
        this(kind, null);
    }

    public h_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("CastSession", "Failed to launch application", e);
    }
}
