/*
 * Binds the dialog_more_other layout, whose root must be a ConstraintLayout, to ten child views
 * looked up by id. Both inflate overloads feed into bind. bind either returns a binding with every
 * field set or throws naming the first id it could not find. Field names differ from the layout
 * ids: reportLayout is ll_jubao, unfollowLayout is ll_noguanzhu, and emptyView is view_noll. The
 * id list in bind is where the two are matched.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class DialogMoreOtherBinding implements ViewBinding {
    /**
     * Private and returned by getRoot. bind casts the root to this class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout backLayout;

    @NonNull
    public final LinearLayout reportLayout;

    @NonNull
    public final LinearLayout unfollowLayout;

    @NonNull
    public final LinearLayout shieldLayout;

    @NonNull
    public final TextView reportText;

    @NonNull
    public final TextView unfollowText;

    @NonNull
    public final TextView shieldText;

    /**
     * This field, secondDivider and emptyView are typed as plain View, so any view class at those
     * ids passes the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final View emptyView;

    /**
     * Private, so instances come only from bind, after each argument has been checked for null.
     */
    private DialogMoreOtherBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout backLayout, @NonNull LinearLayout reportLayout,
            @NonNull LinearLayout unfollowLayout, @NonNull LinearLayout shieldLayout,
            @NonNull TextView reportText, @NonNull TextView unfollowText,
            @NonNull TextView shieldText, @NonNull View divider, @NonNull View secondDivider,
            @NonNull View emptyView) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.reportLayout = reportLayout;
        this.unfollowLayout = unfollowLayout;
        this.shieldLayout = shieldLayout;
        this.reportText = reportText;
        this.unfollowText = unfollowText;
        this.shieldText = shieldText;
        this.divider = divider;
        this.secondDivider = secondDivider;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes are not turned into layout
     * params.
     */
    @NonNull
    public static DialogMoreOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMoreOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater so that it returns the layout root and not the parent,
        // which is what bind needs. Attaching is done separately below.
        View root = inflater.inflate(R.layout.dialog_more_other, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose tree holds the ten ids, but the final cast requires the root itself
     * to be a ConstraintLayout.
     */
    @NonNull
    public static DialogMoreOtherBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Example: if ll_back and ll_jubao are found but ll_noguanzhu is missing, the break leaves
        // id at R.id.ll_noguanzhu, and the lookups after it never run.
        missingId: {
            id = R.id.ll_back;
            LinearLayout backLayout = rootView.findViewById(id);
            if (backLayout == null) {
                break missingId;
            }

            id = R.id.ll_jubao;
            LinearLayout reportLayout = rootView.findViewById(id);
            if (reportLayout == null) {
                break missingId;
            }

            id = R.id.ll_noguanzhu;
            LinearLayout unfollowLayout = rootView.findViewById(id);
            if (unfollowLayout == null) {
                break missingId;
            }

            id = R.id.ll_shielding;
            LinearLayout shieldLayout = rootView.findViewById(id);
            if (shieldLayout == null) {
                break missingId;
            }

            id = R.id.tv_jubao;
            TextView reportText = rootView.findViewById(id);
            if (reportText == null) {
                break missingId;
            }

            id = R.id.tv_noguanzhu;
            TextView unfollowText = rootView.findViewById(id);
            if (unfollowText == null) {
                break missingId;
            }

            id = R.id.tv_shielding;
            TextView shieldText = rootView.findViewById(id);
            if (shieldText == null) {
                break missingId;
            }

            // Bound to the generic id view. If several descendants share that id, findViewById
            // returns only one of them.
            id = R.id.view;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.view2;
            View secondDivider = rootView.findViewById(id);
            if (secondDivider == null) {
                break missingId;
            }

            id = R.id.view_noll;
            View emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. The cast happens last, so a root that is
            // not a ConstraintLayout fails here with a ClassCastException.
            return new DialogMoreOtherBinding((ConstraintLayout) rootView, backLayout, reportLayout,
                    unfollowLayout, shieldLayout, reportText, unfollowText, shieldText, divider,
                    secondDivider, emptyView);
        }
        // id still holds the value set just before the failing lookup, so the resource name
        // reported is the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown on purpose so that a layout lacking a required view fails when bound rather than
        // later, when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
