/*
 * Binds charm ranking entries from fourth place onward into rows of
 * R.layout.dialog_live_room_charm_list_item_new, showing wealth level, avatar, rank, nickname and
 * a thousands-formatted charm value. When an entry has an avatar frame, convert stores it in the
 * row's tag, and onViewAttachedToWindow reads that tag to load the frame, so frames load only on
 * attach. Tapping a row posts the user id on LiveBus under USER_ITEM_CLICK. The tag-removal and
 * span helpers work on a FensEntity and a placeholder string and are not called from convert.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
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
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.LevelBadgeUtils;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.widget.BitmapImageSpan;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.CharmEntity;
import com.lanlanex.ubchat.liveroom.data.model.FensEntity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CharmNewAdapter extends BaseQuickAdapter<CharmEntity, BaseViewHolder> {

    private static final String TAG = "CharmNewAdapter";

    /**
     * Placeholders that may appear in a badge template; each is either replaced with a bitmap span
     * or removed by removeTagForContent.
     */
    private final String mLevelTag = "[level]";
    private final String mGuardTag = "[guard]";
    private final String mLoveTag = "[love]"; // 真爱粉
    private final String mManager = "[manager]";

    public CharmNewAdapter() {
        super(R.layout.dialog_live_room_charm_list_item_new, null);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // Only an empty payload list triggers a full rebind; a bind with payloads leaves the row
        // as it was.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, CharmEntity item) {
        int position = holder.getLayoutPosition();
        ConstraintLayout cl =
                (ConstraintLayout) holder.getView(R.id.cl);
        TextView tv_level =
                (TextView) holder.getView(R.id.tv_wealth_lv);
        LinearLayout ll_level = (LinearLayout) holder.getView((R.id.ll_wealth_lv));

        // A wealth level of 0 or below is shown as "1".
        if (item.getWealth_level() > 0) {
            tv_level.setText(item.getWealth_level() +"");

        } else {
            tv_level.setText("1");

        }
        CircleImageView iv_head = (CircleImageView) holder.getView(R.id.iv_head);
        // The avatar is loaded with a placeholder resource and a 50dp size value.
        ImageLoaderManager.getInstance().loadImageWithPlaceholderRes(
                mContext,
                item.getHeadimage(),
                iv_head,
                ConvertUtils.dp2px(50.0F));
        // 此列表从第4名开始
        if (position <= 8) {
            // Ranks begin at 4, so position 0 shows "4 ". Positions up to 8 (ranks 4 to 12) get a
            // trailing space, and position 9 shows "13" without one.
            holder.setText(R.id.tv_rank, position + 4 + " ");
        } else {
            holder.setText(R.id.tv_rank, position + 4 + "");
        }
        holder.setText(R.id.tv_nike_name, item.getNickname());
        // getPrice is passed as it is to formatThousands, without the parseLong step used by the
        // other rank adapters.
        holder.setText(R.id.tv_money,
                "魅力值+" + RoomUtils.formatThousands(item.getPrice()));


        SVGAImageView mVgAnimView = (SVGAImageView) holder.getView(R.id.svga_frame);
        if (!TextUtils.isEmpty(item.getAvatar_frame())) {
            mVgAnimView.setVisibility(View.VISIBLE);
            // The entry is kept in the row tag for onViewAttachedToWindow. Setting the tag to null
            // on rows without a frame stops a recycled row from loading the previous entry's
            // frame.
            holder.itemView.setTag(item);
        } else {
            mVgAnimView.setVisibility(View.GONE);
            holder.itemView.setTag(null);
        }
        // The listener is replaced on each bind, so it captures the entry currently shown; the uid
        // is posted as a String, not an int.
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = item.getUid();
                LiveBus.getInstance().postEvent(LiveEventKeys.USER_ITEM_CLICK, (Object) (id + ""));
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView mVgAnimView = holder.getView(R.id.svga_frame);
        if (mVgAnimView == null)
            return;
        // Loads the frame at 70dp only when convert left the frame view visible and stored an
        // entry in the tag; a holder without a tag is skipped.
        if (mVgAnimView.getVisibility() == View.VISIBLE && holder.itemView.getTag() != null) {
            CharmEntity item = (CharmEntity) holder.itemView.getTag();
            AvatarFrameLoader.loadFrame(holder.itemView.getContext(), item.getAvatar_frame(),
                    mVgAnimView, ConvertUtils.dp2px(70.0F), item.getFrame_ratio());
        }
    }

    /**
     * Removes placeholders the user does not qualify for. The love and guard tags are removed
     * together with their following space, the manager tag without one. For example, "[love]
     * [guard] x" with is_truelove 0 and is_guard 1 becomes "[guard] x".
     */
    public String removeTagForContent(String content, FensEntity fensEntity) {
        if (fensEntity.getIs_truelove() == 0) {
            content = content.replace(mLoveTag + " ", "");
        }
        if (fensEntity.getIs_guard() == 0) {
            content = content.replace(mGuardTag + " ", "");
        }
        if (fensEntity.getIs_manager() == 0) {
            content = content.replace(mManager, "");
        }
        return content;
    }

    /**
     * Offsets come from param, so builder must hold the same text as param. The level span always
     * starts at 0, while the others use indexOf, which finds only the first occurrence of each
     * tag.
     */
    public void setFlagsResource(String param, SpannableStringBuilder builder,
                                 FensEntity fensEntity) {
        if (param.contains(mLevelTag)) {
            AppLogger.logError(TAG, "mLevelTag");
            setLevelDrawable(builder, 0, fensEntity.getWealth_level(), 0, mLevelTag.length(),
                    fensEntity.getIs_new_user());
        }
        if (param.contains(mGuardTag)) {
            int loveIndex = param.indexOf(mGuardTag);
            setGuardLevelDrawable(builder, fensEntity.getGuard_level(), 1, loveIndex,
                    loveIndex + mGuardTag.length());
        }
        if (param.contains(mLoveTag)) {
            int loveIndex = param.indexOf(mLoveTag);
            setLoveFansLevelDrawable(builder, fensEntity.getIs_truelove(), loveIndex,
                    loveIndex + mLoveTag.length());
        }
        if (param.contains(mManager)) {
            int managerLove = param.indexOf(mManager);
            setManagerDrawable(builder, managerLove, managerLove + mManager.length());
        }
    }

    private void setLoveFansLevelDrawable(SpannableStringBuilder builder, int level, int start,
                                          int end) {
        // The badge bitmap is drawn from the true-love badge for the given level plus a fixed text
        // suffix.
        String suffixStr = "真爱";
        Bitmap bitmap = UiUtils.drawSingleTextBitmap(mContext,
                LevelBadgeUtils.getTrueLoveBadge(mContext, level + ""), suffixStr);
        BitmapImageSpan span = new BitmapImageSpan(mContext, bitmap);
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void setManagerDrawable(SpannableStringBuilder builder, int start, int end) {
        Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(),
                R.mipmap.ic_common_manager);
        BitmapImageSpan span = new BitmapImageSpan(mContext, bm);
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 设置守护资源
     *
     * @param guardLevel
     * @param iconType
     */
    private void setGuardLevelDrawable(SpannableStringBuilder builder, int guardLevel,
                                       int iconType, int start, int end) {
        Bitmap bm = null;

        // Decodes one fixed guard resource on every call.
        bm = BitmapFactory.decodeResource(mContext.getResources(),
                R.mipmap.guard_level_sm1_1);
        BitmapImageSpan span = new BitmapImageSpan(mContext, bm);
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 设置等级徽章
     *
     * @param builder
     * @param iconType
     * @param level
     * @param start
     * @param end
     */
    public void setLevelDrawable(SpannableStringBuilder builder, int iconType, int level,
                                 int start, int end, int isNewUser) {
        Bitmap bm;
        // Same badge choice as the beckoning list: a positive level uses the level icon. Otherwise
        // isNewUser 0 picks the new-user icon, and any other value falls back to the level icon
        // lookup.
        if (level > 0) {
            bm = BitmapFactory.decodeResource(mContext.getResources(), LevelBadgeUtils.getLevelIconRes(
                    mContext, level, iconType));
        } else {
            if (isNewUser == 0) {
                bm = BitmapFactory.decodeResource(mContext.getResources(),
                        R.mipmap.ic_live_room_new_user);
            } else {
                bm = BitmapFactory.decodeResource(mContext.getResources(), LevelBadgeUtils.getLevelIconRes(
                        mContext, level, iconType));
            }
        }
        BitmapImageSpan span = new BitmapImageSpan(mContext, bm);
        AppLogger.logError(TAG, "mLevelTag" + start + " ---- " + end);
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
