/*
 * Wraps the floating_window layout and exposes five LinearLayout buttons, two image views and two
 * text views as fields. inflate builds the tree, and bind resolves all nine children by ID before
 * calling the private constructor, so a returned instance never holds a null view. The class keeps
 * no state beyond these final references, so two holders bound to the same tree point at the same
 * views.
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

public final class FloatingWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnExit;

  @NonNull
  public final LinearLayout btnHide;

  @NonNull
  public final LinearLayout btnStart;

  @NonNull
  public final ImageView imgHide;

  @NonNull
  public final ImageView imgStart;

  @NonNull
  public final TextView txtHide;

  @NonNull
  public final TextView txtStart;

  private FloatingWindowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAdd,
      @NonNull LinearLayout btnDelete, @NonNull LinearLayout btnExit, @NonNull LinearLayout btnHide,
      @NonNull LinearLayout btnStart, @NonNull ImageView imgHide, @NonNull ImageView imgStart,
      @NonNull TextView txtHide, @NonNull TextView txtStart) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.btnExit = btnExit;
    this.btnHide = btnHide;
    this.btnStart = btnStart;
    this.imgHide = imgHide;
    this.imgStart = imgStart;
    this.txtHide = txtHide;
    this.txtStart = txtStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Use the three-argument form instead when the root should take its layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floating_window, parent, false);
    if (attachToParent) {
      // The inflater was told not to attach, so addView here attaches the root exactly once, and
      // bind still receives the inflated root rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Nine lookups run in a fixed order: btn_add through btn_start, then img_hide, img_start,
    // txt_hide and txt_start. If btn_exit and txt_hide were both absent, id would still hold
    // btn_exit when the block is left, and only that name would be reported.
    missingId: {
      id = R.id.btn_add;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      LinearLayout btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_hide;
      LinearLayout btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.btn_start;
      LinearLayout btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.img_hide;
      ImageView imgHide = ViewBindings.findChildViewById(rootView, id);
      if (imgHide == null) {
        break missingId;
      }

      id = R.id.img_start;
      ImageView imgStart = ViewBindings.findChildViewById(rootView, id);
      if (imgStart == null) {
        break missingId;
      }

      id = R.id.txt_hide;
      TextView txtHide = ViewBindings.findChildViewById(rootView, id);
      if (txtHide == null) {
        break missingId;
      }

      id = R.id.txt_start;
      TextView txtStart = ViewBindings.findChildViewById(rootView, id);
      if (txtStart == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // instead of the missing-view error.
      return new FloatingWindowBinding((LinearLayout) rootView, btnAdd, btnDelete, btnExit, btnHide,
          btnStart, imgHide, imgStart, txtHide, txtStart);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
