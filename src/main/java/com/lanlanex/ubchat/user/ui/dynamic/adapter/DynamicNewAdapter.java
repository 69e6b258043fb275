/*
 * Binds each post in a feed list to one row: avatar and author badges, text that folds to four
 * lines, one photo or a three-column photo grid, a voice clip, a video cover, a time and views
 * line, a heartbeat or message button, and the like state with counts. convert casts each list
 * item to DynamicNewEntity and hands it to bindDynamic, which fills every view and wires the click
 * handlers. Taps go through the private on*Click helpers or inline handlers to listener fields the
 * host sets, and each field is null-checked, so an unset listener turns the tap into a no-op. The
 * dynamicType given at construction decides whether the delete button and the avatar and nickname
 * handlers are wired. Flags kept on the entity, such as show-all, play and beckon status, carry
 * row state across rebinds.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.round.RoundDelegate;
import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.TimeUtils;
import com.lanlanex.ubchat.common.utils.action.AppActions;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;
import com.lanlanex.ubchat.user.ui.activity.InformationDetailsActivity;
import com.lanlanex.ubchat.user.ui.activity.InformationDetailsOtherActivity;

/**
 * Every item must be a DynamicNewEntity, because convert casts without a check and any other type
 * throws ClassCastException during binding.
 */
public class DynamicNewAdapter extends BaseQuickAdapter {
    /**
     * These values are matched in the switch statements of bindDynamic. Only myDynamicType,
     * followDynamicType and recommendedDynamicType change anything there; the other two bind rows
     * with no delete button and no avatar or nickname handlers.
     */
    public static final String myDynamicType = "my_dynamic";// 我的动态
    public static final String otherDynamicType = "other_dynamic";// 他人动态
    public static final String recommendedDynamicType = "recommended_dynamic";///推荐动态
    public static final String allDynamicType = "all_dynamic";//所有动态
    public static final String followDynamicType = "follow_dynamic";//关注动态

    /**
     * Fixed at construction and switched on in every bind, so it must not be null: a switch on a
     * null String throws NullPointerException.
     */
    private final String dynamicType;

    private HeartbeatListener heartbeatListener;
    private LikeListener likeListener;
    private DeleteCallback deleteCallback;
    private ItemClickListener itemClickListener;
    private AudioClickListener audioClickListener;
    private VideoClickListener videoClickListener;
    /**
     * Only stored and returned; nothing in this adapter reads it.
     */
    private String currentTag;

    public String getCurrentTag() {
        return currentTag;
    }

    public void setCurrentTag(String currentTag) {
        this.currentTag = currentTag;
    }

    /**
     * Click handlers read the listener fields when a tap happens, not at bind time, so a listener
     * set after rows are shown still receives their taps.
     */
    public void setHeartbeatListener(HeartbeatListener heartbeatListener) {
        this.heartbeatListener = heartbeatListener;
    }

