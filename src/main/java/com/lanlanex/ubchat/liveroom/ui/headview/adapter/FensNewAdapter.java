/*
 * Binds fan-ranking entries into the newer row layout: an avatar with placeholder, a rank offset
 * so position 0 shows 4, nickname, a wealth value formatted in thousands, a wealth-level number
 * and an optional SVGA avatar frame. The frame isn't loaded during bind. convert stores the entry
 * in the row view's tag, and onViewAttachedToWindow reads that tag and loads the frame at 70dp
 * each time the row is attached. Tapping the row's ConstraintLayout posts the entry's uid as a
 * string on LiveBus under CLICK_USER_ID. The tag-template helpers match those in FensAdapter and
 * build badge spans on a SpannableStringBuilder.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.LevelBadgeUtils;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.widget.BitmapImageSpan;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.FensEntity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FensNewAdapter extends BaseQuickAdapter<FensEntity, BaseViewHolder> {

    private static final String TAG = "FensNewAdapter";

    private final String mLevelTag = "[level]";
    private final String mGuardTag = "[guard]";
    private final String mLoveTag = "[love]";
    private final String mManager = "[manager]";

    public FensNewAdapter() {
        super(R.layout.dialog_live_room_fens_list_item_new, null);
    }

    /**
     * Partial updates that carry a payload are ignored entirely; only a null or empty payload list
     * triggers the full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }

    }

    @Override
    protected void convert(BaseViewHolder holder, FensEntity item) {
        var rank = holder.getLayoutPosition();
        ConstraintLayout mcl = ((ConstraintLayout) holder.getView(R.id.cl));
        TextView tvWealthLv1 = holder.getView(R.id.tv_wealth_lv);
        LinearLayout mll = ((LinearLayout) holder.getView(R.id.ll_wealth_lv));
        // A level of 0 or below shows "1" instead of the raw value.
        if (item.getWealth_level() > 0) {
            tvWealthLv1.setText("" + item.getWealth_level());
        } else {
            tvWealthLv1.setText("1");
        }

        CircleImageView ivAvatar = holder.getView(R.id.iv_head);
        ImageLoaderManager.getInstance().loadImageWithPlaceholderRes(mContext, item.getHeadimage(), ivAvatar, SizeUtils.dp2px((float) 50));
        // Positions 0–8 show ranks 4–12 with a trailing space; from position 9 (rank 13) there is
        // no space.
        if (rank <= 8) {
            holder.setText(R.id.tv_rank, ((rank + 4)) + " ");

        } else {
            holder.setText(R.id.tv_rank, (rank + 4) + "");
        }
        holder.setText(R.id.tv_nike_name, item.getNickname());
        var price = item.getPrice();
        // The price string goes to formatThousands as it is, without being parsed.
        holder.setText(R.id.tv_money, "财富值+" + RoomUtils.formatThousands(item.getPrice()));

        SVGAImageView svgView = holder.getView(R.id.svga_frame);

        // The tag is cleared when there is no frame, so that onViewAttachedToWindow on a recycled
        // row doesn't load the previous entry's frame.
        if (!TextUtils.isEmpty(item.getAvatar_frame())) {
            svgView.setVisibility(View.VISIBLE);
            holder.itemView.setTag(item);
        } else {
            svgView.setVisibility(View.GONE);
            holder.itemView.setTag(null);
        }

        //添加点击事件
        mcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int uid = item.getUid();
                LiveBus.getInstance().postValue(LiveEventKeys.CLICK_USER_ID, "" + uid);
            }
        });
    }

    /**
     * Drops a tag when its flag is 0, and any non-zero value keeps it. Love and guard are removed
     * with one following space, manager on its own; with is_love 0, "[level] [love] [manager]"
     * becomes "[level] [manager]".
     */
    public String removeTagForContent(String infoContent, FensEntity item) {
        if (item.getIs_truelove() == 0) {
            infoContent = infoContent.replace(mLoveTag + " ", "");
        }
        if (item.getIs_guard() == 0) {
            infoContent = infoContent.replace(mGuardTag + " ", "");
        }
        if (item.getIs_manager() == 0) {
            infoContent = infoContent.replace(mManager, "");
        }
        return infoContent;
    }

    /**
     * Loads the frame only when convert has left the view visible and stored an entry in the tag,
     * so convert must run before the row attaches. The load repeats on every attach.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView frame = holder.getView(R.id.svga_frame);
        if (frame == null) {
            return;
        }
        if (frame.getVisibility() == View.VISIBLE && holder.itemView.getTag() != null) {
            FensEntity item = (FensEntity) holder.itemView.getTag();
            AvatarFrameLoader.load(
                    holder.itemView.getContext(),
                    item.getAvatar_frame(),
                    frame,
                    SizeUtils.dp2px(70),
                    item.getFrame_ratio()
            );
        }
    }

    /**
     * The level span always covers characters 0 to 7, so the template must begin with "[level]".
     * The other tags are found by indexOf at their first occurrence; for example "[guard]" at
     * index 8 is spanned from 8 to 15.
     */
    public void setFlagsResource(String showContent, SpannableStringBuilder spannable, FensEntity item) {
        if (showContent.contains(mLevelTag)) {
            AppLogger.logError(TAG, "mLevelTag");
            setLevelDrawable(spannable, 0, item.getWealth_level(), 0, mLevelTag.length(), item.getIs_new_user());
        }
        if (showContent.contains(mGuardTag)) {
            var startLocation = showContent.indexOf(mGuardTag);
            var endLocation = startLocation + mGuardTag.length();
            setGuardLevelDrawable(spannable, item.getGuard_level(), 1, startLocation, endLocation);
        }
        if (showContent.contains(mLoveTag)) {
            var startLocation = showContent.indexOf(mLoveTag);
            var endLocation = startLocation + mLoveTag.length();
            setLoveFansLevelDrawable(spannable, item.getIs_truelove(), startLocation, endLocation);
        }
        if (showContent.contains(mManager)) {
            var startLocation = showContent.indexOf(mManager);
            var endLocation = startLocation + mManager.length();
            setManagerDrawable(spannable, startLocation, endLocation);
        }
    }

    /**
     * The true-love flag value serves as the level for the icon lookup, and the icon and label are
     * drawn into one bitmap.
     */
    private void setLoveFansLevelDrawable(SpannableStringBuilder spannable, int level, int start, int end) {
        var loveLevelDrawable = UiUtils.drawDualTextBitmap(mContext, LevelBadgeUtils.getLoveIconResId(mContext, level + ""), "真爱");
        spannable.setSpan(new BitmapImageSpan(mContext, loveLevelDrawable), start,
                end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void setManagerDrawable(SpannableStringBuilder spannable, int start,
                                    int end) {
        var bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_common_manager);
        spannable.setSpan(new BitmapImageSpan(mContext, bitmap), start,
                end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @SuppressLint("CheckResult")
    private void setGuardLevelDrawable(SpannableStringBuilder spannable, int guardLevel, int typed, int start, int end) {
        // Decodes the guard_level_sm1_1 mipmap and spans it over the tag; with
        // SPAN_INCLUSIVE_EXCLUSIVE, text inserted at start joins the span and text inserted at end
        // does not.
        var bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.guard_level_sm1_1);
        spannable.setSpan(new BitmapImageSpan(mContext, bitmap), start,
                end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * A wealth level above 0 picks its level icon. Otherwise, is_new_user 0 shows the new-user
     * mipmap, and any other value uses the level icon for that non-positive level.
     */
    public void setLevelDrawable(SpannableStringBuilder spannable, int user_v, int wealth_level, int start, int end, int is_new_user) {
        Bitmap bitmap = null;
        if (Integer.valueOf(wealth_level) > 0) {
            var icon = LevelBadgeUtils.getLevelIconResId(mContext, wealth_level, user_v);
            bitmap = BitmapFactory.decodeResource(
                    mContext.getResources(),
                    icon
            );
        } else {
            if (is_new_user == 0) {
                bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_live_room_new_user);
            } else {
                var icon = LevelBadgeUtils.getLevelIconResId(mContext, wealth_level, user_v);
                bitmap = BitmapFactory.decodeResource(
                        mContext.getResources(),
                        icon
                );
            }
        }
        var res = new BitmapImageSpan(mContext, bitmap);
        AppLogger.logError(TAG, "mLevelTag" + start + " ---- " + end);
        spannable.setSpan(res, start,
                end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
}
