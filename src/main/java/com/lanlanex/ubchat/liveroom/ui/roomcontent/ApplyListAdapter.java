/*
 * Binds each row of a live-room list of users asking to join the mic: sex icon, 1-based rank,
 * avatar, nickname and a line of image badges. The badge line starts from a string resource
 * holding placeholder tags. stripDisabledTags removes tags whose flags are zero, then
 * applyTagSpans covers each remaining tag's characters with an image span drawn from a bitmap. The
 * strip step must run first, because span offsets are looked up in the already stripped text.
 */
package com.lanlanex.ubchat.liveroom.ui.roomcontent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.LevelBadgeUtils;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.widget.BitmapImageSpan;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.ApplyMicEntity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 申请连麦用户列表
 */
public class ApplyListAdapter extends BaseQuickAdapter<ApplyMicEntity.ListBean, BaseViewHolder> {

    /**
     * The tag fields below must match the text in room_live_fens_item_tags exactly, because both
     * removal and indexOf search for them literally.
     */
    private static final String TAG = "ApplyListAdapter";

    /**
     * 等级标签
     */
    private final String levelTag = "[level]";

    /**
     * 守护标签
     */
    private final String guardTag = "[guard]";

    /**
     * 真爱标签
     */
    private final String loveTag = "[love]";

    /**
     * 管理员标签
     */
    private final String managerTag = "[manager]";

    /**
     * 上下文
     */
    private final Context context;

    /**
     * Inflates one row layout per item; the context is kept for resources, colors, image loading
     * and badge bitmaps.
     */
    public ApplyListAdapter(Context context) {
        super(R.layout.dialog_live_room_apply_list_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyMicEntity.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ApplyMicEntity.ListBean item) {
        TextView tv_rank = helper.getView(R.id.tv_rank);
        CircleImageView civ_head = helper.getView(R.id.civ_head);
        TextView tv_fans_name = helper.getView(R.id.tv_nike_name);
        TextView tv_fans_flag = helper.getView(R.id.tv_flag);
        ImageView iv_sex = helper.getView(R.id.iv_sex);

        // Sex "1" gets the male icon and "2" the female icon; any other value sets no icon here.
        if (TextUtils.equals(item.getSex(), "1")) {
            iv_sex.setBackgroundResource(R.mipmap.ic_user_comm_man);
        } else if (TextUtils.equals(item.getSex(), "2")) {
            iv_sex.setBackgroundResource(R.mipmap.ic_user_comm_woman);
        }

        // The current user's own entry is drawn in the primary color, all others in grey.
        if (item.isMy()) {
            tv_rank.setTextColor(context.getResources().getColor(R.color.fanqie_primary_color));
        } else {
            tv_rank.setTextColor(context.getResources().getColor(R.color.room_color_999999));
        }

        // Addition runs before string concatenation, so layout position 2 gives "3" and the first
        // row shows "1".
        tv_rank.setText(helper.getLayoutPosition() + 1 + "");

        ImageLoaderManager.getInstance().loadListImage(context, item.getHeadimage(), civ_head);

        tv_fans_name.setText(item.getNickname());

        String tagStr = context.getString(R.string.room_live_fens_item_tags);
        // Stripping happens before the builder is created, so the offsets found later index the
        // same text the builder holds.
        tagStr = stripDisabledTags(tagStr, item);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(tagStr);
        applyTagSpans(tagStr, spannableString, item);
        tv_fans_flag.setText(spannableString);
    }

    /**
     * Love and guard tags are removed together with one trailing space, the manager tag alone, and
     * the level tag is never removed; for example, is_guard 0 removes the 8 characters of "[guard]
     * ", shifting later tags left by 8.
     */
    public String stripDisabledTags(String tagStr, ApplyMicEntity.ListBean item) {
        if (item.getIs_truelove() == 0) {
            tagStr = tagStr.replace(loveTag + " ", "");
        }
        if (item.getIs_guard() == 0) {
            tagStr = tagStr.replace(guardTag + " ", "");
        }
        if (item.getIs_manager() == 0) {
            tagStr = tagStr.replace(managerTag, "");
        }
        return tagStr;
    }

    public void applyTagSpans(String tagStr, SpannableStringBuilder spannableString, ApplyMicEntity.ListBean item) {
        // The level span is placed at offset 0 without a search, so it lines up only when the
        // resource text begins with the level tag.
        if (tagStr.contains(levelTag)) {
            int mLevelTag = 0;
            AppLogger.logError(TAG, "mLevelTag");
            setLevelIcon(spannableString, 0, item.getWealth_level(), mLevelTag, mLevelTag + levelTag.length(), item.getIs_new_user());
        }
        if (tagStr.contains(guardTag)) {
            // indexOf returns the first occurrence, and the end is start plus tag length; a start
            // of 8 gives an end of 15 for the 7-character "[guard]".
            int mGuardTag = tagStr.indexOf(guardTag);
            setGuardIcon(spannableString, item.getGuard_level(), 1, mGuardTag, mGuardTag + guardTag.length());
        }
        if (tagStr.contains(loveTag)) {
            int mLoveTag = tagStr.indexOf(loveTag);
            setLoveIcon(spannableString, item.getIs_truelove(), mLoveTag, mLoveTag + loveTag.length());
        }
        if (tagStr.contains(managerTag)) {
            int mManagerTag = tagStr.indexOf(managerTag);
            setManagerIcon(spannableString, mManagerTag, mManagerTag + managerTag.length());
        }
    }


    /**
     * 房管员
     */
    private void setManagerIcon(SpannableStringBuilder spannableString, int mManagerTag, int i) {
        // A fixed manager icon is decoded for every manager row.
        Bitmap doubleBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_common_manager);

        spannableString.setSpan(new BitmapImageSpan(context, doubleBitmap), mManagerTag, i, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 真爱标签
     */
    private void setLoveIcon(SpannableStringBuilder spannableString, int is_truelove, int mLoveTag, int i) {
        // The love badge draws the text "真爱" over an icon chosen from the truelove value passed as
        // a string.
        Bitmap doubleBitmap = UiUtils.drawDualTextBitmap(context, LevelBadgeUtils.getLoveIconResId(context, is_truelove + ""), "真爱");
        spannableString.setSpan(new BitmapImageSpan(context, doubleBitmap), mLoveTag, i, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 守护标签
     */
    private void setGuardIcon(SpannableStringBuilder spannableString,
                              int guard_level, int findex, int start, int end) {
        // The same guard bitmap is decoded whatever guard_level is passed.
        Bitmap doubleBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.guard_level_sm1_1);

        spannableString.setSpan(new BitmapImageSpan(context, doubleBitmap), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 用户等级
     */
    public void setLevelIcon(SpannableStringBuilder spannableString,
                             int findex, int wealth_level, int mLevelTag, int i, int is_new_user) {
        Bitmap bitmap;
        // A positive wealth level picks its level icon. A level of zero or less shows the new-user
        // icon when is_new_user is 1, and otherwise the level icon for that value.
        if (wealth_level > 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), LevelBadgeUtils.getLevelIconResId(context, wealth_level, findex));
        } else {
            if (is_new_user == 1) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_live_room_new_user);
            } else {
                bitmap = BitmapFactory.decodeResource(context.getResources(), LevelBadgeUtils.getLevelIconResId(context, wealth_level, findex));
            }
        }

        BitmapImageSpan span = new BitmapImageSpan(context, bitmap);

        AppLogger.logError(TAG, "mLevelTag" + mLevelTag + " ---- " + i);
        // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the span's start join the span, while
        // text inserted at its end stays outside it.
        spannableString.setSpan(span, mLevelTag, i, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
}
