/*
 * Lists red-pack records, each row showing its time, its room name and its price followed by a
 * unit suffix. When the adapter is built with record type 1, each row also fills a status line. If
 * the status equals one fixed string, the line shows the status text itself; otherwise it shows a
 * note built from the item's unclaimed remainder.
 */
package com.lanlanex.ubchat.liveroom.ui.roomcontent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.SendRedPackLogEntity;

public class RedEnvelopeRocordingAdapter extends  BaseQuickAdapter<SendRedPackLogEntity, BaseViewHolder> {

    private final Context context;
    /**
     * Assigned only in the constructor, so every row of one adapter shares the same type; only the
     * value 1 turns on the status line.
     */
    private  int recordType;

    public RedEnvelopeRocordingAdapter(Context context,int recordType) {

        super(R.layout.item_red_envelope_recording_send, null);
        this.context = context;
        this.recordType = recordType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SendRedPackLogEntity item) {
        bindRecord(helper, item);

    }



    /**
     * 数据展示
     */
    protected void bindRecord(BaseViewHolder helper, SendRedPackLogEntity item) {
        if (item == null) {
            return;
        }
        TextView tv_price_ago = helper.getView(R.id.tv_price_ago);

        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_time = helper.getView(R.id.tv_time);


        TextView tv_room_name = helper.getView(R.id.tv_room_name);

        // For any other record type, this adapter never touches tv_price_ago.
        if(recordType ==1){
            tv_price_ago.setVisibility(View.VISIBLE);
            if(TextUtils.equals("已领完",item.getStatus())){
                tv_price_ago.setText(item.getStatus());
            }else {
                tv_price_ago.setText("剩余"+item.getSurplus_price()+"钻石未领 已回退");
            }
        }

        tv_time.setText(item.getAddtime());
        tv_room_name.setText(item.getRoom_name());
        tv_price.setText(item.getPrice()+"钻石");

    }




}
