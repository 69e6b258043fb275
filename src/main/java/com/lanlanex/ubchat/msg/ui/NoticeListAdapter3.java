/*
 * Binds each notice row of a RecyclerView. convert casts the item to NoticeHistoryEntity, and
 * bindItem looks up the row's views, fills in the sender's head image, name and time, and tags the
 * clickable views with the entity. Those clicks go to onClick, which forwards them to the
 * NoticeHistoryActionListener set by the host. The view fields are scratch state overwritten on
 * every bind, so resetViews must run before bindNoticeType, which then shows only the views that
 * notice type needs. bindDynamic builds the post preview shared by types 2, 3 and 4: a deletion
 * tip, plain text, or a photo or video cover.
 */
package com.lanlanex.ubchat.msg.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.msg.R;
import com.lanlanex.ubchat.msg.data.model.NoticeHistoryEntity;
import com.lanlanex.ubchat.msg.ui.notice.NoticeHistoryActionListener;

import java.util.List;
import java.util.Locale;

/**
 * Extends the raw BaseQuickAdapter, so convert receives Object items; every item is cast to
 * NoticeHistoryEntity.
 */
public class NoticeListAdapter3 extends BaseQuickAdapter implements View.OnClickListener {
    private final static String TAG = "NoticeListAdapter3";
    /**
     * These fields hold the views of whichever row was bound last and are reassigned on each
     * bindItem, which is why click handling reads the entity from the view tag instead.
     */
    private ImageView headImageView;
    private TextView nameView;
    private TextView descView;
    private TextView timeView;
    private TextView typeTextView;

    private ImageView picView;
    private ImageView videoPlayIcon;
    private CardView mediaCard;

    private View voiceContainer;
    private TextView voiceTimeView;



    private TextView followButton;
    private TextView decorateView;//我的装扮


    private View itemRoot;

    private int listType;

    public void setListType(int listType) {
        this.listType = listType;
    }

    private NoticeHistoryActionListener listener;

    public NoticeListAdapter3() {
        // A null data list starts the adapter empty; rows are added later through addData.
        super(R.layout.im_notice_list_item3, null);
    }

    protected void bindItem(BaseViewHolder holder, NoticeHistoryEntity entity) {
        headImageView = holder.getView(R.id.iv_notice_headimg);
        nameView = holder.getView(R.id.tv_notice_name);
        descView = holder.getView(R.id.tv_notice_desc);
        timeView = holder.getView(R.id.tv_notice_time);
        picView = holder.getView(R.id.iv_notice_pic);
        videoPlayIcon = holder.getView(R.id.iv_notice_video_play_icon);
        typeTextView = holder.getView(R.id.tv_notice_type_text_desc);

        mediaCard = holder.getView(R.id.cv_notice_media_show);

        voiceTimeView = holder.getView(R.id.voiceTime);
        voiceContainer = holder.getView(R.id.voiceContainer);

        followButton = holder.getView(R.id.tv_checkout);

        decorateView = holder.getView(R.id.decorateCheck);
        itemRoot=holder.getView(R.id.notice_item_root);




        ImageLoaderManager.getInstance().loadListImage(mContext,entity.getUser().getFrom_headimage(),headImageView);
        nameView.setText(entity.getUser().getFrom_nickname());
        timeView.setText(entity.getNotice_addtime());
        // Each clickable view carries its entity under R.id.notice_item, so onClick can recover
        // the tapped notice even after the fields point at another row.
        itemRoot.setTag(R.id.notice_item, entity);
        headImageView.setTag(R.id.notice_item, entity);
        mediaCard.setTag(R.id.notice_item, entity);
        voiceContainer.setTag(R.id.notice_item, entity);

        headImageView.setOnClickListener(this);
        mediaCard.setOnClickListener(this);
        itemRoot.setOnClickListener(this);
        voiceContainer.setOnClickListener(this);

        // The follow button skips onClick and the listener and opens the invitation page directly.
        followButton.setOnClickListener(NoticeListAdapter3::openInvitation);
        decorateView.setOnClickListener(this);


        // Recycled rows keep the visibility left by their previous notice type, so everything is
        // reset here before bindNoticeType turns on what this type needs.
        resetViews();

        bindNoticeType(entity);
    }


    private static void openInvitation(View v) {
        // The URL is ApiUrls.h5Host plus the /activity/invitation path, with the current user's
        // token appended as the token query parameter.
        WebViewActivity.open(v.getContext(), ApiUrls.h5Host + "/activity/invitation" + "?token=" + AppMemContext.getUserEntity().getToken());
    }

    private void resetViews() {
        // The description and media card become INVISIBLE and keep their layout space; the other
        // views become GONE and collapse.
        descView.setVisibility(View.INVISIBLE);
        mediaCard.setVisibility(View.INVISIBLE);
        typeTextView.setVisibility(View.GONE);
        videoPlayIcon.setVisibility(View.GONE);
        picView.setVisibility(View.GONE);
        voiceContainer.setVisibility(View.GONE);

        followButton.setVisibility(View.GONE);
        decorateView.setVisibility(View.GONE);
    }


