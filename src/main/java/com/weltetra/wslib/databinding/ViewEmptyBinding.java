/*
 * Binds the view_empty layout: an image, a text and a progress bar under a LinearLayout root. The
 * two inflate overloads share one path into bind, and bind checks empty_pic, empty_txt and
 * progress in turn, so no field of a built binding is null.
 */
package com.weltetra.wslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.wslib.R;

/**
 * Binding for view_empty.
 */
public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyPic;

  @NonNull
  public final TextView emptyTxt;

  @NonNull
  public final ProgressBar progress;

  private ViewEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyPic, @NonNull TextView emptyTxt, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.emptyPic = emptyPic;
    this.emptyTxt = emptyTxt;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, supplies layout params; with attachToParent true and no parent, addView
    // throws.
    View root = inflater.inflate(R.layout.view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Resource ids use underscores (empty_pic) while the fields are camel case (emptyPic); a
    // renamed id must be matched in R.id here.
    id = R.id.empty_pic;
    ImageView emptyPic = ViewBindings.findChildViewById(rootView, id);
    if (emptyPic == null) {
      // The message carries the full resource name of the missing id, from getResourceName.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.empty_txt;
    TextView emptyTxt = ViewBindings.findChildViewById(rootView, id);
    if (emptyTxt == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.progress;
    ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
    if (progress == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Only a LinearLayout root fits; another root type throws on the cast.
    return new ViewEmptyBinding((LinearLayout) rootView, emptyPic, emptyTxt, progress);
  }
}
