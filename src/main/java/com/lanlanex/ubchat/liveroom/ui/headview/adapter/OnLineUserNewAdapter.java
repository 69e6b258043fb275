/*
 * Binds one row per UserEntity for the newer online-user list. Each row shows a top highlight at
 * position 0, a room-owner mark, the avatar, a sex icon and the wealth level, and a tap broadcasts
 * the user's uid. Avatar frames load in two steps. First, convert only shows or hides the frame
 * view and stores the item as the row's tag. Then onViewAttachedToWindow reads that tag and starts
 * the load when the row is attached. The badge helpers build tagged text with BitmapImageSpan
 * icons the same way OnLineUserAdapter does.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.LevelBadgeUtils;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.widget.BitmapImageSpan;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;

import de.hdodenhof.circleimageview.CircleImageView;

public class OnLineUserNewAdapter extends BaseQuickAdapter<UserEntity, BaseViewHolder> {

    private static final String TAG = "OnLineUserNewAdapter";
    private final Context mContext;

    /**
     * 等级 标签
     */
    private final String mLevelTag = "[level]";
    /**
     * 守护等级 标签
     */
    private final String mGuardTag = "[guard]";
    /**
     * 真爱 粉丝等级 标签
     */
    private final String mLoveTag = "[love]";
    /**
     * 用户管理员标签
     */
    private final String mManagerTag = "[manager]";

    public OnLineUserNewAdapter(Context context) {
        // Inflates dialog_recycler_item_user_new. The data list starts as null and is supplied
        // later through the base class.
        super(R.layout.dialog_recycler_item_user_new, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserEntity item) {
        ConstraintLayout cl = holder.getView(R.id.cl);
        ImageView img_room_owner = holder.getView(R.id.img_room_owner);
        CircleImageView iv_head = holder.getView(R.id.iv_head);
        ImageView iv_sex = holder.getView(R.id.img_sex);
        TextView tv_nike_name = holder.getView(R.id.tv_nike_name);
        LinearLayout ll_wealth_lv = holder.getView(R.id.ll_wealth_lv);
        TextView tv_wealth_lv = holder.getView(R.id.tv_wealth_lv);

        iv_head.setBorderColor(mContext.getResources().getColor(R.color.transparent));
        // Only position 0 gets the top background. Other positions clear it so a recycled view
        // does not keep it.
        if (holder.getLayoutPosition() == 0) {
            cl.setBackgroundResource(R.mipmap.bg_list_user_top_room);
        } else {
            cl.setBackground(null);
        }

        // 房主标签
        if (TextUtils.equals(item.getUid(), item.getRoom_owner())) {
            img_room_owner.setVisibility(View.VISIBLE);
        } else {
            img_room_owner.setVisibility(View.GONE);
        }
        // The head image is requested at 50dp converted to pixels.
        ImageLoaderManager.getInstance().loadImageWithPlaceholderRes(mContext, item.getHeadimage(), iv_head, ConvertUtils.dp2px(50.0F));

        tv_nike_name.setText(item.getNickname());
        String sex = item.getSex();
        // Sex "1" shows the boy icon and "2" shows the girl icon. Any other value, including null,
        // hides the icon.
        if (TextUtils.equals("1", sex)) {
            iv_sex.setVisibility(View.VISIBLE);
            iv_sex.setBackgroundResource(R.mipmap.bg_boy_list_room_user);
        }else if (TextUtils.equals("2", sex)) {
            iv_sex.setVisibility(View.VISIBLE);
            iv_sex.setBackgroundResource(R.mipmap.bg_girl_list_room_user);
        }else {
            iv_sex.setVisibility(View.GONE);
        }

        // A wealth level of 0 or below is displayed as "1", so the label never shows zero or a
        // negative number. For example, level 12 shows "12".
        if (item.getWealth_level() > 0) {
            tv_wealth_lv.setText(item.getWealth_level()+"");
        }else {
            tv_wealth_lv.setText("1");
        }

        SVGAImageView svgaFrame = holder.getView(R.id.svga_frame);
        // The frame is not loaded here. The row's tag carries the item only when it has a frame,
        // and onViewAttachedToWindow uses that tag to load it. Clearing the tag for frameless rows
        // stops a recycled view from loading the previous user's frame.
        if (TextUtils.isEmpty(item.getAvatar_frame())) {
            svgaFrame.setVisibility(View.GONE);
            holder.itemView.setTag(null);
        } else {
            svgaFrame.setVisibility(View.VISIBLE);
            holder.itemView.setTag(item);
        }


        // A new listener is set on each bind so that it captures this row's item. Tapping posts
        // the uid on the ONLINE_USER_CLICK key of LiveBus.
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = item.getUid();
                LiveBus.getInstance().postValue(LiveEventKeys.ONLINE_USER_CLICK, uid);
            }
        });
    }

    /**
     * 当 View 进入屏幕显示
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView svgaView = holder.getView(R.id.svga_frame);
        if (svgaView == null) {
            return;
        }
        // The frame loads only when the view is visible and the tag holds an item, both of which
        // are set by convert. It is sized for 70dp in pixels and scaled by frame_ratio. Because
        // this runs on each attach, a row that scrolls back into view loads its frame again.
        if (svgaView.getVisibility() == View.VISIBLE && holder.itemView.getTag() != null) {
            UserEntity svgbean = (UserEntity) holder.itemView.getTag();
            AvatarFrameLoader.loadAvatarFrame(holder.itemView.getContext(), svgbean.getAvatar_frame(), svgaView, ConvertUtils.dp2px(70.0F), svgbean.getFrame_ratio());
        }
    }

    /**
     * 填充用户标签
     */
    public void setUserBadage(TextView badageView, UserEntity userEntity) {

        // Builds badge text from the room_live_user_badage template after stripping the tags the
        // user does not qualify for. Each tag that remains is then covered by an image span.
        String strSpanned = mContext.getString(R.string.room_live_user_badage);
        strSpanned = removeTagForContent(strSpanned, userEntity);
        SpannableStringBuilder span = new SpannableStringBuilder(strSpanned);

        if (strSpanned.contains(mLevelTag)) {
            AppLogger.logError(TAG, "mLevelTag");
            // The level span covers characters 0 to 7 wherever the tag actually sits, so it
            // matches only when "[level]" leads the template.
            int drawLen = 7;
            int index = 0;
            setLevelDrawable(span, userEntity.getIs_anchor(), userEntity.getWealth_level(), index, index + drawLen, userEntity.getIs_new_user());
        }
        if (strSpanned.contains(mGuardTag)) {
            // The other spans start at the tag's first index and run for its length: 7 for guard,
            // 6 for love and 9 for manager. For example, a "[love]" at index 10 is covered from 10
            // to 16.
            int drawLen = 7;
            int index = strSpanned.indexOf(mGuardTag);
            setGuardLevelDrawable(span, userEntity.getGuardLevel(), 1, index, index + drawLen);
        }
        if (strSpanned.contains(mLoveTag)) {
            int drawLen = 6;
            int index = strSpanned.indexOf(mLoveTag);
            setLoveFansLevelDrawable(span, userEntity.getTruelove_level(), index, index + drawLen, userEntity.getTruelove_brage());
        }

        if (strSpanned.contains(mManagerTag)) {
            int drawLen = 9;
            int index = strSpanned.indexOf(mManagerTag);
            setManagerDrawable(span, index, index + drawLen);
        }
        badageView.setText(span);
    }

    /**
     * Strips "[love] " when is_truelove equals "0" or truelove_level is 0, "[guard] " when
     * guardLevel is 0, and "[manager]" when is_manager is 0. Replacement is exact text, including
     * the trailing spaces on the first two tags.
     */
    public String removeTagForContent(String content, UserEntity userEntity) {
        if ((!TextUtils.isEmpty(userEntity.getIs_truelove()) && TextUtils.equals("0", userEntity.getIs_truelove())) || userEntity.getTruelove_level() == 0) {
            content = content.replace("[love] ", "");
        }
        if (userEntity.getGuardLevel() == 0) content = content.replace("[guard] ", "");
        if (userEntity.getIs_manager() == 0) content = content.replace("[manager]", "");
        return content;
    }

    /**
     * 真爱粉丝等级
     */
    private void setLoveFansLevelDrawable(SpannableStringBuilder span, int love, int stat, int end, String trueBrage) {
        // With empty badge text no span is set and the tag text stays visible. Otherwise the love
        // icon for the level and the badge text are combined into one bitmap.
        if (TextUtils.isEmpty(trueBrage)) return;
        Bitmap bitmap = UiUtils.drawSingleTextBitmap(mContext, LevelBadgeUtils.getLoveIconResId(mContext, love + ""), trueBrage + "");
        span.setSpan(new BitmapImageSpan(mContext, bitmap), stat, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 管理员
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void setManagerDrawable(SpannableStringBuilder span, int start, int end) {
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_common_manager);
        span.setSpan(new BitmapImageSpan(mContext, bitmap), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 守护等级
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void setGuardLevelDrawable(SpannableStringBuilder span, int spanLevel, int level, int start, int end) {
        // Decodes one fixed guard icon resource for the tag's range.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.guard_level_sm1_1);
        span.setSpan(new BitmapImageSpan(mContext, bitmap), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 等级
     *
     * @param isNewUser 新用户
     */
    public void setLevelDrawable(SpannableStringBuilder span, int isAnchor, int spanLevel, int start, int end, int isNewUser) {
        Bitmap bitmap;
        // A level above 0 picks that level's icon for the anchor flag. At 0 or below, a new user
        // gets the new-user icon, and other users get the level icon for the non-positive level.
        if (spanLevel > 0) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), LevelBadgeUtils.getLevelIconResId(mContext, spanLevel, isAnchor));
        } else {
            if (isNewUser == 1) {
                bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_live_room_new_user);
            } else {
                bitmap = BitmapFactory.decodeResource(mContext.getResources(), LevelBadgeUtils.getLevelIconResId(mContext, spanLevel, isAnchor));
            }
        }
        span.setSpan(new BitmapImageSpan(mContext, bitmap), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AppLogger.logError(TAG, "mLevelTag" + start + " ---- " + end);
    }

}
