/*
 * Keeps typed references to the profile screen's views: a logo image, six TitleView menu entries
 * in a container, an ATNativeAdView slot, and a title bar with its text. Both inflate methods load
 * the profile layout and hand it to bind. bind looks up each child by id in order and throws with
 * the name of the first id it cannot find. Every view is resolved once, so later access is just a
 * field read.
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

import com.anythink.nativead.api.ATNativeAdView;
import com.weltetra.wslib.widget.TitleView;
import com.freeclick.yangfan.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root cast from the view given to bind; this class has no separate public field for it, so
   * getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final TitleView menuAboutUs;

  @NonNull
  public final TitleView menuCheckUpdate;

  @NonNull
  public final TitleView menuClearCache;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final TitleView menuFeedback;

  @NonNull
  public final TitleView menuPrivacyPolicy;

  @NonNull
  public final TitleView menuUserAgreement;

  /**
   * The view under native_ad_JC must be an ATNativeAdView, or the generic assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ATNativeAdView nativeAdJC;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way to build one, and it passes only views it has found.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoIcon,
      @NonNull TitleView menuAboutUs, @NonNull TitleView menuCheckUpdate,
      @NonNull TitleView menuClearCache, @NonNull LinearLayout menuContainer,
      @NonNull TitleView menuFeedback, @NonNull TitleView menuPrivacyPolicy,
      @NonNull TitleView menuUserAgreement, @NonNull ATNativeAdView nativeAdJC,
      @NonNull LinearLayout titleBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.logoIcon = logoIcon;
    this.menuAboutUs = menuAboutUs;
    this.menuCheckUpdate = menuCheckUpdate;
    this.menuClearCache = menuClearCache;
    this.menuContainer = menuContainer;
    this.menuFeedback = menuFeedback;
    this.menuPrivacyPolicy = menuPrivacyPolicy;
    this.menuUserAgreement = menuUserAgreement;
    this.nativeAdJC = nativeAdJC;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it only when attachToParent is true, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each absent view breaks out of this block, with id still holding the id that was being
    // sought.
    missingId: {
      id = R.id.logo_icon;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.menu_about_us;
      TitleView menuAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (menuAboutUs == null) {
        break missingId;
      }

      id = R.id.menu_check_update;
      TitleView menuCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (menuCheckUpdate == null) {
        break missingId;
      }

      id = R.id.menu_clear_cache;
      TitleView menuClearCache = ViewBindings.findChildViewById(rootView, id);
      if (menuClearCache == null) {
        break missingId;
      }

      id = R.id.menu_container;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.menu_feedback;
      TitleView menuFeedback = ViewBindings.findChildViewById(rootView, id);
      if (menuFeedback == null) {
        break missingId;
      }

      id = R.id.menu_privacy_policy;
      TitleView menuPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (menuPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.menu_user_agreement;
      TitleView menuUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (menuUserAgreement == null) {
        break missingId;
      }

      id = R.id.native_ad_JC;
      ATNativeAdView nativeAdJC = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdJC == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentProfileBinding((ConstraintLayout) rootView, logoIcon, menuAboutUs,
          menuCheckUpdate, menuClearCache, menuContainer, menuFeedback, menuPrivacyPolicy,
          menuUserAgreement, nativeAdJC, titleBar, titleText);
    }
    // For example, if menu_feedback is absent, the lookups before it succeed and the message names
    // menu_feedback's resource; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
