/*
 * Binds the fragment_mine layout to nine typed fields over a RelativeLayout root. inflate builds
 * the tree and bind looks up eight ids, then builds the holder. contentLayout is not looked up:
 * bind assigns the root itself to it, so contentLayout and getRoot() return the same object. bind
 * never returns a partly filled object; the first missing id ends it with a NullPointerException
 * naming that id.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.user.R;

public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clyBottomTopic;

    @NonNull
    public final ImageView ivDeployNew;

    @NonNull
    public final TextView profile;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * This is the root view itself, not a child, as assigned in bind. Layout changes to it affect
     * the whole screen.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * Typed as plain View, so statusBarView may be any widget class in the layout.
     */
    @NonNull
    public final View statusBarView;

    @NonNull
    public final LinearLayout toolbar;

    @NonNull
    public final TextView tvRecommendTopic;

    /**
     * The parameters follow the order of bind's steps, with contentLayout between recyclerView and
     * smartRefreshLayout. The call in bind must keep that order.
     */
    private FragmentMineBinding(@NonNull RelativeLayout rootView,
                                @NonNull ConstraintLayout clyBottomTopic, @NonNull ImageView ivDeployNew,
                                @NonNull TextView profile, @NonNull RecyclerView recyclerView,
                                @NonNull RelativeLayout contentLayout,
                                @NonNull SmartRefreshLayout smartRefreshLayout,
                                @NonNull View statusBarView, @NonNull LinearLayout toolbar,
                                @NonNull TextView tvRecommendTopic) {
        this.rootView = rootView;
        this.clyBottomTopic = clyBottomTopic;
        this.ivDeployNew = ivDeployNew;
        this.profile = profile;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.smartRefreshLayout = smartRefreshLayout;
        this.statusBarView = statusBarView;
        this.toolbar = toolbar;
        this.tvRecommendTopic = tvRecommendTopic;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. The optional addView below is the only attachment, and it
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        missingId:
        {
            // The ids here are camelCase, and each field has the same name as its id. Each step
            // stores id before the lookup so that a break reports the right one.
            id = R.id.clyBottomTopic;
            ConstraintLayout clyBottomTopic = rootView.findViewById(id);
            if (clyBottomTopic == null) {
                break missingId;
            }

            id = R.id.ivDeployNew;
            ImageView ivDeployNew = rootView.findViewById(id);
            if (ivDeployNew == null) {
                break missingId;
            }

            id = R.id.profile;
            TextView profile = rootView.findViewById(id);
            if (profile == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast midway through the lookups. A root that is not a RelativeLayout
            // throws ClassCastException before smartRefreshLayout, statusBarView, toolbar and
            // tvRecommendTopic are checked, even if one of them is missing.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            // The smartRefreshLayout lookup runs after the contentLayout step. So if both fail,
            // the root's class problem is reported first, as a ClassCastException.
            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.statusBarView;
            View statusBarView = rootView.findViewById(id);
            if (statusBarView == null) {
                break missingId;
            }

            // toolbar must be a LinearLayout. A view of another class under this id fails the
            // implicit cast.
            id = R.id.toolbar;
            LinearLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvRecommendTopic;
            TextView tvRecommendTopic = rootView.findViewById(id);
            if (tvRecommendTopic == null) {
                break missingId;
            }

            // All eight lookups succeeded. The root was already cast once above, so this cast
            // cannot fail.
            return new FragmentMineBinding((RelativeLayout) rootView, clyBottomTopic, ivDeployNew,
                    profile, recyclerView, contentLayout, smartRefreshLayout, statusBarView, toolbar,
                    tvRecommendTopic);
        }
        // id holds the last lookup attempted, which is the one that failed. contentLayout never
        // sets it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
