/*
 * Plugs the friend module into a component call framework: it reports the name "cp_friend" and
 * turns incoming calls into actions on the voice recording screen and the voice player. Calls are
 * routed first by the action string cc.c() returns, then by the string kept under "kpm".
 * Combinations that match no branch fall through without effect. Playback work goes to the object
 * VoiceRecorderManager.getInstance() returns.
 */
package com.lanlanex.ubchat.friend;

import android.content.Intent;
import android.text.TextUtils;

import com.billy.cc.core.component.c;
import com.billy.cc.core.component.l;
import com.billy.cc.core.component.p;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.friend.ui.RecordVoiceActivity;
import com.lanlanex.ubchat.friend.ui.VoiceRecorderManager;

public class FriendComponent implements l, p {

    @Override
    public String a() {
        AppLogger.logError("cp_friend");
        return "cp_friend";
    }

    @Override
    public boolean a(c cc) {
        AppLogger.logError("call id = " + cc.i() + " - act name = " + cc.c() + "cp name = " + cc.r());
        String kpm = (String) cc.c("kpm");
        String callType = cc.c();
        switch (callType) {
            case "a_start_act":
                // TextUtils.equals accepts null, so a call without a "kpm" value simply matches no
                // branch.
                if (TextUtils.equals(kpm, "go_record_voice")) {
                    startRecordVoice(cc);
                }
                break;
            case "a_task":
                if (TextUtils.equals(kpm, "play_voice")) {
                    playVoice(cc);
                } else if (TextUtils.equals(kpm, "close_voice")) {
                    closeVoice(cc);
                } else if (TextUtils.equals(kpm, "pause_voice")) {
                    pauseVoice(cc);
                } else if (TextUtils.equals(kpm, "re_play_voice")) {
                    rePlayVoice(cc);
                }
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public Boolean a(String s, c cc) {
        return null;
    }

    private void startRecordVoice(c cc){
        Intent intent = new Intent(cc.b(), RecordVoiceActivity.class);
        // The value found under "key_upload_result" is handed on to RecordVoiceActivity renamed as
        // the "arg_upload_result" extra.
        intent.putExtra("arg_upload_result", (String) cc.c("key_upload_result"));
        CommUtils.startActivity(cc.b(),intent);
    }

    private void playVoice(c cc){
        String eventKey = (String) cc.c("key_play_event");
        String url = (String) cc.c("key_play_url");
        VoiceRecorderManager.getInstance().playVoice(eventKey,url);
    }

    private void closeVoice(c cc){
        String eventKey = (String) cc.c("key_play_event");
        // An empty or null event key stops the player outright; otherwise only the playback tied
        // to that key is finished.
        if(TextUtils.isEmpty(eventKey)){
            VoiceRecorderManager.getInstance().stopPlayer();
        }else{
            VoiceRecorderManager.getInstance().finishPlay(eventKey);
        }
    }

    private void pauseVoice(c cc){
    }

    private void rePlayVoice(c cc){
    }

}
