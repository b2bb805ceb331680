/*
 * Gives typed handles on dialog_first_xiyi's message and its confirm and cancel TextViews. inflate
 * creates the view tree and hands its root to bind, which requires all three ids to resolve under
 * that root before constructing the binding. A layout lacking any of them fails at bind time
 * rather than when the field is first used.
 */
package com.weltetra.wslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.wslib.R;

/**
 * Binding for dialog_first_xiyi.
 */
public final class DialogFirstXiyiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView message;

  private DialogFirstXiyiBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel, @NonNull TextView confirm, @NonNull TextView message) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstXiyiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstXiyiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached even when attaching, so parent only shapes the layout params; the addView
    // that follows does the attaching.
    View root = inflater.inflate(R.layout.dialog_first_xiyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstXiyiBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.cancel;
    // findChildViewById searches the views below rootView and returns null when none carries the
    // id.
    TextView cancel = ViewBindings.findChildViewById(rootView, id);
    if (cancel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.confirm;
    TextView confirm = ViewBindings.findChildViewById(rootView, id);
    if (confirm == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.message;
    TextView message = ViewBindings.findChildViewById(rootView, id);
    if (message == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // A root that isn't a LinearLayout throws ClassCastException here.
    return new DialogFirstXiyiBinding((LinearLayout) rootView, cancel, confirm, message);
  }
}