    public void setLikeListener(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setAudioClickListener(AudioClickListener audioClickListener) {
        this.audioClickListener = audioClickListener;
    }

    public void setVideoClickListener(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeleteCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public DynamicNewAdapter(String dynamicType) {
        // The null data list leaves the adapter empty until the host supplies items.
        super(R.layout.item_dynamic_adapter_new, null);
        this.dynamicType = dynamicType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        final DynamicNewEntity dynamic = (DynamicNewEntity) item;
        bindDynamic(helper, dynamic);
    }

    /**
     * Rebuilds the whole row from the entity on each call, because the holder is recycled and
     * keeps the previous post's views. Most views get their visibility set in both branches for
     * that reason. getInfo() is dereferenced throughout, so every entity needs author info.
     */
    protected void bindDynamic(final BaseViewHolder helper, final DynamicNewEntity dynamic) {
        ImageView iv_dynamic_head_portrait = (ImageView) helper.getView(R.id.iv_dynamic_head_portrait);
        LinearLayout ll_dynamic_new_people = (LinearLayout) helper.getView(R.id.ll_dynamic_new_people);
        TextView tv_dynamic_nickname = (TextView) helper.getView(R.id.tv_dynamic_nickname);
        LinearLayout ll_dynamic_lable_sex = (LinearLayout) helper.getView(R.id.ll_dynamic_lable_sex);
        TextView tv_dynamic_sex_lable = (TextView) helper.getView(R.id.tv_dynamic_sex_lable);
        ImageView iv_dynamic_real_name = (ImageView) helper.getView(R.id.iv_dynamic_real_name);
        ImageView iv_dynamic_reality = (ImageView) helper.getView(R.id.iv_dynamic_reality);
        RoundLinearLayout ll_dynamic_audio = (RoundLinearLayout) helper.getView(R.id.ll_dynamic_audio);
        ImageView iv_dynamic_image_main_body = (ImageView) helper.getView(R.id.iv_dynamic_image_main_body);
        RecyclerView rv_dynamic_images = (RecyclerView) helper.getView(R.id.rv_dynamic_images);//图片集合
        TextView tv_dynamic_views = (TextView) helper.getView(R.id.tv_dynamic_views);
        RoundLinearLayout rll_heartbeat = (RoundLinearLayout) helper.getView(R.id.rll_heartbeat);
        ImageView iv_heart_state = (ImageView) helper.getView(R.id.iv_heart_state);
        TextView tv_heart_state = (TextView) helper.getView(R.id.tv_heart_state);
        ImageView iv_dynamic_give_like = (ImageView) helper.getView(R.id.iv_dynamic_give_like);
        TextView tv_dynamic_give_like_num = (TextView) helper.getView(R.id.tv_dynamic_give_like_num);
        TextView tv_dynamic_reply_num = (TextView) helper.getView(R.id.tv_dynamic_reply_num);
        LinearLayout ll_dynamic_rights = (LinearLayout) helper.getView(R.id.ll_dynamic_rights);
        ImageView sv_dynamic_animation = (ImageView) helper.getView(R.id.sv_dynamic_animation);
        TextView tv_dynamic_del = (TextView) helper.getView(R.id.tv_dynamic_del);
        TextView tv_showAll = (TextView) helper.getView(R.id.tv_showAll);
        final TextView etv_dynamic_content = (TextView) helper.getView(R.id.etv_dynamic_content);
        ImageView ivVideoSmall = helper.getView(R.id.iv_video_small);

        // The avatar is loaded with corners rounded by 8dp converted to pixels for this screen's
        // density.
        ImageLoader.getInstance().loadRounded(mContext, dynamic.getInfo().getHeadimage(), iv_dynamic_head_portrait, DensityUtils.dpToPx(mContext, 8.0F));
        // Author flags arrive as strings, and only "1" counts as set. TextUtils.equals treats null
        // as unequal, so a missing flag hides the badge.
        if (TextUtils.equals("1", dynamic.getInfo().getIs_new())) {
            ll_dynamic_new_people.setVisibility(View.VISIBLE);
        } else {
            ll_dynamic_new_people.setVisibility(View.GONE);
        }
        tv_dynamic_nickname.setText(dynamic.getInfo().getNickname());
        // Sex "1" and "2" choose the background; any other value leaves whatever background the
        // recycled row already had.
        if ("1".equals(dynamic.getInfo().getSex())) {
            ll_dynamic_lable_sex.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_dynamic_nan));
        } else if ("2".equals(dynamic.getInfo().getSex())) {
            ll_dynamic_lable_sex.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_dynamic_nv));
        }
        // Appending "" turns the age into a String, so setText shows it as text.
        tv_dynamic_sex_lable.setText(dynamic.getInfo().getAge() + "");
        if (TextUtils.equals("1", dynamic.getInfo().getIs_realname_auth())) {
            iv_dynamic_real_name.setVisibility(View.VISIBLE);
        } else {
            iv_dynamic_real_name.setVisibility(View.GONE);
        }
        if (TextUtils.equals("1", dynamic.getInfo().getIs_realperson_auth())) {
            iv_dynamic_reality.setVisibility(View.VISIBLE);
        } else {
            iv_dynamic_reality.setVisibility(View.GONE);
        }

        // 动态内容和查看全文
        if (TextUtils.isEmpty(dynamic.getContent())) {
            // With no text, both the text view and the show-all link are hidden.
            etv_dynamic_content.setVisibility(View.GONE);
            tv_showAll.setVisibility(View.GONE);
        } else {
            etv_dynamic_content.setText(dynamic.getContent());
            etv_dynamic_content.setVisibility(View.VISIBLE);
            // isClickedShowAll lives on the entity, so it survives rebinds and scrolling. Once it
            // is true, this row always shows the full text.
            if (!dynamic.isClickedShowAll()) {
                // The line count comes from the TextView's last layout pass, not from the text
                // just set. A count of 4 or less takes the branch below. A measured count marks the
                // entry as fully shown, so it is never collapsed on a later bind; a count of 0
                // before any layout (a new row) is read once the row is laid out, and a long text
                // collapsed then if the row still shows this post.
                if (etv_dynamic_content.getLineCount() > 4) {
                    tv_showAll.setVisibility(View.VISIBLE);
                    etv_dynamic_content.setMaxLines(4);
                } else {
                    tv_showAll.setVisibility(View.GONE);
                    etv_dynamic_content.setMaxLines(Integer.MAX_VALUE);
                    if (etv_dynamic_content.getLineCount() > 0) {
                        dynamic.setClickedShowAll(true);
                    } else {
                        etv_dynamic_content.post(() -> {
                            // getAdapterPosition counts header rows while getItem indexes the data
                            // list, so the header count is subtracted. With one header, adapter
                            // position 3 maps to item 2. The == check compares object identity,
                            // not content.
                            if (etv_dynamic_content.getLineCount() > 4 && getItem(helper.getAdapterPosition() - getHeaderLayoutCount()) == dynamic) {
                                tv_showAll.setVisibility(View.VISIBLE);
                                etv_dynamic_content.setMaxLines(4);
                            }
                        });
                    }
                }
            } else {
                etv_dynamic_content.setMaxLines(Integer.MAX_VALUE);
                tv_showAll.setVisibility(View.GONE);
            }
        }
        // Expands the text, marks the entity and rebinds the row. On the rebind the flag sends the
        // text into the full-text branch, so it stays expanded.
        tv_showAll.setOnClickListener(view -> {
            etv_dynamic_content.setMaxLines(Integer.MAX_VALUE);
            etv_dynamic_content.setText(dynamic.getContent());
            tv_showAll.setVisibility(View.GONE);
            dynamic.setClickedShowAll(true);
            notifyItemChanged(helper.getAdapterPosition());
        });

        // 动态 图片
        if (dynamic.getPhoto() != null && dynamic.getPhoto().size() > 0) {
            // Two or more photos use the grid. A new inner adapter and GridLayoutManager are
            // created on every bind and replace the previous ones.
            if (dynamic.getPhoto().size() > 1) {
                iv_dynamic_image_main_body.setVisibility(View.GONE);
                rv_dynamic_images.setVisibility(View.VISIBLE);
                DynamicNewImagesAdapter customAdapter = new DynamicNewImagesAdapter();
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
                customAdapter.setNewData(dynamic.getPhoto());
                rv_dynamic_images.setLayoutManager(layoutManager);
                rv_dynamic_images.setAdapter(customAdapter);
                customAdapter.setOnItemClickListener((adapter, view, position) -> {
                    onPhotoItemClick(dynamic, helper, adapter, view, position);
                });
            } else {
                // A single photo is sized to keep its aspect ratio within a box of 90dp to 163dp
                // on each side.
                DynamicNewEntity.PhotoBean photo = dynamic.getPhoto().get(0);
                float maxDp = 163.0F;
                float minDp = 90.0F;

                int maxSize = DensityUtils.dpToPx(mContext, maxDp);
                int minSize = DensityUtils.dpToPx(mContext, minDp);

                int with = photo.getPhoto_width();
                int height = photo.getPhoto_height();

                // The shrink pass divides by the larger side, which here exceeds maxSize, so the
                // divisor is never zero. At 3x density (maxSize 489, minSize 270), a 1000x500
                // photo gets height max(500*489/1000 = 244, 270) = 270 and width 489, with integer
                // division truncating.
                if (photo.getPhoto_height() > maxSize || photo.getPhoto_width() > maxSize) {
                    if (photo.getPhoto_width() > photo.getPhoto_height()) {
                        height = Math.max(photo.getPhoto_height() * maxSize / photo.getPhoto_width(), minSize);
                        with = maxSize;
                    } else {
                        with = Math.max(photo.getPhoto_width() * maxSize / photo.getPhoto_height(), minSize);
                        height = maxSize;
                    }
                }

                // Scale-up pass for results still under minSize. In the else branch the width is
                // multiplied by minSize/height, capped at maxSize, and the height becomes minSize.
                // With the sizes above, a 100x50 photo gives width min(100*270/50 = 540, 489) =
                // 489 and height 270. A height of 0 here gives a square of minSize.
                if (height < minSize || with < minSize) {
                    // The branch is chosen from the photo's raw width and height, not from the
                    // values the shrink pass produced.
                    if (photo.getPhoto_width() < photo.getPhoto_height()) {
                        height = Math.min(height * minSize / minSize, maxSize);
                        with = minSize;
                    } else {
                        with = height > 0 ? Math.min(with * minSize / height, maxSize) : minSize;
                        height = minSize;
                    }
                }

                // The existing LayoutParams object is changed in place and then set again, so the
                // view requests a new layout with the computed size.
                ViewGroup.LayoutParams lp = iv_dynamic_image_main_body.getLayoutParams();
                lp.width = with;
                lp.height = height;
                iv_dynamic_image_main_body.setLayoutParams(lp);

                iv_dynamic_image_main_body.setVisibility(View.VISIBLE);
                rv_dynamic_images.setVisibility(View.GONE);
                // centerCrop fills the computed box from the thumbnail URL, cropping the overflow
                // instead of stretching.
                Glide.with(mContext).load(dynamic.getPhoto().get(0).getPhotothumburl()).centerCrop().placeholder(R.drawable.bg_default_planceholder).into(iv_dynamic_image_main_body);
                // A single-photo tap goes to itemClickListener.onPhotoClick. A grid tap goes to
                // onItemClick with the position inside the grid.
                iv_dynamic_image_main_body.setOnClickListener(view -> {
                    onSinglePhotoClick(dynamic, helper, view);
                });
            }
        } else {
            iv_dynamic_image_main_body.setVisibility(View.GONE);
            rv_dynamic_images.setVisibility(View.GONE);
        }

        //播放语音
        final ImageView play = helper.getView(R.id.iv_dynamic_play);
        // The icon follows the entity's play flag, so changing that flag and rebinding the row
        // switches between pause and play.
        if (dynamic.getPlay()) {
            play.setImageResource(R.mipmap.ic_voice_pause);
        } else {
            play.setImageResource(R.mipmap.ic_voice_play);
        }

        // 播放语音
        if (dynamic.getVoice() != null && dynamic.getVoice().size() > 0) {
            // Only the first voice entry is shown, and its duration gets a '' suffix.
            ll_dynamic_audio.setVisibility(View.VISIBLE);
            TextView tv_dynamic_seconds = (TextView) helper.getView(R.id.tv_dynamic_seconds);
            sv_dynamic_animation.setVisibility(View.VISIBLE);// 语音动画
            tv_dynamic_seconds.setText(dynamic.getVoice().get(0).getDuration() + "''");
            ll_dynamic_audio.setOnClickListener(view -> {
                onAudioClick(dynamic, helper, view);
            });
        } else {
            ll_dynamic_audio.setVisibility(View.GONE);
        }

        // The video cover is reset to hidden on every bind so a recycled row does not keep it.
        ivVideoSmall.setVisibility(View.GONE);
        // A video takes over the media area. It hides the voice row and the photo grid even if
        // they were shown above, and reuses the single-image view as the cover.
        if (dynamic.getVideo() != null && dynamic.getVideo().size() > 0) {
            ivVideoSmall.setVisibility(View.VISIBLE);
            ll_dynamic_audio.setVisibility(View.GONE);
            rv_dynamic_images.setVisibility(View.GONE);

            float maxDp = 163.0F;
            float minDp = 90.0F;

            int maxSize = DensityUtils.dpToPx(mContext, maxDp);
            int minSize = DensityUtils.dpToPx(mContext, minDp);

            DynamicNewEntity.VideoBean bean = dynamic.getVideo().get(0);
            int with = bean.getVideo_width();
            int height = bean.getVideo_height();

            // The same shrink and grow rules as for a single photo, applied to the first video's
            // reported size.
            if (bean.getVideo_height() > maxSize || bean.getVideo_width() > maxSize) {
                if (bean.getVideo_width() > bean.getVideo_height()) {
                    height = Math.max(bean.getVideo_height() * maxSize / bean.getVideo_width(), minSize);
                    with = maxSize;
                } else {
                    with = Math.max(bean.getVideo_width() * maxSize / bean.getVideo_height(), minSize);
                    height = maxSize;
                }
            }

            if (height < minSize || with < minSize) {
                if (bean.getVideo_width() < bean.getVideo_height()) {
                    height = Math.min(height * minSize / minSize, maxSize);
                    with = minSize;
                } else {
                    with = height > 0 ? Math.min(with * minSize / height, maxSize) : minSize;
                    height = minSize;
                }
            }

            ViewGroup.LayoutParams lp = iv_dynamic_image_main_body.getLayoutParams();
            lp.width = with;
            lp.height = height;
            iv_dynamic_image_main_body.setLayoutParams(lp);

            iv_dynamic_image_main_body.setVisibility(View.VISIBLE);
            // The cover image comes from the first video's image URL, with the same placeholder as
            // photos.
            Glide.with(mContext).load(dynamic.getVideo().get(0).getImageurl()).centerCrop().placeholder(R.drawable.bg_default_planceholder).into(iv_dynamic_image_main_body);
            iv_dynamic_image_main_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A video tap goes straight to videoClickListener with the author's uid,
                    // nickname and the entity.
                    if (videoClickListener != null) {
                        videoClickListener.onDynamicVideoCallback(dynamic.getInfo().getUid(), dynamic.getInfo().getNickname(), dynamic);
                    }
                }
            });
        }

