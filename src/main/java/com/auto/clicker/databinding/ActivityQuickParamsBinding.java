/*
 * Gives typed access to the views of the layout R.layout.activity_quick_params. Both inflate
 * overloads inflate that layout and hand its root to bind. bind checks every required child and
 * only then calls the private constructor, so each public field is non-null once an object exists.
 * The root must be a ConstraintLayout and is returned by getRoot() and also stored in main. The
 * views form three groups (click, double click, swipe), each with a content container, a tab,
 * input fields and unit labels, plus a shared title, back view, bar, scroll view and save button.
 */
package com.auto.clicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freeclick.yangfan.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot(). Every view field is
 * final and is assigned exactly once, in the constructor.
 */
public final class ActivityQuickParamsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(); it holds the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind accepts a view of any class under the back id, and callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View back;

  @NonNull
  public final LinearLayout bar;

  /**
   * Container for the click group; contentDoubleClick and contentSwipe are its counterparts. All
   * three must be LinearLayouts, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout contentClick;

  @NonNull
  public final LinearLayout contentDoubleClick;

  @NonNull
  public final LinearLayout contentSwipe;

  /**
   * Click has five inputs (delay, duration, interval, loop, offset). Double click below has no
   * duration field and swipe has no delay field, so the three groups are not symmetric.
   */
  @NonNull
  public final EditText etClickDelay;

  @NonNull
  public final EditText etClickDuration;

  @NonNull
  public final EditText etClickInterval;

  @NonNull
  public final EditText etClickLoop;

  @NonNull
  public final EditText etClickOffset;

  @NonNull
  public final EditText etDoubleClickDelay;

  @NonNull
  public final EditText etDoubleClickInterval;

  @NonNull
  public final EditText etDoubleClickLoop;

  @NonNull
  public final EditText etDoubleClickOffset;

  @NonNull
  public final EditText etSwipeDuration;

  @NonNull
  public final EditText etSwipeInterval;

  @NonNull
  public final EditText etSwipeLoop;

  @NonNull
  public final EditText etSwipeOffset;

  /**
   * Never looked up by id: bind stores the root view itself here, so main and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Declared as TextView, so any TextView subclass, such as a Button, placed under save_btn
   * satisfies the lookup.
   */
  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final ScrollView scrollView;

  /**
   * One tab per group. This class sets no listeners or visibility, so any switching between the
   * content containers happens outside it.
   */
  @NonNull
  public final TextView tabClick;

  @NonNull
  public final TextView tabDoubleClick;

  @NonNull
  public final TextView tabSwipe;

  /**
   * One label per input field in each group. Among the five click labels, tvClickUnit breaks the
   * naming pattern of the other four.
   */
  @NonNull
  public final TextView tvClickDelayUnit;

  @NonNull
  public final TextView tvClickIntervalUnit;

  @NonNull
  public final TextView tvClickLoopUnit;

  @NonNull
  public final TextView tvClickOffsetUnit;

  @NonNull
  public final TextView tvClickUnit;

  @NonNull
  public final TextView tvDoubleClickDelayUnit;

  @NonNull
  public final TextView tvDoubleClickIntervalUnit;

  @NonNull
  public final TextView tvDoubleClickLoopUnit;

  @NonNull
  public final TextView tvDoubleClickOffsetUnit;

  @NonNull
  public final TextView tvSwipeDurationUnit;

  @NonNull
  public final TextView tvSwipeIntervalUnit;

  @NonNull
  public final TextView tvSwipeLoopUnit;

  @NonNull
  public final TextView tvSwipeOffsetUnit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance. It stores the arguments without checks
   * and relies on bind having already rejected missing views.
   */
  private ActivityQuickParamsBinding(@NonNull ConstraintLayout rootView, @NonNull View back,
      @NonNull LinearLayout bar, @NonNull LinearLayout contentClick,
      @NonNull LinearLayout contentDoubleClick, @NonNull LinearLayout contentSwipe,
      @NonNull EditText etClickDelay, @NonNull EditText etClickDuration,
      @NonNull EditText etClickInterval, @NonNull EditText etClickLoop,
      @NonNull EditText etClickOffset, @NonNull EditText etDoubleClickDelay,
      @NonNull EditText etDoubleClickInterval, @NonNull EditText etDoubleClickLoop,
      @NonNull EditText etDoubleClickOffset, @NonNull EditText etSwipeDuration,
      @NonNull EditText etSwipeInterval, @NonNull EditText etSwipeLoop,
      @NonNull EditText etSwipeOffset, @NonNull ConstraintLayout main, @NonNull TextView saveBtn,
      @NonNull ScrollView scrollView, @NonNull TextView tabClick, @NonNull TextView tabDoubleClick,
      @NonNull TextView tabSwipe, @NonNull TextView tvClickDelayUnit,
      @NonNull TextView tvClickIntervalUnit, @NonNull TextView tvClickLoopUnit,
      @NonNull TextView tvClickOffsetUnit, @NonNull TextView tvClickUnit,
      @NonNull TextView tvDoubleClickDelayUnit, @NonNull TextView tvDoubleClickIntervalUnit,
      @NonNull TextView tvDoubleClickLoopUnit, @NonNull TextView tvDoubleClickOffsetUnit,
      @NonNull TextView tvSwipeDurationUnit, @NonNull TextView tvSwipeIntervalUnit,
      @NonNull TextView tvSwipeLoopUnit, @NonNull TextView tvSwipeOffsetUnit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.bar = bar;
    this.contentClick = contentClick;
    this.contentDoubleClick = contentDoubleClick;
    this.contentSwipe = contentSwipe;
    this.etClickDelay = etClickDelay;
    this.etClickDuration = etClickDuration;
    this.etClickInterval = etClickInterval;
    this.etClickLoop = etClickLoop;
    this.etClickOffset = etClickOffset;
    this.etDoubleClickDelay = etDoubleClickDelay;
    this.etDoubleClickInterval = etDoubleClickInterval;
    this.etDoubleClickLoop = etDoubleClickLoop;
    this.etDoubleClickOffset = etDoubleClickOffset;
    this.etSwipeDuration = etSwipeDuration;
    this.etSwipeInterval = etSwipeInterval;
    this.etSwipeLoop = etSwipeLoop;
    this.etSwipeOffset = etSwipeOffset;
    this.main = main;
    this.saveBtn = saveBtn;
    this.scrollView = scrollView;
    this.tabClick = tabClick;
    this.tabDoubleClick = tabDoubleClick;
    this.tabSwipe = tabSwipe;
    this.tvClickDelayUnit = tvClickDelayUnit;
    this.tvClickIntervalUnit = tvClickIntervalUnit;
    this.tvClickLoopUnit = tvClickLoopUnit;
    this.tvClickOffsetUnit = tvClickOffsetUnit;
    this.tvClickUnit = tvClickUnit;
    this.tvDoubleClickDelayUnit = tvDoubleClickDelayUnit;
    this.tvDoubleClickIntervalUnit = tvDoubleClickIntervalUnit;
    this.tvDoubleClickLoopUnit = tvDoubleClickLoopUnit;
    this.tvDoubleClickOffsetUnit = tvDoubleClickOffsetUnit;
    this.tvSwipeDurationUnit = tvSwipeDurationUnit;
    this.tvSwipeIntervalUnit = tvSwipeIntervalUnit;
    this.tvSwipeLoopUnit = tvSwipeLoopUnit;
    this.tvSwipeOffsetUnit = tvSwipeOffsetUnit;
    this.tvTitle = tvTitle;
  }

  /**
   * The narrower ConstraintLayout return type still satisfies ViewBinding's View-returning method
   * and spares callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: the view gets no parent layout params and is
   * never attached.
   */
  @NonNull
  public static ActivityQuickParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, because LayoutInflater.inflate returns
   * the parent instead of the new view when asked to attach. Inflating detached keeps root as the
   * layout's own top view for bind, while parent still supplies layout params. A true
   * attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityQuickParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quick_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in alphabetical order (back, bar, content_click … tv_title), so if both
   * et_click_loop and tv_title are missing, only et_click_loop is reported. A view that exists
   * under an id but has another class throws ClassCastException at its assignment, because
   * findChildViewById returns a generic type.
   */
  @NonNull
  public static ActivityQuickParamsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // id always holds the id of the lookup just attempted, so a break out of this labeled block
    // leaves it pointing at the missing view for the code after the block.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself.
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bar;
      LinearLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.content_click;
      LinearLayout contentClick = ViewBindings.findChildViewById(rootView, id);
      if (contentClick == null) {
        break missingId;
      }

      id = R.id.content_double_click;
      LinearLayout contentDoubleClick = ViewBindings.findChildViewById(rootView, id);
      if (contentDoubleClick == null) {
        break missingId;
      }

      id = R.id.content_swipe;
      LinearLayout contentSwipe = ViewBindings.findChildViewById(rootView, id);
      if (contentSwipe == null) {
        break missingId;
      }

      // The thirteen EditText inputs follow, in the order click, double click, swipe, which
      // matches the alphabetical order of their ids.
      id = R.id.et_click_delay;
      EditText etClickDelay = ViewBindings.findChildViewById(rootView, id);
      if (etClickDelay == null) {
        break missingId;
      }

      id = R.id.et_click_duration;
      EditText etClickDuration = ViewBindings.findChildViewById(rootView, id);
      if (etClickDuration == null) {
        break missingId;
      }

      id = R.id.et_click_interval;
      EditText etClickInterval = ViewBindings.findChildViewById(rootView, id);
      if (etClickInterval == null) {
        break missingId;
      }

      id = R.id.et_click_loop;
      EditText etClickLoop = ViewBindings.findChildViewById(rootView, id);
      if (etClickLoop == null) {
        break missingId;
      }

      id = R.id.et_click_offset;
      EditText etClickOffset = ViewBindings.findChildViewById(rootView, id);
      if (etClickOffset == null) {
        break missingId;
      }

      id = R.id.et_double_click_delay;
      EditText etDoubleClickDelay = ViewBindings.findChildViewById(rootView, id);
      if (etDoubleClickDelay == null) {
        break missingId;
      }

      id = R.id.et_double_click_interval;
      EditText etDoubleClickInterval = ViewBindings.findChildViewById(rootView, id);
      if (etDoubleClickInterval == null) {
        break missingId;
      }

      id = R.id.et_double_click_loop;
      EditText etDoubleClickLoop = ViewBindings.findChildViewById(rootView, id);
      if (etDoubleClickLoop == null) {
        break missingId;
      }

      id = R.id.et_double_click_offset;
      EditText etDoubleClickOffset = ViewBindings.findChildViewById(rootView, id);
      if (etDoubleClickOffset == null) {
        break missingId;
      }

      id = R.id.et_swipe_duration;
      EditText etSwipeDuration = ViewBindings.findChildViewById(rootView, id);
      if (etSwipeDuration == null) {
        break missingId;
      }

      id = R.id.et_swipe_interval;
      EditText etSwipeInterval = ViewBindings.findChildViewById(rootView, id);
      if (etSwipeInterval == null) {
        break missingId;
      }

      id = R.id.et_swipe_loop;
      EditText etSwipeLoop = ViewBindings.findChildViewById(rootView, id);
      if (etSwipeLoop == null) {
        break missingId;
      }

      id = R.id.et_swipe_offset;
      EditText etSwipeOffset = ViewBindings.findChildViewById(rootView, id);
      if (etSwipeOffset == null) {
        break missingId;
      }

      // main needs no lookup because it is the root. If the root is not a ConstraintLayout, this
      // cast throws ClassCastException before the remaining ids are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_click;
      TextView tabClick = ViewBindings.findChildViewById(rootView, id);
      if (tabClick == null) {
        break missingId;
      }

      id = R.id.tab_double_click;
      TextView tabDoubleClick = ViewBindings.findChildViewById(rootView, id);
      if (tabDoubleClick == null) {
        break missingId;
      }

      id = R.id.tab_swipe;
      TextView tabSwipe = ViewBindings.findChildViewById(rootView, id);
      if (tabSwipe == null) {
        break missingId;
      }

      // The thirteen unit labels come in the same click, double click, swipe order. tv_click_unit
      // sorts after tv_click_offset_unit, so it is the fifth click label checked.
      id = R.id.tv_click_delay_unit;
      TextView tvClickDelayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvClickDelayUnit == null) {
        break missingId;
      }

      id = R.id.tv_click_interval_unit;
      TextView tvClickIntervalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvClickIntervalUnit == null) {
        break missingId;
      }

      id = R.id.tv_click_loop_unit;
      TextView tvClickLoopUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvClickLoopUnit == null) {
        break missingId;
      }

      id = R.id.tv_click_offset_unit;
      TextView tvClickOffsetUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvClickOffsetUnit == null) {
        break missingId;
      }

      id = R.id.tv_click_unit;
      TextView tvClickUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvClickUnit == null) {
        break missingId;
      }

      id = R.id.tv_double_click_delay_unit;
      TextView tvDoubleClickDelayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleClickDelayUnit == null) {
        break missingId;
      }

      id = R.id.tv_double_click_interval_unit;
      TextView tvDoubleClickIntervalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleClickIntervalUnit == null) {
        break missingId;
      }

      id = R.id.tv_double_click_loop_unit;
      TextView tvDoubleClickLoopUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleClickLoopUnit == null) {
        break missingId;
      }

      id = R.id.tv_double_click_offset_unit;
      TextView tvDoubleClickOffsetUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleClickOffsetUnit == null) {
        break missingId;
      }

      id = R.id.tv_swipe_duration_unit;
      TextView tvSwipeDurationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeDurationUnit == null) {
        break missingId;
      }

      id = R.id.tv_swipe_interval_unit;
      TextView tvSwipeIntervalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeIntervalUnit == null) {
        break missingId;
      }

      id = R.id.tv_swipe_loop_unit;
      TextView tvSwipeLoopUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeLoopUnit == null) {
        break missingId;
      }

      id = R.id.tv_swipe_offset_unit;
      TextView tvSwipeOffsetUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeOffsetUnit == null) {
        break missingId;
      }

      // Last check; passing it means all 37 looked-up views exist.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Thirteen are EditTexts
      // and eighteen are TextViews, so swapping two of the same type would compile yet wire a
      // field to the wrong view.
      return new ActivityQuickParamsBinding((ConstraintLayout) rootView, back, bar, contentClick,
          contentDoubleClick, contentSwipe, etClickDelay, etClickDuration, etClickInterval,
          etClickLoop, etClickOffset, etDoubleClickDelay, etDoubleClickInterval, etDoubleClickLoop,
          etDoubleClickOffset, etSwipeDuration, etSwipeInterval, etSwipeLoop, etSwipeOffset, main,
          saveBtn, scrollView, tabClick, tabDoubleClick, tabSwipe, tvClickDelayUnit,
          tvClickIntervalUnit, tvClickLoopUnit, tvClickOffsetUnit, tvClickUnit,
          tvDoubleClickDelayUnit, tvDoubleClickIntervalUnit, tvDoubleClickLoopUnit,
          tvDoubleClickOffsetUnit, tvSwipeDurationUnit, tvSwipeIntervalUnit, tvSwipeLoopUnit,
          tvSwipeOffsetUnit, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing save button produces a name ending in id/save_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
