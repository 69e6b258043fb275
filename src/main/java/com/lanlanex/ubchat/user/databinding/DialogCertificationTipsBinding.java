/*
 * Maps the dialog_certification_tips layout onto four typed fields: two clickable LinearLayouts
 * and two TextViews. Its ids match those of DialogCertificationTips2Binding, but it inflates a
 * different layout resource. inflate creates the view tree and bind checks each required id. A
 * single missing child makes bind throw instead of returning a partly filled object.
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

public final class DialogCertificationTipsBinding implements ViewBinding {
    /**
     * getRoot returns this reference, typed as ConstraintLayout, so it can be passed to
     * setContentView or a dialog directly.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llBtnBack;

    @NonNull
    public final LinearLayout llBtnNext;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleC;

    /**
     * The constructor only stores references. Every non-null check happens in bind before it is
     * called.
     */
    private DialogCertificationTipsBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull LinearLayout llBtnBack, @NonNull LinearLayout llBtnNext,
                                           @NonNull TextView tvTitle, @NonNull TextView tvTitleC) {
        this.rootView = rootView;
        this.llBtnBack = llBtnBack;
        this.llBtnNext = llBtnNext;
        this.tvTitle = tvTitle;
        this.tvTitleC = tvTitleC;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCertificationTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as calling the three-argument form with a null parent and
        // attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCertificationTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards means the root is attached at most once.
        // With attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_certification_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCertificationTipsBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        missingId:
        {
            // Lookups search the root and all its descendants. Setting id first means a break
            // always leaves the failed id for the error path after the block.
            id = R.id.ll_btn_back;
            LinearLayout llBtnBack = rootView.findViewById(id);
            if (llBtnBack == null) {
                break missingId;
            }

            id = R.id.ll_btn_next;
            LinearLayout llBtnNext = rootView.findViewById(id);
            if (llBtnNext == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_c;
            TextView tvTitleC = rootView.findViewById(id);
            if (tvTitleC == null) {
                break missingId;
            }

            // Reached only when no break fired. The root cast throws ClassCastException if the
            // layout's top element is not a ConstraintLayout.
            return new DialogCertificationTipsBinding((ConstraintLayout) rootView,
                    llBtnBack, llBtnNext, tvTitle, tvTitleC);
        }
        // The message carries the resolved resource name, not the raw integer, so a missing view
        // is easy to locate in the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
