/*
 * Holds typed references to the views of the about-us screen layout, so callers avoid repeated
 * lookups. Callers either inflate the layout through one of the inflate methods or wrap an
 * existing view tree with bind. Both paths end in bind, which finds every required child by id and
 * only then calls the private constructor. All fields are final and set once, so a binding keeps
 * pointing at the tree it was built from.
 */
package com.auto.clicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freeclick.yangfan.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final View back;

  @NonNull
  public final TextView contactInformationText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView versionText;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appNameText, @NonNull View back, @NonNull TextView contactInformationText,
      @NonNull ImageView logoImage, @NonNull TextView tvTitle, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.appNameText = appNameText;
    this.back = back;
    this.contactInformationText = contactInformationText;
    this.logoImage = logoImage;
    this.tvTitle = tvTitle;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; attaching, when asked for, is done by the addView call below.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each id is stored before its lookup, so when a lookup returns null the break leaves id
    // naming exactly that view; e.g. if logo_image is absent, the first three lookups succeed and
    // id holds R.id.logo_image.
    missingId: {
      id = R.id.app_name_text;
      TextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.contact_information_text;
      TextView contactInformationText = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationText == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, appNameText, back,
          contactInformationText, logoImage, tvTitle, versionText);
    }
    // getResourceName gives the full package:type/entry name, so the message names the view as it
    // appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
