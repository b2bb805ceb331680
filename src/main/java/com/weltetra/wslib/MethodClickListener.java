package com.weltetra.wslib;

import android.view.View;

import java.lang.reflect.Method;

// Forwards a click to a handler method bound through ClickBind; kind selects the route.
public final class MethodClickListener implements View.OnClickListener {
    public final Method method;
    public final ClickBind bind;
    public final int kind;
    public MethodClickListener(Method method, ClickBind bind, int kind) { this.method = method; this.bind = bind; this.kind = kind; }
    /**
     * Kind 0 goes to invokeForView; any other value, not only 1, goes to invokeForId.
     */
    @Override
    public void onClick(View v) { if (kind == 0) ClickBind.invokeForView(method, bind, v); else ClickBind.invokeForId(method, bind, v); }
}
