/*
 * Wraps an inflated exo_more_layout tree, whose root is a RelativeLayout, in one object with 29
 * public typed references to views inside it. inflate builds the tree and passes it to bind. bind
 * performs 29 id lookups in the order shown and constructs the binding only when all of them
 * succeed; otherwise it throws a NullPointerException naming the first absent id. The fields are
 * final and set once in the private constructor, so a binding never changes which views it points
 * at; only the state of those views can change.
 */
package com.galrivio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrivio.video.R;

public final class ExoMoreLayoutBinding implements ViewBinding {
  /**
   * Unlike the other fields, the root is not looked up by id. bind casts the passed view to
   * RelativeLayout, so a tree whose root has another class fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found as a descendant, not as the root: it is a ConstraintLayout somewhere under the
   * RelativeLayout root that carries the id exo_more_view.
   */
  @NonNull
  public final ConstraintLayout exoMoreView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tvExoAvailableStorage;

  /**
   * The tvExoFile fields come in pairs, each X matched by an XValue and bound from the ids
   * tv_exo_file_x and tv_exo_file_x_value. bind looks up the two views of each pair back to back.
   */
  @NonNull
  public final TextView tvExoFileBitrate;

  @NonNull
  public final TextView tvExoFileBitrateValue;

  @NonNull
  public final TextView tvExoFileCodec;

  @NonNull
  public final TextView tvExoFileCodecValue;

  @NonNull
  public final TextView tvExoFileDate;

  @NonNull
  public final TextView tvExoFileDateValue;

  @NonNull
  public final TextView tvExoFileDuration;

  @NonNull
  public final TextView tvExoFileDurationValue;

  @NonNull
  public final TextView tvExoFileFps;

  @NonNull
  public final TextView tvExoFileFpsValue;

  @NonNull
  public final TextView tvExoFileName;

  @NonNull
  public final TextView tvExoFileNameValue;

  @NonNull
  public final TextView tvExoFileResolution;

  @NonNull
  public final TextView tvExoFileResolutionValue;

  @NonNull
  public final TextView tvExoFileSize;

  @NonNull
  public final TextView tvExoFileSizeValue;

  @NonNull
  public final TextView tvExoInfo;

  @NonNull
  public final TextView tvExoSpeed;

  /**
   * The fields exoSpeeds1 to exoSpeeds6 are bound from the ids tvPlaySpeed1 to tvPlaySpeed6, so
   * searching the layout for a field's own name will not find its view.
   */
  @NonNull
  public final TextView exoSpeeds1;

  @NonNull
  public final TextView exoSpeeds2;

  @NonNull
  public final TextView exoSpeeds3;

  @NonNull
  public final TextView exoSpeeds4;

  @NonNull
  public final TextView exoSpeeds5;

  @NonNull
  public final TextView exoSpeeds6;

