/*
 * Builds an AlertDialog holding an EditText. On Send, the trimmed text goes to
 * RoomRepository.shoutAllChannel for the room MicStatusManager currently holds. When the text is
 * blank or no room is known, nothing is sent; a toast is shown instead, and the dialog still
 * closes, because AlertDialog buttons dismiss it after the click.
 */
package com.lanlanex.ubchat.liveroom.widget.horn;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.liveroom.data.chat.RoomRepository;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;

/**
 * 发送喇叭：输入内容后向全频道喊话（当前房间）。
 */
public class HornSendDialog {

    private final Activity activity;

    public HornSendDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        final EditText input = new EditText(activity);
        input.setHint("说点什么，全频道都能看到");
        new AlertDialog.Builder(activity)
                .setTitle("喇叭")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", (dialog, which) -> {
                    // Trimming makes input of only whitespace count as empty.
                    String content = input.getText().toString().trim();
                    RoomInfoEntity room = MicStatusManager.getInstance().getHostStatus().getmRoomInfo();
                    if (TextUtils.isEmpty(content) || room == null) {
                        ToastHelper.showText("喇叭内容不能为空");
                        return;
                    }
                    // 全频道喊话接口 /room/roomLive/shoutAllChannel(rid, content)
                    new RoomRepository().shoutAllChannel(room.getRid(), content);
                })
                .show();
    }
}
