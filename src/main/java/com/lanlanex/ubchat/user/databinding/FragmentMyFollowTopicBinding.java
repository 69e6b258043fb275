/*
 * Binds the fragment_my_follow_topic layout, a ConstraintLayout root holding a title view, a
 * RecyclerView and a SmartRefreshLayout. inflate builds the tree and hands it to bind. bind checks
 * my_title, rvMyAttention and srlRefresh in that order and either returns an instance with all
 * three set or throws, naming the first id it could not find.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.user.R;

public final class FragmentMyFollowTopicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as plain View, so my_title may be an included layout or any widget. Callers must
     * find its children themselves.
     */
    @NonNull
    public final View myTitle;

    @NonNull
    public final RecyclerView rvMyAttention;

    @NonNull
    public final SmartRefreshLayout srlRefresh;

    /**
     * The constructor is private. bind calls it only after all three lookups succeed.
     */
    private FragmentMyFollowTopicBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull View myTitle, @NonNull RecyclerView rvMyAttention,
                                         @NonNull SmartRefreshLayout srlRefresh) {
        this.rootView = rootView;
        this.myTitle = myTitle;
        this.rvMyAttention = rvMyAttention;
        this.srlRefresh = srlRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyFollowTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no parent and no attachment, so the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyFollowTopicBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached. addView runs only when requested, and it requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_my_follow_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyFollowTopicBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        missingId:
        {
            // The id mixes naming styles (my_title versus rvMyAttention). Fields keep their ids'
            // camelCase form, so search the layout by the id written here.
            id = R.id.my_title;
            View myTitle = rootView.findViewById(id);
            if (myTitle == null) {
                break missingId;
            }

            id = R.id.rvMyAttention;
            // A view under rvMyAttention that is not a RecyclerView fails with ClassCastException
            // at this assignment.
            RecyclerView rvMyAttention = rootView.findViewById(id);
            if (rvMyAttention == null) {
                break missingId;
            }

            id = R.id.srlRefresh;
            SmartRefreshLayout srlRefresh = rootView.findViewById(id);
            if (srlRefresh == null) {
                break missingId;
            }

            // The root cast is the final check. It fails with ClassCastException if the layout's
            // top element is not a ConstraintLayout.
            return new FragmentMyFollowTopicBinding((ConstraintLayout) rootView, myTitle,
                    rvMyAttention, srlRefresh);
        }
        // Converts the id left by the failed step into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
