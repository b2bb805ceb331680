/*
 * Wraps the hot-start splash layout and gives typed access to a content container, a progress bar
 * with its container, and the root RelativeLayout. Both inflate paths end in bind, which looks up
 * three children by id and reuses the root itself as splashContainer. A binding is built only when
 * all three lookups succeed.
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

public final class ActivityHotStartSplashBinding implements ViewBinding {
  /**
   * Same instance as splashContainer; getRoot returns it typed as RelativeLayout.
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
  public final RelativeLayout splashContainer;

  private ActivityHotStartSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout flContent, @NonNull LinearLayout progressBarContainer,
      @NonNull ProgressBar progressBarLoading, @NonNull RelativeLayout splashContainer) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.progressBarContainer = progressBarContainer;
    this.progressBarLoading = progressBarLoading;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotStartSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotStartSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false, so the returned view is the layout root; the addView
    // call below attaches it only when that is requested.
    View root = inflater.inflate(R.layout.activity_hot_start_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotStartSplashBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is updated before each lookup, so after a break it names the first child that was not
    // found; e.g. if only progress_bar_loading is absent, the first two lookups pass and that id
    // is reported.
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

      // The root is not looked up by id, because findChildViewById searches only among
      // descendants. The cast requires the root to be a RelativeLayout.
      RelativeLayout splashContainer = (RelativeLayout) rootView;

      return new ActivityHotStartSplashBinding((RelativeLayout) rootView, flContent,
          progressBarContainer, progressBarLoading, splashContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
