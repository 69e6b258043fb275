/*
 * Bottom-anchored dialog that lets a live-room viewer toggle gift effects and room sound. show()
 * redraws both icons from the current state without toasting or saving. A tap dismisses the dialog
 * and then reruns the same update method with needToast true, which flips the state, toasts it and
 * redraws. Sound state is RoomUtils.soundEnabled, effect state is loaded and saved through
 * RoomUtils, and RoomUtils also receives the GiftShowManager.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.ui.gift.GiftShowManager;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;

/**
 * 观众工具箱
 */
public class AudienceToolBoxDialog extends BaseCommonDialog implements View.OnClickListener {
    private ImageView iv_gift_effects, iv_control_sound;    //礼物特效，控制声音
    private TextView tv_gift_effects, tv_control_sound;
    private GiftShowManager mGiftShowManager;

    public AudienceToolBoxDialog(@NonNull Context context, GiftShowManager giftShowManager) {
        super(context);
        mGiftShowManager = giftShowManager;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_audience_tool_box;
    }

    @Override
    protected void initView() {
        super.initView();
        iv_gift_effects = findViewById(R.id.iv_gift_effects);
        iv_control_sound = findViewById(R.id.iv_control_sound);
        tv_gift_effects = findViewById(R.id.tv_gift_effects);
        tv_control_sound = findViewById(R.id.tv_control_sound);
        iv_gift_effects.setOnClickListener(view -> {
            dismiss();
            // Effects can only be toggled while room sound is on; otherwise the tap just closes
            // the dialog and shows a hint, leaving the effect state unchanged.
            if(!RoomUtils.soundEnabled) {
                ToastHelper.showText("直播间音效已关闭，请开启音效后操作。");
                return;
            }
            updateEffectState(true);
        });
        iv_control_sound.setOnClickListener(view -> {
            dismiss();
            updateControlSound(true);
        });
    }

    @Override
    public void show() {
        super.show();
        // With needToast false, the state is only read to pick the icons; nothing is toggled or
        // saved.
        updateEffectState(false);
        updateControlSound(false);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 点击控制声音 更新UI ，保存本地
     */
    private void updateControlSound(boolean needToast) {
        // needToast doubles as the toggle flag: sound is flipped before soundEnabled is read, so
        // the icon, label and toast below describe the new state.
        if (needToast) {
            RoomUtils.toggleSound(getContext(), mGiftShowManager);
        }
        if (RoomUtils.soundEnabled) {
            iv_control_sound.setImageResource(R.mipmap.ic_live_room_manager_open_sound);
            tv_control_sound.setText("关闭声音");
            if (needToast) {
                ToastHelper.showText("直播间音效已开启");
            }
        } else {
            iv_control_sound.setImageResource(R.mipmap.ic_live_room_manager_close_sound);
            tv_control_sound.setText("开启声音");
            if (needToast) {
                ToastHelper.showText("直播间音效已关闭");
            }
        }
    }

    /**
     * 点击控制特效 更新UI ，保存本地
     */
    private void updateEffectState(boolean needToast) {
        // The stored value is inverted first: a stored 1 gives 0 and any other value gives 1. On
        // open this picks the icon, so a stored 1 shows the special_effects_open image; on a tap
        // it is the new state that is toasted and saved.
        int effectState = RoomUtils.loadEffectState(getContext());
        int loadEffectState = effectState == 1 ? 0 : 1;
        if (loadEffectState == 1) {
            if (needToast) {
                ToastHelper.showText("直播间特效已开启");
            }
            iv_gift_effects.setImageResource(R.mipmap.ic_live_room_manager_special_effects_close);
        } else {
            if (needToast) {
                ToastHelper.showText("直播间特效已关闭");
            }
            iv_gift_effects.setImageResource(R.mipmap.ic_live_room_manager_special_effects_open);
        }
        // Only a tap saves, so opening the dialog never changes the stored value.
        if (needToast) {
            RoomUtils.saveEffectState(getContext(), loadEffectState, mGiftShowManager);
        }
    }

    @Override
    protected void getWindows(@Nullable Window window) {
        super.getWindows(window);
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
