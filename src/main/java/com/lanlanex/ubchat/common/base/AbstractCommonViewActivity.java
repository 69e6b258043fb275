/*
 * Activity base with list helpers: it gives a SmartRefreshLayout the app's header and footer and
 * attaches a "no result" view to a BaseQuickAdapter. Every setEmptyView variant ends in
 * buildEmptyView, which the fragment base also calls, so activities and fragments share one layout
 * and one click rule.
 */
package com.lanlanex.ubchat.common.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;

/**
 * Mvvm activity with the common "no content" view for list adapters.
 */
public abstract class AbstractCommonViewActivity<T extends AbsViewModel> extends AbsLifecycleActivity<T> {

    /** Gives a list page's refresh layout the app's header and footer. */
    public void initSmartRefreshLayout(android.content.Context context, SmartRefreshLayout refreshLayout) {
        // Each call creates new header and footer instances for the given context.
        refreshLayout.setRefreshHeader(new TomatoHeader(context));
        refreshLayout.setRefreshFooter(new TomatoFooter(context));
    }

    public void setEmptyViewNew(BaseQuickAdapter adapter, RecyclerView recyclerView, CharSequence message) {
        adapter.setEmptyView(buildEmptyView(recyclerView, R.mipmap.ic_comm_no_result, message, null, null));
    }

    public void setEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView, CharSequence message, int height) {
        // Builds the same view as setEmptyViewNew: the default image, the message, and no action.
        adapter.setEmptyView(buildEmptyView(recyclerView, R.mipmap.ic_comm_no_result, message, null, null));
    }

    /**
     * A tap on the empty view calls the listener.
     */
    public void setEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView, int resId, CharSequence message, int height, EmptyViewListener listener) {
        // A null listener gives a view with no click handling. The button always stays hidden
        // because no button text is passed.
        adapter.setEmptyView(buildEmptyView(recyclerView, resId, message, null, listener == null ? null : listener::onEmptyClick));
    }

    /**
     * Inflates the common empty layout: image, message, and a button shown only with a button text.
     * The action runs on a tap on the view or on the button.
     */
    static View buildEmptyView(RecyclerView recyclerView, int resId, CharSequence message, CharSequence buttonText, Runnable action) {
        // Inflated against the recycler's parent with attachToRoot false, so the layout's
        // LayoutParams are resolved for that parent type, while the adapter, not the inflater,
        // places the view.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.common_no_result_layout, (ViewGroup) recyclerView.getParent(), false);
        ImageView imageView = view.findViewById(R.id.iv_no_title_new);
        TextView titleView = view.findViewById(R.id.tv_no_title_new);
        TextView buttonView = view.findViewById(R.id.tv_btn);
        // A resId of 0 means no picture, so the image view is removed from layout instead of being
        // left blank.
        if (resId != 0) {
            imageView.setImageResource(resId);
        } else {
            imageView.setVisibility(View.GONE);
        }
        titleView.setText(message);
        // Null or empty buttonText hides the button. The activity variants all pass null, so only
        // fragment callers can show it.
        buttonView.setVisibility(TextUtils.isEmpty(buttonText) ? View.GONE : View.VISIBLE);
        buttonView.setText(buttonText);
        // With a null action, neither the view nor the button gets a listener, so taps do nothing.
        if (action != null) {
            view.setOnClickListener(v -> action.run());
            buttonView.setOnClickListener(v -> action.run());
        }
        return view;
    }

    public interface EmptyViewListener {
        void onEmptyClick();
    }
}
