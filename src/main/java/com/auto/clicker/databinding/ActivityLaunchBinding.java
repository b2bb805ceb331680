/*
 * Binds the launch screen layout and exposes a content container, a progress bar and its
 * container, and the root RelativeLayout as fields. Inflation and direct binding converge on bind,
 * which verifies three children by id before constructing the binding. rootContainer and the
 * private root are the same object.
 */
package com.auto.clicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freeclick.yangfan.R;

public final class ActivityLaunchBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public rootContainer field refers to the same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout flContent;

  @NonNull
  public final LinearLayout progressBarContainer;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final RelativeLayout rootContainer;

  private ActivityLaunchBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout flContent,
      @NonNull LinearLayout progressBarContainer, @NonNull ProgressBar progressBarLoading,
      @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.progressBarContainer = progressBarContainer;
    this.progressBarLoading = progressBarLoading;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the inflated root, and the attachToParent
    // flag alone decides whether addView attaches it.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block acts as an early exit: the first null lookup jumps past the return, with
    // id set to that child's resource id; e.g. a missing fl_content is reported before the other
    // two are checked.
    missingId: {
      id = R.id.fl_content;
      LinearLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      LinearLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      // findChildViewById does not match the view it is given, so the root is reused through a
      // cast; a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      // Reached only after all three lookups returned non-null views.
      return new ActivityLaunchBinding((RelativeLayout) rootView, flContent, progressBarContainer,
          progressBarLoading, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
