/*
 * Exposes the views of dynamic_activity_dynamic_detail through typed fields over a RelativeLayout
 * root. inflate creates the tree and bind resolves bottom, srl and title by id. contentLayout is
 * not looked up at all: it is the root itself, so contentLayout and getRoot() return the same
 * object. Any missing lookup makes bind throw, naming the id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.user.R;

public final class DynamicActivityDynamicDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottom;

    /**
     * This refers to the same object as rootView, as set in bind, so it adds no view of its own.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final SmartRefreshLayout srl;

    /**
     * Typed as plain View, so the title id may refer to any widget or included layout root.
     */
    @NonNull
    public final View title;

    private DynamicActivityDynamicDetailBinding(@NonNull RelativeLayout rootView,
                                                @NonNull LinearLayout bottom, @NonNull RelativeLayout contentLayout,
                                                @NonNull SmartRefreshLayout srl, @NonNull View title) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.contentLayout = contentLayout;
        this.srl = srl;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DynamicActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // This form has no parent and no attachment. The caller adds the root wherever it is
        // needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DynamicActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and then added with addView only on request. A true flag
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.dynamic_activity_dynamic_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DynamicActivityDynamicDetailBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        missingId:
        {
            id = R.id.bottom;
            LinearLayout bottom = rootView.findViewById(id);
            if (bottom == null) {
                break missingId;
            }

            // The root is cast before srl and title are checked, so a root that is not a
            // RelativeLayout throws ClassCastException even when a child is also missing.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.srl;
            // The declared type here comes from the SmartRefresh library. A view of another class
            // under the srl id fails the implicit cast.
            SmartRefreshLayout srl = rootView.findViewById(id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.title;
            View title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root is cast again for rootView. It yields the same object already held in
            // contentLayout.
            return new DynamicActivityDynamicDetailBinding((RelativeLayout) rootView, bottom,
                    contentLayout, srl, title);
        }
        // id holds whichever of bottom, srl or title failed. contentLayout never sets id because
        // it needs no lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
