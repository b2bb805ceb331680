/*
 * Binds the main dashboard layout. It covers a fragment container, three entries (clicker, home,
 * mine) that each have a LinearLayout, an ImageView and a TextView, a LinearLayout named nav, and
 * an embedded permission guide panel. Inflation ends in bind, which checks twelve ids in order.
 * For the panel, bind wraps the found view in its own ComposeOpenPermissionsBinding before
 * constructing this binding. Callers reach the panel's inner views through permissionGuidePanel
 * rather than through fields of this class.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freeclick.yangfan.R;

public final class ActivityMainDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clicker;

  @NonNull
  public final ImageView clickerImg;

  @NonNull
  public final TextView clickerText;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final ImageView homeImg;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final LinearLayout mine;

  @NonNull
  public final ImageView mineImg;

  @NonNull
  public final TextView mineText;

  @NonNull
  public final LinearLayout nav;

  /**
   * Holds a binding object rather than a view; it is created from the view found under
   * permission_guide_panel.
   */
  @NonNull
  public final ComposeOpenPermissionsBinding permissionGuidePanel;

  /**
   * Private, so instances come only from bind, which passes each argument only after finding it.
   */
  private ActivityMainDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clicker, @NonNull ImageView clickerImg, @NonNull TextView clickerText,
      @NonNull ConstraintLayout fragmentContainer, @NonNull LinearLayout home,
      @NonNull ImageView homeImg, @NonNull TextView homeText, @NonNull LinearLayout mine,
      @NonNull ImageView mineImg, @NonNull TextView mineText, @NonNull LinearLayout nav,
      @NonNull ComposeOpenPermissionsBinding permissionGuidePanel) {
    this.rootView = rootView;
    this.clicker = clicker;
    this.clickerImg = clickerImg;
    this.clickerText = clickerText;
    this.fragmentContainer = fragmentContainer;
    this.home = home;
    this.homeImg = homeImg;
    this.homeText = homeText;
    this.mine = mine;
    this.mineImg = mineImg;
    this.mineText = mineText;
    this.nav = nav;
    this.permissionGuidePanel = permissionGuidePanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; a non-null parent only
    // supplies layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.activity_main_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainDashboardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups proceed in a fixed order and stop at the first null, leaving id set to that view's
    // resource id; e.g. a layout missing home_img passes the first five checks and reports
    // home_img.
    missingId: {
      id = R.id.clicker;
      LinearLayout clicker = ViewBindings.findChildViewById(rootView, id);
      if (clicker == null) {
        break missingId;
      }

      id = R.id.clicker_img;
      ImageView clickerImg = ViewBindings.findChildViewById(rootView, id);
      if (clickerImg == null) {
        break missingId;
      }

      id = R.id.clicker_text;
      TextView clickerText = ViewBindings.findChildViewById(rootView, id);
      if (clickerText == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      ConstraintLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.home;
      LinearLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.home_img;
      ImageView homeImg = ViewBindings.findChildViewById(rootView, id);
      if (homeImg == null) {
        break missingId;
      }

      id = R.id.home_text;
      TextView homeText = ViewBindings.findChildViewById(rootView, id);
      if (homeText == null) {
        break missingId;
      }

      id = R.id.mine;
      LinearLayout mine = ViewBindings.findChildViewById(rootView, id);
      if (mine == null) {
        break missingId;
      }

      id = R.id.mine_img;
      ImageView mineImg = ViewBindings.findChildViewById(rootView, id);
      if (mineImg == null) {
        break missingId;
      }

      id = R.id.mine_text;
      TextView mineText = ViewBindings.findChildViewById(rootView, id);
      if (mineText == null) {
        break missingId;
      }

      id = R.id.nav;
      LinearLayout nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.permission_guide_panel;
      // Found as a plain View, because only its presence is checked here; the nested bind call
      // next reads it.
      View permissionGuidePanel = ViewBindings.findChildViewById(rootView, id);
      if (permissionGuidePanel == null) {
        break missingId;
      }
      // This nested bind runs only after the panel view was found. If it throws, the exception
      // passes straight out of this method, since nothing here catches it.
      ComposeOpenPermissionsBinding binding_permissionGuidePanel = ComposeOpenPermissionsBinding.bind(permissionGuidePanel);

      // The root is cast to ConstraintLayout; fragmentContainer is a separate child looked up by
      // id, not the root.
      return new ActivityMainDashboardBinding((ConstraintLayout) rootView, clicker, clickerImg,
          clickerText, fragmentContainer, home, homeImg, homeText, mine, mineImg, mineText, nav,
          binding_permissionGuidePanel);
    }
    // Only a break from the labeled block reaches here, so the message always names one of this
    // layout's twelve ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
