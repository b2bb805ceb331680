/*
 * Binds a popup item layout: a hint text view, an ok CardView, and the RelativeLayout root, which
 * is also exposed as load. bind looks up hint_tv and then ok, and throws with the name of the
 * first id that is missing. The inflate methods load item_pop2 and finish in bind.
 */
package com.auto.clicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freeclick.yangfan.R;

public final class ItemPop2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final RelativeLayout load;

  @NonNull
  public final CardView ok;

  private ItemPop2Binding(@NonNull RelativeLayout rootView, @NonNull TextView hintTv,
      @NonNull RelativeLayout load, @NonNull CardView ok) {
    this.rootView = rootView;
    this.hintTv = hintTv;
    this.load = load;
    this.ok = ok;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPop2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself; addView runs only when attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.item_pop2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPop2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      // The root cast sits between the two lookups and uses no id, so id still holds hint_tv at
      // this point.
      RelativeLayout load = (RelativeLayout) rootView;

      id = R.id.ok;
      // Must be an androidx CardView, or the generic assignment throws ClassCastException.
      CardView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      return new ItemPop2Binding((RelativeLayout) rootView, hintTv, load, ok);
    }
    // If only ok is missing, id holds R.id.ok, so the message names ok even though hint_tv was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
