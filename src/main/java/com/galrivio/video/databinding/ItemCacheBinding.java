/*
 * Binds a cache-list item layout with a ConstraintLayout root, holding its checkbox, two images
 * and three text views. inflate builds the tree and passes it to bind. bind resolves the six
 * children by ID in order and either returns a binding or throws naming the first ID it could not
 * find.
 */
package com.galrivio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrivio.video.R;

/**
 * Binding implementation for {@link R.layout#item_cache}.
 */
public final class ItemCacheBinding implements ViewBinding {

    /**
     * Exposed through getRoot, which returns it typed as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * CheckBox for selecting the item.
     */
    @NonNull
    public final AppCompatCheckBox checkBox;

    /**
     * Thumbnail image for the video content.
     */
    @NonNull
    public final ImageView thumbnail;

    /**
     * Video flag icon.
     */
    @NonNull
    public final ImageView videoFlag;

    /**
     * Date text display.
     */
    @NonNull
    public final TextView dateText;

    /**
     * Item title text.
     */
    @NonNull
    public final TextView itemTitleText;

    /**
     * File size text display.
     */
    @NonNull
    public final TextView sizeText;

    /**
     * Reachable only from bind, so every field is known to be non-null once the binding exists.
     */
    private ItemCacheBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox checkBox,
            @NonNull ImageView thumbnail,
            @NonNull ImageView videoFlag,
            @NonNull TextView dateText,
            @NonNull TextView itemTitleText,
            @NonNull TextView sizeText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.thumbnail = thumbnail;
        this.videoFlag = videoFlag;
        this.dateText = dateText;
        this.itemTitleText = itemTitleText;
        this.sizeText = sizeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCacheBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCacheBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is passed only so LayoutInflater can create matching layout params; attachment
        // happens separately so that bind gets the item's own root, not the parent.
        View root = inflater.inflate(R.layout.item_cache, parent, false);
        // Requires a non-null parent when true; with false, the caller is responsible for
        // attaching the returned root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Child lookups follow the order cbCache, ivCacheThumb, ivCacheVideoFlag, tvCacheDate,
     * tvCacheItemTitle, tvCacheSize; when several are absent, only the first in that order is
     * reported.
     */
    @NonNull
    public static ItemCacheBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Recording the ID before the lookup means a break leaves id naming the missing view.
            id = R.id.cbCache;
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.cbCache);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.ivCacheThumb;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.ivCacheThumb);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.ivCacheVideoFlag;
            ImageView videoFlag = ViewBindings.findChildViewById(rootView, R.id.ivCacheVideoFlag);
            if (videoFlag == null) {
                break missingId;
            }

            id = R.id.tvCacheDate;
            TextView dateText = ViewBindings.findChildViewById(rootView, R.id.tvCacheDate);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.tvCacheItemTitle;
            TextView itemTitleText = ViewBindings.findChildViewById(rootView, R.id.tvCacheItemTitle);
            if (itemTitleText == null) {
                break missingId;
            }

            id = R.id.tvCacheSize;
            TextView sizeText = ViewBindings.findChildViewById(rootView, R.id.tvCacheSize);
            if (sizeText == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, and only
            // after all six children have been found.
            return new ItemCacheBinding((ConstraintLayout) rootView, checkBox, thumbnail, videoFlag,
                    dateText, itemTitleText, sizeText);
        }
        // Reached only by a break; the full resource name of the recorded id forms the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
