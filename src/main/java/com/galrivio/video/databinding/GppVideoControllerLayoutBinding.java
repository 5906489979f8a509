/*
 * Wraps an inflated video-controller layout and exposes its RelativeLayout root plus sixteen child
 * views as final fields, so callers avoid repeated lookups. The static inflate overloads build the
 * view tree and hand it to bind. bind resolves each child by ID in a fixed order and either
 * constructs the binding or throws with the name of the first child it could not find. bind can
 * also take a tree inflated elsewhere, provided its root is a RelativeLayout and every ID is
 * present.
 */
package com.galrivio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrivio.video.R;

/**
 * Binding implementation for {@link R.layout#gpp_video_controller_layout}.
 */
public final class GppVideoControllerLayoutBinding implements ViewBinding {

    /**
     * The layout's top-level view, kept private and exposed only through getRoot so the
     * ViewBinding contract returns the concrete RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Container for the video surface view.
     */
    @NonNull
    public final FrameLayout surfaceContainer;

    /**
     * Back button.
     */
    @NonNull
    public final ImageView backButton;

    /**
     * Play/pause toggle button.
     */
    @NonNull
    public final ImageView btnPausePlay;

    /**
     * Cover image.
     */
    @NonNull
    public final ImageView cover;

    /**
     * Fullscreen toggle button.
     */
    @NonNull
    public final ImageView fullscreenButton;

    /**
     * Buffering indicator progress bar.
     */
    @NonNull
    public final ProgressBar pbBuffer;

    /**
     * Load indicator progress bar.
     */
    @NonNull
    public final ProgressBar pbLoad;

    /**
     * Controller container layout.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    /**
     * Top bar layout.
     */
    @NonNull
    public final RelativeLayout rlTopbar;

    /**
     * Seek bar for video progress.
     */
    @NonNull
    public final SeekBar seekBar;

    /**
     * Total duration text display.
     */
    @NonNull
    public final TextView tvDuration;

    /**
     * Error message text display.
     */
    @NonNull
    public final TextView tvErrMsg;

    /**
     * Current position text display.
     */
    @NonNull
    public final TextView tvPosition;

    /**
     * Resolution indicator text.
     */
    @NonNull
    public final TextView tvResolution;

    /**
     * Playback speed indicator text.
     */
    @NonNull
    public final TextView tvSpeed;

