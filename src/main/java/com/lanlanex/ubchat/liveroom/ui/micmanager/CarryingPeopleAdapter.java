/*
 * Lists users who can be carried onto a mic. convert casts each raw item to UserEntity, binds
 * avatar and nickname, and registers taps on tv_up_mic. Those taps reach the item-child listener
 * that CarryingPeopleDialog sets. setUserBadges is a separate helper: it loads the
 * room_live_user_badage template, runs stripTags on it, then lays bitmap spans over any tag
 * markers still present. Because stripTags removes "[love] ", "[guard] " and "[manager]" first,
 * only markers it did not match get badges.
 */
package com.lanlanex.ubchat.liveroom.ui.micmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.LevelBadgeUtils;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.widget.BitmapImageSpan;
import com.lanlanex.ubchat.liveroom.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Declared with the raw BaseQuickAdapter type, so convert receives Object and must cast.
 */
public class CarryingPeopleAdapter extends BaseQuickAdapter {

    private static final String TAG = "CarryingPeopleAdapter";
    private final Context context;
    /**
     * Literal markers looked up in the badge template; each found marker's character range is
     * covered by an image span.
     */
    private final String levelTag = "[level]";
    private final String guardTag = "[guard]";
    private final String loveTag = "[love]";
    private final String managerTag = "[manager]";

    public CarryingPeopleAdapter(Context context) {
        super(R.layout.dialog_recycler_item_carrying_user, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item that is not a UserEntity throws ClassCastException here.
        UserEntity user = (UserEntity) item;
        convertUser(helper, user);

    }

    protected void convertUser(BaseViewHolder helper, UserEntity user) {
        CircleImageView headImage = helper.getView(R.id.iv_head);
        // Routes taps on the up-mic button to the adapter's OnItemChildClickListener rather than
        // handling them here.
        helper.addOnClickListener(R.id.tv_up_mic);
        ImageLoaderManager.getInstance().loadImageWithPlaceholderRes(context, user.getHeadimage(), headImage ,150);
        helper.setText(R.id.tv_nick_name,user.getNickname());
    }

    public void setUserBadges(TextView screenText, UserEntity user) {
        // The local named context holds the stripped template text and shadows the field, hence
        // this.context for getString.
        CharSequence context = stripTags(this.context.getString(R.string.room_live_user_badage), user);

        SpannableStringBuilder contentBuilder = new SpannableStringBuilder(context.toString());
        if (context.toString().contains(levelTag)) {
            AppLogger.logError(TAG, "mLevelTag");
            // The level span always covers 0 to levelTag.length(), i.e. characters 0–6 for
            // "[level]". It lands on the marker only when the marker opens the stripped template.
            setLevelSpan(contentBuilder, user.getIs_anchor(), user.getWealth_level(), 0, levelTag.length(), user.getIs_new_user());
        }
        if (context.toString().contains(guardTag)) {
            // indexOf finds the first occurrence only; any repeat of a marker stays plain text.
            int index = context.toString().indexOf(guardTag);
            setGuardSpan(contentBuilder, user.getGuardLevel(), 1, index, index + guardTag.length());
        }
        if (context.toString().contains(loveTag)) {
            int index = context.toString().indexOf(loveTag);
            setLoveSpan(contentBuilder, user.getTruelove_level(), index, index + loveTag.length());
        }
        if (context.toString().contains(managerTag)) {
            int index = context.toString().indexOf(managerTag);
            setManagerSpan(contentBuilder, index, index + managerTag.length());
        }
        screenText.setText(contentBuilder);
    }

    /**
     * Each replace removes every match. For example, "[level] [love] [guard] name" becomes
     * "[level] name", while "[love]" with no trailing space survives.
     */
    public String stripTags(String msg, UserEntity user) {
        msg = msg.replace("[love] ", "");
        msg = msg.replace("[guard] ", "");
        msg = msg.replace("[manager]", "");
        return msg;
    }

    /**
     * Draws the love-level icon with the text "真爱" into one bitmap and spans it over the marker.
     */
    private void setLoveSpan(SpannableStringBuilder contentBuilder, int levelNum, int start, int end) {
        Bitmap drawSingleTextBitmap = UiUtils.drawSingleTextBitmap(context,
                LevelBadgeUtils.getLoveIconResId(context,String.valueOf(levelNum)),
                "真爱");
        // INCLUSIVE_EXCLUSIVE means text inserted at the start of the range joins the span but
        // text at its end does not.
        contentBuilder.setSpan(new BitmapImageSpan(context, drawSingleTextBitmap), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void setManagerSpan(SpannableStringBuilder contentBuilder, int start, int end) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_common_manager);
        contentBuilder.setSpan(new BitmapImageSpan(context, icon), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void setGuardSpan(SpannableStringBuilder contentBuilder, int guardLevel, int i, int start, int end) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.guard_level_sm1_1);
        contentBuilder.setSpan(new BitmapImageSpan(context, bitmap), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public void
    setLevelSpan(SpannableStringBuilder contentBuilder, int mIs_anchor, int mWealth_level, int start, int end, int isNewUser) {
        Bitmap icon;
        // A positive wealth level uses the level icon. At zero or below, isNewUser == 1 picks
        // ic_live_room_new_user, and any other value falls back to the level icon for that level.
        // For example, level 0 with isNewUser 1 shows the new-user icon, and level 0 with
        // isNewUser 0 shows the level-0 icon.
        if (mWealth_level > 0) {
            icon = BitmapFactory.decodeResource(context.getResources(), LevelBadgeUtils.getLevelIconResId(context,mWealth_level, mIs_anchor));
        } else {
            if (isNewUser == 1) {
                icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_live_room_new_user);
            } else {
                icon = BitmapFactory.decodeResource(context.getResources(), LevelBadgeUtils.getLevelIconResId(context,mWealth_level, mIs_anchor));
            }
        }
        BitmapImageSpan span = new BitmapImageSpan(context, icon);
        AppLogger.logError(TAG, "mLevelTag" + start + " ---- " + end);
        contentBuilder.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
}
