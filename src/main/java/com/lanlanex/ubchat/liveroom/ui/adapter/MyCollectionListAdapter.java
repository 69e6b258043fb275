/*
 * Binds each collected live room into a row with its poster, title, heat value and a collected or
 * not-collected label, and toggles that label when the collect area is tapped. BaseQuickAdapter
 * calls convert for each row, and convert hands the row to bindCollectItem. The click handler
 * there reports the item to the CollectionActionListener, flips the item's select flag and rebinds
 * the whole list, so the label is rebuilt from the new flag.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.MyCollectionListEntity;

//选择收藏直播间
public class MyCollectionListAdapter extends BaseQuickAdapter<MyCollectionListEntity.CollectBean, BaseViewHolder> {

    /**
     * Receives taps on the collect area. Call setListener before any row can be tapped, because
     * the click handler calls this field without a check.
     */
    private CollectionActionListener listener;

    public MyCollectionListAdapter() {
        super(R.layout.item_collectionlist_my, null);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyCollectionListEntity.CollectBean item) {
        bindCollectItem(helper, item);
    }

    public interface CollectionActionListener {
        void onSelect(MyCollectionListEntity.CollectBean data);
        void onDeselect(MyCollectionListEntity.CollectBean data);
    }

    public void setListener(CollectionActionListener listener) {
        this.listener = listener;
    }

    protected void bindCollectItem(BaseViewHolder helper, final MyCollectionListEntity.CollectBean dI) {
        ConstraintLayout cl = helper.getView(R.id.cl);
        TextView name = helper.getView(R.id.tv_name);
        LinearLayout ll_hot = helper.getView(R.id.ll_hot);
        TextView tv_hot = helper.getView(R.id.tv_hot);
        LinearLayout ll_collect = helper.getView(R.id.ll_collect);
        TextView tv_collect = helper.getView(R.id.tv_collect);

        if(dI.isSelect())
            tv_collect.setText("已收藏");
        else
            tv_collect.setText("未收藏");

        ImageView img_head = helper.getView(R.id.img_head);

        ImageLoaderManager.getInstance().loadRoundedImage(mContext, dI.getPhonehallposter(), img_head, 6);

        name.setText(dI.getMobilelivetitle());

        String hotValue = dI.getHot_value();
        // Only the exact string "0" hides the heat row. TextUtils.equals handles null, so a null
        // or empty value keeps the row visible. INVISIBLE keeps the row's space, so the layout
        // does not shift.
        if (TextUtils.equals("0", hotValue)) {
            ll_hot.setVisibility(View.INVISIBLE);
        } else {
            ll_hot.setVisibility(View.VISIBLE);
        }
        tv_hot.setText(hotValue);


        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the item while its flag still holds the value from before the
                // tap, and only then is the flag inverted. notifyDataSetChanged rebinds every row,
                // not just this one, and that rebind is what updates the label.
                if(dI.isSelect()){
                    listener.onSelect(dI);
                    dI.setSelect(false);
                }else{
                    listener.onDeselect(dI);
                    dI.setSelect(true);
                }

                notifyDataSetChanged();
            }
        });
    }

}
