/*
 * Binds a share-panel layout whose root is itself a CardView to that root and to four child share
 * cards. bind casts the root first, then resolves the four children by ID in order. It either
 * builds the binding or throws naming the first ID it could not find; the inflate overloads only
 * build the tree and call bind.
 */
package com.galrivio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrivio.video.R;

/**
 * Binding implementation for {@link R.layout#share_panel}.
 */
public final class SharePanelBinding implements ViewBinding {

    /**
     * Same object as rootCard; getRoot returns it typed as a CardView.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Root card view for the share panel.
     */
    @NonNull
    public final CardView rootCard;

    /**
     * Card view for QQ share option.
     */
    @NonNull
    public final CardView qqCard;

    /**
     * Card view for QZone share option.
     */
    @NonNull
    public final CardView qzoneCard;

    /**
     * Card view for WeChat share option.
     */
    @NonNull
    public final CardView wechatCard;

    /**
     * Card view for WeChat Moments share option.
     */
    @NonNull
    public final CardView wxMomentsCard;

    /**
     * bind passes the same CardView for both rootView and rootCard, so the two fields always refer
     * to one view.
     */
    private SharePanelBinding(
            @NonNull CardView rootView,
            @NonNull CardView rootCard,
            @NonNull CardView qqCard,
            @NonNull CardView qzoneCard,
            @NonNull CardView wechatCard,
            @NonNull CardView wxMomentsCard) {
        this.rootView = rootView;
        this.rootCard = rootCard;
        this.qqCard = qqCard;
        this.qzoneCard = qzoneCard;
        this.wechatCard = wechatCard;
        this.wxMomentsCard = wxMomentsCard;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SharePanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SharePanelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done separately below, so the view returned here is the panel's CardView
        // rather than the parent.
        View root = inflater.inflate(R.layout.share_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SharePanelBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Unlike in the lookups below, the root is cast before any child is searched, so a
            // root that is not a CardView fails with ClassCastException before any missing-view
            // check runs.
            CardView rootCard = (CardView) rootView;
            // Each ID is recorded before its lookup so the error path can name it; the first
            // missing card in this order is the one reported.
            id = R.id.card_media_view_share_qq;
            CardView qqCard = ViewBindings.findChildViewById(rootView, R.id.card_media_view_share_qq);
            if (qqCard == null) {
                break missingId;
            }

            id = R.id.card_media_view_share_qzone;
            CardView qzoneCard = ViewBindings.findChildViewById(rootView, R.id.card_media_view_share_qzone);
            if (qzoneCard == null) {
                break missingId;
            }

            id = R.id.card_media_view_share_wechat;
            CardView wechatCard = ViewBindings.findChildViewById(rootView, R.id.card_media_view_share_wechat);
            if (wechatCard == null) {
                break missingId;
            }

            id = R.id.card_media_view_share_wxmoments;
            CardView wxMomentsCard = ViewBindings.findChildViewById(rootView, R.id.card_media_view_share_wxmoments);
            if (wxMomentsCard == null) {
                break missingId;
            }

            // rootCard is passed twice, filling both the private rootView and the public rootCard
            // field with the same root view.
            return new SharePanelBinding(rootCard, rootCard, qqCard, qzoneCard, wechatCard, wxMomentsCard);
        }
        // Reached only through a break, with id set to the missing card's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
