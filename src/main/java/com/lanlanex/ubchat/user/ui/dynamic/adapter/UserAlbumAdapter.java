package com.lanlanex.ubchat.user.ui.dynamic.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.AlbumBean;

/**
 * Photo wall of a user: square cells in a three-column grid. An entry with no url is the "add" cell
 * (shown to the owner only); the owner's photos carry a delete mark.
 */
public class UserAlbumAdapter extends BaseQuickAdapter<AlbumBean, BaseViewHolder> {
    private final int margins;
    private final boolean isSelf;
    private OnAlbumActionListener onAlbumActionListener;

    public UserAlbumAdapter(int layoutResId, int margins, boolean isSelf) {
        super(layoutResId);
        this.margins = margins;
        this.isSelf = isSelf;
    }

    public void setOnAlbumActionListener(OnAlbumActionListener onAlbumActionListener) {
        this.onAlbumActionListener = onAlbumActionListener;
    }

    /** True when the list already holds the "add" cell. */
    public boolean hasAddItem() {
        for (AlbumBean bean : getData()) {
            if (TextUtils.isEmpty(bean.getUrl())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumBean item) {
        int size = (ScreenUtils.getScreenWidth() - margins * 4) / 3;
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        params.width = size;
        params.height = size;
        helper.itemView.setLayoutParams(params);
        ImageView photo = helper.getView(R.id.photo);
        boolean isAdd = TextUtils.isEmpty(item.getUrl());
        if (isAdd) {
            photo.setImageResource(R.mipmap.ic_publish_add);
        } else {
            Glide.with(photo).load(item.getUrl()).centerCrop().into(photo);
        }
        helper.getView(R.id.delete).setVisibility(isSelf && !isAdd ? View.VISIBLE : View.GONE);
        helper.getView(R.id.delete).setOnClickListener(v -> {
            if (onAlbumActionListener != null) {
                onAlbumActionListener.onItemClick(item.getId());
            }
        });
        photo.setOnClickListener(v -> {
            if (isAdd && onAlbumActionListener != null) {
                onAlbumActionListener.onAddClick();
            }
        });
    }

    public interface OnAlbumActionListener {
        /** The owner asked to delete the photo with this id. */
        void onItemClick(int id);

        /** The "add" cell was tapped. */
        void onAddClick();
    }
}
