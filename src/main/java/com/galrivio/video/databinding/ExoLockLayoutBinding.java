/*
 * Binds the exo_lock_layout tree. bind looks up two ImageButtons by id and reuses the root itself
 * as the third view, and both inflate overloads inflate the layout and delegate to bind. A missing
 * button ends in a NullPointerException naming its id.
 */
package com.galrivio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrivio.video.R;

public final class ExoLockLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton exoCast;

  @NonNull
  public final ImageButton exoLock;

  @NonNull
  public final ConstraintLayout exoLockView;

  /**
   * bind passes the same object for rootView and exoLockView, so both fields reach one
   * ConstraintLayout.
   */
  private ExoLockLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton exoCast, @NonNull ImageButton exoLock,
      @NonNull ConstraintLayout exoLockView) {
    this.rootView = rootView;
    this.exoCast = exoCast;
    this.exoLock = exoLock;
    this.exoLockView = exoLockView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoLockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; whether to attach is decided by attachToParent
    // below.
    View root = inflater.inflate(R.layout.exo_lock_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoLockLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the first id not found, checked in the order exo_cast and then
    // exo_lock.
    missingId: {
      id = R.id.exo_cast;
      ImageButton exoCast = ViewBindings.findChildViewById(rootView, id);
      if (exoCast == null) {
        break missingId;
      }

      id = R.id.exo_lock;
      ImageButton exoLock = ViewBindings.findChildViewById(rootView, id);
      if (exoLock == null) {
        break missingId;
      }

      // The root layout is exposed both as the root and as its own field.
      ConstraintLayout exoLockView = (ConstraintLayout) rootView;

      // Passing the root twice keeps getRoot() and exoLockView identical. A root that is not a
      // ConstraintLayout has already failed at the cast above with a ClassCastException.
      return new ExoLockLayoutBinding(exoLockView, exoCast, exoLock, exoLockView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
