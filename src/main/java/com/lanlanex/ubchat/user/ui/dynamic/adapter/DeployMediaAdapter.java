/*
 * Holds the media tiles on the post-editing screen, each a LocalDeployMediaData of type add,
 * picture or video. convert picks which overlay icons each tile shows. onBindViewHolder adds a
 * header spacer to the first tile and forwards delete taps to the registered listener.
 * setMediaList rebuilds the list from picked photos. For pictures, the previous last tile is put
 * back at the end while fewer than 9 items are picked.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lanlanex.ubchat.common.image.GlideImageEngine;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.LocalDeployMediaData;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态界面添加的媒体显示的adapter
 */
public class DeployMediaAdapter extends BaseQuickAdapter<LocalDeployMediaData,BaseViewHolder> {
    /**
     * May be null; delete taps are then ignored.
     */
    private OnDeleteClickListener deleteListener;

    public DeployMediaAdapter() {
        super(R.layout.dynamic_deploy_metia_item,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalDeployMediaData item) {
        ImageView ivAddIcon = helper.getView(R.id.iv_add_icon);
        View ivDeleteIcon =  helper.getView(R.id.iv_delete_icon);
        ImageView ivMedia = helper.getView(R.id.iv_media);
        // Logs the path on every bind.
        AppLogger.logError("path = " +item.mediaPath);
        // The thumbnail is loaded from the item's uri before the type is checked, so it runs for
        // every type.
        GlideImageEngine.getInstance().a(mContext, item.uri, ivMedia);
        // Add tile: add icon, no delete; picture: delete only; video: play icon plus delete. Any
        // other type keeps the visibility left by a recycled view.
        if (item.mediaType == LocalDeployMediaData.TYPE_ADD){
            ivAddIcon.setVisibility(View.VISIBLE);
            ivAddIcon.setImageResource(R.mipmap.icon_deploy_media_add);
            ivDeleteIcon.setVisibility(View.GONE);
        } else if (item.mediaType == LocalDeployMediaData.TYPE_PIC){
            ivAddIcon.setVisibility(View.GONE);
            ivDeleteIcon.setVisibility(View.VISIBLE);
        } else if (item.mediaType == LocalDeployMediaData.TYPE_VIDEO){
            ivAddIcon.setVisibility(View.VISIBLE);
            ivAddIcon.setImageResource(R.mipmap.ic_dynamic_video_start);
            ivDeleteIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder( BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The spacer shows only above position 0.
        View vvTapHeader = holder.getView(R.id.vv_tap_header);
        if (position == 0){
            vvTapHeader.setVisibility(View.VISIBLE);
        } else {
            vvTapHeader.setVisibility(View.GONE);
        }

        // The position is the one captured at bind time and is passed unchanged to onDelete.
        holder.getView(R.id.iv_delete_icon).setOnClickListener(v -> {
            onDeleteClicked(position, v);
        });
    }

    private void onDeleteClicked(int position, View v) {
        if (deleteListener != null){
            deleteListener.onDelete(position);
        }
    }

    /**
     * Empty input adds a single add tile only when the list is empty. Otherwise the list must
     * already hold at least one item, such as the add tile, because its last item is read first.
     */
    public void setMediaList(ArrayList<Photo> mediaList, int mediaType){
        List<LocalDeployMediaData> temData = new ArrayList<>();
        if (CollectionUtils.isEmpty(mediaList)){
            //空数据已存在不做处理
            if (getData().size() == 0){
                LocalDeployMediaData dealLocalData = new LocalDeployMediaData();
                dealLocalData.mediaType = LocalDeployMediaData.TYPE_ADD;
                temData.add(dealLocalData);
            }
        } else{
            //先存下最后一项数据
            List<LocalDeployMediaData> tmpData = getData();
            // Kept before clearing so it can be re-appended after the new items.
            LocalDeployMediaData lastItem = getData().get(tmpData.size() -1);
            //首先清空所有的数据
            tmpData.clear();
            notifyDataSetChanged();
            //重新构造数据
            for (Photo photo : mediaList) {
                LocalDeployMediaData dealLocalData = new LocalDeployMediaData();
                dealLocalData.mediaType = mediaType;
                dealLocalData.mediaPath = photo.path;
                dealLocalData.fileName = photo.name;
                dealLocalData.uri = photo.uri;
                temData.add(dealLocalData);
            }
            //添加之前的集合数据
            int selectedCount =  tmpData.size() + temData.size();
            if (mediaType == LocalDeployMediaData.TYPE_PIC && selectedCount < 9){
                temData.add(lastItem);
            }
        }
        // Appends to what is there; for non-empty input that is the list just cleared.
        addData(temData);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener){
        this.deleteListener = listener;
    }

    public interface OnDeleteClickListener{
        void onDelete(int position);
    }
}
