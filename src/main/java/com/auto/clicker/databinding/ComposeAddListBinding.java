package com.auto.clicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freeclick.yangfan.R;

/**
 * The three options of R.layout.compose_add_list, all required. bind throws if one is absent.
 */
public final class ComposeAddListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView optionDoubleClick;

  @NonNull
  public final TextView optionSingleClick;

  @NonNull
  public final TextView optionSwipe;

  private ComposeAddListBinding(@NonNull FrameLayout rootView, @NonNull TextView optionDoubleClick,
      @NonNull TextView optionSingleClick, @NonNull TextView optionSwipe) {
    this.rootView = rootView;
    this.optionDoubleClick = optionDoubleClick;
    this.optionSingleClick = optionSingleClick;
    this.optionSwipe = optionSwipe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeAddListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeAddListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compose_add_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeAddListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.option_double_click;
      TextView optionDoubleClick = ViewBindings.findChildViewById(rootView, id);
      if (optionDoubleClick == null) {
        break missingId;
      }

      id = R.id.option_single_click;
      TextView optionSingleClick = ViewBindings.findChildViewById(rootView, id);
      if (optionSingleClick == null) {
        break missingId;
      }

      id = R.id.option_swipe;
      TextView optionSwipe = ViewBindings.findChildViewById(rootView, id);
      if (optionSwipe == null) {
        break missingId;
      }

      return new ComposeAddListBinding((FrameLayout) rootView, optionDoubleClick, optionSingleClick,
          optionSwipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