//        time浏览
        String curtime = dynamic.getCurtime();
        // Only an empty string skips the line; any other value must parse as a long before
        // TimeUtils formats it. The line joins the formatted time, the view count (浏览…次) and the
        // entity's position text.
        if (!TextUtils.equals("", curtime)) {
            tv_dynamic_views.setText(TimeUtils.Companion.formatTime(Long.parseLong(curtime)) + " 浏览" + dynamic.getViewsnum() + "次 " + dynamic.getPosition());
        }
        // Posts by other users show the heartbeat button. The user's own posts hide it instead
        // and, in the my-posts list only, show the delete button.
        if (!TextUtils.equals(dynamic.getInfo().getUid(), UserManager.getUser().getUid())) {
            // The status is turned into a string so it can be compared with "1". "1" gives the
            // blue private-message look (私信), and any other value gives the heartbeat look (心动);
            // the numbers are ARGB color ints.
            String beckeon_status = dynamic.getBeckon_status() + "";
            rll_heartbeat.setVisibility(View.VISIBLE);
            final RoundDelegate delegate = rll_heartbeat.getDelegate();
            if (TextUtils.equals(beckeon_status, "1")) {
                delegate.setBackgroundColor(-920321);
                delegate.setStrokeColor(-2564360);
                iv_heart_state.setImageResource(R.mipmap.ic_msg_blue);
                tv_heart_state.setText("私信");
                tv_heart_state.setTextColor(-11773721);
            } else {
                delegate.setBackgroundColor(-3592);
                delegate.setStrokeColor(-468765);
                iv_heart_state.setImageResource(R.mipmap.ic_heartbeat);
                tv_heart_state.setText("心动");
                tv_heart_state.setTextColor(-1618814);
            }
            // The handler captures the status string from bind time, so the listener learns what
            // the button showed when it was tapped.
            rll_heartbeat.setOnClickListener(view -> {
                onHeartbeatClick(helper, dynamic, beckeon_status, view);
            });
        } else {
            rll_heartbeat.setVisibility(View.GONE);
            // Only myDynamicType has a case here. Other list types show no delete button for the
            // user's own posts.
            switch (dynamicType) {
                case myDynamicType://我的动态显示删除
                    tv_dynamic_del.setVisibility(View.VISIBLE);
                    tv_dynamic_del.setOnClickListener((view) -> {
                        onDeleteClick(dynamic, view);
                    });
                    break;
            }
        }

        //判断是否被点赞
        if (TextUtils.equals(dynamic.getIs_praise() + "", "1")) {
            iv_dynamic_give_like.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_dynamic_give_like_select));
        } else {
            iv_dynamic_give_like.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_dynamic_give_like));
        }
        ll_dynamic_rights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (likeListener != null) {
                    // The praised flag is read from the entity at tap time. If the host changes it
                    // and rebinds, the next tap reports the new state.
                    likeListener.onLike(dynamic.getInfo().getUid(), dynamic.getInfo().getNickname(), TextUtils.equals(dynamic.getIs_praise() + "", "1"), dynamic);
                }
            }
        });
        // The like count goes through NumberUtils.formatCount; the reply count is set as returned
        // by getReplynum().
        tv_dynamic_give_like_num.setText(NumberUtils.formatCount(dynamic.getUpnum()));
        tv_dynamic_reply_num.setText(dynamic.getReplynum());

        // Only the follow and recommended lists wire these handlers. In other lists the avatar and
        // nickname keep whatever listener the recycled views already had, if any.
        switch (dynamicType) {
            case followDynamicType:
            case recommendedDynamicType:
                iv_dynamic_head_portrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An avatar tap calls AppActions.follow with the author's uid and 1.
                        AppActions.follow(dynamic.getInfo().getUid(), 1);
                    }
                });
                tv_dynamic_nickname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A nickname tap opens the user's own profile screen for their own post.
                        // For anyone else it opens the other-user screen with the uid passed as
                        // the "uid" extra.
                        if (TextUtils.equals(dynamic.getInfo().getUid(), UserManager.getUser().getUid())) {
                            Intent intent = new Intent(mContext, InformationDetailsActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, InformationDetailsOtherActivity.class);
                            intent.putExtra("uid", dynamic.getInfo().getUid());
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
        }

    }

    /**
     * Passes the inner grid adapter and the photo's index in the grid, along with the row's entity
     * and holder, so the host can tell which photo of which post was tapped.
     */
    private void onPhotoItemClick(DynamicNewEntity dynamic, BaseViewHolder helper, BaseQuickAdapter adapter, View view, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(adapter, view, position, dynamic, helper);
        }
    }

    private void onSinglePhotoClick(DynamicNewEntity dynamic, BaseViewHolder helper, View view) {
        if (itemClickListener != null) {
            itemClickListener.onPhotoClick(dynamic, helper);
        }
    }

    private void onAudioClick(DynamicNewEntity dynamic, BaseViewHolder helper, View view) {
        if (audioClickListener != null) {
            // The position sent is the holder's adapter position, which counts any header rows.
            audioClickListener.onDynamicAudioCallback(dynamic.getInfo().getUid(), dynamic.getInfo().getNickname(), dynamic, helper.getAdapterPosition());
        }
    }

    /**
     * Runs only when a listener is set. It sets the status to "1" first and rebinds the row, so
     * the button turns into the message look at once. The listener still receives the status from
     * before the tap, so it can tell a first heartbeat from a message tap.
     */
    private void onHeartbeatClick(BaseViewHolder helper, final DynamicNewEntity dynamic, String beckeon_status, View view) {
        if (heartbeatListener != null) {
            final int position = helper.getAdapterPosition();
            ((DynamicNewEntity) mData.get(position)).setBeckon_status("1");
            notifyItemChanged(position);
            heartbeatListener.onHeartbeat(dynamic.getInfo().getUid(), dynamic.getInfo().getNickname(), TextUtils.equals(beckeon_status + "", "1"), dynamic);
        }
    }

    /**
     * Asks for confirmation (删除动态) before deleting. The dialog cannot be dismissed with back or an
     * outside tap, so only its two buttons close the choice. Confirm hands the post id to
     * deleteCallback; the adapter does not remove the row itself.
     */
    private void onDeleteClick(final DynamicNewEntity dynamic, View view) {
        final GeneralDialog dialog = new GeneralDialog(mContext);
        dialog.setTitle("删除动态");
        dialog.setContent("您是否确认删除此动态");
        dialog.setBtnText("取消", "确认");
        dialog.setOnClickListener(new GeneralDialog.ButtonListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                if (deleteCallback != null) {
                    deleteCallback.onDelete(dynamic.getDynamicid());
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Receives the id of the post the user confirmed for deletion.
     */
    public interface DeleteCallback {
        void onDelete(String id);
    }

    public interface ItemClickListener {
        /**
         * onItemClick is for a tap inside the multi-photo grid, and onPhotoClick is for a tap on
         * the single-photo image.
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position, DynamicNewEntity dynamic, BaseViewHolder helper);

        void onPhotoClick(DynamicNewEntity dynamic, BaseViewHolder helper);
    }

    public interface AudioClickListener {
        /**
         * position is the holder's adapter position, which counts header rows.
         */
        void onDynamicAudioCallback(String Uid, String nickName, DynamicNewEntity dynamic, int position);
    }

    public interface VideoClickListener {
        void onDynamicVideoCallback(String Uid, String nickName, DynamicNewEntity dynamic);
    }

    public interface HeartbeatListener {
        /**
         * beckeon_status is true when the row showed the message look, meaning the status was "1"
         * before this tap.
         */
        void onHeartbeat(String Uid, String nickName, boolean beckeon_status, DynamicNewEntity dynamic);
    }

    //点赞
    public interface LikeListener {
        /**
         * is_praise is true when the post was already liked at the moment of the tap.
         */
        void onLike(String Uid, String nickName, boolean is_praise, DynamicNewEntity dynamic);
    }
}
