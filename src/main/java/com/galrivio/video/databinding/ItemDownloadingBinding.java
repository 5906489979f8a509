/*
 * Binds a downloading-list item layout with a ConstraintLayout root to its option image, checkbox,
 * flag and thumbnail images, progress bar and three text views. The inflate overloads build the
 * tree and delegate to bind. bind finds each of the eight children by ID in a fixed order and
 * returns the binding, or throws naming the first ID that is absent.
 */
package com.galrivio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrivio.video.R;

/**
 * Binding implementation for {@link R.layout#item_downloading}.
 */
public final class ItemDownloadingBinding implements ViewBinding {

    /**
     * Returned by getRoot typed as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Option button of the downloading item.
     */
    @NonNull
    public final ImageView btnDelete;

    /**
     * Checkbox for selection.
     */
    @NonNull
    public final AppCompatCheckBox checkBox;

    /**
     * Video flag indicator.
     */
    @NonNull
    public final ImageView videoFlag;

    /**
     * Thumbnail image view.
     */
    @NonNull
    public final ImageView thumbnail;

    /**
     * Download progress bar.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Title text.
     */
    @NonNull
    public final TextView title;

    /**
     * Progress text.
     */
    @NonNull
    public final TextView tvProgress;

    /**
     * Download speed text.
     */
    @NonNull
    public final TextView tvSpeed;

    /**
     * bind is the only caller and passes the views in this parameter order, so reordering one side
     * requires reordering the other.
     */
    private ItemDownloadingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btnDelete,
            @NonNull AppCompatCheckBox checkBox,
            @NonNull ImageView videoFlag,
            @NonNull ImageView thumbnail,
            @NonNull ProgressBar progressBar,
            @NonNull TextView title,
            @NonNull TextView tvProgress,
            @NonNull TextView tvSpeed) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.checkBox = checkBox;
        this.videoFlag = videoFlag;
        this.thumbnail = thumbnail;
        this.progressBar = progressBar;
        this.title = title;
        this.tvProgress = tvProgress;
        this.tvSpeed = tvSpeed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater creates no layout params from the item root's layout
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDownloadingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When a parent is given, it only supplies the layout-params type; attachToRoot stays
        // false so the returned view is the item root that bind expects.
        View root = inflater.inflate(R.layout.item_downloading, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException if any of the eight IDs is not found under rootView.
     */
    @NonNull
    public static ItemDownloadingBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The field btnDelete is filled from the view with ID btnDownloadingOption; the field
            // name and the ID differ, so trace it in the layout by the ID.
            id = R.id.btnDownloadingOption;
            ImageView btnDelete = ViewBindings.findChildViewById(rootView, R.id.btnDownloadingOption);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.cbDownloading;
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.cbDownloading);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.ivDownloadVideoFlag;
            ImageView videoFlag = ViewBindings.findChildViewById(rootView, R.id.ivDownloadVideoFlag);
            if (videoFlag == null) {
                break missingId;
            }

            id = R.id.ivDownloadingThumb;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.ivDownloadingThumb);
            if (thumbnail == null) {
                break missingId;
            }

            // Lookups stop at the first null. For example, if progressDownload and
            // tvDownloadingSpeed were both missing, id would hold progressDownload when the block
            // exits.
            id = R.id.progressDownload;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressDownload);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvDownloadingItemTitle;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.tvDownloadingItemTitle);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvDownloadingProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, R.id.tvDownloadingProgress);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tvDownloadingSpeed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, R.id.tvDownloadingSpeed);
            if (tvSpeed == null) {
                break missingId;
            }

            // The root is cast only here, so a non-ConstraintLayout root throws ClassCastException
            // after every child has been found.
            return new ItemDownloadingBinding((ConstraintLayout) rootView, btnDelete, checkBox,
                    videoFlag, thumbnail, progressBar, title, tvProgress, tvSpeed);
        }
        // getResourceName expands the failed lookup's id to its full package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
