/*
 * Holds typed references to the views of the home dashboard layout, so callers look each view up
 * only once. A caller either inflates the layout through one of the two inflate methods, which
 * both end in bind, or passes an already inflated tree straight to bind. bind finds each required
 * child by id in a fixed order. It stops at the first one that is absent and throws with that id's
 * resource name, so a binding is built only when every child exists. The empty-history section is
 * wrapped in its own nested binding, and the root layout is reachable both through getRoot and
 * through the root field.
 */
package com.auto.clicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.auto.clicker.views.ExpandedListView;
import com.freeclick.yangfan.R;

public final class FragmentHomeDashboardBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; it is set once in the constructor and
   * returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accessibilityPermission;

  @NonNull
  public final TextView addNew;

  @NonNull
  public final ConstraintLayout addNewBtn;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * A nested binding rather than a raw view: EmptyHistoryLayoutBinding.bind builds it from the
   * child with id empty_history, so the views inside that section are reached through this object.
   */
  @NonNull
  public final EmptyHistoryLayoutBinding emptyHistory;

  @NonNull
  public final ImageView freeScenarioAutoSwipe;

  @NonNull
  public final ImageView freeScenarioGameCombo;

  @NonNull
  public final ImageView freeScenarioLiveLike;

  @NonNull
  public final ImageView freeScenarioTicketFast;

  /**
   * findChildViewById is generic, so the view under history_list is cast to ExpandedListView on
   * assignment in bind, and a view of another class there throws ClassCastException.
   */
  @NonNull
  public final ExpandedListView historyList;

  @NonNull
  public final TextView homeSubTitle;

  @NonNull
  public final ImageView instructions;

  @NonNull
  public final ATNativeAdView nativeAdJC2;

  @NonNull
  public final ImageView newProject;

  @NonNull
  public final ConstraintLayout openPermissions;

  @NonNull
  public final TextView permissionDesc;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final ConstraintLayout quickActionCard;

  /**
   * Same object as rootView; bind sets it by casting the root itself, not by looking up a child
   * id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final ImageView setParams;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentHomeDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accessibilityPermission, @NonNull TextView addNew,
      @NonNull ConstraintLayout addNewBtn, @NonNull LinearLayout contentContainer,
      @NonNull EmptyHistoryLayoutBinding emptyHistory, @NonNull ImageView freeScenarioAutoSwipe,
      @NonNull ImageView freeScenarioGameCombo, @NonNull ImageView freeScenarioLiveLike,
      @NonNull ImageView freeScenarioTicketFast, @NonNull ExpandedListView historyList,
      @NonNull TextView homeSubTitle, @NonNull ImageView instructions,
      @NonNull ATNativeAdView nativeAdJC2, @NonNull ImageView newProject,
      @NonNull ConstraintLayout openPermissions, @NonNull TextView permissionDesc,
      @NonNull TextView permissionTitle, @NonNull ConstraintLayout quickActionCard,
      @NonNull ConstraintLayout root, @NonNull ScrollView scrollContainer,
      @NonNull ImageView setParams, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.accessibilityPermission = accessibilityPermission;
    this.addNew = addNew;
    this.addNewBtn = addNewBtn;
    this.contentContainer = contentContainer;
    this.emptyHistory = emptyHistory;
    this.freeScenarioAutoSwipe = freeScenarioAutoSwipe;
    this.freeScenarioGameCombo = freeScenarioGameCombo;
    this.freeScenarioLiveLike = freeScenarioLiveLike;
    this.freeScenarioTicketFast = freeScenarioTicketFast;
    this.historyList = historyList;
    this.homeSubTitle = homeSubTitle;
    this.instructions = instructions;
    this.nativeAdJC2 = nativeAdJC2;
    this.newProject = newProject;
    this.openPermissions = openPermissions;
    this.permissionDesc = permissionDesc;
    this.permissionTitle = permissionTitle;
    this.quickActionCard = quickActionCard;
    this.root = root;
    this.scrollContainer = scrollContainer;
    this.setParams = setParams;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false so that attaching happens only through addView below; with
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDashboardBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the code after the block can name the one that
    // was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and only a pass in which
    // every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.accessibility_permission;
      ConstraintLayout accessibilityPermission = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityPermission == null) {
        break missingId;
      }

      id = R.id.add_new;
      TextView addNew = ViewBindings.findChildViewById(rootView, id);
      if (addNew == null) {
        break missingId;
      }

      id = R.id.add_new_btn;
      ConstraintLayout addNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewBtn == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.empty_history;
      // Fetched as a plain View because the nested binding does its own lookups; that nested bind
      // can itself throw if an id inside the included layout is missing.
      View emptyHistory = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistory == null) {
        break missingId;
      }
      EmptyHistoryLayoutBinding binding_emptyHistory = EmptyHistoryLayoutBinding.bind(emptyHistory);

      id = R.id.freeScenarioAutoSwipe;
      ImageView freeScenarioAutoSwipe = ViewBindings.findChildViewById(rootView, id);
      if (freeScenarioAutoSwipe == null) {
        break missingId;
      }

      id = R.id.freeScenarioGameCombo;
      ImageView freeScenarioGameCombo = ViewBindings.findChildViewById(rootView, id);
      if (freeScenarioGameCombo == null) {
        break missingId;
      }

      id = R.id.freeScenarioLiveLike;
      ImageView freeScenarioLiveLike = ViewBindings.findChildViewById(rootView, id);
      if (freeScenarioLiveLike == null) {
        break missingId;
      }

      id = R.id.freeScenarioTicketFast;
      ImageView freeScenarioTicketFast = ViewBindings.findChildViewById(rootView, id);
      if (freeScenarioTicketFast == null) {
        break missingId;
      }

      id = R.id.history_list;
      ExpandedListView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.home_sub_title;
      TextView homeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeSubTitle == null) {
        break missingId;
      }

      id = R.id.instructions;
      ImageView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.native_ad_JC2;
      ATNativeAdView nativeAdJC2 = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdJC2 == null) {
        break missingId;
      }

      id = R.id.new_project;
      ImageView newProject = ViewBindings.findChildViewById(rootView, id);
      if (newProject == null) {
        break missingId;
      }

      id = R.id.open_permissions;
      ConstraintLayout openPermissions = ViewBindings.findChildViewById(rootView, id);
      if (openPermissions == null) {
        break missingId;
      }

      id = R.id.permission_desc;
      TextView permissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (permissionDesc == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.quick_action_card;
      ConstraintLayout quickActionCard = ViewBindings.findChildViewById(rootView, id);
      if (quickActionCard == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view that was passed in, so id is not changed
      // and no null check applies.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.set_params;
      ImageView setParams = ViewBindings.findChildViewById(rootView, id);
      if (setParams == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentHomeDashboardBinding((ConstraintLayout) rootView,
          accessibilityPermission, addNew, addNewBtn, contentContainer, binding_emptyHistory,
          freeScenarioAutoSwipe, freeScenarioGameCombo, freeScenarioLiveLike,
          freeScenarioTicketFast, historyList, homeSubTitle, instructions, nativeAdJC2, newProject,
          openPermissions, permissionDesc, permissionTitle, quickActionCard, root, scrollContainer,
          setParams, titleText);
    }
    // Reached only through break. For example, if history_list is absent, id still holds
    // R.id.history_list and the message ends with that entry's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
