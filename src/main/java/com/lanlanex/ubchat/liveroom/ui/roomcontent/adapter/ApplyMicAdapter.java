/*
 * Shows the queue of users applying for a mic seat, giving each row an avatar and a nickname and
 * registering its two buttons as child clicks for the hosting screen. Full binds go through
 * convert. A bind that carries payloads redraws nothing, so partial notifications leave the row as
 * it was.
 */
package com.lanlanex.ubchat.liveroom.ui.roomcontent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.ApplyMicEntity;

import java.util.List;

//申请上麦适配器
public class ApplyMicAdapter extends BaseQuickAdapter<ApplyMicEntity.ListBean, BaseViewHolder> {
    private final Context context;

    public ApplyMicAdapter(Context context) {
        super(R.layout.dialog_mai_order_apply_recycler_item, null);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyMicEntity.ListBean item) {
        bindApplyItem(helper, item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List payloads) {
        rebindPayloads(holder, position, payloads);
    }


    // 只有无局部刷新数据时才完整绑定
    public void rebindPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind through the two-argument onBindViewHolder,
        // which BaseQuickAdapter routes to convert. With any payload present, the row is not
        // touched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    protected void bindApplyItem(BaseViewHolder helper, ApplyMicEntity.ListBean item) {

        if (item == null) {
            return;
        }
        ImageView iv_head = helper.getView(R.id.iv_head);
        // Stealth value 1 replaces whatever avatar and nickname the item carries with one fixed
        // name and a built-in head image.
        if (item.getStealth() == 1) {
            helper.setText(R.id.tv_nick_name, "神秘人");
            ImageLoaderManager.getInstance().loadResImage(context, R.mipmap.icon_head_image_shenmiren, iv_head);
        } else {
            //判断头像是否为空
            if (!TextUtils.isEmpty(item.getHeadimage())) {
                ImageLoaderManager.getInstance().loadListImage(context, item.getHeadimage(), iv_head);
            } else {
                // Empty fields still write a fallback image or an empty name, so a recycled row
                // never keeps the previous applicant's values.
                ImageLoaderManager.getInstance().loadResImage(context, R.mipmap.icon_tomato, iv_head);
            }
            //判断昵称是否为空
            if (!TextUtils.isEmpty(item.getNickname())) {
                helper.setText(R.id.tv_nick_name, item.getNickname());
            } else {
                helper.setText(R.id.tv_nick_name, "");
            }
        }


        // Child clicks report the view id, so the listener tells accept from cancel by iv_up_mic
        // versus iv_up_mic_cancel.
        helper.addOnClickListener(R.id.iv_up_mic);
        helper.addOnClickListener(R.id.iv_up_mic_cancel);


    }


}
