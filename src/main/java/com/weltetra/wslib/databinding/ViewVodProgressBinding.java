/*
 * Binds view_vod_progress: a progress bar, a seek bar and a time label under a FrameLayout root,
 * unlike the LinearLayout roots of the other bindings. inflate builds the tree and ends in bind,
 * which resolves progress, seekBar and time and throws on the first missing id, so the constructor
 * only ever receives non-null views.
 */
package com.weltetra.wslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.wslib.R;

/**
 * Binding for view_vod_progress.
 */
public final class ViewVodProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView time;

  private ViewVodProgressBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress, @NonNull SeekBar seekBar, @NonNull TextView time) {
    this.rootView = rootView;
    this.progress = progress;
    this.seekBar = seekBar;
    this.time = time;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVodProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVodProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false; when attaching is asked for, addView below does it, and
    // a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.view_vod_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVodProgressBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.progress;
    ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
    if (progress == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.seekBar;
    SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
    if (seekBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.time;
    TextView time = ViewBindings.findChildViewById(rootView, id);
    if (time == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires a FrameLayout root; a LinearLayout root here would throw
    // ClassCastException.
    return new ViewVodProgressBinding((FrameLayout) rootView, progress, seekBar, time);
  }
}
