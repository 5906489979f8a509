/*
 * Binds an update-dialog layout with a LinearLayout root to its four text views, progress bar and
 * button. The inflate overloads create the tree and delegate to bind. bind resolves the six
 * children in a fixed order and returns the binding, or throws naming the first child ID that is
 * absent.
 */
package com.galrivio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrivio.video.R;

/**
 * Binding implementation for {@link R.layout#update_dialog}.
 */
public final class UpdateDialogBinding implements ViewBinding {

    /**
     * Returned from getRoot typed as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Current version display text.
     */
    @NonNull
    public final TextView currentVersionText;

    /**
     * Latest version display text.
     */
    @NonNull
    public final TextView latestVersionText;

    /**
     * Progress bar of the latest version.
     */
    @NonNull
    public final ProgressBar latestVersionProgress;

    /**
     * Update button.
     */
    @NonNull
    public final Button updateButton;

    /**
     * Update content text.
     */
    @NonNull
    public final TextView updateContentText;

    /**
     * Update content title.
     */
    @NonNull
    public final TextView updateContentTitleText;

    /**
     * Only bind constructs this, after checking that each view is non-null.
     */
    private UpdateDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView currentVersionText,
            @NonNull TextView latestVersionText,
            @NonNull ProgressBar latestVersionProgress,
            @NonNull Button updateButton,
            @NonNull TextView updateContentText,
            @NonNull TextView updateContentTitleText) {
        this.rootView = rootView;
        this.currentVersionText = currentVersionText;
        this.latestVersionText = latestVersionText;
        this.latestVersionProgress = latestVersionProgress;
        this.updateButton = updateButton;
        this.updateContentText = updateContentText;
        this.updateContentTitleText = updateContentTitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent with attachToParent false, so the addView branch is never taken.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes the layout params here; returning the inflated root rather than the
        // parent keeps bind's input the dialog's own root.
        View root = inflater.inflate(R.layout.update_dialog, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails with NullPointerException naming a resource if any of the six IDs is absent, and with
     * ClassCastException if all are present but the root is not a LinearLayout.
     */
    @NonNull
    public static UpdateDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Assigning id before each lookup lets the shared error path after the block report
            // the exact view being sought.
            id = R.id.current_version;
            TextView currentVersionText = ViewBindings.findChildViewById(rootView, R.id.current_version);
            if (currentVersionText == null) {
                break missingId;
            }

            id = R.id.latest_version;
            TextView latestVersionText = ViewBindings.findChildViewById(rootView, R.id.latest_version);
            if (latestVersionText == null) {
                break missingId;
            }

            // Lookups stop at the first null; if latest_version_progress and update_btn were both
            // missing, the message would name only latest_version_progress.
            id = R.id.latest_version_progress;
            ProgressBar latestVersionProgress = ViewBindings.findChildViewById(rootView, R.id.latest_version_progress);
            if (latestVersionProgress == null) {
                break missingId;
            }

            id = R.id.update_btn;
            Button updateButton = ViewBindings.findChildViewById(rootView, R.id.update_btn);
            if (updateButton == null) {
                break missingId;
            }

            id = R.id.update_content;
            TextView updateContentText = ViewBindings.findChildViewById(rootView, R.id.update_content);
            if (updateContentText == null) {
                break missingId;
            }

            id = R.id.update_content_title;
            TextView updateContentTitleText = ViewBindings.findChildViewById(rootView, R.id.update_content_title);
            if (updateContentTitleText == null) {
                break missingId;
            }

            return new UpdateDialogBinding((LinearLayout) rootView, currentVersionText,
                    latestVersionText, latestVersionProgress, updateButton, updateContentText,
                    updateContentTitleText);
        }
        // Converts the recorded integer ID to its full resource name, so the exception text
        // identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
