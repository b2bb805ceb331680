/*
 * Binds the item_load2 layout, a RelativeLayout root holding one hint text view. Because only
 * hint_tv is looked up, bind uses a single null check instead of a labeled block. The root is
 * exposed both through getRoot and through the load field.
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

public final class ItemLoad2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final RelativeLayout load;

  private ItemLoad2Binding(@NonNull RelativeLayout rootView, @NonNull TextView hintTv,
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
  public static ItemLoad2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoad2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to parent only when asked; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_load2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoad2Binding bind(@NonNull View rootView) {
    // The only child lookup; if it fails, the exception names hint_tv's resource.
    TextView hintTv = ViewBindings.findChildViewById(rootView, R.id.hint_tv);
    if (hintTv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.hint_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // load is the root itself cast to RelativeLayout, the same object that getRoot returns; a root
    // of another type throws ClassCastException.
    RelativeLayout load = (RelativeLayout) rootView;

    return new ItemLoad2Binding((RelativeLayout) rootView, hintTv, load);
  }
}
