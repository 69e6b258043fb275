/*
 * Bottom-anchored dialog that lets the user start a voice call or a video call with another user.
 * initView swaps in the unlocked icons once intimacy reaches the video-chat threshold, and shows
 * the free-call badges for a current user whose sex is "1". initDatas labels each option with its
 * per-minute price or a do-not-disturb suffix. A tap dismisses the dialog and checks permissions
 * before telling the callback type 1 for voice or 2 for video. A tap only reports if userEntity
 * and the callback are both set; with a null userEntity the call options do nothing at all.
 */
package com.lanlanex.ubchat.msg.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.data.model.UserIntimacyInfo;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.PermissionUtils2;
import com.lanlanex.ubchat.msg.R;

public class CallsDialog extends BaseCommonDialog {

    /**
     * These request codes hold the same values as the literals 22 and 23 passed to
     * checkSelfPermission below.
     */
    private static final int PERMISSION_REQ_ID_CAMERA = 23;
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;

    private TextView tv_video;
    private TextView tv_viceo;
    private ImageView iv_video;
    private ImageView iv_voice;
    private ImageView iv_video_free;
    private ImageView iv_voice_free;
    private final UserEntity userEntity;
    private final Context context;
    /**
     * Supplies intimacy and open_video_chat_need as numeric strings, which initView parses.
     */
    private final UserIntimacyInfo userIntimacyInfo;
    /** Told the chosen call type: 1 voice, 2 video. */
    private SelectResultCallback callback;

    public interface SelectResultCallback {
        void selectResult(int type);
    }

    public void setSelectResultCallback(SelectResultCallback callback) {
        this.callback = callback;
    }


    public CallsDialog(Context context, UserEntity userEntity, UserIntimacyInfo userIntimacyInfo) {
        super(context);
        this.userEntity = userEntity;
        this.context = context;
        this.userIntimacyInfo = userIntimacyInfo;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_calls_im;
    }


    @Override
    protected void initView() {
        super.initView();
        tv_video = (TextView) findViewById(R.id.tv_video);
        tv_viceo = (TextView) findViewById(R.id.tv_viceo);

        iv_video = (ImageView) findViewById(R.id.ll_video_icon);
        iv_voice = (ImageView) findViewById(R.id.ll_audio_icon);

        iv_video_free = (ImageView) findViewById(R.id.iv_free_video);
        iv_voice_free = (ImageView) findViewById(R.id.iv_free_voice);

        // Float.parseFloat throws on a null or non-numeric string, so both fields must hold
        // numbers before the dialog is shown.
        float intimacy = Float.parseFloat(userIntimacyInfo.getIntimacy());
        float open_video_chat_need = Float.parseFloat(userIntimacyInfo.getOpen_video_chat_need());
        // Reaching the threshold is enough: intimacy 50 against a need of 50 gives a compare
        // result of 0, and the unlocked icons are shown. Below it, the layout's default icons
        // stay.
        if (Float.compare(intimacy, open_video_chat_need) >= 0) {
            iv_video.setImageResource(R.mipmap.video_item_log);
            iv_voice.setImageResource(R.mipmap.viceo_item_log);
        }
        // Any other sex value leaves both badges at whatever visibility the layout declares.
        if (TextUtils.equals(AppMemContext.getUserEntity().getSex(), "1")) {
            if (AppMemContext.getUserEntity().getFirst_video_free() > 0) {
                iv_video_free.setVisibility(View.VISIBLE);
            } else {
                iv_video_free.setVisibility(View.GONE);
            }
            if (AppMemContext.getUserEntity().getFirst_voice_free() > 0) {
                iv_voice_free.setVisibility(View.VISIBLE);
            } else {
                iv_voice_free.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        if (userEntity != null) {
            int answer_video = userEntity.getAnswer_video();
            int answer_voice = userEntity.getAnswer_voice();
            // Concatenating the int with "" makes this test true only when answer_video is 1. Any
            // other value shows the do-not-disturb label.
            if (TextUtils.equals("1", "" + answer_video)) {
                int video_price = userEntity.getVideo_price();
                if (video_price == 0) {
                    tv_video.setText("视频嗨聊");
                } else {
                    // With a price of 20 the label reads the base text followed by " (20钻石/分钟)". A
                    // price of 0 shows no price at all.
                    tv_video.setText("视频嗨聊" + " (" + video_price + "钻石/分钟)");
                }
            } else {
                tv_video.setText("视频嗨聊(免打扰)");
            }

            if (TextUtils.equals("1", "" + answer_voice)) {
                int voice_price = userEntity.getVoice_price();
                if (voice_price == 0) {
                    tv_viceo.setText("语音畅聊");
                } else {
                    tv_viceo.setText("语音畅聊" + " (" + voice_price + "钻石/分钟)");
                }
            } else {
                tv_viceo.setText("语音畅聊(免打扰)");
            }

        } else {

            // Without a user entity, both options get their plain labels.
            tv_viceo.setText("语音畅聊");
            tv_video.setText("视频嗨聊");
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The dialog dismisses before the permission check. When permissions are missing,
        // PermissionUtils2 requests them and nothing is reported, so the user has to tap again
        // after granting.
        findViewById(R.id.ll_video).setOnClickListener(view -> {
            if (userEntity != null) {
                dismiss();
                if (callback != null) {
                    if (!PermissionUtils2.hasAudioAndCameraPermissions(context)) {
                        // The cast requires the dialog to be built with an Activity context; any
                        // other Context throws ClassCastException here.
                        PermissionUtils2.requestAudioAndCameraPermission((Activity) context,
                                "请允许访问您的麦克风和相机",
                                "需要使用麦克风和相机，请允许好伴访问您的麦克风和相机");
                    } else
                        initAgora2();
                }
            }
        });
        findViewById(R.id.ll_viceo).setOnClickListener(view -> {
            if (userEntity != null) {
                dismiss();
                if (callback != null) {
                    // A voice call needs only the microphone, so the camera is never checked on
                    // this path.
                    if (!PermissionUtils2.hasAudioPermission(context)) {
                        PermissionUtils2.requestAudioPermission((Activity) context,
                                "请允许访问您的麦克风",
                                "需要使用麦克风，请允许好伴访问您的麦克风");
                    } else
                        initAgora();
                }
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            // Anchors the dialog to the bottom edge of the window.
            window.setGravity(Gravity.BOTTOM);

        }
    }


    /**
     * Checks RECORD_AUDIO again and reports type 1 only when it is granted. Otherwise
     * checkSelfPermission has already issued a new request and nothing is reported.
     */
    private void initAgora() {
        boolean command = checkSelfPermission(
                Manifest.permission.RECORD_AUDIO,
                22);
        if (command) {
            callback.selectResult(1);
        }
    }


    /**
     * Reports type 2 only when both the microphone and the camera are granted.
     */
    private void initAgora2() {
        boolean command = checkSelfPermission(
                Manifest.permission.RECORD_AUDIO,
                22);
        // the camera permission is only checked once audio is granted
        if (command && checkSelfPermission(
                Manifest.permission.CAMERA,
                23)) {
            callback.selectResult(2);
        }
    }


    /**
     * Returns true when the permission is already granted. Otherwise it starts the system request
     * with the given code on the Activity and returns false; the user's answer goes to that
     * Activity's onRequestPermissionsResult, not back here.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        AppLogger.logInfo("MobclickAgent", "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(getContext(), permission) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }


}
