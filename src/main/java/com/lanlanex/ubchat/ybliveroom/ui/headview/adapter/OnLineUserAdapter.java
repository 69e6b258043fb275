/*
 * Renders each online user row with an avatar and an optional animated frame, a nickname styled by
 * noble rank, a noble icon, and a badge line. The badge line is built from a string template whose
 * tags are replaced by bitmap spans. convert first picks the noble or plain layout and then loads
 * or clears the frame. It then either masks a stealthed user (fixed avatar and name, badges and
 * frame hidden) or shows the real avatar and name, and finally calls bindBadge for both badge
 * views. bindBadge relies on replaceTags to drop the tags the user doesn't qualify for, then spans
 * the ones that remain.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.u;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.LevelUtils;
import com.lanlanex.ubchat.common.utils.SpanUtils;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.widget.BitmapSpan;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.util.RoomUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class OnLineUserAdapter extends BaseQuickAdapter<UserEntity, BaseViewHolder> {
    /**
     * These literals must match the text in R.string.room_live_user_badage exactly, because
     * bindBadge locates them with contains and indexOf.
     */
    private final String levelTag = "[level]";
    private final String guardTag = "[guard]";
    private final String loveTag = "[love]";
    private final String managerTag = "[manager]";
    private final Context context;

    public OnLineUserAdapter(Context context) {
        super(R.layout.dialog_recycler_item_user, null);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, UserEntity item) {
        CircleImageView civHead = helper.getView(R.id.iv_head);
        TextView tvBadage = helper.getView(R.id.tv_badage);
        TextView tvBadageNoble = helper.getView(R.id.tv_badage_noble);
        SVGAImageView svga_frame = helper.getView(R.id.svga_frame);
        ImageView ivNoble = helper.getView(R.id.iv_noble);
        TextView tvNikeName = helper.getView(R.id.tv_nike_name);
        // The border is cleared on every bind, so a recycled row never keeps an earlier border
        // colour.
        civHead.setBorderColor(context.getResources().getColor(R.color.transparent));

        // Any noble_id above 0 shows a noble icon. A stealthed user gets the mystery background
        // with the image cleared, and others get the decoded rank icon with the background
        // cleared, so the two never stack.
        if (item.getNoble_id() > 0) {
            ivNoble.setVisibility(View.VISIBLE);
            if (RoomUtils.isStealth(item.getStealth())) {
                ivNoble.setImageDrawable(null);
                ivNoble.setBackgroundResource(R.mipmap.noble_icon_mystery);
            } else {
                ivNoble.setBackgroundResource(0);
                ivNoble.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), LevelUtils.getNobleIconRes(context, item.getNoble_id())));
            }
            tvBadageNoble.setVisibility(View.VISIBLE);
            tvBadage.setVisibility(View.GONE);
        } else {
            // The non-noble branch resets the name style and colour, undoing any noble styling
            // left on a recycled view.
            LevelUtils.resetNickNameStyle(tvNikeName);
            tvNikeName.setTextColor(Color.parseColor("#ff333333"));
            ivNoble.setVisibility(View.GONE);
            tvBadageNoble.setVisibility(View.GONE);
            tvBadage.setVisibility(View.VISIBLE);
        }

        // A non-empty frame URL is loaded at the size value u.a(54.0F) with the item's frame
        // ratio. Otherwise both the drawable and the animation are cleared, so a recycled row
        // shows no stale frame.
        if (!TextUtils.isEmpty(item.getAvatar_frame())) {
            AvatarFrameLoader.loadFrame(helper.itemView.getContext(), item.getAvatar_frame(), svga_frame, u.a(54.0F), item.getFrame_ratio());
        } else {
            svga_frame.setImageDrawable(null);
            svga_frame.clearAnimation();
        }
        // Stealth overrides the earlier choices: it shows the fixed avatar and the name "神秘人", and
        // hides both badge views and the frame.
        if (RoomUtils.isStealth(item.getStealth())) {
            //是隐身
            ivNoble.setBackgroundResource(R.mipmap.noble_icon_mystery);
            civHead.setImageResource(R.mipmap.icon_head_image_shenmiren);
            tvNikeName.setText("神秘人");
            tvBadage.setVisibility(View.GONE);
            tvBadageNoble.setVisibility(View.GONE);
            svga_frame.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().loadHeadImage(context, item.getHeadimage(), civHead, 150);
            tvNikeName.setText(item.getNickname());
            // Noble ids 6 and 7 get fixed name colours, and id 8 gets the style from LevelUtils.
            if (item.getNoble_id() == 6) {
                tvNikeName.setTextColor(context.getResources().getColor(R.color.color_noble_ff899f));
            } else if (item.getNoble_id() == 7) {
                tvNikeName.setTextColor(context.getResources().getColor(R.color.color_noble_ffe116));
            } else if (item.getNoble_id() == 8) {
                LevelUtils.applyNobleNickNameStyle(tvNikeName);
            }
        }
        // Both views receive the same spans, and the visibility set earlier decides which of them
        // shows.
        bindBadge(tvBadage, item);
        bindBadge(tvBadageNoble, item);

    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView svgaFrame = holder.getView(R.id.svga_frame);
        // Only a frame view that already holds an SVGADrawable is touched when the row
        // re-attaches, so rows without a loaded frame are skipped.
        if (svgaFrame != null && svgaFrame.getDrawable() != null && svgaFrame.getDrawable() instanceof SVGADrawable) {
            svgaFrame.b();
        }
    }

    public void bindBadge(TextView textView, UserEntity item) {
        // The template is read fresh on every bind, and replaceTags works on that copy, never on
        // the resource.
        String content = context.getString(R.string.room_live_user_badage);
        String laContent = replaceTags(content, item);
        SpannableStringBuilder spb = new SpannableStringBuilder(laContent);
        //替换tag
        if (laContent.contains(levelTag)) {
            LogUtils.log(TAG, "mLevelTag");
            // The level span always covers indexes 0 to levelTag.length(), so the template must
            // begin with "[level]". contains only confirms that the tag is present.
            setLevelSpan(spb, item.getIs_anchor(), item.getWealth_level(), 0, levelTag.length(), item.getIs_new_user());
        }
        if (laContent.contains(guardTag)) {
            // indexOf finds only the first occurrence, so each tag is spanned once.
            int index = laContent.indexOf(guardTag);
            setGuardSpan(spb, item.getGuardLevel(), 1, index, index + guardTag.length());
        }
        if (laContent.contains(loveTag)) {
            int index = laContent.indexOf(loveTag);
            setMedalSpan(spb, item.getTruelove_level(), index, index + loveTag.length(), item.getTruelove_brage());
        }
        if (laContent.contains(managerTag)) {
            int index = laContent.indexOf(managerTag);
            setManagerSpan(spb, index, index + managerTag.length());
        }

        textView.setText(spb);

    }

    /**
     * The love tag is dropped when is_truelove is "0" or truelove level is 0. The guard tag is
     * dropped when guardLevel is 0, and the manager tag when is_manager is 0. Love and guard are
     * removed together with their trailing space, while manager is removed alone. With a template
     * such as "[level] [guard] [love] [manager]" and a user with guard 0, love level 2 and no
     * manager role, the result is "[level] [love] ".
     */
    public String replaceTags(String content, UserEntity item) {
        //没真爱勋章或无情侣, 去掉[love]
        if ((!TextUtils.isEmpty(item.getIs_truelove()) && TextUtils.equals("0", item.getIs_truelove()))
                || item.getTruelove_level() == 0) {
            content = content.replace(loveTag + " ", "");
        }
        //没守护, 去掉[guard]
        if (item.getGuardLevel() == 0) {
            content = content.replace(guardTag + " ", "");
        }
        //没任管理员, 去掉[manager]
        if (item.getIs_manager() == 0) {
            content = content.replace(managerTag, "");
        }
        return content;
    }

    /**
     * 设置勋章内容
     */
    private void setMedalSpan(SpannableStringBuilder spb, int id, int start, int end, String icon) {
        //拉取的图
        if (!TextUtils.isEmpty(icon)) {
            // The medal bitmap combines the love-level icon resource, looked up by the id as a
            // string, with the fetched icon. When the icon is empty no span is set, and the raw
            // tag text stays visible.
            Bitmap newBm = SpanUtils.createMedalBitmap(context, LevelUtils.getLoveLevelIconRes(context, id + ""), icon);
            spb.setSpan(new BitmapSpan(context, newBm), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 设置管理员icon
     */
    private void setManagerSpan(SpannableStringBuilder spb, int start, int end) {
        // The manager icon resource is decoded on every call and drawn over the tag range.
        Bitmap bmCount = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_common_manager);
        spb.setSpan(new BitmapSpan(context, bmCount), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }


    /**
     * 设置守护icon
     *
     * @param level 守护级别
     */
    private void setGuardSpan(SpannableStringBuilder spb, int level, int way, int start,
                              int end) {
        Bitmap bmCount;
        // The same guard icon resource is drawn over the tag range.
        bmCount = BitmapFactory.decodeResource(context.getResources(), R.mipmap.guard_level_sm1_1);
        spb.setSpan(new BitmapSpan(context, bmCount), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 设置level
     *
     * @param type      直播用户的type
     * @param level     直播用户的level
     * @param IsNewUser 是否是新用户
     */
    public void setLevelSpan(SpannableStringBuilder spb, int type, int level, int start, int end, int IsNewUser) {
        Bitmap bmCount;
        // A level above 0 uses the level icon for that level and type. Level 0 or below with
        // IsNewUser 1 uses the new-user icon. Otherwise the level icon lookup is still used with
        // the given level and type.
        if (level > 0) {
            bmCount = BitmapFactory.decodeResource(context.getResources(), LevelUtils.getLevelIconRes(context, level, type));
        } else if (IsNewUser == 1) {
            bmCount = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_live_room_new_user);
        } else {
            bmCount = BitmapFactory.decodeResource(context.getResources(), LevelUtils.getLevelIconRes(context, level, type));
        }
        BitmapSpan mSpan = new BitmapSpan(context, bmCount);
        LogUtils.log(TAG, "mLevelTag" + start + " ---- " + end);
        // INCLUSIVE_EXCLUSIVE ties the image to the tag's characters, so only that range is
        // replaced when drawn.
        spb.setSpan(mSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

}
