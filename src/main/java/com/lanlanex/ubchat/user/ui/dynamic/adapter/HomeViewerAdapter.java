/*
 * Lists the users who viewed a home page, one HomeViewerEntity per row. bindItem loads the avatar,
 * writes the nickname with a 17dp sex icon to its right, and fills in the access count and access
 * time.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.HomeViewerEntity;

public class HomeViewerAdapter extends BaseQuickAdapter<HomeViewerEntity, BaseViewHolder> {
    public HomeViewerAdapter() {
        super(R.layout.home_viewer_list_item, null);
    }

    protected void bindItem(BaseViewHolder helper, HomeViewerEntity item) {
        ImageView headImageView = (ImageView) helper.getView(R.id.iv_viewer_headimg);
        TextView nameView = (TextView) helper.getView(R.id.tv_viewer_name);
        TextView countView = (TextView) helper.getView(R.id.tv_view_count);
        TextView timeView = (TextView) helper.getView(R.id.tv_view_time);
        // An empty head image URL skips the load and clears the view, so a recycled row does not keep the previous image.
        if (!TextUtils.isEmpty(item.getHeadimage())) {
            ImageLoaderManager.getInstance().loadListImage(mContext, item.getHeadimage(), headImageView);
        } else {
            headImageView.setImageDrawable(null);
        }
        // Any sex other than 1 falls back to the woman icon, e.g. 0 and 2 both show it.
        int iconRes = R.mipmap.ic_user_comm_woman;
        if (item.getSex() == 1) {
            iconRes = R.mipmap.ic_user_comm_man;
        }
        nameView.setText(item.getNickname());
        Drawable drawable = mContext.getResources().getDrawable(iconRes);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set first to a
        // 17dp square; without them the icon has zero size.
        drawable.setBounds(0, 0, ConvertUtils.dp2px(17.0F), ConvertUtils.dp2px(17.0F));
        nameView.setCompoundDrawables(null, null, drawable, null);
        nameView.setCompoundDrawablePadding(ConvertUtils.dp2px(8.0F));
        // The access count is formatted into the home_viewer_access_count string resource as its
        // argument.
        countView.setText(mContext.getResources().getString(R.string.home_viewer_access_count, item.getAccess_count()));
        timeView.setText(item.getAccess_time());
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeViewerEntity item) {
        bindItem(helper, item);
    }
}
