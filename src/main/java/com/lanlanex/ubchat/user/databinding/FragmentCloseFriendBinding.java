/*
 * Binds the fragment_close_friend layout: a refresh container with its header and footer, a
 * RecyclerView, two ImageViews, a LinearLayout and a TextView, over a RelativeLayout root. inflate
 * builds the tree and passes it to bind, which looks up all eight ids in field order. It returns
 * an instance only if every one is present; otherwise it throws a NullPointerException naming the
 * first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.lanlanex.ubchat.user.R;

public final class FragmentCloseFriendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from the view with id class_foot. The field name does not match the id, so search the
     * layout for class_foot, not footer.
     */
    @NonNull
    public final ClassicsFooter footer;

    /**
     * Filled from id class_heard. As with footer, the field name and the layout id differ.
     */
    @NonNull
    public final ClassicsHeader header;

    @NonNull
    public final ImageView imgNodata;

    @NonNull
    public final ImageView ivLoads;

    @NonNull
    public final LinearLayout llGoChart;

    @NonNull
    public final RecyclerView recy;

    @NonNull
    public final SmartRefreshLayout srlSocial;

    @NonNull
    public final TextView tvNodata;

    /**
     * The parameter order matches the field order and the lookup order in bind. Changing one means
     * keeping the call at the end of bind in step.
     */
    private FragmentCloseFriendBinding(@NonNull RelativeLayout rootView,
                                       @NonNull ClassicsFooter footer, @NonNull ClassicsHeader header,
                                       @NonNull ImageView imgNodata, @NonNull ImageView ivLoads,
                                       @NonNull LinearLayout llGoChart, @NonNull RecyclerView recy,
                                       @NonNull SmartRefreshLayout srlSocial, @NonNull TextView tvNodata) {
        this.rootView = rootView;
        this.footer = footer;
        this.header = header;
        this.imgNodata = imgNodata;
        this.ivLoads = ivLoads;
        this.llGoChart = llGoChart;
        this.recy = recy;
        this.srlSocial = srlSocial;
        this.tvNodata = tvNodata;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCloseFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container. The caller attaches it
        // later, typically by returning it from a fragment's view creation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCloseFriendBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached by the inflater itself. Attaching is the explicit addView
        // below, which throws if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_close_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCloseFriendBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        missingId:
        {
            // Each lookup records its id first. For example, if class_foot exists but class_heard
            // is absent, the break leaves R.id.class_heard, and the exception names that id.
            id = R.id.class_foot;
            // The ClassicsFooter and ClassicsHeader types come from the SmartRefresh library. A
            // view of a different class under these ids fails the implicit cast with
            // ClassCastException.
            ClassicsFooter footer = rootView.findViewById(id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.class_heard;
            ClassicsHeader header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.img_nodata;
            ImageView imgNodata = rootView.findViewById(id);
            if (imgNodata == null) {
                break missingId;
            }

            id = R.id.iv_loads;
            ImageView ivLoads = rootView.findViewById(id);
            if (ivLoads == null) {
                break missingId;
            }

            id = R.id.ll_go_chart;
            LinearLayout llGoChart = rootView.findViewById(id);
            if (llGoChart == null) {
                break missingId;
            }

            // The field name recy is the id itself, used as it stands.
            id = R.id.recy;
            RecyclerView recy = rootView.findViewById(id);
            if (recy == null) {
                break missingId;
            }

            id = R.id.srl_social;
            SmartRefreshLayout srlSocial = rootView.findViewById(id);
            if (srlSocial == null) {
                break missingId;
            }

            id = R.id.tv_nodata;
            TextView tvNodata = rootView.findViewById(id);
            if (tvNodata == null) {
                break missingId;
            }

            // This is reached only after all eight lookups succeed. The root cast throws if the
            // layout's top element is not a RelativeLayout.
            return new FragmentCloseFriendBinding((RelativeLayout) rootView, footer, header,
                    imgNodata, ivLoads, llGoChart, recy, srlSocial, tvNodata);
        }
        // getResourceName gives the package:id/entry form, so the message names the layout entry
        // rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
