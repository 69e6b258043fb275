/*
 * Shows a list of Baidu location points of interest, one row per point with its name and address,
 * and passes the name and address of a tapped row to one registered callback. The raw adapter's
 * convert casts every item to Poi, so only Poi objects may go into its data. The constructor
 * starts with no data, and items are supplied later through the base adapter.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.user.R;

public class PositioningAdapter extends BaseQuickAdapter {
    private PositioningCallback callback;
    private final Context context;


    /**
     * 数据绑定
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object entryEntity) {
        bindPoi(baseViewHolder, (com.baidu.location.Poi) entryEntity);
    }

    public PositioningAdapter(Context context) {
        super(R.layout.item_positioning, null);
        this.context = context;
    }

    public void setCallback(PositioningCallback callback) {
        this.callback = callback;
    }

    protected void bindPoi(BaseViewHolder baseViewHolder, com.baidu.location.Poi poi) {
        LinearLayout ll_positioning = baseViewHolder.getView(R.id.ll_positioning);
        TextView positioning_name = baseViewHolder.getView(R.id.positioning_name);
        TextView positioning_addres = baseViewHolder.getView(R.id.positioning_addres);

        positioning_name.setText(poi.getName());
        positioning_addres.setText(poi.getAddr());

        // The listener is set again on every bind, so a recycled row always reports the Poi it
        // currently shows.
        ll_positioning.setOnClickListener(view -> {
            notifyCallback(poi,  view);
        });
    }

    private void notifyCallback(com.baidu.location.Poi poi,  View view) {
        // Taps are ignored until setCallback has been called with a non-null callback.
        if (callback != null) {
            callback.onCallback(poi.getName(),poi.getAddr());
        }
    }

    public interface PositioningCallback {
        void onCallback(String positioning_name, String positioning_address);
    }

}
