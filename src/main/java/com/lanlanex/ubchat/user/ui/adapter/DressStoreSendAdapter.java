/*
 * Lists users who can be picked to receive a dress item. Each row shows a checkbox from the item's
 * isCheck flag, the nickname, "ID: " plus the uid, and the avatar. Tapping a row reports that uid
 * through SelectListener. The adapter never changes isCheck itself, so the checkbox changes only
 * after the caller updates the items and rebinds.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.ListBean;

public class DressStoreSendAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {
    private SelectListener listener;

    public DressStoreSendAdapter() {
        super(R.layout.dialog_send_dress_store_item);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void onUserSelected(String id);
    }

    @Override
    protected void convert(BaseViewHolder holder, ListBean item) {
        ConstraintLayout cl = holder.getView(R.id.cl);
        View view_line = holder.getView(R.id.view_line);
        CheckBox ck_select = holder.getView(R.id.ck_select);
        TextView tv_id = holder.getView(R.id.tv_id);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView img_head = holder.getView(R.id.img_head);

        // Only the row at layout position 0 hides its divider view.
        if (holder.getLayoutPosition() == 0) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }

        // The checked state is set on both branches because checkbox views are recycled between
        // rows.
        if (item.isCheck) {
            ck_select.setChecked(true);
        } else {
            ck_select.setChecked(false);
        }
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects setListener to have been called before any row is tapped.
                listener.onUserSelected(item.getUid());
            }
        });

        tv_name.setText(item.getNickname());
        tv_id.setText("ID: " + item.getUid());
        // The avatar loads with AppMemContext.resumedActivity as its context, not the adapter's
        // own context.
        ImageLoaderManager.getInstance().loadListImage(AppMemContext.resumedActivity,item.getHeadimage(), img_head);
    }
}
