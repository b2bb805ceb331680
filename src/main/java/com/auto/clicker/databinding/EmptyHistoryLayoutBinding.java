/*
 * Wraps the empty_history_layout tree and exposes its text view and image view as fields; inflate
 * creates the views and bind checks both IDs before building an instance. It can also bind an
 * already-inflated child of another layout, as FragmentClickerHistoryBinding does with its
 * empty_history view.
 */
package com.auto.clicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freeclick.yangfan.R;

public final class EmptyHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView nothing;

  private EmptyHistoryLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText,
      @NonNull ImageView nothing) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.nothing = nothing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach forced to false uses the parent only as a layout-params source. The
    // view is added by hand below, so the returned binding's root is the inflated LinearLayout
    // rather than the parent that inflate(..., true) would return.
    View root = inflater.inflate(R.layout.empty_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyHistoryLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Looks for empty_text first, then nothing; a miss on either skips to the resource-name lookup
    // and throws.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.nothing;
      ImageView nothing = ViewBindings.findChildViewById(rootView, id);
      if (nothing == null) {
        break missingId;
      }

      return new EmptyHistoryLayoutBinding((LinearLayout) rootView, emptyText, nothing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
