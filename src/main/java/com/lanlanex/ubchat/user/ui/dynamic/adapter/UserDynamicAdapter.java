package com.lanlanex.ubchat.user.ui.dynamic.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicEntity;
import com.lanlanex.ubchat.user.databinding.DynamicCommonDialogBinding;

/**
 * One user's posts on the user's page: the post rows, a pinned mark on the pinned post, and for the owner a
 * menu button that pins or unpins (operation 1 or 2) or deletes the post.
 */
public class UserDynamicAdapter extends DynamicAdapter {

    private final boolean isSelf;

    /** showFollow: the rows have no follow button of their own here, the page's header follows. */
    public UserDynamicAdapter(Context context, boolean isSelf, boolean showFollow) {
        super(context, R.layout.item_person_dynamic);
        this.isSelf = isSelf;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicEntity item) {
        super.convert(helper, item);
        long id = Long.parseLong(item.getDynamicid());
        helper.getView(R.id.ll_top).setVisibility(item.getIs_sticky() == 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_func).setVisibility(isSelf ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_func).setOnClickListener(v -> {
            Dialog dialog = new Dialog(mContext);
            DynamicCommonDialogBinding menu = DynamicCommonDialogBinding.inflate(LayoutInflater.from(mContext));
            menu.topText.setText(item.getIs_sticky() == 1 ? "取消置顶" : "置顶");
            menu.bottomText.setText("删除");
            menu.topContainer.setOnClickListener(t -> {
                dialog.dismiss();
                itemListener.onDynamicOperation(item.getIs_sticky() == 1 ? 2 : 1, id);
            });
            menu.bottomContainer.setOnClickListener(b -> {
                dialog.dismiss();
                itemListener.onDeleteDynamic(helper.getAdapterPosition(), id);
            });
            dialog.setContentView(menu.getRoot());
            dialog.show();
        });
    }
}
