/*
 * Generic RecyclerView adapter that lays out optional header views, then data rows or an empty
 * view, then footer views, and leaves creating and binding data rows to subclasses. Headers and
 * footers live in SparseArrays keyed by their view type, so onCreateViewHolder can find a view
 * directly from the type that getItemViewType returned. getItemCount and getItemViewType must
 * agree on this layout, and the grid span lookup reads getItemViewType as well. clearData and
 * addData change the list without notifying, so callers must call a notify method afterwards.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 通用基础Adapter
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> data;
    protected int layoutResId;
    protected SparseArray<View> headerViews;
    protected SparseArray<View> footerViews;
    protected View emptyView;
    protected View.OnClickListener viewClickListener;
    protected OnItemClickListener<T> itemClickListener;
    /**
     * When data is empty and an empty view is set, true keeps headers and footers around the empty
     * view; false makes the empty view the only row.
     */
    protected boolean alwaysShowEmptyView;

    /**
     * These share one space with subclass types from getDataItemViewType: onCreateViewHolder
     * checks 99, then header keys from 100, then footer keys from 200, and only then inflates a
     * data row.
     */
    public static final int TYPE_EMPTY = 99;
    public static final int TYPE_DATA = 0;
    public static final int TYPE_HEADER = 100;
    public static final int TYPE_FOOTER = 200;

    public BaseRecyclerAdapter(Context context, int layoutResId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        this.data = new ArrayList<>();
        this.headerViews = new SparseArray<>();
        this.footerViews = new SparseArray<>();
    }

    public List<T> getData() {
        return data;
    }

    public void clearData() {
        data.clear();
    }

    public void addData(List<T> data) {
        this.data.addAll(data);
    }

    public void addHeaderView(View headerView) {
        if (headerViews.indexOfValue(headerView)  < 0) {
            // Adding the same view again is ignored; the key is 100 plus the current count, so the
            // third header gets 102.
            headerViews.put(TYPE_HEADER + headerViews.size(), headerView);
        }
    }

    public void removeHeaderView() {
        // Only a lone header is removed; with two or more headers this does nothing.
        if (headerViews.size() == 1) {
            headerViews.clear();
        }
    }

    public void addFooterView(View footerView) {
        if (footerViews.indexOfValue(footerView) < 0) {
            footerViews.put(TYPE_FOOTER + footerViews.size(), footerView);
        }
    }

    public void removeFooterView() {
        if (footerViews.size() == 1) {
            footerViews.clear();
        }
    }

    public int getHeaderViewCount() {
        return headerViews.size();
    }

    public int getFooterViewCount() {
        return footerViews.size();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setAlwaysShowEmptyView(boolean alwaysShowEmptyView) {
        this.alwaysShowEmptyView = alwaysShowEmptyView;
    }

    public void setViewClickListener(View.OnClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // This matches the count of 1 from getItemCount, so the single row is the empty view.
        if (emptyView != null && !alwaysShowEmptyView && data.isEmpty()) {
            return TYPE_EMPTY;
        }
        int itemViewType;
        if (position < headerViews.size()) {
            itemViewType = headerViews.keyAt(position);
        } else {
            int afterHeaderPos = position - headerViews.size();
            if (!data.isEmpty()) {
                if (afterHeaderPos < data.size()) {
                    // getDataItemViewType receives the adapter position, headers included, not the
                    // data index.
                    itemViewType = getDataItemViewType(position);
                } else {
                    itemViewType = footerViews.keyAt(afterHeaderPos - data.size());
                }
            } else {
                if (emptyView == null) {
                    itemViewType = footerViews.keyAt(afterHeaderPos);
                } else {
                    // With alwaysShowEmptyView the empty view takes the first slot after the
                    // headers; for example, with 2 headers and 1 footer, position 2 is the empty
                    // view and position 3 is footer key 200.
                    if (afterHeaderPos == 0) {
                        itemViewType = TYPE_EMPTY;
                    } else {
                        itemViewType = footerViews.keyAt(afterHeaderPos - 1);
                    }
                }
            }
        }
        return itemViewType;
    }

    protected int getDataItemViewType(int position) {
        return TYPE_DATA;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_EMPTY) {
            // ViewHolder is abstract, so each fixed view gets an empty anonymous subclass.
            viewHolder = new RecyclerView.ViewHolder(emptyView) {};
            return viewHolder;
        } else {
            View view;
            view = headerViews.get(viewType);
            if (view !=  null) {
                viewHolder = new RecyclerView.ViewHolder(view) {};
                return viewHolder;
            }
            view = footerViews.get(viewType);
            if (view !=  null) {
                viewHolder = new RecyclerView.ViewHolder(view) {};
                return viewHolder;
            }
        }
        viewHolder = createViewHolder(inflater.inflate(layoutResId, parent, false), viewType);
        return viewHolder;
    }
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only TYPE_DATA rows are bound here; header, footer and empty rows keep their views as
        // given, and so do data rows of any other type returned by getDataItemViewType.
        if (getItemViewType(position) == TYPE_DATA) {
            // Headers come first, so with 1 header the row at position 3 is data index 2.
            final int dataIndex = position - headerViews.size();
            final T item = data.get(dataIndex);
            if (itemClickListener !=  null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener receives the adapter position captured when the row was
                        // bound, headers included, while bindItem below receives the data index.
                        itemClickListener.onItemClick(item, position);
                    }
                });
            }
            bindItem((VH) holder, data.get(dataIndex), dataIndex);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // In a grid, every row other than TYPE_DATA spans the full width, so headers, footers and
        // the empty view are not squeezed into one column.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    final int type = getItemViewType(position);
                    int spanCount = gridManager.getSpanCount();
                    return type == TYPE_DATA ? 1 : spanCount;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int count;
        if (emptyView != null && data.isEmpty()) {
            if (!alwaysShowEmptyView) {
                count = 1;
            } else {
                count = headerViews.size() + 1 + footerViews.size();
            }
        } else {
            count = headerViews.size() + data.size() + footerViews.size();
        }
        return count;
    }

    protected abstract VH createViewHolder(View view, int viewType) ;

    protected abstract void bindItem(VH holder, T item, int position);

    public interface OnItemClickListener<T> {

        void onItemClick(T item, int position);
    }
}
