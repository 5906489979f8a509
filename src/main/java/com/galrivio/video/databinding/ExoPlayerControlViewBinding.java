/*
 * Builds a typed holder for the exo_player_control_view tree. inflate creates the tree, optionally
 * adds it to a parent, and passes it to bind, which finds 15 views by id beneath a
 * ConstraintLayout root. The binding is constructed only when every lookup succeeds; the first
 * missing id aborts with a NullPointerException naming it. Unlike the other fields, exoProgress is
 * typed with a library class, DefaultTimeBar, rather than a platform widget.
 */
package com.galrivio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrivio.video.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class ExoPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton exoBack;

  @NonNull
  public final ImageButton exoDownload;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFullscreen;

  @NonNull
  public final LinearLayout exoLlControl;

  @NonNull
  public final ImageButton exoMore;

  /**
   * exoPlay and exoPause are both required, so a layout with a single button in place of the two
   * cannot be bound.
   */
  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as DefaultTimeBar, so the view under exo_progress must be that class or a subclass of
   * it.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoResize;

  @NonNull
  public final TextView exoSlash;

  @NonNull
  public final TextView exoSpeed;

  @NonNull
  public final TextView exoTitle;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Parameters are ordered by id name and must line up with the call in bind. Many of them share
   * ImageButton or TextView, so a swapped pair still compiles.
   */
  private ExoPlayerControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton exoBack, @NonNull ImageButton exoDownload, @NonNull TextView exoDuration,
      @NonNull ImageButton exoFullscreen, @NonNull LinearLayout exoLlControl,
      @NonNull ImageButton exoMore, @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageButton exoResize, @NonNull TextView exoSlash, @NonNull TextView exoSpeed,
      @NonNull TextView exoTitle, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.exoBack = exoBack;
    this.exoDownload = exoDownload;
    this.exoDuration = exoDuration;
    this.exoFullscreen = exoFullscreen;
    this.exoLlControl = exoLlControl;
    this.exoMore = exoMore;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoResize = exoResize;
    this.exoSlash = exoSlash;
    this.exoSpeed = exoSpeed;
    this.exoTitle = exoTitle;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: with no parent, the inflater drops the root's layout_ attributes.
   */
  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false keeps the root's layout_ attributes as
    // parent-generated layout params, and leaves attaching to the check below.
    View root = inflater.inflate(R.layout.exo_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but a root that is not a ViewGroup has no children to search, so it fails at
   * the first lookup, exo_back.
   */
  @NonNull
  public static ExoPlayerControlViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first miss, so the exception names exactly
    // one id even when several are absent.
    missingId: {
      id = R.id.exo_back;
      ImageButton exoBack = ViewBindings.findChildViewById(rootView, id);
      if (exoBack == null) {
        break missingId;
      }

      id = R.id.exo_download;
      ImageButton exoDownload = ViewBindings.findChildViewById(rootView, id);
      if (exoDownload == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen;
      ImageButton exoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreen == null) {
        break missingId;
      }

      id = R.id.exo_ll_control;
      LinearLayout exoLlControl = ViewBindings.findChildViewById(rootView, id);
      if (exoLlControl == null) {
        break missingId;
      }

      id = R.id.exo_more;
      ImageButton exoMore = ViewBindings.findChildViewById(rootView, id);
      if (exoMore == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      // A view with id exo_progress that is not a DefaultTimeBar throws a ClassCastException here
      // rather than reaching the missing-id path.
      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_resize;
      ImageButton exoResize = ViewBindings.findChildViewById(rootView, id);
      if (exoResize == null) {
        break missingId;
      }

      id = R.id.exo_slash;
      TextView exoSlash = ViewBindings.findChildViewById(rootView, id);
      if (exoSlash == null) {
        break missingId;
      }

      id = R.id.exo_speed;
      TextView exoSpeed = ViewBindings.findChildViewById(rootView, id);
      if (exoSpeed == null) {
        break missingId;
      }

      id = R.id.exo_title;
      TextView exoTitle = ViewBindings.findChildViewById(rootView, id);
      if (exoTitle == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root cast comes last, so a root ViewGroup of another class that contains all 15 ids
      // passes every lookup and then fails here.
      return new ExoPlayerControlViewBinding((ConstraintLayout) rootView, exoBack, exoDownload,
          exoDuration, exoFullscreen, exoLlControl, exoMore, exoPause, exoPlay, exoPosition,
          exoProgress, exoResize, exoSlash, exoSpeed, exoTitle, frameLayout);
    }
    // The id left by the last assignment before the break is turned into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
