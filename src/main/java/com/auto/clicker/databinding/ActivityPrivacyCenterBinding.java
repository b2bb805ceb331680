/*
 * Wraps an inflated privacy-center screen in typed fields for its back control, scroll view, title
 * and two inner sections. The inflate overloads create the view tree and hand its root to bind.
 * bind looks up each required child by id and throws, naming the first missing id, before the
 * private constructor runs. Every public field is therefore non-null on a returned binding.
 */
package com.auto.clicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freeclick.yangfan.R;

public final class ActivityPrivacyCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View back;

  @NonNull
  public final ScrollView contentScrollView;

  /**
   * The root view itself, not a child, so main and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout sdkSharedList;

  @NonNull
  public final ConstraintLayout selfInformation;

  @NonNull
  public final TextView tvTitle;

  private ActivityPrivacyCenterBinding(@NonNull ConstraintLayout rootView, @NonNull View back,
      @NonNull ScrollView contentScrollView, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout sdkSharedList, @NonNull ConstraintLayout selfInformation,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.contentScrollView = contentScrollView;
    this.main = main;
    this.sdkSharedList = sdkSharedList;
    this.selfInformation = selfInformation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root passed to bind;
    // attaching happens afterwards only when requested.
    View root = inflater.inflate(R.layout.activity_privacy_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block is left early with id set to the first required view that cannot be found;
    // falling through to the end means a lookup failed.
    missingId: {
      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content_scroll_view;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      // main needs no lookup, so it has no missing-id check; the cast runs before the later
      // lookups, so a root that is not a ConstraintLayout fails with ClassCastException even if
      // sdk_shared_list is also missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.sdk_shared_list;
      ConstraintLayout sdkSharedList = ViewBindings.findChildViewById(rootView, id);
      if (sdkSharedList == null) {
        break missingId;
      }

      id = R.id.self_information;
      ConstraintLayout selfInformation = ViewBindings.findChildViewById(rootView, id);
      if (selfInformation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPrivacyCenterBinding((ConstraintLayout) rootView, back, contentScrollView,
          main, sdkSharedList, selfInformation, tvTitle);
    }
    // Reached only through a break, with id naming the failed lookup; getResourceName expands it
    // into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
