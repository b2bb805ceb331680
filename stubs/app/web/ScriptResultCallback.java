package app.web;

import android.webkit.ValueCallback;

/** Stand-in for AgentWeb's script-result callbacks as the app's build merged them (kind 0: the result is not used). */
public final class ScriptResultCallback implements ValueCallback<String> {
    public final int kind;

    public ScriptResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