    private void bindNoticeType(NoticeHistoryEntity entity) {
        // Types with no case here, such as 1, keep the reset state, showing only head image, name
        // and time.
        switch (entity.getNotice_type()) {
            // A like notice: fixed text in translucent white (alpha 0x99) above the post preview.
            case 2:
                descView.setVisibility(View.VISIBLE);

                descView.setText("给你的动态点了赞~");

                descView.setTextColor(Color.parseColor("#99FFFFFF"));
                bindDynamic(entity);
                break;
            case 3:
            case 4:
                // The preview is bound first so that the comment text and the voice block below
                // can override what bindDynamic set.
                bindDynamic(entity);
                descView.setTextColor(Color.parseColor("#FFFFFF"));
                if (entity.getDynamic_video() != null) {
                    if (entity.getDynamic_video().size() > 0) {
                        videoPlayIcon.setVisibility(View.VISIBLE);
                    }
                }

                if (!TextUtils.isEmpty(entity.getDynamic_commont())) {
                    descView.setVisibility(View.VISIBLE);
                    descView.setText(entity.getDynamic_commont());
                }

                List<NoticeHistoryEntity.NoticeMediaVoice> voices = entity.getDynamic_voice();
                if (CollectionUtils.isEmpty(voices)) {
                    // Without a voice the switch is left here, keeping the card or text preview
                    // from bindDynamic.
                    return;
                }

                mediaCard.setVisibility(View.INVISIBLE);
                voiceContainer.setVisibility(View.VISIBLE);
                // Only the whole-second part of the first voice's duration is shown; for example,
                // "12.5" splits into "12" and "5" and displays 12″.
                String[] seconds = voices.get(0).getDuration().split("\\.");
                if (seconds.length > 0) {
                    String seond = seconds[0];
                    voiceTimeView.setText(String.format(Locale.getDefault(), "%s″", seond));
                }

                break;
            case 5:
                // This type shows the button wired to openInvitation and uses getFname instead of
                // the sender's nickname.
                followButton.setVisibility(View.VISIBLE);
                nameView.setText(entity.getFname());
                break;
            case 6:
                decorateView.setVisibility(View.VISIBLE);
                nameView.setText(entity.getFname());
                break;
        }
    }


    /**
     * Shows the media card and chooses its content. A deletion tip appears when the comment or
     * post is deleted, and the comment tip wins when both flags are 1. With neither a video nor a
     * photo list it shows the post text. Otherwise it shows a cover image, falling back to the
     * post text when no cover URL is found.
     */
    private void bindDynamic(NoticeHistoryEntity entity) {
        mediaCard.setVisibility(View.VISIBLE);

        if (entity.getDynamic_commont_delete() == 1 || entity.getDynamic_delete() == 1) {
            descView.setVisibility(View.GONE);
            typeTextView.setVisibility(View.VISIBLE);
            picView.setVisibility(View.GONE);
            videoPlayIcon.setVisibility(View.GONE);

            String tips;
            if (entity.getDynamic_commont_delete() == 1) {
                tips = "当前评论已删除";
            } else {
                tips = "当前动态已删除";
            }

            typeTextView.setText(tips);
        } else {

            // Only null lists count as having no media; empty lists reach the else branch and end
            // in the text fallback because coverUrl stays empty.
            if (entity.getDynamic_video() == null && entity.getDynamic_photo() == null) {
                typeTextView.setVisibility(View.VISIBLE);
                typeTextView.setText(entity.getDynamic_content());

            } else {
                String coverUrl = "";
                if (entity.getDynamic_video() != null) {
                    if (entity.getDynamic_video().size() > 0) {
                        videoPlayIcon.setVisibility(View.VISIBLE);

                        NoticeHistoryEntity.NoticeMediaEntity video = entity.getDynamic_video().get(0);
                        coverUrl = video.getImageurl();

                    }
                }

                // a photo cover takes precedence over a video cover
                if (entity.getDynamic_photo() != null) {
                    if (entity.getDynamic_photo().size() > 0) {
                        NoticeHistoryEntity.NoticeMediaEntity video = entity.getDynamic_photo().get(0);
                        coverUrl = video.getPhotothumburl();
                    }
                }

                // For example, a video with an image URL plus an empty photo list keeps the video
                // cover and the play icon.
                if (!TextUtils.isEmpty(coverUrl)) {
                    picView.setVisibility(View.VISIBLE);
                    ImageLoaderManager.getInstance().loadImage(mContext,coverUrl,picView);

                } else {
                    picView.setVisibility(View.GONE);
                    typeTextView.setVisibility(View.VISIBLE);
                    typeTextView.setText(entity.getDynamic_content());
                }
            }
        }
    }


    public void setListener(NoticeHistoryActionListener listener) {
        this.listener = listener;
    }


    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // An item that is not a NoticeHistoryEntity would throw ClassCastException here.
        bindItem(holder, (NoticeHistoryEntity) item);
    }


    @Override
    public void onClick(View v) {
        // Without a listener, every click except nothing at all is dropped, including the decorate
        // toast.
        if (null == listener) {
            return;
        }

        if (v.getId() == R.id.tv_re_follow) {
            listener.onView((NoticeHistoryEntity) v.getTag(R.id.notice_item));
        } else if (v.getId() == R.id.iv_notice_headimg) {
            listener.onIgnore((NoticeHistoryEntity) v.getTag(R.id.notice_item));
        } else if (v.getId() == R.id.cv_notice_media_show) {
            listener.onDelete((NoticeHistoryEntity) v.getTag(R.id.notice_item));
        }else if (v.getId() == R.id.notice_item_root) {
            listener.onReply((NoticeHistoryEntity) v.getTag(R.id.notice_item));
        }
        else if (v.getId() == R.id.tv_replay_comment) {
            listener.onMarkRead((NoticeHistoryEntity) v.getTag(R.id.notice_item));
        } else if (v.getId() == R.id.voiceContainer) {
            listener.onReply((NoticeHistoryEntity) v.getTag(R.id.notice_item));
        } else if (v.getId() == R.id.decorateCheck) {
            // The decorate check only shows a toast and never reaches the listener.
            ToastHelper.showText("我的装扮");
        }
    }
}
