package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

// Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime is not served): inflates the
// layout and wraps its root in a plain ViewDataBinding.
public final class DataBindingUtil {
    private DataBindingUtil() {}

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The library yields null for a non-data-binding layout; this wraps the content's first
        // child instead.
        return (T) new ViewDataBinding(content.getChildAt(0));
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        return (T) new ViewDataBinding(attachToParent && parent != null ? parent.getChildAt(parent.getChildCount() - 1) : root);
    }
}
