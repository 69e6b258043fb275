/*
 * Gives typed access to the views of the dialog_mine_dress layout. Both inflate overloads end in
 * bind, and a caller holding an already inflated view can call bind directly. bind looks up
 * fourteen views by id in a fixed order and builds the binding only when every lookup succeeds.
 * Otherwise it throws with the name of the first id that came back null. The root must be a
 * ConstraintLayout, and every view reference is final once bind returns.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.BgCornerTextView;

/**
 * 我的装扮的dialog页面Binding
 */
public final class DialogMineDressBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. It is typed as ConstraintLayout because bind casts the root to
     * that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final TextView dateStateText;

    /**
     * The field type comes from the SVGA player library, and findViewById casts to it when
     * assigning. If the layout puts another view class at decorateImg, bind fails here with a
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final SVGAImageView decorateImage;

    @NonNull
    public final TextView decorateNameText;

    @NonNull
    public final TextView diamondCountText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView fullNameText;

    @NonNull
    public final TextView goldCountText;

    /**
     * This field, purchaseButton and sendButton use the module's BgCornerTextView, so those three
     * ids must hold that class or a subclass of it.
     */
    @NonNull
    public final BgCornerTextView obtainStateText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final BgCornerTextView purchaseButton;

    @NonNull
    public final BgCornerTextView sendButton;

    @NonNull
    public final TextView stateDescText;

    private DialogMineDressBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView avatarImage, @NonNull LinearLayout bottomContainer,
            @NonNull TextView dateStateText, @NonNull SVGAImageView decorateImage,
            @NonNull TextView decorateNameText, @NonNull TextView diamondCountText,
            @NonNull View divider, @NonNull TextView fullNameText, @NonNull TextView goldCountText,
            @NonNull BgCornerTextView obtainStateText, @NonNull TextView priceText,
            @NonNull BgCornerTextView purchaseButton, @NonNull BgCornerTextView sendButton,
            @NonNull TextView stateDescText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.bottomContainer = bottomContainer;
        this.dateStateText = dateStateText;
        this.decorateImage = decorateImage;
        this.decorateNameText = decorateNameText;
        this.diamondCountText = diamondCountText;
        this.divider = divider;
        this.fullNameText = fullNameText;
        this.goldCountText = goldCountText;
        this.obtainStateText = obtainStateText;
        this.priceText = priceText;
        this.purchaseButton = purchaseButton;
        this.sendButton = sendButton;
        this.stateDescText = stateDescText;
    }

    /**
     * Returns the same object that was passed to bind. Dialogs and activities use it as the
     * content view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The inflater therefore has no parent to build layout params from,
     * and the root's layout_ attributes are not applied.
     */
    @NonNull
    public static DialogMineDressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMineDressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching. The parent still supplies layout
        // params, but the inflater returns the inflated root rather than the parent, and the root
        // is what bind needs.
        View root = inflater.inflate(R.layout.dialog_mine_dress, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView should be the root of this layout. All fourteen lookups search rootView and its
     * descendants, and the ConstraintLayout cast runs only after they all succeed.
     */
    @NonNull
    public static DialogMineDressBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Example: if avatar and bottomContainer are found but dateState is not, the break leaves
        // id equal to R.id.dateState, and the later lookups never run. The exception then names
        // dateState.
        missingId: {
            id = R.id.avatar;
            ImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.bottomContainer;
            LinearLayout bottomContainer = rootView.findViewById(id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.dateState;
            TextView dateStateText = rootView.findViewById(id);
            if (dateStateText == null) {
                break missingId;
            }

            id = R.id.decorateImg;
            SVGAImageView decorateImage = rootView.findViewById(id);
            if (decorateImage == null) {
                break missingId;
            }

            id = R.id.decorateName;
            TextView decorateNameText = rootView.findViewById(id);
            if (decorateNameText == null) {
                break missingId;
            }

            id = R.id.diamondCount;
            TextView diamondCountText = rootView.findViewById(id);
            if (diamondCountText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.fullName;
            TextView fullNameText = rootView.findViewById(id);
            if (fullNameText == null) {
                break missingId;
            }

            id = R.id.goldCount;
            TextView goldCountText = rootView.findViewById(id);
            if (goldCountText == null) {
                break missingId;
            }

            id = R.id.obtainState;
            BgCornerTextView obtainStateText = rootView.findViewById(id);
            if (obtainStateText == null) {
                break missingId;
            }

            id = R.id.price;
            TextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.purchase;
            BgCornerTextView purchaseButton = rootView.findViewById(id);
            if (purchaseButton == null) {
                break missingId;
            }

            id = R.id.send;
            BgCornerTextView sendButton = rootView.findViewById(id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.stateDesc;
            TextView stateDescText = rootView.findViewById(id);
            if (stateDescText == null) {
                break missingId;
            }

            // Reached only when all fourteen views were found. Because the cast is the last step,
            // a root of a different class fails here with a ClassCastException.
            return new DialogMineDressBinding((ConstraintLayout) rootView, avatarImage,
                    bottomContainer, dateStateText, decorateImage, decorateNameText,
                    diamondCountText, divider, fullNameText, goldCountText, obtainStateText,
                    priceText, purchaseButton, sendButton, stateDescText);
        }
        // getResourceName returns the full package:type/entry form, so the message names the exact
        // id that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown deliberately, so a layout missing a required view fails
        // at bind time rather than at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
