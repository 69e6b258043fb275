// Stand-in for Tencent TUIChat's text/image/sound message holders: one bubble showing the display text (emoji
// drawn), the image of an image message, and playing a voice message on tap.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;

/**
 * Puts a text view above a 120 dp image in the bubble frame; each bind shows only one of them. The
 * click listener is set on every bind and cleared for non-sound messages, so a recycled row does
 * not keep playing audio.
 */
public class MessageTextHolder extends MessageContentHolder {
    private final TextView msgBodyText;
    private final ImageView contentImage;

    public MessageTextHolder(View itemView) {
        super(itemView);
        LinearLayout body = new LinearLayout(itemView.getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        msgBodyText = new TextView(itemView.getContext());
        body.addView(msgBodyText);
        contentImage = new ImageView(itemView.getContext());
        body.addView(contentImage, ScreenUtil.getPxByDp(120), ScreenUtil.getPxByDp(120));
        msgContentFrame.addView(body);
    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        boolean image = msg instanceof ImageMessageBean;
        contentImage.setVisibility(image ? View.VISIBLE : View.GONE);
        msgBodyText.setVisibility(image ? View.GONE : View.VISIBLE);
        if (image) {
            GlideEngine.loadImage(contentImage, ((ImageMessageBean) msg).getPath());
        } else {
            FaceManager.handlerEmojiText(msgBodyText, msg.onGetDisplayString(), false);
        }
        int horizontal = ScreenUtil.getPxByDp(12);
        int vertical = ScreenUtil.getPxByDp(9);
        msgBodyText.setBackgroundResource(msg.isSelf() ? R.drawable.bubble_right : R.drawable.bubble_left);
        msgBodyText.setPadding(horizontal, vertical, horizontal, vertical);
        msgBodyText.setOnClickListener(msg instanceof SoundMessageBean
                ? v -> AudioPlayer.getInstance().startPlay(((SoundMessageBean) msg).getPath()) : null);
    }
}
