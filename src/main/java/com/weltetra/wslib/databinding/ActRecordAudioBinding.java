/*
 * Wraps the act_record_audio layout, giving typed fields for its point, start and time views.
 * inflate builds the layout and always finishes in bind, which resolves the three ids in that
 * order and refuses to build the binding if any is absent, so every field is non-null once
 * construction succeeds.
 */
package com.weltetra.wslib.databinding;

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

import com.weltetra.wslib.R;

/**
 * Binding for act_record_audio.
 */
public final class ActRecordAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View point;

  @NonNull
  public final ImageView start;

  @NonNull
  public final TextView time;

  private ActRecordAudioBinding(@NonNull LinearLayout rootView, @NonNull View point, @NonNull ImageView start, @NonNull TextView time) {
    this.rootView = rootView;
    this.point = point;
    this.start = start;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes from the XML are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecordAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_record_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecordAudioBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.point;
    // Typed as a plain View, so any kind of view carrying this id passes.
    View point = ViewBindings.findChildViewById(rootView, id);
    if (point == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.start;
    ImageView start = ViewBindings.findChildViewById(rootView, id);
    if (start == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.time;
    TextView time = ViewBindings.findChildViewById(rootView, id);
    if (time == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Reached only after all three lookups succeed; the root must be a LinearLayout or the cast
    // throws.
    return new ActRecordAudioBinding((LinearLayout) rootView, point, start, time);
  }
}
