/*
 * Wraps an inflated dialog_badge_show layout in an object whose fields hold its ConstraintLayout
 * root and seven child views, so callers use typed fields instead of calling findViewById
 * themselves. Both inflate overloads end in bind, and bind can also be given a root the caller
 * inflated itself. bind resolves every child before calling the private constructor, so any
 * instance it returns has all eight references set from the same root.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.BgCornerTextView;

/**
 * Explicit ViewBinding for dialog_badge_show.xml.
 */
public final class DialogBadgeShowBinding implements ViewBinding {

    /**
     * Kept private and returned twice: getRoot hands it out as a plain View for the ViewBinding
     * contract, and getRootLayout returns the same object typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView badgeBgImage;

    @NonNull
    public final TextView decorateNameText;

    @NonNull
    public final TextView fullNameText;

    @NonNull
    public final FrameLayout imgContainer;

    @NonNull
    public final BgCornerTextView obtainStateText;

    @NonNull
    public final TextView valueDescText;

    /**
     * Private, so instances come only from bind, which has already checked that each argument is
     * non-null.
     */
    private DialogBadgeShowBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ImageView badgeImage,
                                   @NonNull ImageView badgeBgImage,
                                   @NonNull TextView decorateNameText,
                                   @NonNull TextView fullNameText,
                                   @NonNull FrameLayout imgContainer,
                                   @NonNull BgCornerTextView obtainStateText,
                                   @NonNull TextView valueDescText) {
        this.rootLayout = rootView;
        this.badgeImage = badgeImage;
        this.badgeBgImage = badgeBgImage;
        this.decorateNameText = decorateNameText;
        this.fullNameText = fullNameText;
        this.imgContainer = imgContainer;
        this.obtainStateText = obtainStateText;
        this.valueDescText = valueDescText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static DialogBadgeShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not
        // attached; the caller must add getRoot() wherever it is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBadgeShowBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent is given to the inflater only so the root's layout params can be generated
        // from it, and attaching is done separately with addView. Either way, bind receives the
        // layout root itself rather than the parent that LayoutInflater returns when it attaches.
        // A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.dialog_badge_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBadgeShowBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup, so each exception names the id that was just
        // looked up.
        int id;

        id = R.id.badgeImg;
        ImageView badgeImage = rootView.findViewById(id);
        // The first absent id ends the method and later ids are not checked. The message holds the
        // full resource name in package:id/entry form.
        if (badgeImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.badgeImgBg;
        ImageView badgeBgImage = rootView.findViewById(id);
        if (badgeBgImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.decorateName;
        TextView decorateNameText = rootView.findViewById(id);
        if (decorateNameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.fullName;
        TextView fullNameText = rootView.findViewById(id);
        if (fullNameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imgContainer;
        FrameLayout imgContainer = rootView.findViewById(id);
        if (imgContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.obtainState;
        BgCornerTextView obtainStateText = rootView.findViewById(id);
        if (obtainStateText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.valueDesc;
        TextView valueDescText = rootView.findViewById(id);
        if (valueDescText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root passed to bind must be a ConstraintLayout, or this cast throws
        // ClassCastException even after all seven lookups have succeeded.
        return new DialogBadgeShowBinding((ConstraintLayout) rootView,
                badgeImage,
                badgeBgImage,
                decorateNameText,
                fullNameText,
                imgContainer,
                obtainStateText,
                valueDescText);
    }
}
