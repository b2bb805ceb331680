/*
 * Wraps the dialog_time_to_execute layout so callers reach its close image and three text views as
 * typed fields instead of repeated ID lookups. Both inflate overloads build the view tree and hand
 * it to bind. bind finds each child by ID and passes them with the LinearLayout root to the
 * private constructor, so an instance exists only once all four views have been found.
 */
package com.auto.clicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freeclick.yangfan.R;

public final class DialogTimeToExecuteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contentCloseBtn;

  @NonNull
  public final TextView contentTxtWn;

  @NonNull
  public final TextView contentTxtWsn;

  @NonNull
  public final TextView tvSure;

  private DialogTimeToExecuteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contentCloseBtn, @NonNull TextView contentTxtWn,
      @NonNull TextView contentTxtWsn, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.contentCloseBtn = contentCloseBtn;
    this.contentTxtWn = contentTxtWn;
    this.contentTxtWsn = contentTxtWsn;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeToExecuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeToExecuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by the next lines. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_time_to_execute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeToExecuteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in declaration order and the first miss breaks out, so if several IDs are absent
    // only the earliest is reported.
    missingId: {
      id = R.id.content_close_btn;
      ImageView contentCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (contentCloseBtn == null) {
        break missingId;
      }

      id = R.id.content_txt_wn;
      TextView contentTxtWn = ViewBindings.findChildViewById(rootView, id);
      if (contentTxtWn == null) {
        break missingId;
      }

      id = R.id.content_txt_wsn;
      TextView contentTxtWsn = ViewBindings.findChildViewById(rootView, id);
      if (contentTxtWsn == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogTimeToExecuteBinding((LinearLayout) rootView, contentCloseBtn, contentTxtWn,
          contentTxtWsn, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
