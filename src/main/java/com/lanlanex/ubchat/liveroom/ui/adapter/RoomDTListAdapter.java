/*
 * Binds popular users into cards with an avatar, an optional avatar frame or party animation, a
 * sex-styled age, location and up to two interest labels, a signature, and a grid of at most three
 * photos. convert hands each item to bindAnchorItem. Card and greeting taps pass through small
 * private methods to the AnchorActionListener, while photo taps open the user's detail page
 * through AppRouter. During binding, the frame URL is parked in the row's view tag.
 * onViewAttachedToWindow reads it back and starts the frame animation only once the row is
 * attached.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.PopularAnchorListsEntoty;

import java.util.ArrayList;
import java.util.List;

public class RoomDTListAdapter extends BaseQuickAdapter<PopularAnchorListsEntoty, BaseViewHolder> {

    /**
     * Receives card and greeting taps. It must be set before the first tap, because onCardClick
     * and onHelloClick call it without a null check.
     */
    private AnchorActionListener listener;

    public RoomDTListAdapter() {
        super(R.layout.item_room_list_dt, null);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, PopularAnchorListsEntoty item) {
        bindAnchorItem(helper, item);
    }

    public interface AnchorActionListener {
        void onHelloClick(PopularAnchorListsEntoty data);

        void onCardClick(PopularAnchorListsEntoty data);
    }

    public void setListener(AnchorActionListener listener) {
        this.listener = listener;
    }

    protected void bindAnchorItem(BaseViewHolder helper, final PopularAnchorListsEntoty dI) {
        ConstraintLayout cl = helper.getView(R.id.cl);
        cl.setOnClickListener(v -> onCardClick(dI, v));

        ImageView img_head = helper.getView(R.id.img_head);

        SVGAImageView svg_partying = helper.getView(R.id.svg_partying);
        TextView name = helper.getView(R.id.tv_name);
        LinearLayout ll_sex = helper.getView(R.id.ll_sex);
        ImageView img_sex = helper.getView(R.id.img_sex);
        TextView tv_age = helper.getView(R.id.tv_age);
        TextView tv_like = helper.getView(R.id.tv_like);
        TextView tv_like2 = helper.getView(R.id.tv_like2);
        ImageView img_address = helper.getView(R.id.img_address);
        TextView tv_address = helper.getView(R.id.tv_address);

        LinearLayout ll_hello = helper.getView(R.id.ll_hello);
        ll_hello.setOnClickListener(v -> onHelloClick(dI, v));

        LinearLayout ll_address = helper.getView(R.id.ll_address);
        LinearLayout ll_like = helper.getView(R.id.ll_like);
        LinearLayout ll_like2 = helper.getView(R.id.ll_like2);
        TextView tv_content = helper.getView(R.id.tv_content);
        LinearLayout ll_context = helper.getView(R.id.ll_context);
        RecyclerView recy = helper.getView(R.id.recy);


        int sex = dI.getSex();
        // Status 3 shows the party animation. Its visibility then serves as the flag that picks
        // the party SVGA by sex and that suppresses the avatar frame further down.
        if (dI.getUser_room_status() == 3) {
            svg_partying.setVisibility(View.VISIBLE);
        } else {
            svg_partying.setVisibility(View.GONE);
        }
        int age = dI.getAge();
        String province = dI.getProvince();
        String signature = dI.getSignature();
        // A null or empty signature hides the whole block rather than showing blank text. Province
        // below follows the same rule for the location chip.
        if (TextUtils.isEmpty(signature)) {
            ll_context.setVisibility(View.GONE);
        } else {
            tv_content.setText(signature);
            ll_context.setVisibility(View.VISIBLE);
        }
        List<PopularAnchorListsEntoty.LabelListBean> label_list = dI.getLabel_list();
        if (!TextUtils.isEmpty(province)) {
            ll_address.setVisibility(View.VISIBLE);
            tv_address.setText(province);
        } else {
            ll_address.setVisibility(View.GONE);
        }
        // The label list must be non-null. One label shows only the first chip, and two or more
        // show the first two chips; further labels are ignored, so [a, b, c] shows a and b.
        if (label_list.size() > 0) {
            ll_like.setVisibility(View.VISIBLE);
            tv_like.setText(label_list.get(0).getLabel_name());
            if (label_list.size() > 1) {
                ll_like2.setVisibility(View.VISIBLE);
                tv_like2.setText(label_list.get(1).getLabel_name());
            } else {
                ll_like2.setVisibility(View.GONE);
            }
        } else {
            ll_like.setVisibility(View.GONE);
            ll_like2.setVisibility(View.GONE);
        }

        // Appending an empty string selects the CharSequence overload. setText(int) would treat
        // the age as a string resource id.
        tv_age.setText(age + "");
        // Only sex values 1 and 2 restyle the chips, colors and icons. Any other value leaves
        // whatever styling the recycled row last received.
        if (sex == 1) {
            ll_sex.setBackgroundResource(R.mipmap.ll_sex_dt_boy);
            ll_address.setBackgroundResource(R.drawable.drawable_hello_room_list_dt_boy);
            ll_like.setBackgroundResource(R.drawable.drawable_hello_room_list_dt_boy);
            ll_like2.setBackgroundResource(R.drawable.drawable_hello_room_list_dt_boy);
            tv_age.setTextColor(mContext.getResources().getColor(R.color.color_FF89F8FF));
            tv_address.setTextColor(mContext.getResources().getColor(R.color.color_FF89F8FF));
            tv_like.setTextColor(mContext.getResources().getColor(R.color.color_FF89F8FF));
            tv_like2.setTextColor(mContext.getResources().getColor(R.color.color_FF89F8FF));
            img_sex.setBackgroundResource(R.mipmap.sex_dt_boy);
            if(svg_partying.getVisibility() == View.VISIBLE){
                AvatarFrameLoader.playSvga("in_the_party_man.svga", svg_partying, true);
            }
            img_address.setBackgroundResource(R.mipmap.bg_room_dt_boy_address);
        } else if (sex == 2) {
            ll_sex.setBackgroundResource(R.mipmap.ll_sex_dt_girl);
            ll_address.setBackgroundResource(R.drawable.drawable_hello_room_list_dt_girl);
            ll_like.setBackgroundResource(R.drawable.drawable_hello_room_list_dt_girl);
            ll_like2.setBackgroundResource(R.drawable.drawable_hello_room_list_dt_girl);
            tv_age.setTextColor(mContext.getResources().getColor(R.color.color_FFFF89C5));
            tv_address.setTextColor(mContext.getResources().getColor(R.color.color_FFFF89C5));
            tv_like.setTextColor(mContext.getResources().getColor(R.color.color_FFFF89C5));
            tv_like2.setTextColor(mContext.getResources().getColor(R.color.color_FFFF89C5));
            img_sex.setBackgroundResource(R.mipmap.sex_dt_girl);
            if(svg_partying.getVisibility() == View.VISIBLE){
                AvatarFrameLoader.playSvga("in_the_party_woman.svga", svg_partying, true);
            }
            img_address.setBackgroundResource(R.mipmap.bg_room_dt_girl_address);
        }

        name.setText(dI.getNickname());
        // An empty head image URL skips loading, so the ImageView keeps its previous content.
        if (!TextUtils.isEmpty(dI.getHeadimage())) {
            ImageLoaderManager.getInstance().loadAvatar(mContext, dI.getHeadimage(), img_head);
        }

        SVGAImageView svg_frame = helper.getView(R.id.svg_frame);
        // The frame shows only when a frame URL exists and the party animation is hidden. Clearing
        // the tag in the other case keeps onViewAttachedToWindow from loading a frame for this
        // row.
        if (!TextUtils.isEmpty(dI.getAvatar_frame()) && svg_partying.getVisibility() != View.VISIBLE) {
            svg_frame.setVisibility(View.VISIBLE);
            helper.itemView.setTag(dI.getAvatar_frame());
        } else {
            svg_frame.setVisibility(View.GONE);
            helper.itemView.setTag(null);
        }

        // A new photo adapter and a new three-column grid layout manager are created on every
        // bind.
        RoomDtPicListAdapter mAdapter = new RoomDtPicListAdapter();
        recy.setLayoutManager(new GridLayoutManager(mContext, 3));
        recy.setAdapter(mAdapter);
        ArrayList<PopularAnchorListsEntoty.UserPhotosBean.ListBean> tempReports = new ArrayList<>();
        ArrayList<String> photo_url = new ArrayList<>();
        // The photo list must be non-null. More than three photos are cut to the first three
        // through a copy, while three or fewer are passed as the original list. For example, five
        // photos put indices 0 to 2 into both tempReports and photo_url.
        if (dI.getUser_photos().getList().size() > 0) {
            if (dI.getUser_photos().getList().size() > 3) {
                for (int i = 0; i < 3; i++) {
                    tempReports.add(dI.getUser_photos().getList().get(i));
                    photo_url.add(dI.getUser_photos().getList().get(i).getBaseimg_url());
                }
                recy.setVisibility(View.VISIBLE);
                mAdapter.setNewData(tempReports);
            } else {
                for (int i = 0; i < dI.getUser_photos().getList().size(); i++) {
                    photo_url.add(dI.getUser_photos().getList().get(i).getBaseimg_url());
                }
                recy.setVisibility(View.VISIBLE);
                mAdapter.setNewData(dI.getUser_photos().getList());
            }
        } else {
            recy.setVisibility(View.GONE);
        }

        dI.getUid();
        dI.getNickname();
        // The lambda captures this row's photo_url and item, so a tap on any photo in the grid
        // opens the detail page of the user bound to this row.
        mAdapter.setListener((data, position1) -> {
            reportPhotoView(photo_url, dI, data, position1);
        });
    }

    private void onCardClick(PopularAnchorListsEntoty dI, View v) {
        listener.onCardClick(dI);
    }

    private void onHelloClick(PopularAnchorListsEntoty dI, View v) {
        listener.onHelloClick(dI);
    }

    /**
     * The navigation target comes only from the item: its uid as a string plus its dynamic count.
     * An empty photo_url list skips navigation.
     */
    private static void reportPhotoView(ArrayList<String> photo_url, PopularAnchorListsEntoty dI, PopularAnchorListsEntoty.UserPhotosBean.ListBean data, int position1) {
        if (photo_url.size() > 0) {
            AppRouter.CcProxy.goToUserDetails("" + dI.getUid(), dI.getDynamic_count());
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView svg_frame = holder.getView(R.id.svg_frame);
        if (svg_frame == null) {
            return;
        }

        if (svg_frame.getVisibility() == View.VISIBLE && holder.itemView.getTag() != null) {
            AvatarFrameLoader.loadAvatarFrame(holder.itemView.getContext(), (String) holder.itemView.getTag(), svg_frame, ConvertUtils.dp2px(80.0F));
        }
    }
}
