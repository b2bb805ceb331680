/*
 * Gives typed access to the act_agentweb layout's action bar and web content container. Both
 * inflate overloads end in bind, which looks up each required child by its id, throws on the first
 * one missing, and wraps the root; getRoot then hands back that LinearLayout.
 */
package com.weltetra.wslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.weltetra.wslib.widget.WActionBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.wslib.R;

/**
 * Binding for act_agentweb.
 */
public final class ActAgentwebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WActionBar actionBar;

  @NonNull
  public final FrameLayout webContent;

  private ActAgentwebBinding(@NonNull LinearLayout rootView, @NonNull WActionBar actionBar, @NonNull FrameLayout webContent) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAgentwebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAgentwebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is false in this call so parent only supplies layout params; the add is done
    // by hand next, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.act_agentweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAgentwebBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the thrown message names the view that was missing.
    id = R.id.actionBar;
    WActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
    if (actionBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.webContent;
    FrameLayout webContent = ViewBindings.findChildViewById(rootView, id);
    if (webContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast needs the layout's root to be a LinearLayout; any other root throws
    // ClassCastException.
    return new ActAgentwebBinding((LinearLayout) rootView, actionBar, webContent);
  }
}
