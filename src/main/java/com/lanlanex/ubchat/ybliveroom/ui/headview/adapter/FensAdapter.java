/*
 * Binds fan-list entries into the same row layout as the beckoning rank: rank, avatar, optional
 * SVGA frame, nickname, diamond amount and a tag line. The tag line starts as a string resource
 * holding placeholders. buildTags deletes the placeholders the user does not qualify for.
 * appendTags then covers each remaining placeholder with a bitmap span for level, guard, true love
 * or manager. A bind with a payload, and a row being re-attached, only call b() on frames that
 * already hold an SVGADrawable.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.u;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.LevelUtils;
import com.lanlanex.ubchat.common.utils.SpanUtils;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.widget.BitmapSpan;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.FensEntity;
import com.lanlanex.ubchat.ybliveroom.util.RoomUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FensAdapter extends BaseQuickAdapter<FensEntity, BaseViewHolder> {

    /**
     * These are placeholder tokens in the tag template. Deleting some of them shifts the others,
     * so appendTags finds them with indexOf on the edited string.
     */
    private final String guardTag = "[guard]";
    private final String loveTag = "[love]";
    private final String managerTag = "[manager]";
    private final String levelTag = "[level]";

    public FensAdapter() {
        super(R.layout.dialog_live_room_fens_list_item, null);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {

        // A null or empty payload list means a full rebind through convert. Any payload only
        // touches the frame view.
        if (payloads == null || payloads.isEmpty()) {//不存在 payload 全局刷新
            onBindViewHolder(helper, position);
        } else {//否则局部刷新
            SVGAImageView mSVGAImageView = helper.getView(R.id.svga_frame);
            LogUtils.log("svga_resize", mSVGAImageView + "-------" + mSVGAImageView.getDrawable() + "--------" + (mSVGAImageView.getDrawable() instanceof SVGADrawable));
            if (mSVGAImageView != null) {

                if (mSVGAImageView.getDrawable() != null && mSVGAImageView.getDrawable() instanceof SVGADrawable) {
                    mSVGAImageView.b();
                }
            }
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, FensEntity item) {
        convertEntity(helper, item);
    }

    protected void convertEntity(BaseViewHolder helper, FensEntity item) {
        int layoutPosition = helper.getLayoutPosition();
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        SVGAImageView svgaFrame = helper.getView(R.id.svga_frame);

        ImageLoader.getInstance().loadAvatar(mContext, item.getHeadimage(), ivHead);
        // Positions 0 to 8 (ranks 1 to 9) get a trailing space after the number. Rank 10 onward
        // shows plain digits.
        if (layoutPosition <= 8) {
            helper.setText(R.id.tv_rank, (layoutPosition + 1) + " ");
        } else {
            helper.setText(R.id.tv_rank, (layoutPosition + 1) + "");
        }
        helper.setText(R.id.tv_nike_name, item.getNickname());
        // Long.parseLong throws if the price is null or non-numeric, and the formatted count gets
        // the "钻石" suffix.
        helper.setText(R.id.tv_money, RoomUtils.formatCount(Long.parseLong(item.getPrice())) + "钻石");

        // Visibility is set in both branches so a recycled row does not show the previous item's
        // frame.
        if (!TextUtils.isEmpty(item.getAvatar_frame())) {
            svgaFrame.setVisibility(View.VISIBLE);
            AvatarFrameLoader.loadFrameWithRatio(helper.itemView.getContext(), item.getAvatar_frame(), svgaFrame, u.a(54.0F), item.getFrame_ratio());
        } else {
            svgaFrame.setVisibility(View.GONE);
        }

        //显示标签
        TextView tvTags = helper.getView(R.id.tv_flag);
        tvTags.setVisibility(View.VISIBLE);

        // Order matters here. Placeholders are deleted before the builder is created, so the
        // indices computed in appendTags match the final text.
        String source = buildTags(mContext.getString(R.string.room_live_fens_item_tags), item);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(source);
        appendTags(source, spannableStringBuilder, item);
        tvTags.setText(spannableStringBuilder);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        LogUtils.logMessage("onViewAttachedToWindow");
        SVGAImageView mSVGAImageView = holder.getView(R.id.svga_frame);
        if (mSVGAImageView == null) {
            return;
        } else {
            if (mSVGAImageView.getDrawable() != null) {
                if (mSVGAImageView.getDrawable() instanceof SVGADrawable) {
                    mSVGAImageView.b();
                }
            }
        }
    }

    /**
     * The true-love and guard tokens are removed together with their trailing space; the manager
     * token is removed without one, and the level token is never removed. For example, a
     * guard-only user keeps "[level]" and "[guard] " but loses "[love] " and "[manager]". Each
     * replace removes every occurrence.
     */
    public String buildTags(String source, FensEntity item) {
        //判断是否是真爱
        if (item.getIs_truelove() == 0) {
            source = source.replace(loveTag + " ", "");
        }
        //判断是否是守护
        if (item.getIs_guard() == 0) {
            source = source.replace(guardTag + " ", "");
        }
        //判断是否是房管
        if (item.getIs_manager() == 0) {
            source = source.replace(managerTag, "");
        }
        return source;
    }

    /**
     * The level span always covers indices 0 to 7, so it relies on the template starting with
     * "[level]". The other spans are placed at the first occurrence of their token in the edited
     * string.
     */
    public void appendTags(String source, SpannableStringBuilder spannableStringBuilder, FensEntity item) {
        if (source.contains(levelTag)) {
            LogUtils.log(TAG, "mLevelTag");
            addLevelSpan(spannableStringBuilder, 0, item.getWealth_level(), 0, levelTag.length(), item.getIs_new_user());
        }
        if (source.contains(guardTag)) {
            int indexGuard = source.indexOf(guardTag);
            addGuardSpan(spannableStringBuilder, item.getGuard_level(), 1, indexGuard, indexGuard + guardTag.length());
        }

        if (source.contains(loveTag)) {
            int indexLove = source.indexOf(loveTag);
            addLoveSpan(spannableStringBuilder, item.getIs_truelove(), indexLove, indexLove + loveTag.length());
        }

        if (source.contains(managerTag)) {
            int indexLove = source.indexOf(managerTag);
            addManagerSpan(spannableStringBuilder, indexLove, indexLove + managerTag.length());
        }
    }

    /**
     * The badge bitmap is drawn from a true-love resource chosen by the flag value, passed as a
     * string, together with the label "真爱". It is not decoded from one fixed resource.
     */
    private void addLoveSpan(SpannableStringBuilder spannableStringBuilder, int type, int start, int end) {
        Bitmap bitmap = SpanUtils.createBadgeBitmap(mContext,
                LevelUtils.getTrueLoveRes(mContext, "" + type), "真爱");
        BitmapSpan imageSpan = new BitmapSpan(mContext, bitmap);
        spannableStringBuilder.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void addManagerSpan(SpannableStringBuilder spannableStringBuilder, int start, int end) {
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_common_manager);
        BitmapSpan imageSpan = new BitmapSpan(mContext, bitmap);
        spannableStringBuilder.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Covers the guard placeholder with a fixed guard icon decoded from resources.
     */
    private void addGuardSpan(SpannableStringBuilder spannableStringBuilder, int guardLevel, int type, int start, int end) {
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.guard_level_sm1_1);
        BitmapSpan imageSpan = new BitmapSpan(mContext, bitmap);
        spannableStringBuilder.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Uses the same choice as the beckoning adapter. A level above zero gives the level icon, a
     * level of zero or less with isNewUser 0 gives the new-user icon, and any other case looks up
     * the level icon for the non-positive level.
     */
    public void addLevelSpan(SpannableStringBuilder spannableStringBuilder, int type, int level, int start, int end, int isNewUser) {
        Bitmap bitmap = null;
        if (level > 0) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), LevelUtils.getLevelIconRes(mContext, level, type));
        } else if (isNewUser == 0) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_live_room_new_user);
        } else {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), LevelUtils.getLevelIconRes(mContext, level, type));
        }
        BitmapSpan imageSpan = new BitmapSpan(mContext, bitmap);
        LogUtils.log(TAG, "mLevelTag" + start + " ---- " + end);
        spannableStringBuilder.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

}
