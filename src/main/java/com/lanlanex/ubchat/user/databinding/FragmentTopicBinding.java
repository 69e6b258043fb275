/*
 * Binds the fragment_topic layout, a RelativeLayout root holding a RecyclerView inside a
 * SmartRefreshLayout. inflate creates the tree and calls bind. bind looks up only rvTopic and
 * srlTopic. contentLayout is the root itself, so contentLayout and getRoot() return the same
 * object. A missing id makes bind throw a NullPointerException naming it.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.user.R;

public final class FragmentTopicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rvTopic;

    @NonNull
    public final SmartRefreshLayout srlTopic;

    /**
     * This is the same object as rootView, as set in bind. It is not a separate child view.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Only bind calls this constructor, after both id lookups and the root cast succeed.
     */
    private FragmentTopicBinding(@NonNull RelativeLayout rootView,
                                 @NonNull RecyclerView rvTopic, @NonNull SmartRefreshLayout srlTopic,
                                 @NonNull RelativeLayout contentLayout) {
        this.rootView = rootView;
        this.rvTopic = rvTopic;
        this.srlTopic = srlTopic;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, and attaching is done only by the explicit addView. A true flag
        // with a null parent throws there.
        View root = inflater.inflate(R.layout.fragment_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopicBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        missingId:
        {
            // Only two lookups can fail. If srlTopic is missing, id holds R.id.srlTopic when the
            // break fires.
            id = R.id.rvTopic;
            RecyclerView rvTopic = rootView.findViewById(id);
            if (rvTopic == null) {
                break missingId;
            }

            id = R.id.srlTopic;
            SmartRefreshLayout srlTopic = rootView.findViewById(id);
            if (srlTopic == null) {
                break missingId;
            }

            // The root is cast after both lookups. A root that is not a RelativeLayout throws
            // ClassCastException here, not the missing-view error.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            return new FragmentTopicBinding((RelativeLayout) rootView, rvTopic, srlTopic,
                    contentLayout);
        }
        // Since contentLayout needs no lookup, the reported id is always rvTopic or srlTopic.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
