/*
 * Renders the comment rows of a post. Each row has an avatar that opens the commenter's profile, a
 * nickname, an original-poster tag, the body and a relative time. The body is either emoji text,
 * or a clickable "@nickname" reply prefix followed by the content. The author uid that drives the
 * tag is state shared across all rows, set through setCurrentUid. It must be set before rows are
 * bound, because each row compares against it during convert.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.TimeUtil;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicCommentListEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentsAdapter extends BaseQuickAdapter<DynamicCommentListEntity, BaseViewHolder> {

    /**
     * Uid of the post's author. Any comment whose uid equals it gets the original-poster label.
     */
    private String currentUid;

    public CommentsAdapter() {
        super(R.layout.item_comments);
    }
    @Override
    protected void convert(BaseViewHolder holder, DynamicCommentListEntity item) {
        ImageView iv_comments_img = holder.getView(R.id.iv_comments_img);
        // The uid is turned into a string by concatenation before it is handed to the router, with
        // 0 as the second argument.
        iv_comments_img.setOnClickListener(v -> {
            AppRouter.startUserDetails(item.getUid() + "", 0);
        });
        TextView
                tv_comments_time = holder.getView(R.id.iv_comments_time),//评论时间
                tv_commrnts_content = holder.getView(R.id.tv_commrnts_content),//评论内容
                tv_comments_nickname = holder.getView(R.id.tv_comments_nickname),//用户昵称
                tv_comments_original_poster = holder.getView(R.id.tv_comments_original_poster);//原帖楼主
        ImageLoaderManager.getInstance().loadRoundedImageWithRadius(mContext, item.getHeadimage(), iv_comments_img, DensityUtils.dp2px(mContext, 8.0F));
        tv_comments_nickname.setText(item.getNickname());
        // TextUtils.equals counts two nulls as equal. If no current uid has been set, a comment
        // whose uid is also null still shows the label.
        if (TextUtils.equals(getCurrentUid(), item.getUid())) {
            tv_comments_original_poster.setVisibility(View.VISIBLE);
        }else {
            tv_comments_original_poster.setVisibility(View.GONE);
        }
        /**
         * 判断评论内容是否存在表情
         */
        String commentStr = "";
        // The view is reset to empty text because both branches below append to it. Without the
        // reset, a recycled row would keep adding onto the previous comment's text.
        tv_commrnts_content.setText(commentStr);
        //回复文字颜色
        int textColor = -7370497;
        // Only a reply nickname exactly equal to the empty string counts as a plain comment.
        // TextUtils.equals("", null) is false, so a null nickname takes the reply branch.
        if(TextUtils.equals(commentStr,item.getTonickname())){//回复昵称为空，代表不是回复
            FaceManager.appendEmojiText(tv_commrnts_content, item.getContent(),false);
        }else {//判断是否为评论回复
            tv_commrnts_content.append("回复");
            // The "@nickname：" prefix becomes a clickable span in the given colour, with a
            // callback that does nothing.
            tv_commrnts_content.append(NumberUtils.createClickableSpan("@" + item.getTonickname() + "：", textColor, new NumberUtils.ClickCallback() {
                @Override
                public void onClick() {
                }
            }));
            // Finds a bracketed token with no spaces inside, such as "[smile]". If one is found,
            // the whole content goes through FaceManager so emoji codes can render. Otherwise the
            // content is appended as plain text.
            Pattern emoji = Pattern.compile("\\[(\\S+?)\\]");//表情正则
            Matcher matcherE = emoji.matcher(item.getContent());
            if (matcherE.find()) {
                FaceManager.appendEmojiText(tv_commrnts_content, item.getContent(),false);
            }else {
                tv_commrnts_content.append(item.getContent());
            }
            // The clickable span above only reacts to taps once this movement method is set. It is
            // set only on the reply branch.
            tv_commrnts_content.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Returning true consumes the long press on the comment text.
        tv_commrnts_content.setOnLongClickListener(view -> {
            return true;
        });
        // An empty curtime leaves the time view unchanged. Any other value must parse as a decimal
        // long, because Long.parseLong throws otherwise.
        if (!TextUtils.equals("", item.getCurtime())) {
            String anchorPlayTime = TimeUtil.instance.getAnchorPlayTime(Long.parseLong(item.getCurtime()));
            tv_comments_time.setText(anchorPlayTime);
        }
        //判断是否为最后一条信息
        int position = holder.getAdapterPosition();
        if (position == getData().size() - 1) {
        }

    }

    public String getCurrentUid() {
        return currentUid;
    }

    /**
     * Rows that are already bound keep their label until they are rebound, so set this before the
     * data is bound or refreshed.
     */
    public void setCurrentUid(String uid) {
        currentUid = uid;
    }


}
