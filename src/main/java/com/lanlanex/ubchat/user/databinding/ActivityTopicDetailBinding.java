/*
 * Binds the topic-detail screen's views to typed fields, covering a title bar, action icons, a
 * refreshable list and a divider line. The inflate overloads create the layout and defer to bind.
 * bind resolves nine children by ID in declaration order and stops at the first null with an
 * exception naming that ID. The root RelativeLayout itself is not looked up, so two fields,
 * rootView and rootView1, end up referring to one object. Every field of a built instance is
 * non-null.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.user.R;

public final class ActivityTopicDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clyTitle;

    @NonNull
    public final ImageView ivDeployNew;

    @NonNull
    public final ImageView ivRightIcon;

    @NonNull
    public final ImageView ivTitleBarFinish;

    @NonNull
    public final RelativeLayout rootView1;

    @NonNull
    public final RecyclerView rvDynamic;

    @NonNull
    public final SmartRefreshLayout srlDynamic;

    @NonNull
    public final TextView tvTitleBarFollow;

    @NonNull
    public final TextView tvTitleBarName;

    @NonNull
    public final View viewLine;

    private ActivityTopicDetailBinding(@NonNull RelativeLayout rootView,
                                       @NonNull ConstraintLayout clyTitle,
                                       @NonNull ImageView ivDeployNew,
                                       @NonNull ImageView ivRightIcon,
                                       @NonNull ImageView ivTitleBarFinish,
                                       @NonNull RelativeLayout rootView1,
                                       @NonNull RecyclerView rvDynamic,
                                       @NonNull SmartRefreshLayout srlDynamic,
                                       @NonNull TextView tvTitleBarFollow,
                                       @NonNull TextView tvTitleBarName,
                                       @NonNull View viewLine) {
        this.rootView = rootView;
        this.clyTitle = clyTitle;
        this.ivDeployNew = ivDeployNew;
        this.ivRightIcon = ivRightIcon;
        this.ivTitleBarFinish = ivTitleBarFinish;
        this.rootView1 = rootView1;
        this.rvDynamic = rvDynamic;
        this.srlDynamic = srlDynamic;
        this.tvTitleBarFollow = tvTitleBarFollow;
        this.tvTitleBarName = tvTitleBarName;
        this.viewLine = viewLine;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent lets the root take the parent's layout params while still
        // returning the layout's own root; the later addView attaches it, so parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; the message after the block relies on it naming
        // the failed view.
        int id;
        missingId:
        {
            // Order of these checks decides which view is reported when more than one is missing:
            // the title bar container is checked first and view_line last.
            id = R.id.cly_title;
            ConstraintLayout clyTitle = rootView.findViewById(id);
            if (clyTitle == null) {
                break missingId;
            }

            id = R.id.ivDeployNew;
            ImageView ivDeployNew = rootView.findViewById(id);
            if (ivDeployNew == null) {
                break missingId;
            }

            id = R.id.ivRightIcon;
            ImageView ivRightIcon = rootView.findViewById(id);
            if (ivRightIcon == null) {
                break missingId;
            }

            id = R.id.ivTitleBarFinish;
            ImageView ivTitleBarFinish = rootView.findViewById(id);
            if (ivTitleBarFinish == null) {
                break missingId;
            }

            // No lookup or null check is needed because this is the root itself. The cast throws
            // ClassCastException before any later lookup if the root is not a RelativeLayout.
            RelativeLayout rootView1 = (RelativeLayout) rootView;

            id = R.id.rv_dynamic;
            RecyclerView rvDynamic = rootView.findViewById(id);
            if (rvDynamic == null) {
                break missingId;
            }

            // Typed as SmartRefreshLayout, so a view with this ID of another class fails with
            // ClassCastException rather than a null result.
            id = R.id.srl_dynamic;
            SmartRefreshLayout srlDynamic = rootView.findViewById(id);
            if (srlDynamic == null) {
                break missingId;
            }

            id = R.id.tvTitleBarFollow;
            TextView tvTitleBarFollow = rootView.findViewById(id);
            if (tvTitleBarFollow == null) {
                break missingId;
            }

            id = R.id.tvTitleBarName;
            TextView tvTitleBarName = rootView.findViewById(id);
            if (tvTitleBarName == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // Runs only after all nine lookups succeed; the root is passed twice, once as rootView
            // and once as rootView1.
            return new ActivityTopicDetailBinding((RelativeLayout) rootView, clyTitle, ivDeployNew,
                    ivRightIcon, ivTitleBarFinish, rootView1, rvDynamic, srlDynamic, tvTitleBarFollow,
                    tvTitleBarName, viewLine);
        }
        // For example, if tvTitleBarName is absent, id still holds that ID here and the message
        // carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
