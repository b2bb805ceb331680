/*
 * Binds the item_load layout, which has the same shape as ItemLoad2Binding: a RelativeLayout root
 * with one hint text view. bind needs only hint_tv, so it uses one direct null check. The root is
 * reachable both through getRoot and through the load field.
 */
package com.auto.clicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freeclick.yangfan.R;

public final class ItemLoadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final RelativeLayout load;

  private ItemLoadBinding(@NonNull RelativeLayout rootView, @NonNull TextView hintTv,
      @NonNull RelativeLayout load) {
    this.rootView = rootView;
    this.hintTv = hintTv;
    this.load = load;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; only addView joins it to parent, and that requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadBinding bind(@NonNull View rootView) {
    // The single required child; when absent, the exception message carries hint_tv's full
    // resource name.
    TextView hintTv = ViewBindings.findChildViewById(rootView, R.id.hint_tv);
    if (hintTv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.hint_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Cast of the passed root rather than a lookup, so no id check is needed; it is the same
    // object as rootView.
    RelativeLayout load = (RelativeLayout) rootView;

    return new ItemLoadBinding((RelativeLayout) rootView, hintTv, load);
  }
}
