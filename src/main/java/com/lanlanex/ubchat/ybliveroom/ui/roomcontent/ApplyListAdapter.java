/*
 * Binds each row of the mic-applicant list: sex icon, rank from the row position, avatar, nickname
 * and a tag line. The tag line starts from a string-resource template of placeholder tokens.
 * filterTags drops the tokens the user does not qualify for, and applyTagSpans then covers each
 * remaining token with a bitmap span at its index in the filtered text.
 */
package com.lanlanex.ubchat.ybliveroom.ui.roomcontent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.utils.LevelUtils;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.SpanUtils;
import com.lanlanex.ubchat.common.widget.BitmapSpan;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.ApplyMicEntity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 申请上麦用户列表适配器
 */
public class ApplyListAdapter extends BaseQuickAdapter<ApplyMicEntity.ApplyMicUser, BaseViewHolder> {

    private final Context context;
    /**
     * Placeholder tokens expected in room_live_fens_item_tags; each span covers exactly one
     * token's characters.
     */
    private final String tagLevel = "[level]";
    private final String tagGuard = "[guard]";
    private final String tagLove = "[love]";
    private final String tagManager = "[manager]";

    public ApplyListAdapter(Context context) {
        super(R.layout.dialog_live_room_apply_list_item);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ApplyMicEntity.ApplyMicUser item) {
        bindItem(helper, item);
    }


    protected void bindItem(BaseViewHolder holder, ApplyMicEntity.ApplyMicUser item) {
        TextView tv_serial = holder.getView(R.id.tv_rank);
        CircleImageView civ_head = holder.getView(R.id.civ_head);
        TextView tv_nike_name = holder.getView(R.id.tv_nike_name);
        TextView tv_flag = holder.getView(R.id.tv_flag);
        ImageView iv_sex = holder.getView(R.id.iv_sex);
        // Sex "1" and "2" pick the icons; any other value sets no icon here.
        if (item.getSex().equals("1")) {
            iv_sex.setBackgroundResource(R.mipmap.ic_user_comm_man);
        } else if (item.getSex().equals("2")) {
            iv_sex.setBackgroundResource(R.mipmap.ic_user_comm_woman);
        }
        if (item.isHighlight()) {
            tv_serial.setTextColor(context.getResources().getColor(R.color.fanqie_primary_color));
        } else {
            tv_serial.setTextColor(context.getResources().getColor(R.color.room_color_999999));
        }

        // Position 0 shows rank "1".
        tv_serial.setText(holder.getLayoutPosition() + 1 + "");

        ImageLoader.getInstance().loadAvatar(context, item.getHeadimage(), civ_head);

        tv_nike_name.setText(item.getNickname());

        String originText = context.getString(R.string.room_live_fens_item_tags);
        // Filtering happens before the builder is made, so the span indices are taken from the
        // same text the builder holds.
        originText = filterTags(originText, item);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(originText);
        applyTagSpans(originText, stringBuilder, item);

        tv_flag.setText(stringBuilder);
    }

    /**
     * Love and guard tokens are removed together with their trailing space, and the manager token
     * without one; the level token is never removed. For example, loveLevel 0 turns "[level]
     * [love] [guard] [manager]" into "[level] [guard] [manager]".
     */
    public String filterTags(String text, ApplyMicEntity.ApplyMicUser item) {

        if (item.getLoveLevel() == 0) {
            text = text.replace(tagLove + " ", "");
        }

        if (item.getGuard() == 0) {
            text = text.replace(tagGuard + " ", "");
        }

        if (item.getManager() == 0) {
            text = text.replace(tagManager, "");
        }
        return text;
    }

    public void applyTagSpans(String tags, SpannableStringBuilder stringBuilder, ApplyMicEntity.ApplyMicUser item) {

        if (tags.contains(tagLevel)) {
            //等级
            LogUtils.debug(TAG, "mLevelTag");

            // The level span is fixed at index 0 rather than found with indexOf, so it relies on
            // the template starting with the level token.
            int indexStart = 0;
            int indexEnd = indexStart + tagLevel.length();

            setLevelSpan(stringBuilder, 0, item.getRichmanLevel(), indexStart, indexEnd, item.getDatetimetogether());
        }

        if (tags.contains(tagGuard)) {
            //守护
            int indexStart = tags.indexOf(tagGuard);
            int indexEnd = indexStart + tagGuard.length();
            setGuardSpan(stringBuilder, item.getGuardType(), 1, indexStart, indexEnd);
        }

        if (tags.contains(tagLove)) {
            //真爱
            int indexStart = tags.indexOf(tagLove);
            int indexEnd = indexStart + tagLove.length();
            setLoveSpan(stringBuilder, item.getLoveLevel(), indexStart, indexEnd);
        }

        if (tags.contains(tagManager)) {
            //管理
            int indexStart = tags.indexOf(tagManager);
            int indexEnd = indexStart + tagManager.length();
            setManagerSpan(stringBuilder, indexStart, indexEnd);
        }
    }

    private void setManagerSpan(SpannableStringBuilder stringBuilder, int indexStart, int indexEnd) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_common_manager);
        BitmapSpan bitmapSpan = new BitmapSpan(context, bitmap);
        stringBuilder.setSpan(bitmapSpan, indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    }

    private void setLoveSpan(SpannableStringBuilder stringBuilder, int level, int indexStart, int indexEnd) {

        Bitmap bitmap = SpanUtils.createTagBitmap(context, LevelUtils.getLoveLevelRes(context, level + ""), "真爱");

        BitmapSpan bitmapSpan = new BitmapSpan(context, bitmap);
        stringBuilder.setSpan(bitmapSpan, indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void setGuardSpan(SpannableStringBuilder stringBuilder, int red, int fit, int indexStart, int indexEnd) {
        Bitmap bitmap = null;
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.guard_level_sm1_1);

        BitmapSpan bitmapSpan = new BitmapSpan(context, bitmap);
        stringBuilder.setSpan(bitmapSpan, indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * A positive richmanLevel uses the level icon. At 0 or below, datetimetogether 1 shows the
     * new-user icon, and any other value falls back to the level icon for that richmanLevel.
     */
    public void setLevelSpan(SpannableStringBuilder builder, int level, int richmanLevel, int indexStart, int indexEnd, int datetimetogether) {
        Bitmap bitmap;
        if (richmanLevel > 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), LevelUtils.getLevelIconRes(context, richmanLevel, level));
        } else {
            if (datetimetogether == 1) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_live_room_new_user);
            } else {
                bitmap = BitmapFactory.decodeResource(context.getResources(), LevelUtils.getLevelIconRes(context, richmanLevel, level));
            }
        }

        BitmapSpan bitmapSpan = new BitmapSpan(context, bitmap);
        LogUtils.debug(TAG, "mLevelTag" + indexStart + " ---- " + indexEnd);
        builder.setSpan(bitmapSpan, indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
}
