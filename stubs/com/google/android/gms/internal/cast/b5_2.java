package com.google.android.gms.internal.cast;

// Stand-in under the renamed name that app.toast.Toaster's toString casts to (a Cast internal, kind 2
// of that merged class): a Toaster whose text is its field y.
public class b5_2 extends app.toast.Toaster {
    public Object y;
}
