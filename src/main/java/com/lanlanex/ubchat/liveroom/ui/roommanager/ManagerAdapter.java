/*
 * Binds each manager or host entry to one list row. The "relieve" button reports that row's uid to
 * an ActionListener, which the owning screen supplies and may set at any time.
 */
package com.lanlanex.ubchat.liveroom.ui.roommanager;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.MyManagerEntity;

/**
 * 房间管理员 / 主持列表：头像、昵称和“解除”按钮。
 */
public class ManagerAdapter extends BaseQuickAdapter<MyManagerEntity, BaseViewHolder> {

    private final Context context;
    private ActionListener actionListener;

    public interface ActionListener {
        /** 解除该用户的身份 */
        void onAction(String uid);
    }

    public ManagerAdapter(Context context) {
        super(R.layout.my_recycle_item_room_manager);
        this.context = context;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyManagerEntity item) {
        ImageView ivHead = holder.getView(R.id.iv_head);
        ImageLoaderManager.getInstance().loadListImage(context, item.getHeadimage(), ivHead);
        holder.setText(R.id.tv_nick_name, item.getNickname());
        // The click listener is reset on every bind, because recycled holders would otherwise
        // report a previous row's uid. actionListener is read at click time.
        holder.getView(R.id.tv_relieve).setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onAction(item.getUid());
            }
        });
    }
}
