/*
 * Wraps the dialog_delete_close layout in four typed fields over a ConstraintLayout root. inflate
 * builds the tree and hands its root to bind. bind looks up ll_back, ll_del, tv_del and view_noll
 * in that order and fails on the first one that is absent. A successful bind yields an object
 * whose fields are all non-null.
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

public final class DialogDeleteCloseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llDel;

    @NonNull
    public final TextView tvDel;

    /**
     * Typed as plain View, so any widget class under view_noll satisfies the lookup without a
     * class check.
     */
    @NonNull
    public final View viewNoll;

    /**
     * Only bind calls this constructor, once every lookup has returned a view.
     */
    private DialogDeleteCloseBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull LinearLayout llBack, @NonNull LinearLayout llDel,
                                     @NonNull TextView tvDel, @NonNull View viewNoll) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.llDel = llDel;
        this.tvDel = tvDel;
        this.viewNoll = viewNoll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeleteCloseBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no parent, so the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeleteCloseBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. Attachment happens only through the explicit
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_delete_close, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeleteCloseBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        missingId:
        {
            // If ll_del is missing while ll_back exists, id is left at R.id.ll_del, and the code
            // after the block reports that name.
            id = R.id.ll_back;
            LinearLayout llBack = rootView.findViewById(id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.ll_del;
            LinearLayout llDel = rootView.findViewById(id);
            if (llDel == null) {
                break missingId;
            }

            id = R.id.tv_del;
            TextView tvDel = rootView.findViewById(id);
            if (tvDel == null) {
                break missingId;
            }

            id = R.id.view_noll;
            // Unlike the typed lookups above, this one cannot fail on a class mismatch, only on a
            // missing id.
            View viewNoll = rootView.findViewById(id);
            if (viewNoll == null) {
                break missingId;
            }

            // The root cast is the last check. A root that is not a ConstraintLayout throws
            // ClassCastException here even though all four children were found.
            return new DialogDeleteCloseBinding((ConstraintLayout) rootView, llBack, llDel, tvDel,
                    viewNoll);
        }
        // Builds the error text from the id left by the last assignment before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
