/*
 * Wraps the layout activity_face_deatil_type so that its seventeen id-bearing child views are
 * reachable through typed final fields. inflate builds the view tree from the layout and passes it
 * to bind, while a caller with an existing tree may call bind directly. bind looks up each child
 * once, in a fixed order, and either returns an instance with every field set or throws a
 * NullPointerException naming the first id missing from the tree. Each field therefore refers to a
 * view that was present inside the given root when the binding was made.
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

public final class ActivityFaceDeatilTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imgErrar;
    @NonNull
    public final ImageView imgNoFaceL;
    @NonNull
    public final ImageView imgNoFaceR;
    @NonNull
    public final ImageView imgNowpic;
    @NonNull
    public final ImageView imgWillpic;
    @NonNull
    public final ImageButton ivFqbarLeftBtn;
    @NonNull
    public final LinearLayout llBtn;
    @NonNull
    public final LinearLayout llBtnT;
    @NonNull
    public final TextView tvBtn;
    @NonNull
    public final TextView tvErrar;
    @NonNull
    public final TextView tvErrar2;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNameT;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ConstraintLayout vvUserConstraintlayout;
    @NonNull
    public final LinearLayout vvUserLinearlayout2;
    @NonNull
    public final LinearLayout vvUserLinearlayout3;

    /**
     * Private; only bind calls it, after every argument has passed its null check, so each field
     * is non-null.
     */
    private ActivityFaceDeatilTypeBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imgErrar,
            @NonNull ImageView imgNoFaceL,
            @NonNull ImageView imgNoFaceR,
            @NonNull ImageView imgNowpic,
            @NonNull ImageView imgWillpic,
            @NonNull ImageButton ivFqbarLeftBtn,
            @NonNull LinearLayout llBtn,
            @NonNull LinearLayout llBtnT,
            @NonNull TextView tvBtn,
            @NonNull TextView tvErrar,
            @NonNull TextView tvErrar2,
            @NonNull TextView tvName,
            @NonNull TextView tvNameT,
            @NonNull TextView tvTitle,
            @NonNull ConstraintLayout vvUserConstraintlayout,
            @NonNull LinearLayout vvUserLinearlayout2,
            @NonNull LinearLayout vvUserLinearlayout3
    ) {
        this.rootLayout = rootLayout;
        this.imgErrar = imgErrar;
        this.imgNoFaceL = imgNoFaceL;
        this.imgNoFaceR = imgNoFaceR;
        this.imgNowpic = imgNowpic;
        this.imgWillpic = imgWillpic;
        this.ivFqbarLeftBtn = ivFqbarLeftBtn;
        this.llBtn = llBtn;
        this.llBtnT = llBtnT;
        this.tvBtn = tvBtn;
        this.tvErrar = tvErrar;
        this.tvErrar2 = tvErrar2;
        this.tvName = tvName;
        this.tvNameT = tvNameT;
        this.tvTitle = tvTitle;
        this.vvUserConstraintlayout = vvUserConstraintlayout;
        this.vvUserLinearlayout2 = vvUserLinearlayout2;
        this.vvUserLinearlayout3 = vvUserLinearlayout3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Convenience form with no parent: the root gets no parent-generated layout params and is not
     * added to any view group.
     */
    @NonNull
    public static ActivityFaceDeatilTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaceDeatilTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater because, when attaching itself, it would return
        // the parent, not the layout root that bind must receive. Attachment happens through
        // addView instead, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_face_deatil_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree, not only one made by inflate here, as long as it contains all
     * seventeen ids and its root is a ConstraintLayout.
     */
    @NonNull
    public static ActivityFaceDeatilTypeBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported
        int id;
        // Labelled block: id is assigned before each lookup, so when a lookup returns null the
        // break leaves id pointing at that exact view. Only a break reaches the code after the
        // block, because the last statement inside it returns. Example: if img_no_face_r is
        // missing, img_errar and img_no_face_l are found, the third check breaks with id equal to
        // R.id.img_no_face_r, and the thrown message ends in that id's resource name.
        missingId: {
            id = R.id.img_errar;
            ImageView imgErrar = rootView.findViewById(id);
            if (imgErrar == null) {
                break missingId;
            }

            id = R.id.img_no_face_l;
            ImageView imgNoFaceL = rootView.findViewById(id);
            if (imgNoFaceL == null) {
                break missingId;
            }

            id = R.id.img_no_face_r;
            ImageView imgNoFaceR = rootView.findViewById(id);
            if (imgNoFaceR == null) {
                break missingId;
            }

            id = R.id.img_nowpic;
            ImageView imgNowpic = rootView.findViewById(id);
            if (imgNowpic == null) {
                break missingId;
            }

            id = R.id.img_willpic;
            ImageView imgWillpic = rootView.findViewById(id);
            if (imgWillpic == null) {
                break missingId;
            }

            // These ids also appear in other layouts, but findViewById searches only rootView and
            // its descendants, so a match always comes from this tree.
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

            id = R.id.ll_btn_t;
            LinearLayout llBtnT = rootView.findViewById(id);
            if (llBtnT == null) {
                break missingId;
            }

            id = R.id.tv_btn;
            TextView tvBtn = rootView.findViewById(id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tv_errar;
            TextView tvErrar = rootView.findViewById(id);
            if (tvErrar == null) {
                break missingId;
            }

            id = R.id.tv_errar2;
            TextView tvErrar2 = rootView.findViewById(id);
            if (tvErrar2 == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_name_t;
            TextView tvNameT = rootView.findViewById(id);
            if (tvNameT == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vv_userConstraintlayout;
            ConstraintLayout vvUserConstraintlayout = rootView.findViewById(id);
            if (vvUserConstraintlayout == null) {
                break missingId;
            }

            id = R.id.vv_userLinearlayout2;
            LinearLayout vvUserLinearlayout2 = rootView.findViewById(id);
            if (vvUserLinearlayout2 == null) {
                break missingId;
            }

            id = R.id.vv_userLinearlayout3;
            LinearLayout vvUserLinearlayout3 = rootView.findViewById(id);
            if (vvUserLinearlayout3 == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout, even if
            // all child lookups succeeded.
            return new ActivityFaceDeatilTypeBinding((ConstraintLayout) rootView, imgErrar, imgNoFaceL, imgNoFaceR, imgNowpic, imgWillpic, ivFqbarLeftBtn, llBtn, llBtnT, tvBtn, tvErrar, tvErrar2, tvName, tvNameT, tvTitle, vvUserConstraintlayout, vvUserLinearlayout2, vvUserLinearlayout3);
        }
        // getResourceName maps the numeric id to a package:id/entry name, so the message names the
        // missing view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
