// Stand-in for small Runnables of Luban and AgentWeb that the app's build merged into one class
// picked by kind: 9 compresses one source (Luban's queued job), 4 loads a url with headers on the
// main thread (AgentWeb's url loader).
package app.task;

import android.content.Context;

import java.util.Map;

import com.just.agentweb.IUrlLoader;

import app.compress.CompressTask;
import top.zibin.luban.InputStreamProvider;

public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;
    public final Object third;

    public DispatchRunnable(Object first, Object second, int kind, Object third) {
        this.first = first;
        this.second = second;
        this.kind = kind;
        this.third = third;
    }

    @Override
    public void run() {
        if (kind == 9) {
            ((CompressTask) first).compressOne((Context) second, (InputStreamProvider) third);
        } else {
            ((IUrlLoader) first).loadUrlOnMainThread((String) second, (Map) third);
        }
    }
}