  /**
   * Takes 30 views in a fixed positional order that must match the argument list in bind exactly.
   * Because most parameters share the type TextView, swapping two of them in either place still
   * compiles and binds the wrong views.
   */
  private ExoMoreLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout exoMoreView, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull TextView tvExoAvailableStorage, @NonNull TextView tvExoFileBitrate,
      @NonNull TextView tvExoFileBitrateValue, @NonNull TextView tvExoFileCodec,
      @NonNull TextView tvExoFileCodecValue, @NonNull TextView tvExoFileDate,
      @NonNull TextView tvExoFileDateValue, @NonNull TextView tvExoFileDuration,
      @NonNull TextView tvExoFileDurationValue, @NonNull TextView tvExoFileFps,
      @NonNull TextView tvExoFileFpsValue, @NonNull TextView tvExoFileName,
      @NonNull TextView tvExoFileNameValue, @NonNull TextView tvExoFileResolution,
      @NonNull TextView tvExoFileResolutionValue, @NonNull TextView tvExoFileSize,
      @NonNull TextView tvExoFileSizeValue, @NonNull TextView tvExoInfo,
      @NonNull TextView tvExoSpeed, @NonNull TextView exoSpeeds1,
      @NonNull TextView exoSpeeds2, @NonNull TextView exoSpeeds3, @NonNull TextView exoSpeeds4,
      @NonNull TextView exoSpeeds5, @NonNull TextView exoSpeeds6) {
    this.rootView = rootView;
    this.exoMoreView = exoMoreView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.tvExoAvailableStorage = tvExoAvailableStorage;
    this.tvExoFileBitrate = tvExoFileBitrate;
    this.tvExoFileBitrateValue = tvExoFileBitrateValue;
    this.tvExoFileCodec = tvExoFileCodec;
    this.tvExoFileCodecValue = tvExoFileCodecValue;
    this.tvExoFileDate = tvExoFileDate;
    this.tvExoFileDateValue = tvExoFileDateValue;
    this.tvExoFileDuration = tvExoFileDuration;
    this.tvExoFileDurationValue = tvExoFileDurationValue;
    this.tvExoFileFps = tvExoFileFps;
    this.tvExoFileFpsValue = tvExoFileFpsValue;
    this.tvExoFileName = tvExoFileName;
    this.tvExoFileNameValue = tvExoFileNameValue;
    this.tvExoFileResolution = tvExoFileResolution;
    this.tvExoFileResolutionValue = tvExoFileResolutionValue;
    this.tvExoFileSize = tvExoFileSize;
    this.tvExoFileSizeValue = tvExoFileSizeValue;
    this.tvExoInfo = tvExoInfo;
    this.tvExoSpeed = tvExoSpeed;
    this.exoSpeeds1 = exoSpeeds1;
    this.exoSpeeds2 = exoSpeeds2;
    this.exoSpeeds3 = exoSpeeds3;
    this.exoSpeeds4 = exoSpeeds4;
    this.exoSpeeds5 = exoSpeeds5;
    this.exoSpeeds6 = exoSpeeds6;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers can use its methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is built detached and gets no layout params
   * derived from a parent.
   */
  @NonNull
  public static ExoMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here stops the inflater from attaching. With true, inflate would return the parent
    // instead of the layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.exo_more_layout, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a tree inflated elsewhere, as long as its root is a RelativeLayout that
   * contains all 29 ids; views with other ids are ignored.
   */
  @NonNull
  public static ExoMoreLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so its last value survives the break and can still be
    // read at the throw.
    int id;
    missingId: {
      // Worked case: if exo_more_view and imageView exist but linearLayout is absent, id equals
      // R.id.linearLayout when the break fires and the message names that entry. The remaining 26
      // views are never looked up.
      id = R.id.exo_more_view;
      // The generic result is cast to the declared type at assignment, so a view with this id but
      // another class fails with a ClassCastException instead of breaking out.
      ConstraintLayout exoMoreView = ViewBindings.findChildViewById(rootView, id);
      if (exoMoreView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_exo_available_storage;
      TextView tvExoAvailableStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvExoAvailableStorage == null) {
        break missingId;
      }

      id = R.id.tv_exo_file_bitrate;
      TextView tvExoFileBitrate = ViewBindings.findChildViewById(rootView, id);
      if (tvExoFileBitrate == null) {
        break missingId;
      }

      // Every lookup is a separate search beneath the root, so one bind call runs 29 searches;
      // keeping the returned binding avoids repeating them.
      id = R.id.tv_exo_file_bitrate_value;
      TextView tvExoFileBitrateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExoFileBitrateValue == null) {
        break missingId;
      }

      id = R.id.tv_exo_file_codec;
      TextView tvExoFileCodec = ViewBindings.findChildViewById(rootView, id);
      if (tvExoFileCodec == null) {
        break missingId;
      }

      id = R.id.tv_exo_file_codec_value;
      TextView tvExoFileCodecValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExoFileCodecValue == null) {
        break missingId;
      }

      id = R.id.tv_exo_file_date;
      TextView tvExoFileDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExoFileDate == null) {
        break missingId;
      }

      id = R.id.tv_exo_file_date_value;
      TextView tvExoFileDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExoFileDateValue == null) {
        break missingId;
      }

      id = R.id.tv_exo_file_duration;
      TextView tvExoFileDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvExoFileDuration == null) {
        break missingId;
      }

      id = R.id.tv_exo_file_duration_value;
      TextView tvExoFileDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExoFileDurationValue == null) {
        break missingId;
      }

      id = R.id.tv_exo_file_fps;
      TextView tvExoFileFps = ViewBindings.findChildViewById(rootView, id);
      if (tvExoFileFps == null) {
        break missingId;
      }

      id = R.id.tv_exo_file_fps_value;
      TextView tvExoFileFpsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExoFileFpsValue == null) {
        break missingId;
      }

      id = R.id.tv_exo_file_name;
      TextView tvExoFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvExoFileName == null) {
        break missingId;
      }

      id = R.id.tv_exo_file_name_value;
      TextView tvExoFileNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExoFileNameValue == null) {
        break missingId;
      }

      id = R.id.tv_exo_file_resolution;
      TextView tvExoFileResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvExoFileResolution == null) {
        break missingId;
      }

      id = R.id.tv_exo_file_resolution_value;
      TextView tvExoFileResolutionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExoFileResolutionValue == null) {
        break missingId;
      }

      id = R.id.tv_exo_file_size;
      TextView tvExoFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvExoFileSize == null) {
        break missingId;
      }

      id = R.id.tv_exo_file_size_value;
      TextView tvExoFileSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExoFileSizeValue == null) {
        break missingId;
      }

      id = R.id.tv_exo_info;
      TextView tvExoInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExoInfo == null) {
        break missingId;
      }

      id = R.id.tv_exo_speed;
      TextView tvExoSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvExoSpeed == null) {
        break missingId;
      }

      // The lookup by tvPlaySpeed1 is stored in exoSpeeds1. The six speed lookups run last, so a
      // layout missing both a file view and a speed view reports the file view.
      id = R.id.tvPlaySpeed1;
      TextView exoSpeeds1 = ViewBindings.findChildViewById(rootView, id);
      if (exoSpeeds1 == null) {
        break missingId;
      }

      id = R.id.tvPlaySpeed2;
      TextView exoSpeeds2 = ViewBindings.findChildViewById(rootView, id);
      if (exoSpeeds2 == null) {
        break missingId;
      }

      id = R.id.tvPlaySpeed3;
      TextView exoSpeeds3 = ViewBindings.findChildViewById(rootView, id);
      if (exoSpeeds3 == null) {
        break missingId;
      }

      id = R.id.tvPlaySpeed4;
      TextView exoSpeeds4 = ViewBindings.findChildViewById(rootView, id);
      if (exoSpeeds4 == null) {
        break missingId;
      }

      id = R.id.tvPlaySpeed5;
      TextView exoSpeeds5 = ViewBindings.findChildViewById(rootView, id);
      if (exoSpeeds5 == null) {
        break missingId;
      }

      id = R.id.tvPlaySpeed6;
      TextView exoSpeeds6 = ViewBindings.findChildViewById(rootView, id);
      if (exoSpeeds6 == null) {
        break missingId;
      }

      // Reached only after all 29 checks pass. The root cast happens here, after the lookups, so a
      // missing id is reported before a wrong root class would be.
      return new ExoMoreLayoutBinding((RelativeLayout) rootView, exoMoreView, imageView,
          linearLayout, linearLayout2, tvExoAvailableStorage, tvExoFileBitrate,
          tvExoFileBitrateValue, tvExoFileCodec, tvExoFileCodecValue, tvExoFileDate,
          tvExoFileDateValue, tvExoFileDuration, tvExoFileDurationValue, tvExoFileFps,
          tvExoFileFpsValue, tvExoFileName, tvExoFileNameValue, tvExoFileResolution,
          tvExoFileResolutionValue, tvExoFileSize, tvExoFileSizeValue, tvExoInfo, tvExoSpeed,
          exoSpeeds1, exoSpeeds2, exoSpeeds3, exoSpeeds4, exoSpeeds5, exoSpeeds6);
    }
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved to a name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for a missing view, so a caller that wants to
    // recover from a mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
