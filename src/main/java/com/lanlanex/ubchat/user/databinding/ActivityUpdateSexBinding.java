/*
 * Binds the update-sex screen's views (a confirm button, paired man and woman rows with an icon
 * and label each, a top container and a toolbar) to typed fields. Both inflate overloads create
 * the layout and pass its root to bind. bind resolves nine children by ID in a fixed order, stops
 * at the first missing one and throws with that view's resource name. Otherwise it returns a
 * holder whose fields are all non-null. getRoot gives the outer RelativeLayout.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivityUpdateSexBinding implements ViewBinding {
    /**
     * Private root, exposed through getRoot only.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView ivMan;

    @NonNull
    public final ImageView ivWoman;

    /**
     * llMan and llWoman are the row containers, while ivMan/tvMan and ivWoman/tvWoman are looked
     * up as separate fields, so callers can reach each row and its parts without searching inside
     * it.
     */
    @NonNull
    public final LinearLayout llMan;

    @NonNull
    public final LinearLayout llSexTop;

    @NonNull
    public final LinearLayout llWoman;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View toolbar;

    @NonNull
    public final TextView tvMan;

    @NonNull
    public final TextView tvWoman;

    private ActivityUpdateSexBinding(@NonNull RelativeLayout rootView,
                                     @NonNull Button btnConfirm,
                                     @NonNull ImageView ivMan,
                                     @NonNull ImageView ivWoman,
                                     @NonNull LinearLayout llMan,
                                     @NonNull LinearLayout llSexTop,
                                     @NonNull LinearLayout llWoman, @NonNull View toolbar,
                                     @NonNull TextView tvMan,
                                     @NonNull TextView tvWoman) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivMan = ivMan;
        this.ivWoman = ivWoman;
        this.llMan = llMan;
        this.llSexTop = llSexTop;
        this.llWoman = llWoman;
        this.toolbar = toolbar;
        this.tvMan = tvMan;
        this.tvWoman = tvWoman;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpdateSexBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root even when a parent is given;
        // the manual addView that follows requires parent to be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_update_sex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateSexBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still holds the ID whose view was
        // null.
        int id;
        missingId:
        {
            // Checks run in this order, so the confirm button is reported first if several views
            // are missing and tv_woman is checked last.
            id = R.id.btn_confirm;
            Button btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_man;
            ImageView ivMan = rootView.findViewById(id);
            if (ivMan == null) {
                break missingId;
            }

            id = R.id.iv_woman;
            ImageView ivWoman = rootView.findViewById(id);
            if (ivWoman == null) {
                break missingId;
            }

            id = R.id.ll_man;
            LinearLayout llMan = rootView.findViewById(id);
            if (llMan == null) {
                break missingId;
            }

            id = R.id.ll_sex_top;
            LinearLayout llSexTop = rootView.findViewById(id);
            if (llSexTop == null) {
                break missingId;
            }

            id = R.id.ll_woman;
            LinearLayout llWoman = rootView.findViewById(id);
            if (llWoman == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Looked up as a plain View, so any view type carrying this ID satisfies the check.
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_man;
            TextView tvMan = rootView.findViewById(id);
            if (tvMan == null) {
                break missingId;
            }

            id = R.id.tv_woman;
            TextView tvWoman = rootView.findViewById(id);
            if (tvWoman == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; a root that is not a RelativeLayout
            // makes this cast throw ClassCastException.
            return new ActivityUpdateSexBinding((RelativeLayout) rootView, btnConfirm, ivMan, ivWoman,
                    llMan, llSexTop, llWoman, toolbar, tvMan, tvWoman);
        }
        // getResourceName expands the failing numeric ID into its resource name, so a missing
        // ll_sex_top, for instance, is named in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
