/*
 * Binds the views of the dialog_center_other_guardian layout to final typed fields, so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up the six required ids under that root and creates the holder only
 * when all of them are found. The root must be a ConstraintLayout, and getRoot returns it so the
 * caller can place it on screen.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogCenterOtherGuardianBinding implements ViewBinding {
    /**
     * This is the root that was inflated or bound. It is private and reached only through getRoot,
     * whose ConstraintLayout return type spares callers a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout clBg;

    @NonNull
    public final CircleImageView imgHead;

    @NonNull
    public final LinearLayout llBtnKnow;

    @NonNull
    public final LinearLayout llBtnNext;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final TextView tvCon;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument against null.
     */
    private DialogCenterOtherGuardianBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull RelativeLayout clBg, @NonNull CircleImageView imgHead,
                                             @NonNull LinearLayout llBtnKnow, @NonNull LinearLayout llBtnNext,
                                             @NonNull LinearLayout llHead, @NonNull TextView tvCon) {
        this.rootView = rootView;
        this.clBg = clBg;
        this.imgHead = imgHead;
        this.llBtnKnow = llBtnKnow;
        this.llBtnNext = llBtnNext;
        this.llHead = llHead;
        this.tvCon = tvCon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCenterOtherGuardianBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and stays detached until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCenterOtherGuardianBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params; attaching is
        // done separately below. When attachToParent is true, parent must not be null, because
        // addView is called on it directly.
        View root = inflater.inflate(R.layout.dialog_center_other_guardian, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCenterOtherGuardianBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        missingId:
        {
            // Each step sets id before its lookup, so a failed check leaves exactly that id for
            // the message. For example, if img_head is absent, cl_bg passes, id holds
            // R.id.img_head, and the break skips the return. Because findViewById is generic, a
            // view of the wrong class under a listed id fails with ClassCastException at the
            // assignment.
            id = R.id.cl_bg;
            RelativeLayout clBg = rootView.findViewById(id);
            if (clBg == null) {
                break missingId;
            }

            id = R.id.img_head;
            CircleImageView imgHead = rootView.findViewById(id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.ll_btn_know;
            LinearLayout llBtnKnow = rootView.findViewById(id);
            if (llBtnKnow == null) {
                break missingId;
            }

            id = R.id.ll_btn_next;
            LinearLayout llBtnNext = rootView.findViewById(id);
            if (llBtnNext == null) {
                break missingId;
            }

            id = R.id.ll_head;
            LinearLayout llHead = rootView.findViewById(id);
            if (llHead == null) {
                break missingId;
            }

            id = R.id.tv_con;
            TextView tvCon = rootView.findViewById(id);
            if (tvCon == null) {
                break missingId;
            }

            // This is reached only after all six lookups succeed. The cast throws
            // ClassCastException if the bound root is not a ConstraintLayout.
            return new DialogCenterOtherGuardianBinding((ConstraintLayout) rootView, clBg, imgHead,
                    llBtnKnow, llBtnNext, llHead, tvCon);
        }
        // getResourceName turns the integer id into its package:type/entry name, such as
        // ...:id/tv_con, so the exception names the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
