/*
 * Wraps one inflated permission-request screen so callers reach its ten child views through typed
 * fields instead of repeated id lookups. Both inflate overloads funnel into bind, which resolves
 * every required view by id and only then builds the object through the private constructor. If
 * any view is absent, bind throws instead of returning a partly filled binding, so every public
 * field is non-null once an instance exists. The fields are final and the root is exposed only
 * through getRoot.
 */
package com.auto.clicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freeclick.yangfan.R;

public final class ActivityPermissionRequest2Binding implements ViewBinding {
  /**
   * Root of the inflated layout; it is kept private and handed out only through getRoot, typed as
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout cancelButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout confirmButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RelativeLayout openPermissionButton;

  @NonNull
  public final RelativeLayout popupContainer;

  @NonNull
  public final RelativeLayout settingsPromptContainer;

  @NonNull
  public final TextView settingsPromptText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView topHint;

  /**
   * Reached only from bind, after every argument has been found, which is what backs the NonNull
   * marks on the public fields.
   */
  private ActivityPermissionRequest2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout cancelButton, @NonNull ImageView closeIcon,
      @NonNull RelativeLayout confirmButton, @NonNull TextView contentText,
      @NonNull RelativeLayout openPermissionButton, @NonNull RelativeLayout popupContainer,
      @NonNull RelativeLayout settingsPromptContainer, @NonNull TextView settingsPromptText,
      @NonNull TextView titleText, @NonNull CardView topHint) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeIcon = closeIcon;
    this.confirmButton = confirmButton;
    this.contentText = contentText;
    this.openPermissionButton = openPermissionButton;
    this.popupContainer = popupContainer;
    this.settingsPromptContainer = settingsPromptContainer;
    this.settingsPromptText = settingsPromptText;
    this.titleText = titleText;
    this.topHint = topHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML have no parent to be
   * resolved against until the caller attaches the root.
   */
  @NonNull
  public static ActivityPermissionRequest2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionRequest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind needs; attaching, when asked for, is done on the next lines instead.
    View root = inflater.inflate(R.layout.activity_permission_request2, parent, false);
    // When attachToParent is true the caller must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each id up within rootView in a fixed order; the first failed lookup breaks out of the
   * labeled block with id still holding that view's id.
   */
  @NonNull
  public static ActivityPermissionRequest2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: if both cancel_button and top_hint
      // are absent, the exception names cancel_button.
      id = R.id.cancel_button;
      RelativeLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      RelativeLayout confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.open_permission_button;
      RelativeLayout openPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (openPermissionButton == null) {
        break missingId;
      }

      id = R.id.popup_container;
      RelativeLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.settings_prompt_container;
      RelativeLayout settingsPromptContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsPromptContainer == null) {
        break missingId;
      }

      id = R.id.settings_prompt_text;
      TextView settingsPromptText = ViewBindings.findChildViewById(rootView, id);
      if (settingsPromptText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_hint;
      CardView topHint = ViewBindings.findChildViewById(rootView, id);
      if (topHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when all ten child views were found.
      return new ActivityPermissionRequest2Binding((ConstraintLayout) rootView, cancelButton,
          closeIcon, confirmButton, contentText, openPermissionButton, popupContainer,
          settingsPromptContainer, settingsPromptText, titleText, topHint);
    }
    // Converts the numeric id into its full resource name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
