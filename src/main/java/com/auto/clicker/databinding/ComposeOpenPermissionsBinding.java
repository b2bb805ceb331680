/*
 * View binding for the compose_open_permissions layout: inflate builds the views, and bind finds
 * the guide_close TextView and the guide_open Button under the root and wraps them together with
 * the root. Both inflate overloads end in bind, so every instance it returns holds all three
 * views, none of them null. The root must be a FrameLayout, because bind casts it to one. A
 * missing child view ends in a NullPointerException that names the missing ID rather than in a
 * half-filled binding.
 */
package com.auto.clicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freeclick.yangfan.R;

/** Holds the views of compose_open_permissions, the dashboard's permission guide panel. */
public final class ComposeOpenPermissionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView guideClose;

  @NonNull
  public final Button guideOpen;

  private ComposeOpenPermissionsBinding(@NonNull FrameLayout rootView, @NonNull TextView guideClose,
      @NonNull Button guideOpen) {
    this.rootView = rootView;
    this.guideClose = guideClose;
    this.guideOpen = guideOpen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeOpenPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeOpenPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so bind receives the layout's own root. When
    // attachToParent is true, the root is added afterwards, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.compose_open_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeOpenPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves the block with id
    // naming exactly the view that was not found.
    missingId: {
      id = R.id.guide_close;
      TextView guideClose = ViewBindings.findChildViewById(rootView, id);
      if (guideClose == null) {
        break missingId;
      }

      id = R.id.guide_open;
      Button guideOpen = ViewBindings.findChildViewById(rootView, id);
      if (guideOpen == null) {
        break missingId;
      }

      return new ComposeOpenPermissionsBinding((FrameLayout) rootView, guideClose, guideOpen);
    }
    // getResourceName gives the ID's readable "package:type/name" form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
