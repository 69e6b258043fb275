/*
 * Binds each fan-ranking entry into a list row: avatar, 1-based rank, nickname, a diamond amount
 * formatted by RoomUtils, an optional SVGA avatar frame and a line of badge images. The badges
 * come from a string-resource template of bracketed tags. removeTagForContent first deletes the
 * tags the entry doesn't qualify for. setFlagsResource then lays a BitmapImageSpan over the
 * characters of each remaining tag, so the tag text is drawn as an image. A partial rebind with a
 * payload, and reattachment to the window, both skip the full bind and only act on an SVGA frame
 * that already holds an SVGADrawable.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.LevelBadgeUtils;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.widget.BitmapImageSpan;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.FensEntity;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FensAdapter extends BaseQuickAdapter<FensEntity, BaseViewHolder> {

    private static final String TAG = "FensAdapter";

    /**
     * Tags searched for in the template text; their lengths set the span ranges, so "[level]"
     * covers 7 characters.
     */
    private final String mLevelTag = "[level]";
    private final String mGuardTag = "[guard]";
    private final String mLoveTag = "[love]";
    private final String mManager = "[manager]";

    public FensAdapter() {
        super(R.layout.dialog_live_room_fens_list_item, null);
    }


    /**
     * A non-empty payload list is a partial update: text and images stay as they are, and b() is
     * called on the frame only when it already holds an SVGADrawable. A null or empty list falls
     * through to the full bind, which BaseQuickAdapter routes to convert.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads != null && !payloads.isEmpty()) {
            SVGAImageView frame = holder.getView(R.id.svga_frame);
            AppLogger.logError("svga_resize", frame + "-------" + frame.getDrawable() + "--------" + (frame.getDrawable() instanceof SVGADrawable));
            if (frame != null && frame.getDrawable() != null && frame.getDrawable() instanceof SVGADrawable) {
                frame.b();
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, FensEntity item) {
        // Rank comes from the holder's layout position, so the first row is position 0 and shows
        // 1.
        var rank = holder.getLayoutPosition();


        CircleImageView ivAvatar = holder.getView(R.id.iv_head);
        SVGAImageView svgView = holder.getView(R.id.svga_frame);

        ImageLoaderManager.getInstance().loadListImage(mContext, item.getHeadimage(), ivAvatar);
        // Positions 0–8 (shown ranks 1–9) get a trailing space and later ranks don't; position 9
        // shows "10".
        if (rank <= 8) {
            holder.setText(R.id.tv_rank, ((rank + 1)) + " ");

        } else {
            holder.setText(R.id.tv_rank, (rank + 1) + "");
        }
        holder.setText(R.id.tv_nike_name, item.getNickname());
        // getPrice must hold a decimal integer string, because parseLong throws
        // NumberFormatException on anything else, including null, and the bind stops there.
        holder.setText(R.id.tv_money, RoomUtils.formatCountK(Long.parseLong(item.getPrice())) + "钻石");

        // The frame loads at 54dp with the entry's ratio. Rows without a frame hide the SVGA view,
        // so a recycled row doesn't keep the previous entry's frame visible.
        if (!TextUtils.isEmpty(item.getAvatar_frame())) {
            svgView.setVisibility(View.VISIBLE);
            AvatarFrameLoader.load(
                    holder.itemView.getContext(),
                    item.getAvatar_frame(),
                    svgView,
                    SizeUtils.dp2px(54),
                    item.getFrame_ratio()
            );
        } else {
            svgView.setVisibility(View.GONE);
        }
        TextView flagTextView = holder.getView(R.id.tv_flag);
        flagTextView.setVisibility(View.VISIBLE);
        String infoContent = mContext.getString(R.string.room_live_fens_item_tags);
        // Tags are removed before the spans are set because span positions are looked up in the
        // shortened text, which is the same text the builder holds.
        String showTagContent = removeTagForContent(infoContent, item);

        SpannableStringBuilder spannable = new SpannableStringBuilder(showTagContent);
        setFlagsResource(showTagContent, spannable, item);
        flagTextView.setText(spannable);

    }

    /**
     * A row scrolled back into view isn't rebound here; b() is called on its frame only if the
     * frame already holds an SVGADrawable, otherwise nothing happens.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // 在这里处理动画加载
        AppLogger.logError("onViewAttachedToWindow");
        SVGAImageView frame = holder.getView(R.id.svga_frame);
        if (frame != null && frame.getDrawable() != null && frame.getDrawable() instanceof SVGADrawable) {
            frame.b();
        }
    }

    /**
     * Drops a tag when its flag is 0, and any non-zero value keeps it. The love and guard tags are
     * removed together with one following space, the manager tag on its own. Example: with
     * is_guard 0, "[level] [guard] [love]" becomes "[level] [love]".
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
     * The level span is always placed on characters 0 to 7 without looking up where "[level]"
     * sits, so the template must begin with that tag. The other tags are found with indexOf, which
     * matches only their first occurrence; in "[level] [guard]" the guard span covers 8 to 15. The
     * level icon is looked up with user_v 0.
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
     * The true-love flag value is passed as the level for the icon lookup, and the icon and label
     * are drawn into one bitmap.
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
        // Decodes the guard_level_sm1_1 mipmap and spans it over the tag.
        // SPAN_INCLUSIVE_EXCLUSIVE, used by every span here, lets text inserted at start join the
        // span, while text inserted at end stays outside it.
        var bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.guard_level_sm1_1);
        spannable.setSpan(new BitmapImageSpan(mContext, bitmap), start,
                end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * A wealth level above 0 uses the level icon for that level and user_v. At 0 or below,
     * is_new_user 0 picks the new-user mipmap, and any other value falls back to the level icon
     * for that non-positive level.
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
