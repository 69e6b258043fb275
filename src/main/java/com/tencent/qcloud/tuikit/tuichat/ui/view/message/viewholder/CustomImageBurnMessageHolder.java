/*
 * Binds a burn-after-reading image message into a chat bubble. It sizes the bubble from the image
 * dimensions stored on the bean, places the image and a colored mask on the sender's side, and
 * sets the label from the message's send status and burn status. Missing data is fetched
 * asynchronously: the image size through Glide and the burn status through the bean. Each result
 * is written back to the bean, then ACTION_UPDATE_MESSAGE_LIST is posted so a later bind can draw
 * it. One countDownTimer per holder drives the live label while the burn status is 3, and each tap
 * re-queries the burn status before opening a viewer.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomImageBurnMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.page.BurnImageActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.BurnImagePreviewActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomImageBurnMessageHolder extends MessageContentHolder {
    /**
     * Event key posted on LiveBus after an async lookup changes a message's data, so whoever
     * observes it can refresh the list and rebind.
     */
    public static final String ACTION_UPDATE_MESSAGE_LIST = "ACTION_UPDATE_MESSAGE_LIST";
    public static String currentReadingBurnImageUrl;
    private static final int DEFAULT_RADIUS = 10;
    private View mask;
    private TextView tvContent;
    private ImageView contentImage;
    private ImageView videoPlayBtn;
    private TextView videoDurationText;
    private ImageView load_left;
    private ImageView load_right;
    private Context mContext;
    private ViewGroup frame;
    private ViewGroup burn_bg;
    private LinearLayout llReward;
    private TextView tvReward;
    private final List<String> downloadEles = new ArrayList<>();
    private String mImagePath = null;
    /**
     * Timer for the live label of the bound message; it is cancelled before a new one is created
     * and on every rebind, so a recycled holder never keeps writing into another message's label.
     */
    private CountDownTimer countDownTimer;

    public CustomImageBurnMessageHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        contentImage = itemView.findViewById(R.id.content_image_iv);
        videoPlayBtn = itemView.findViewById(R.id.video_play_btn);
        videoDurationText = itemView.findViewById(R.id.video_duration_tv);
        llReward = itemView.findViewById(R.id.ll_reward);
        tvReward = itemView.findViewById(R.id.tv_reward);
        load_left = itemView.findViewById(R.id.loading_left);
        load_right = itemView.findViewById(R.id.loading_right);
        mask = itemView.findViewById(R.id.burn_mask);
        tvContent = itemView.findViewById(R.id.burn_text);
        frame = itemView.findViewById(R.id.frame);
        burn_bg = itemView.findViewById(R.id.burn_content_root);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_image_burn;
    }

    private boolean notifyAdapterOfThis() {
        try {
            Field rvField = getClass().getDeclaredField("mOwnerRecyclerView");
            rvField.setAccessible(true);
            RecyclerView rv = (RecyclerView) rvField.get(this);
            rv.getAdapter().notifyDataSetChanged();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sets the label for a burn image this user sent. Status -1 and 1 through 3 each set text, 0
     * leaves the current text as is, and any other value only stops the old timer. For status 3
     * the timer runs for getRemainingMillis(), keeps the being-viewed text on each 500 ms tick,
     * and on finishing switches to the burned text and an opaque mask.
     */
    private void setTextViewStatusOfSelf(CustomImageBurnMessageBean msg, int status) {
        // Stops a timer from an earlier status so two timers never race on tvContent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        switch (status) {
            case -1:
                tvContent.setText("阅后即焚图片");
                break;
            case 0:
                break;
            case 1:
                tvContent.setText("阅后即焚\n对方查看后焚毁");
                break;
            case 2:
                tvContent.setText("阅后即焚\n图片已焚毁");
                // Same RGB as the sender's default mask but without the 77 alpha prefix, so
                // parseColor gives an opaque cover instead of a translucent one.
                mask.setBackgroundColor(Color.parseColor("#1B1941"));
                break;
            case 3:
                countDownTimer = new CountDownTimer(msg.getRemainingMillis(), 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvContent.setText("阅后即焚\n对方正在查看");
                    }

                    @Override
                    public void onFinish() {
                        tvContent.setText("阅后即焚\n图片已焚毁");
                        mask.setBackgroundColor(Color.parseColor("#1B1941"));
                    }
                }.start();
                break;
        }
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Clears the base bubble background; this layout draws its own bubble on burn_bg below.
        msgContentFrame.setBackground(null);
        if (!(msg instanceof CustomImageBurnMessageBean)) {
            return;
        }
        CustomImageBurnMessageBean burnMessageBean = (CustomImageBurnMessageBean) msg;
        // A zero width or height means the image size is not known yet, so the bubble cannot be
        // sized on this bind and burn_bg keeps its current layout params.
        if (burnMessageBean.getImgHeight() == 0 || burnMessageBean.getImgWidth() == 0) {
            if (mContext != null) {
                // While the send status is 1 the size is read from the local file, otherwise from
                // the remote URL.
                String imageUrl = (msg.getStatus() == 1) ?
                        burnMessageBean.getLocalPath() : burnMessageBean.getImageUrl();
                Glide.with(mContext).load(imageUrl)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                ((CustomImageBurnMessageBean) msg).setImgWidth(resource.getIntrinsicWidth());
                                ((CustomImageBurnMessageBean) msg).setImgHeight(resource.getIntrinsicHeight());
                                // Stores the decoded size on the bean and asks for a list refresh;
                                // on the next bind both values are non-zero and the else branch
                                // sizes the bubble.
                                LiveBus.getInstance().postValue(ACTION_UPDATE_MESSAGE_LIST, new Object());
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                // On failure the fallback 165 by 105 dp is stored, the same as
                                // getImageParams' default box, but no refresh is posted, so it
                                // only takes effect on whatever bind comes next.
                                super.onLoadFailed(errorDrawable);
                                ((CustomImageBurnMessageBean) msg).setImgWidth(DensityUtils.dp2px(mContext, 165));
                                ((CustomImageBurnMessageBean) msg).setImgHeight(DensityUtils.dp2px(mContext, 105));
                            }
                        });
            }
        } else {
            // Both dimensions are non-zero here, which the divisions in getImageParams rely on.
            ViewGroup.LayoutParams params = burn_bg.getLayoutParams();
            ViewGroup.LayoutParams imageParams = getImageParams(params, (CustomImageBurnMessageBean) msg);
            burn_bg.setLayoutParams(imageParams);
        }

        // Outgoing messages use the right bubble and a translucent mask, with mask and image inset
        // 4 dp from the right and no left margin; incoming messages mirror this on the left with
        // an opaque mask.
        if (msg.isSelf()) {
            burn_bg.setBackgroundResource(R.drawable.bubble_right);
            mask.setBackgroundColor(Color.parseColor("#771B1941"));

            // The cast throws if the mask's params are not ConstraintLayout params; the catch then
            // leaves its margins unchanged.
            try {
                ConstraintLayout.LayoutParams maskParams = (ConstraintLayout.LayoutParams) mask.getLayoutParams();
                maskParams.rightMargin = DensityUtils.dp2px(mContext, 4);
                maskParams.leftMargin = 0;
                mask.setLayoutParams(maskParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ConstraintLayout.LayoutParams imgParams = (ConstraintLayout.LayoutParams) contentImage.getLayoutParams();
                imgParams.rightMargin = DensityUtils.dp2px(mContext, 4);
                imgParams.leftMargin = 0;
                contentImage.setLayoutParams(imgParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            burn_bg.setBackgroundResource(R.drawable.bubble_left);
            mask.setBackgroundColor(Color.parseColor("#1B1941"));

            try {
                ConstraintLayout.LayoutParams maskParams = (ConstraintLayout.LayoutParams) mask.getLayoutParams();
                maskParams.leftMargin = DensityUtils.dp2px(mContext, 4);
                maskParams.rightMargin = 0;
                mask.setLayoutParams(maskParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ConstraintLayout.LayoutParams imgParams = (ConstraintLayout.LayoutParams) contentImage.getLayoutParams();
                imgParams.leftMargin = DensityUtils.dp2px(mContext, 4);
                imgParams.rightMargin = 0;
                contentImage.setLayoutParams(imgParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Stops a timer left over from the message this recycled holder showed before.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Incoming images always load from the remote URL; the label depends first on the send
        // status and then on the burn status.
        if (!msg.isSelf()) {
            GlideEngine.loadImage(contentImage, burnMessageBean.getImageUrl());
            if (msg.getStatus() == 1) {
                tvContent.setText("阅后即焚\n图片发送中");
            } else if (msg.getStatus() == 2 ||
                    msg.getStatus() == 0) {
                // A burn status of -1 means none is held yet: it is requested, a list refresh is
                // posted when it arrives, and until then the label keeps its previous text.
                int imageStatus = burnMessageBean.getBurnImageStatus();
                if (imageStatus == -1) {
                    burnMessageBean
                            .requestBurnImageStatus((status) -> LiveBus.getInstance().postValue(ACTION_UPDATE_MESSAGE_LIST, new Object()));
                } else {
                    setTextViewStatusOfOtherParty(burnMessageBean, imageStatus);
                }

                // Each tap asks for a fresh burn status rather than using the one read at bind
                // time, so a picture burned since then is refused with a toast.
                frame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((CustomImageBurnMessageBean) msg).requestBurnImageStatus(new CustomImageBurnMessageBean.BurnImageStatusCallback() {
                            @Override
                            public void onBurnImageStatusGet(int status) {
                                switch (status) {
                                    case 1:
                                    case 3:
                                        ((CustomImageBurnMessageBean) msg).setListIndex(position);
                                        BurnImageActivity.Companion.startBurnImageActivity(mContext, (CustomImageBurnMessageBean) msg);
                                        break;
                                    case 2:
                                        ToastHelper.showText("图片已焚毁，无法查看");
                                        break;
                                }
                            }
                        });
                    }
                });
            } else {
                // Any other send status shows the not-sent text and sets no click listener on this
                // bind.
                tvContent.setText("阅后即焚\n图片未发送");
            }
        } else {
            // Outgoing images load the local file while the send status is 1 and the remote URL
            // for 2 or 0; other statuses load nothing, so contentImage keeps its last image.
            if (msg.getStatus() == 1) {
                GlideEngine.loadImage(contentImage, burnMessageBean.getLocalPath());
            } else if (msg.getStatus() == 2 ||
                    msg.getStatus() == 0) {
                GlideEngine.loadImage(contentImage, burnMessageBean.getImageUrl());
            }

            if (msg.getStatus() == 1) {
                tvContent.setText("阅后即焚\n图片发送中");
            } else if (msg.getStatus() == 2 ||
                    msg.getStatus() == 0) {
                int imageStatus = burnMessageBean.getBurnImageStatus();
                if (imageStatus == -1) {
                    burnMessageBean
                            .requestBurnImageStatus((status) -> LiveBus.getInstance().postValue(ACTION_UPDATE_MESSAGE_LIST, new Object()));
                } else {
                    // The mask is set again after the label so that only burn status 2 leaves it
                    // opaque here; for status 3 the timer's onFinish makes it opaque later.
                    setTextViewStatusOfSelf(burnMessageBean, imageStatus);
                    if (imageStatus == 2) {
                        mask.setBackgroundColor(Color.parseColor("#1B1941"));
                    } else {
                        mask.setBackgroundColor(Color.parseColor("#771B1941"));
                    }

                }
            } else if (msg.getStatus() == 3) {
                // Send status 3 shows the send-failed text.
                tvContent.setText("阅后即焚\n图片发送失败");
            }

            // Unlike the incoming branch, this listener is set for every send status and opens the
            // preview screen without recording a list index.
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CustomImageBurnMessageBean) msg).requestBurnImageStatus(new CustomImageBurnMessageBean.BurnImageStatusCallback() {
                        @Override
                        public void onBurnImageStatusGet(int status) {
                            switch (status) {
                                case 1:
                                case 3:
                                    BurnImagePreviewActivity.Companion.startBurnImageActivity(mContext, (CustomImageBurnMessageBean) msg);
                                    break;
                                case 2:
                                    ToastHelper.showText("图片已焚毁，无法查看");
                                    break;
                            }
                        }
                    });
                }
            });

        }

        try {
            // The reward comes from the message's cloud custom data JSON; a null or malformed
            // string, or a missing integral key (get throws), lands in the catch and hides the
            // reward row.
            String cloudCustomData = msg.getV2TIMMessage().getCloudCustomData();
            JSONObject json = new JSONObject(cloudCustomData);
            Object integral = json.get("integral");
            double integralNum = 0d;
            // Only a numeric value counts; a JSON string such as "5" leaves the amount at 0 and
            // hides the row.
            if (integral instanceof Number) {
                integralNum = ((Number) integral).doubleValue();
            } else {
                integralNum = 0d;
            }
            // The row shows only for incoming messages with a positive amount while the user
            // entity's is_show_profit flag is 1.
            if (!msg.isSelf() &&
                    integralNum > 0 &&
                    AppMemContext.getUserEntity().getIs_show_profit() == 1) {
                llReward.setVisibility(View.VISIBLE);
                // The amount is a double, so an integral of 5 is shown as +5.0 followed by the
                // unit.
                tvReward.setText("+" + integralNum + "元宝");
            } else {
                llReward.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            llReward.setVisibility(View.GONE);
        }

        // Long presses on the image forward the adapter position and message to the list's
        // long-click listener when one is set.
        frame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onMessageLongClick(v, position, msg);
                }
                // Returning true consumes the long press.
                return true;
            }
        });

    }

    /**
     * Sets the label for a burn image received from the other party, like setTextViewStatusOfSelf
     * but without touching the mask. For status 3 each 500 ms tick rewrites the tap-to-view text
     * with the whole seconds left, truncated, so 4700 ms remaining shows 4s.
     */
    private void setTextViewStatusOfOtherParty(CustomImageBurnMessageBean msg, int status) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        switch (status) {
            case -1:
                tvContent.setText("阅后即焚图片");
                break;
            case 0:
                break;
            case 1:
                tvContent.setText("阅后即焚\n点击查看");
                break;
            case 2:
                tvContent.setText("阅后即焚\n图片已焚毁");
                break;
            case 3:
                countDownTimer = new CountDownTimer(msg.getRemainingMillis(), 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvContent.setText("阅后即焚\n点击查看图片\n" + (int) (millisUntilFinished / 1000) + "s");
                    }

                    @Override
                    public void onFinish() {
                        tvContent.setText("阅后即焚\n图片已焚毁");
                    }
                }.start();
                break;
        }
    }

    /**
     * Fits the image into a box whose longer side is at most 165 dp and whose shorter side is at
     * least 105 dp, writing into and returning the given params object. Taking those as 330 and
     * 210 px, a 1000 by 500 image gets width 330 and height max(500*330/1000, 210) = 210, and a
     * 200 by 1000 image gets height 330 and width 210. Images with neither side above 330 keep the
     * default 330 by 210 box.
     */
    private ViewGroup.LayoutParams getImageParams(ViewGroup.LayoutParams layout_para, CustomImageBurnMessageBean msg) {
        int maxWidth = DensityUtils.dp2px(mContext, 165);
        int minWidth = DensityUtils.dp2px(mContext, 105);
        int realHeight = DensityUtils.dp2px(mContext, 105);
        int realWidth = DensityUtils.dp2px(mContext, 165);
        if (msg.getImgHeight() > maxWidth || msg.getImgWidth() > maxWidth) {
            if (msg.getImgWidth() > msg.getImgHeight()) {
                realWidth = maxWidth;
                realHeight = Math.max((msg.getImgHeight() * maxWidth) / msg.getImgWidth(), minWidth);
            } else {
                realHeight = maxWidth;
                realWidth = Math.max((msg.getImgWidth() * maxWidth) / msg.getImgHeight(), minWidth);
            }
        }
        if (realWidth < minWidth || realHeight < minWidth) {
            if (msg.getImgWidth() < msg.getImgHeight()) {
                realWidth = minWidth;
                realHeight = Math.min((realHeight * minWidth) / realWidth, maxWidth);
            } else {
                realWidth = Math.min((realWidth * minWidth) / realHeight, maxWidth);
                realHeight = minWidth;
            }
        }
        layout_para.width = realWidth;
        layout_para.height = realHeight;
        return layout_para;
    }

    private void resetParentLayout() {
        LinearLayout parent = (LinearLayout) contentImage.getParent().getParent();
        parent.setPadding(17, 0, 13, 0);
    }
}
