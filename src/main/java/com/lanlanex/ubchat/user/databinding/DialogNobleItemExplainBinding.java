/*
 * Binds the dialog_noble_item_explain layout, whose root must be a ConstraintLayout, to five child
 * views: a FrameLayout, a background ImageView and three TextViews. Both inflate overloads end in
 * bind. bind looks up each id in turn and throws, naming the first one that is missing.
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

public final class DialogNobleItemExplainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A FrameLayout child, distinct from the ConstraintLayout root returned by getRoot.
     */
    @NonNull
    public final FrameLayout contentLayout;

    /**
     * Bound to iv_noble_item_dialog_bg. The binding only holds the reference and loads no image.
     */
    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView knowText;

    @NonNull
    public final TextView titleText;

    /**
     * Private, and called only from bind once every argument is known to be non-null.
     */
    private DialogNobleItemExplainBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout contentLayout, @NonNull ImageView backgroundImage,
            @NonNull TextView contentText, @NonNull TextView knowText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.backgroundImage = backgroundImage;
        this.contentText = contentText;
        this.knowText = knowText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNobleItemExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNobleItemExplainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself. Attaching, if
        // requested, happens on the next step, and parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_noble_item_explain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The five lookups search rootView and its descendants, and the cast to ConstraintLayout runs
     * only once they all succeed.
     */
    @NonNull
    public static DialogNobleItemExplainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Example: a layout without tv_noble_item_dialog_know stops at that lookup with id equal
        // to R.id.tv_noble_item_dialog_know, and tv_noble_item_dialog_title is never looked up.
        missingId: {
            id = R.id.fly_noble_item_dialog_content;
            FrameLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_noble_item_dialog_bg;
            ImageView backgroundImage = rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.tv_noble_item_dialog_content;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_noble_item_dialog_know;
            TextView knowText = rootView.findViewById(id);
            if (knowText == null) {
                break missingId;
            }

            id = R.id.tv_noble_item_dialog_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all five views exist. A root of another class fails at this cast.
            return new DialogNobleItemExplainBinding((ConstraintLayout) rootView, contentLayout,
                    backgroundImage, contentText, knowText, titleText);
        }
        // Resolves the id of the failing lookup to its package:type/entry name so that the thrown
        // message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
