/*
 * Binds the item_bottom_guardian_other layout, a RelativeLayout root with five required children.
 * The inflate overloads create the tree and hand it to bind. bind looks up img_head, ll_btn_know,
 * ll_btn_next, ll_head and tv_con in that order and builds the instance only when all are found.
 * The first null result stops the search, and its id name goes into the thrown
 * NullPointerException.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemBottomGuardianOtherBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView imgHead;
    @NonNull
    public final LinearLayout llBtnKnow;
    @NonNull
    public final LinearLayout llBtnNext;
    @NonNull
    public final LinearLayout llHead;
    @NonNull
    public final TextView tvCon;

    private ItemBottomGuardianOtherBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ImageView imgHead,
        @NonNull LinearLayout llBtnKnow,
        @NonNull LinearLayout llBtnNext,
        @NonNull LinearLayout llHead,
        @NonNull TextView tvCon
    ) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.llBtnKnow = llBtnKnow;
        this.llBtnNext = llBtnNext;
        this.llHead = llHead;
        this.tvCon = tvCon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBottomGuardianOtherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBottomGuardianOtherBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; attachToRoot stays false so the inflated
        // root, not the parent, comes back for bind.
        View root = inflater.inflate(R.layout.item_bottom_guardian_other, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBottomGuardianOtherBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        // A break from any check jumps past the return to the throw below. For example, if
        // ll_btn_next is absent, id still holds R.id.ll_btn_next, and ll_head and tv_con are never
        // looked up.
        missingId: {
            id = R.id.img_head;
            ImageView imgHead = rootView.findViewById(id);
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

            // The cast fails with ClassCastException if bind receives a root that is not a
            // RelativeLayout, even though all five children were found.
            return new ItemBottomGuardianOtherBinding((RelativeLayout) rootView, imgHead, llBtnKnow,
                llBtnNext, llHead, tvCon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
