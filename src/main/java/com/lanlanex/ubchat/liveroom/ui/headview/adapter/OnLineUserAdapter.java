/*
 * Binds one online-user row per UserEntity into a list through BaseQuickAdapter's convert. For
 * each row, convert first picks noble or plain styling, then applies the stealth override on top,
 * and finally builds the badge text twice through setUserBadage. setUserBadage loads a template
 * string resource and removes the tags the user does not qualify for in removeTagForContent. It
 * then covers each remaining tag with a BitmapImageSpan drawn by one of the set*Drawable helpers.
 * onViewAttachedToWindow acts on the avatar-frame view each time a row is attached to the window.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.LevelBadgeUtils;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.widget.BitmapImageSpan;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class OnLineUserAdapter extends BaseQuickAdapter<UserEntity, BaseViewHolder> {

    private static final String TAG = "OnLineUserAdapter";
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

    /**
     * Rows inflate the dialog_recycler_item_user layout. The initial data list passed to the base
     * class is null, so rows appear only after data is supplied through the base class.
     */
    public OnLineUserAdapter(Context context) {
        super(R.layout.dialog_recycler_item_user, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserEntity item) {
        // Views are looked up on every bind. Because holders are recycled, each branch below sets
        // every view's state explicitly rather than relying on what the layout started with.
        CircleImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_badage = holder.getView(R.id.tv_badage);
        TextView tv_badage_noble = holder.getView(R.id.tv_badage_noble);
        SVGAImageView svgaFrame = holder.getView(R.id.svga_frame);
        ImageView iv_noble = holder.getView(R.id.iv_noble);
        TextView tv_nike_name = holder.getView(R.id.tv_nike_name);
        iv_head.setBorderColor(mContext.getResources().getColor(R.color.transparent));

        // Noble users (noble_id above 0) show the noble icon and the noble badge view, and other
        // users show the plain badge view. Both branches first clear any gradient and reset the
        // name to the dark default colour, so a recycled row never keeps a previous user's style.
        if (item.getNoble_id() > 0) {
            LevelBadgeUtils.clearGradient(tv_nike_name);
            tv_nike_name.setTextColor(Color.parseColor("#ff333333"));
            iv_noble.setVisibility(View.VISIBLE);
            // In stealth mode the mystery image is set as the background and the image drawable is
            // cleared. Otherwise the background is cleared and the icon resource for this noble id
            // is decoded into a bitmap.
            if (RoomUtils.isModeOne(item.getStealth())) {
                iv_noble.setImageDrawable(null);
                iv_noble.setBackgroundResource(R.mipmap.noble_icon_mystery);
            } else {
                iv_noble.setBackground(null);
                iv_noble.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), LevelBadgeUtils.getNobleIconResId(mContext,item.getNoble_id())));
            }
            tv_badage_noble.setVisibility(View.VISIBLE);
            tv_badage.setVisibility(View.GONE);
        } else {
            LevelBadgeUtils.clearGradient(tv_nike_name);
            tv_nike_name.setTextColor(Color.parseColor("#ff333333"));
            iv_noble.setVisibility(View.GONE);
            tv_badage_noble.setVisibility(View.GONE);
            tv_badage.setVisibility(View.VISIBLE);
        }

        // 头像框
        if(!TextUtils.isEmpty(item.getAvatar_frame())) {
            // The frame is sized for 54dp converted to pixels and scaled by frame_ratio. With no
            // frame URL the drawable is removed, so a recycled row shows no stale frame.
            AvatarFrameLoader.loadAvatarFrame(holder.itemView.getContext(), item.getAvatar_frame(), svgaFrame, ConvertUtils.dp2px(54.0F), item.getFrame_ratio());
        } else {
            svgaFrame.setImageDrawable(null);
            svgaFrame.clearAnimation();
        }

        // This runs after the noble block, so for stealth users it overrides the visibility chosen
        // there. Both badge views and the frame are hidden, and a fixed head image and fixed
        // placeholder name replace the user's own.
        if (RoomUtils.isModeOne(item.getStealth())) {
            iv_noble.setBackgroundResource(R.mipmap.noble_icon_mystery);
            iv_head.setImageResource(R.mipmap.icon_head_image_shenmiren);
            tv_nike_name.setText("神秘人");
            tv_badage.setVisibility(View.GONE);
            tv_badage_noble.setVisibility(View.GONE);
            svgaFrame.setVisibility(View.GONE);
        } else {
            // Non-stealth rows show the frame again because a recycled row may have hidden it. The
            // head image is requested with 150 as its size argument.
            svgaFrame.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance().loadImageWithPlaceholderRes(mContext, item.getHeadimage(), iv_head, 150);
            tv_nike_name.setText(item.getNickname());
            // Only ids 6, 7 and 8 change the name style. Other noble ids keep the default colour
            // set above.
            if (item.getNoble_id() == 6) {
                tv_nike_name.setTextColor(mContext.getResources().getColor(R.color.color_noble_ff899f));
            }else if (item.getNoble_id() == 7) {
                tv_nike_name.setTextColor(mContext.getResources().getColor(R.color.color_noble_ffe116));
            }else if (item.getNoble_id() == 8) {
                LevelBadgeUtils.applyGoldGradient(tv_nike_name);
            }
        }

        // Both badge views receive the same spanned text. Which one is actually seen depends on
        // the visibility set above.
        setUserBadage(tv_badage, item);
        setUserBadage(tv_badage_noble, item);
    }

    /**
     * 当 View 进入屏幕显示
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView svgaView = holder.getView(R.id.svga_frame);
        // Only when the frame view currently holds an SVGADrawable is b() invoked on it. Rows
        // whose frame was cleared or never loaded are left untouched.
        if (svgaView != null) {
            if (svgaView.getDrawable() != null) {
                if (svgaView.getDrawable() instanceof SVGADrawable){
                    svgaView.b();
                }
            }
        }

    }

    /**
     * 填充用户标签
     */
    public void setUserBadage(TextView badageView, UserEntity userEntity) {

        // The template comes from the room_live_user_badage resource. Tags the user does not
        // qualify for are stripped before the builder is made, so every tag still present is later
        // covered by an image span.
        String strSpanned = mContext.getString(R.string.room_live_user_badage);
        strSpanned = removeTagForContent(strSpanned, userEntity);
        SpannableStringBuilder  span = new SpannableStringBuilder(strSpanned);

        if(strSpanned.contains(mLevelTag)) {
            AppLogger.logError(TAG, "mLevelTag");
            // The level span is always placed at offset 0 and runs for 7 characters, the length of
            // "[level]". It does not use the tag's index, so it lines up only when the tag starts
            // the template.
            int drawLen = 7;
            int index = 0;
            setLevelDrawable(span, userEntity.getIs_anchor(), userEntity.getWealth_level(), index, index + drawLen, userEntity.getIs_new_user());
        }
        if(strSpanned.contains(mGuardTag)) {
            // Each remaining span starts at the tag's first occurrence in the stripped text and
            // runs for the tag's length: 7 for "[guard]", 6 for "[love]" and 9 for "[manager]".
            // For example, a "[guard]" found at index 8 is covered from 8 to 15, with the end
            // exclusive.
            int drawLen = 7;
            int index = strSpanned.indexOf(mGuardTag);
            setGuardLevelDrawable(span, userEntity.getGuardLevel(), 1,index, index + drawLen);
        }
        if(strSpanned.contains(mLoveTag)) {
            int drawLen = 6;
            int index = strSpanned.indexOf(mLoveTag);
            setLoveFansLevelDrawable(span, userEntity.getTruelove_level(), index, index + drawLen, userEntity.getTruelove_brage());
        }

        if(strSpanned.contains(mManagerTag)) {
            int drawLen = 9;
            int index = strSpanned.indexOf(mManagerTag);
            setManagerDrawable(span, index, index + drawLen);
        }
        badageView.setText(span);
    }

    /**
     * Removes "[love] " when is_truelove is the text "0" or truelove_level is 0. Removes "[guard]
     * " when guardLevel is 0, and "[manager]" when is_manager is 0. Matching is exact, so the love
     * and guard removals take the trailing space with them and apply only if the template has that
     * space.
     */
    public String removeTagForContent(String content, UserEntity userEntity) {
        if((!TextUtils.isEmpty(userEntity.getIs_truelove()) && TextUtils.equals("0", userEntity.getIs_truelove())) || userEntity.getTruelove_level() == 0) {
            content = content.replace("[love] ", "");
        }
        if (userEntity.getGuardLevel() == 0) content = content.replace("[guard] ","");
        if (userEntity.getIs_manager() == 0) content = content.replace("[manager]","");
        return content;
    }

    /**
     * 真爱粉丝等级
     */
    private void setLoveFansLevelDrawable(SpannableStringBuilder span, int love, int stat, int end, String trueBrage) {
        // An empty badge text returns without adding a span, which leaves the love tag showing as
        // plain text. Otherwise the love icon for the level, passed as a string, is drawn together
        // with the badge text onto one bitmap.
        if (TextUtils.isEmpty(trueBrage)) return;
        Bitmap bitmap = UiUtils.drawSingleTextBitmap(mContext, LevelBadgeUtils.getLoveIconResId(mContext, love+""), trueBrage+"");
        // SPAN_INCLUSIVE_EXCLUSIVE extends the span over text inserted at its start but not over
        // text inserted at its end.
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
        // Decodes one fixed guard icon resource and spans it over the tag's range.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.guard_level_sm1_1);
        span.setSpan(new BitmapImageSpan(mContext, bitmap), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 等级
     * @param isNewUser 新用户
     */
    public void setLevelDrawable(SpannableStringBuilder span, int isAnchor, int spanLevel, int start, int end, int isNewUser) {
        Bitmap bitmap;
        // Positive levels use the icon for that level and anchor flag. At 0 or below, a new user
        // (isNewUser equal to 1) gets the new-user icon, and anyone else still gets the level icon
        // looked up with the non-positive level.
        if (spanLevel > 0) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), LevelBadgeUtils.getLevelIconResId(mContext, spanLevel, isAnchor));
        }else {
            if (isNewUser == 1) {
                bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_live_room_new_user);
            }else {
                bitmap = BitmapFactory.decodeResource(mContext.getResources(), LevelBadgeUtils.getLevelIconResId(mContext, spanLevel, isAnchor));
            }
        }
        span.setSpan(new BitmapImageSpan(mContext, bitmap), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Logs the span bounds at error level, for example "mLevelTag0 ---- 7" for the level tag.
        AppLogger.logError(TAG, "mLevelTag" + start + " ---- " + end);
    }

}
