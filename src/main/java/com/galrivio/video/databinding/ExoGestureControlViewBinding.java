/*
 * Wraps an inflated exo_gesture_control_view tree in one object holding typed references to seven
 * views inside it, plus the root. Both inflate overloads build the tree and hand it to bind. bind
 * looks up each required id in turn and either constructs the binding with every view found, or
 * stops at the first absent one and throws a NullPointerException naming that id.
 */
package com.galrivio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrivio.video.R;

public final class ExoGestureControlViewBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the passed view to ConstraintLayout, so a root of any other
   * class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar exoAudioBar;

  @NonNull
  public final ProgressBar exoBrightnessBar;

  @NonNull
  public final ImageView exoIvFastForward;

  @NonNull
  public final LinearLayout exoLlAudioBar;

  @NonNull
  public final LinearLayout exoLlBrightnessBar;

  @NonNull
  public final LinearLayout exoLlFastForward;

  @NonNull
  public final TextView exoTvFastForward;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; that is why each
   * public field stays non-null for the binding's lifetime.
   */
  private ExoGestureControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar exoAudioBar, @NonNull ProgressBar exoBrightnessBar,
      @NonNull ImageView exoIvFastForward, @NonNull LinearLayout exoLlAudioBar,
      @NonNull LinearLayout exoLlBrightnessBar, @NonNull LinearLayout exoLlFastForward,
      @NonNull TextView exoTvFastForward) {
    this.rootView = rootView;
    this.exoAudioBar = exoAudioBar;
    this.exoBrightnessBar = exoBrightnessBar;
    this.exoIvFastForward = exoIvFastForward;
    this.exoLlAudioBar = exoLlAudioBar;
    this.exoLlBrightnessBar = exoLlBrightnessBar;
    this.exoLlFastForward = exoLlFastForward;
    this.exoTvFastForward = exoTvFastForward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoGestureControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoGestureControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the inflater build layout params from
    // the parent without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.exo_gesture_control_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoGestureControlViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break skips the return and lands on the throw below, with id still
    // holding the id of the view that was not found.
    missingId: {
      // Assigning id before each lookup is what makes the error message name the right view.
      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported.
      id = R.id.exo_audio_bar;
      ProgressBar exoAudioBar = ViewBindings.findChildViewById(rootView, id);
      if (exoAudioBar == null) {
        break missingId;
      }

      id = R.id.exo_brightness_bar;
      ProgressBar exoBrightnessBar = ViewBindings.findChildViewById(rootView, id);
      if (exoBrightnessBar == null) {
        break missingId;
      }

      id = R.id.exo_iv_fast_forward;
      ImageView exoIvFastForward = ViewBindings.findChildViewById(rootView, id);
      if (exoIvFastForward == null) {
        break missingId;
      }

      id = R.id.exo_ll_audio_bar;
      LinearLayout exoLlAudioBar = ViewBindings.findChildViewById(rootView, id);
      if (exoLlAudioBar == null) {
        break missingId;
      }

      id = R.id.exo_ll_brightness_bar;
      LinearLayout exoLlBrightnessBar = ViewBindings.findChildViewById(rootView, id);
      if (exoLlBrightnessBar == null) {
        break missingId;
      }

      id = R.id.exo_ll_fast_forward;
      LinearLayout exoLlFastForward = ViewBindings.findChildViewById(rootView, id);
      if (exoLlFastForward == null) {
        break missingId;
      }

      id = R.id.exo_tv_fast_forward;
      TextView exoTvFastForward = ViewBindings.findChildViewById(rootView, id);
      if (exoTvFastForward == null) {
        break missingId;
      }

      return new ExoGestureControlViewBinding((ConstraintLayout) rootView, exoAudioBar,
          exoBrightnessBar, exoIvFastForward, exoLlAudioBar, exoLlBrightnessBar, exoLlFastForward,
          exoTvFastForward);
    }
    // Converts the numeric id into its resource name, in the package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
