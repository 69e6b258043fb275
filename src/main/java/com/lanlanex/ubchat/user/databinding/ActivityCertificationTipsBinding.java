/*
 * Wraps the layout activity_certification_tips so that callers reach its eleven id-bearing child
 * views through typed final fields instead of looking each one up again. Callers either inflate,
 * which builds the view tree from the layout and passes it to bind, or call bind on a tree they
 * have already inflated. bind resolves every child once, in a fixed order. It either returns a
 * fully populated instance or throws, naming the first id it could not find, so no caller ever
 * holds a binding with a null field.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivityCertificationTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imgBgSex;
    @NonNull
    public final ImageButton ivFqbarLeftBtn;
    @NonNull
    public final LinearLayout llBtn;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewStatus;
    @NonNull
    public final ConstraintLayout vvUserConstraintlayout;
    @NonNull
    public final TextView vvUserTextview10;
    @NonNull
    public final TextView vvUserTextview11;
    @NonNull
    public final TextView vvUserTextview7;
    @NonNull
    public final TextView vvUserTextview8;
    @NonNull
    public final TextView vvUserTextview9;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityCertificationTipsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imgBgSex, @NonNull ImageButton ivFqbarLeftBtn, @NonNull LinearLayout llBtn, @NonNull TextView tvTitle, @NonNull View viewStatus, @NonNull ConstraintLayout vvUserConstraintlayout, @NonNull TextView vvUserTextview10, @NonNull TextView vvUserTextview11, @NonNull TextView vvUserTextview7, @NonNull TextView vvUserTextview8, @NonNull TextView vvUserTextview9) {
        this.rootLayout = rootLayout;
        this.imgBgSex = imgBgSex;
        this.ivFqbarLeftBtn = ivFqbarLeftBtn;
        this.llBtn = llBtn;
        this.tvTitle = tvTitle;
        this.viewStatus = viewStatus;
        this.vvUserConstraintlayout = vvUserConstraintlayout;
        this.vvUserTextview10 = vvUserTextview10;
        this.vvUserTextview11 = vvUserTextview11;
        this.vvUserTextview7 = vvUserTextview7;
        this.vvUserTextview8 = vvUserTextview8;
        this.vvUserTextview9 = vvUserTextview9;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Whole-screen form: with no parent, the inflated root gets no parent-generated layout params
     * and is attached nowhere.
     */
    @NonNull
    public static ActivityCertificationTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCertificationTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because when it attaches itself it returns
        // the parent rather than the layout root, and bind needs the root. Passing attachToParent
        // as true requires a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.activity_certification_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCertificationTipsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported
        int id;
        // Labelled block: each lookup sets id before searching, so a break leaves id naming
        // exactly the missing view, and the code after the block runs only through a break.
        // Example: if ll_btn is absent, the two earlier lookups succeed, id equals R.id.ll_btn at
        // the break, and the exception message ends in that id's resource name.
        missingId: {
            id = R.id.img_bg_sex;
            // findViewById searches rootView and its descendants, so a view outside this tree is
            // never picked up.
            ImageView imgBgSex = rootView.findViewById(id);
            if (imgBgSex == null) {
                break missingId;
            }

            id = R.id.iv_fqbar_left_btn;
            ImageButton ivFqbarLeftBtn = rootView.findViewById(id);
            if (ivFqbarLeftBtn == null) {
                break missingId;
            }

            id = R.id.ll_btn;
            LinearLayout llBtn = rootView.findViewById(id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_status;
            View viewStatus = rootView.findViewById(id);
            if (viewStatus == null) {
                break missingId;
            }

            id = R.id.vv_userConstraintlayout;
            ConstraintLayout vvUserConstraintlayout = rootView.findViewById(id);
            if (vvUserConstraintlayout == null) {
                break missingId;
            }

            id = R.id.vv_userTextview10;
            TextView vvUserTextview10 = rootView.findViewById(id);
            if (vvUserTextview10 == null) {
                break missingId;
            }

            id = R.id.vv_userTextview11;
            TextView vvUserTextview11 = rootView.findViewById(id);
            if (vvUserTextview11 == null) {
                break missingId;
            }

            id = R.id.vv_userTextview7;
            TextView vvUserTextview7 = rootView.findViewById(id);
            if (vvUserTextview7 == null) {
                break missingId;
            }

            id = R.id.vv_userTextview8;
            TextView vvUserTextview8 = rootView.findViewById(id);
            if (vvUserTextview8 == null) {
                break missingId;
            }

            id = R.id.vv_userTextview9;
            TextView vvUserTextview9 = rootView.findViewById(id);
            if (vvUserTextview9 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind
            // only accepts a tree whose root has that type.
            return new ActivityCertificationTipsBinding((ConstraintLayout) rootView, imgBgSex, ivFqbarLeftBtn, llBtn, tvTitle, viewStatus, vvUserConstraintlayout, vvUserTextview10, vvUserTextview11, vvUserTextview7, vvUserTextview8, vvUserTextview9);
        }
        // getResourceName turns the numeric id into a readable package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
