/*
 * Binds the item_bottom_jubao_other layout: a LinearLayout root holding ll_back and a
 * RecyclerView. bind finds the two children by id, ll_back first. It either returns the filled
 * instance or throws a NullPointerException naming the first one it could not find.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemBottomJubaoOtherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llBack;
    /**
     * The field name differs from the layout id; bind fills it from R.id.recy.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private ItemBottomJubaoOtherBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout llBack,
        @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBottomJubaoOtherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBottomJubaoOtherBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root. A true value would return
        // parent, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.item_bottom_jubao_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBottomJubaoOtherBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        missingId: {
            id = R.id.ll_back;
            LinearLayout llBack = rootView.findViewById(id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.recy;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only after both lookups returned non-null views. The root cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ItemBottomJubaoOtherBinding((LinearLayout) rootView, llBack, recyclerView);
        }
        // Converts the failing id into its resource name, such as the entry recy, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
