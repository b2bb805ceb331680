/*
 * Wraps the fragment_clicker_history screen, a ConstraintLayout root whose children are exposed as
 * fields. These are text views, a list view, a frame, a ConstraintLayout, a LinearLayout, a native
 * ad view and an empty_history sub-layout held as its own EmptyHistoryLayoutBinding. inflate
 * builds the tree, and bind resolves each child by ID before constructing the holder, so every
 * field is non-null once an instance exists. The nested binding is built from a view inside this
 * tree, so both holders refer to the same views.
 */
package com.auto.clicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.freeclick.yangfan.R;

public final class FragmentClickerHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ConstraintLayout createBtn;

  @NonNull
  public final TextView createText;

  /**
   * Holds the included empty_history view through its own binding, so its emptyText and nothing
   * fields are views inside this screen's tree.
   */
  @NonNull
  public final EmptyHistoryLayoutBinding emptyHistory;

  @NonNull
  public final ListView historyList;

  @NonNull
  public final ATNativeAdView nativeAdJC;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView tabRecent;

  @NonNull
  public final TextView title;

  private FragmentClickerHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ConstraintLayout createBtn,
      @NonNull TextView createText, @NonNull EmptyHistoryLayoutBinding emptyHistory,
      @NonNull ListView historyList, @NonNull ATNativeAdView nativeAdJC, @NonNull TextView tabAll,
      @NonNull LinearLayout tabContainer, @NonNull TextView tabRecent, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.createBtn = createBtn;
    this.createText = createText;
    this.emptyHistory = emptyHistory;
    this.historyList = historyList;
    this.nativeAdJC = nativeAdJC;
    this.tabAll = tabAll;
    this.tabContainer = tabContainer;
    this.tabRecent = tabRecent;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClickerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClickerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the root is attached once below
    // when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_clicker_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClickerHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups follow field order from content_container to title, and the first one missing ends
    // the block, so later absences go unreported until it is present.
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.create_btn;
      ConstraintLayout createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.create_text;
      TextView createText = ViewBindings.findChildViewById(rootView, id);
      if (createText == null) {
        break missingId;
      }

      id = R.id.empty_history;
      // The view is looked up as a plain View because it is wrapped separately below. This null
      // check reports empty_history itself, while a missing child inside it makes the nested bind
      // throw with that child's ID, such as empty_text.
      View emptyHistory = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistory == null) {
        break missingId;
      }
      // The nested bind also casts the included root to LinearLayout, so that view must be a
      // LinearLayout for binding to succeed.
      EmptyHistoryLayoutBinding binding_emptyHistory = EmptyHistoryLayoutBinding.bind(emptyHistory);

      id = R.id.history_list;
      ListView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.native_ad_JC;
      // The ad view is looked up like any other child; binding only hands it back and does no ad
      // loading or setup.
      ATNativeAdView nativeAdJC = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdJC == null) {
        break missingId;
      }

      id = R.id.tab_all;
      TextView tabAll = ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_recent;
      TextView tabRecent = ViewBindings.findChildViewById(rootView, id);
      if (tabRecent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree with a different root type throws
      // ClassCastException here.
      return new FragmentClickerHistoryBinding((ConstraintLayout) rootView, contentContainer,
          createBtn, createText, binding_emptyHistory, historyList, nativeAdJC, tabAll, tabContainer,
          tabRecent, title);
    }
    // The message names the ID still held in id, the first lookup in the order above that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
