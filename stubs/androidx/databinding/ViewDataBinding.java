package androidx.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

// Stand-in for androidx.databinding (databinding-runtime is not served): a binding that holds the
// inflated root. No layout of this app is a data-binding layout, so no generated subclass exists.
public class ViewDataBinding implements ViewBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
