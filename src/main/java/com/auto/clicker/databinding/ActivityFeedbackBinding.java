/*
 * Binds the feedback screen layout and exposes its children as typed fields: a back image, two
 * text inputs, the image picker and removal areas, the selected image and the submit button.
 * Inflation funnels into bind, which checks every child in a fixed order and constructs the
 * binding only when all of them are present. The root LinearLayout is exposed twice, privately
 * through getRoot and publicly as main.
 */
package com.auto.clicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freeclick.yangfan.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Same object as the public main field, since both come from the root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final RelativeLayout imagePickerContainer;

  @NonNull
  public final LinearLayout layoutUploadImage;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final RelativeLayout removeImageButton;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final Button submitButton;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull EditText contentEt, @NonNull RelativeLayout imagePickerContainer,
      @NonNull LinearLayout layoutUploadImage, @NonNull LinearLayout main,
      @NonNull EditText phoneEt, @NonNull RelativeLayout removeImageButton,
      @NonNull ImageView selectedImage, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.back = back;
    this.contentEt = contentEt;
    this.imagePickerContainer = imagePickerContainer;
    this.layoutUploadImage = layoutUploadImage;
    this.main = main;
    this.phoneEt = phoneEt;
    this.removeImageButton = removeImageButton;
    this.selectedImage = selectedImage;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself; the parent, if any,
    // only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // When attachToParent is true, the caller must pass a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in a fixed order and stop at the first null. The error reports the id assigned
    // just before that lookup, so any later missing views are not mentioned.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content_et;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.image_picker_container;
      RelativeLayout imagePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagePickerContainer == null) {
        break missingId;
      }

      id = R.id.layout_upload_image;
      LinearLayout layoutUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadImage == null) {
        break missingId;
      }

      // main is taken by casting the root rather than by lookup, because findChildViewById
      // searches only below the given view. This step can never reach the missing-id path, but it
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.remove_image_button;
      RelativeLayout removeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (removeImageButton == null) {
        break missingId;
      }

      id = R.id.selected_image;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all eight looked-up children were found; rootView and main are passed as
      // the same instance.
      return new ActivityFeedbackBinding((LinearLayout) rootView, back, contentEt,
          imagePickerContainer, layoutUploadImage, main, phoneEt, removeImageButton, selectedImage,
          submitButton);
    }
    // The failure is a NullPointerException with the resource name appended; e.g. a missing
    // submit_button gives a message ending in id/submit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