    /**
     * Video title text display.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Private so instances come only from bind, which has already checked that every argument is
     * non-null; the parameter order must match the constructor call at the end of bind.
     */
    private GppVideoControllerLayoutBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout surfaceContainer,
            @NonNull ImageView backButton,
            @NonNull ImageView btnPausePlay,
            @NonNull ImageView cover,
            @NonNull ImageView fullscreenButton,
            @NonNull ProgressBar pbBuffer,
            @NonNull ProgressBar pbLoad,
            @NonNull RelativeLayout rlContainer,
            @NonNull RelativeLayout rlTopbar,
            @NonNull SeekBar seekBar,
            @NonNull TextView tvDuration,
            @NonNull TextView tvErrMsg,
            @NonNull TextView tvPosition,
            @NonNull TextView tvResolution,
            @NonNull TextView tvSpeed,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.surfaceContainer = surfaceContainer;
        this.backButton = backButton;
        this.btnPausePlay = btnPausePlay;
        this.cover = cover;
        this.fullscreenButton = fullscreenButton;
        this.pbBuffer = pbBuffer;
        this.pbLoad = pbLoad;
        this.rlContainer = rlContainer;
        this.rlTopbar = rlTopbar;
        this.seekBar = seekBar;
        this.tvDuration = tvDuration;
        this.tvErrMsg = tvErrMsg;
        this.tvPosition = tvPosition;
        this.tvResolution = tvResolution;
        this.tvSpeed = tvSpeed;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
     * methods without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater creates no layout params from the root element's layout
     * attributes, and the caller must add the view to a container itself.
     */
    @NonNull
    public static GppVideoControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it
     * directly; with false, parent may be null.
     */
    @NonNull
    public static GppVideoControllerLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToRoot is false lets LayoutInflater build layout params of
        // the parent's type from the root element's attributes, and leaves the attachment to the
        // explicit addView below.
        View root = inflater.inflate(R.layout.gpp_video_controller_layout, parent, false);
        // Attaching here rather than through inflate's own flag keeps the return value the
        // inflated root instead of the parent, so bind always receives the layout's own root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first absent ID, or ClassCastException if all sixteen
     * children are found but the root is not a RelativeLayout.
     */
    @NonNull
    public static GppVideoControllerLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup currently being tried, so after a break it identifies exactly
        // which view was missing.
        int id;
        // Labelled block: any break skips the constructor call and falls through to the single
        // failure exit after the block, instead of needing sixteen separate throw sites.
        missingId:
        {
            // id is set before each lookup, not after, so it already names the view when the null
            // check breaks out.
            id = R.id.frame_gpp_controller_surface_container;
            FrameLayout surfaceContainer = ViewBindings.findChildViewById(
                    rootView, R.id.frame_gpp_controller_surface_container);
            // Lookups stop at the first null. For example, if both the cover and the title views
            // were absent, id would hold iv_gpp_video_controller_cover when the block exits, and
            // only that name would be reported.
            if (surfaceContainer == null) {
                break missingId;
            }

            id = R.id.iv_gpp_video_contoller_back;
            ImageView backButton = ViewBindings.findChildViewById(
                    rootView, R.id.iv_gpp_video_contoller_back);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.iv_gpp_video_contoller_btn_pause_play;
            ImageView btnPausePlay = ViewBindings.findChildViewById(
                    rootView, R.id.iv_gpp_video_contoller_btn_pause_play);
            if (btnPausePlay == null) {
                break missingId;
            }

            id = R.id.iv_gpp_video_controller_cover;
            ImageView cover = ViewBindings.findChildViewById(
                    rootView, R.id.iv_gpp_video_controller_cover);
            if (cover == null) {
                break missingId;
            }

            id = R.id.iv_gpp_video_controller_fullscreen;
            ImageView fullscreenButton = ViewBindings.findChildViewById(
                    rootView, R.id.iv_gpp_video_controller_fullscreen);
            if (fullscreenButton == null) {
                break missingId;
            }

            id = R.id.pb_gpp_video_controller_buffer;
            ProgressBar pbBuffer = ViewBindings.findChildViewById(
                    rootView, R.id.pb_gpp_video_controller_buffer);
            if (pbBuffer == null) {
                break missingId;
            }

            id = R.id.pb_gpp_video_controller_load;
            ProgressBar pbLoad = ViewBindings.findChildViewById(
                    rootView, R.id.pb_gpp_video_controller_load);
            if (pbLoad == null) {
                break missingId;
            }

            id = R.id.rl_gpp_video_controller_container;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(
                    rootView, R.id.rl_gpp_video_controller_container);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.rl_gpp_video_controller_topbar;
            RelativeLayout rlTopbar = ViewBindings.findChildViewById(
                    rootView, R.id.rl_gpp_video_controller_topbar);
            if (rlTopbar == null) {
                break missingId;
            }

            id = R.id.seekbar_gpp_video_controller;
            SeekBar seekBar = ViewBindings.findChildViewById(
                    rootView, R.id.seekbar_gpp_video_controller);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_gpp_video_controller_duration;
            TextView tvDuration = ViewBindings.findChildViewById(
                    rootView, R.id.tv_gpp_video_controller_duration);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_gpp_video_controller_err_msg;
            TextView tvErrMsg = ViewBindings.findChildViewById(
                    rootView, R.id.tv_gpp_video_controller_err_msg);
            if (tvErrMsg == null) {
                break missingId;
            }

            id = R.id.tv_gpp_video_controller_position;
            TextView tvPosition = ViewBindings.findChildViewById(
                    rootView, R.id.tv_gpp_video_controller_position);
            if (tvPosition == null) {
                break missingId;
            }

            id = R.id.tv_gpp_video_controller_resolution;
            TextView tvResolution = ViewBindings.findChildViewById(
                    rootView, R.id.tv_gpp_video_controller_resolution);
            if (tvResolution == null) {
                break missingId;
            }

            id = R.id.tv_gpp_video_controller_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(
                    rootView, R.id.tv_gpp_video_controller_speed);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tv_gpp_video_controller_title;
            TextView tvTitle = ViewBindings.findChildViewById(
                    rootView, R.id.tv_gpp_video_controller_title);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after every child has been found, so a wrong root type
            // surfaces only for trees that contain all sixteen IDs.
            return new GppVideoControllerLayoutBinding((RelativeLayout) rootView,
                    surfaceContainer, backButton, btnPausePlay, cover, fullscreenButton, pbBuffer,
                    pbLoad, rlContainer, rlTopbar, seekBar, tvDuration, tvErrMsg, tvPosition,
                    tvResolution, tvSpeed, tvTitle);
        }
        // getResourceName turns the integer ID into its full package:type/entry name, so the
        // message is readable rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's non-null contract for callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
