/*
 * Lists comments on a post, each showing avatar, nickname, time and text. A comment with a nonzero
 * touid is shown as a reply, with coloured spans over the target's nickname. A tap is passed to
 * the action listener. A long press on the user's own comment, or on any comment when canDelete is
 * set, opens a bottom delete menu and then a confirm dialog. Confirming there reports the comment
 * id and adapter position to the listener. Tapping the avatar opens that user's dynamic page.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicCommEntity;
import com.lanlanex.ubchat.user.ui.dynamic.BottomMenuDialog;
import com.lanlanex.ubchat.user.ui.dynamic.PersonDynamicActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 动态评论适配器
 */

public class DynamicCommAdapter extends BaseQuickAdapter<DynamicCommEntity, BaseViewHolder> {
    /**
     * Used for strings, resources and starting activities, and cast to FragmentActivity when the
     * dialogs open, so long-press deletion needs a FragmentActivity here.
     */
    private final Context context;
    /**
     * 是否有删除评论权限
     */
    private boolean canDelete;
    private OnCommentActionListener commentListener;

    public DynamicCommAdapter(Context context) {
        super(R.layout.item_dynamic_common, null);
        this.context = context;
    }

    /**
     * When true, the delete menu also opens on other users' comments.
     */
    public void setCanDelete(boolean deleteEnable){
        this.canDelete = deleteEnable;
    }


    @Override
    protected void convert(BaseViewHolder helper, DynamicCommEntity item){
        CircleImageView civHead = helper.getView(R.id.civ_head);
        ImageLoaderManager.getInstance().loadImageWithPlaceholderRes(context, item.getHeadimage(), civHead, 150);
        ((TextView) helper.getView(R.id.tv_nike_name)).setText(item.getNickname());
        ((TextView) helper.getView(R.id.tv_time)).setText(item.getAddtime());
        TextView tvCommContent = helper.getView(R.id.tv_comm_content);
        // A touid of 0 marks a plain comment; otherwise the text comes from a string resource that
        // formats the target nickname and content together.
        if (item.getTouid() == 0){
            tvCommContent.setText(item.getContent());
        } else{
            SpannableStringBuilder builder;
            String content = context.getString(R.string.dynamic_comm_content,item.getTonickname(), item.getContent());
            builder = new SpannableStringBuilder(content);
            ForegroundColorSpan huifuForegroundColorSpan = new ForegroundColorSpan(
                    mContext.getResources().getColor(R.color.color_999999));
            // The spans rely on the formatted text starting with a two-character prefix, then one
            // character, then the nickname. For a 3-character nickname the second span covers
            // indices 3 to 6, one character past the name.
            builder.setSpan(huifuForegroundColorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                    mContext.getResources().getColor(R.color.fanqie_primary_color));
            builder.setSpan(foregroundColorSpan, 3, item.getTonickname().length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCommContent.setText(builder);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped when no listener is set.
                if (commentListener != null){
                    commentListener.onCommentClick(item);
                }
            }
        });

        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Compares the logged-in user's uid with the comment author's uid.
                final boolean isMyComment = TextUtils.equals(AppMemContext.getUserEntity().getUid(), item.getUid());
                if (!isMyComment && !canDelete){
                    // Returning true consumes the long press, so no menu appears and the normal
                    // click does not fire.
                    return true;
                }
                // Deletion takes two steps: this bottom menu, then a message dialog. The menu
                // closes right after the confirm dialog is shown.
                BottomMenuDialog.Builder menuDialog = new BottomMenuDialog.Builder((FragmentActivity)context);
                menuDialog.setConfirmText("删除");
                menuDialog.setConfirmIcon(R.mipmap.ic_dynamic_delete_my);
                menuDialog.setConfirmTextColor(R.color.color_ff7747);
                menuDialog.setCancelText("取消");
                menuDialog.setCancelIcon(0);
                menuDialog.setListener(new BottomMenuDialog.DeleteDialogListener() {
                    @Override
                    public void onConfirm() {
                        new MessageDialogs.MessageBuilder((FragmentActivity) context)
                                .setMessage("确认删除此条评论?")
                                .setInputListener(new MessageDialogs.InputListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog, String content) {
                                        // Sends the comment id and the holder's position at
                                        // confirm time, not at bind time.
                                        commentListener.onCommentDelete(item.getCommentid(),helper.getAdapterPosition());
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).show();
                        menuDialog.getDialog().dismiss();
                    }

                    @Override
                    public void onCancel() {
                        menuDialog.getDialog().dismiss();
                    }
                });
                menuDialog.show();
                return true;
            }
        });

        civHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author's uid is passed under the "user_id" extra.
                Intent intent = new Intent(context, PersonDynamicActivity.class);
                intent.putExtra("user_id",item.getUid());
                context.startActivity(intent);
            }
        });
    }

    public void setOnCommentActionListener(OnCommentActionListener commentActionListener){
        this.commentListener = commentActionListener;
    }

    /**
     * 评论列表的事件回调接口
     */
    public interface OnCommentActionListener{
        /**
         * Called on a plain tap on a comment row.
         */
        void onCommentClick(DynamicCommEntity item);
        /**
         * Called after the user confirms deleting a comment.
         */
        void onCommentDelete(String commentID, int position);
    }
}
