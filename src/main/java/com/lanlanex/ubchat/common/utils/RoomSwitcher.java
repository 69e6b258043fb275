/*
 * Routes a request to enter a room into one of several paths, chosen from the shared AppMemContext
 * fields musicVolume, callStatus and isBackground. The target id is compared as text with
 * musicVolume. The target is already current: the code restores the float view or gives a toast.
 * No room is active: it requests lock status at once. A room is active: it either leaves at once
 * or first asks for confirmation through GeneralDialog. The public entry points write the target
 * into AppMemContext.userLevel, and showInputDialog later reads it back to verify a room password.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.dialog.LockInputDialogs;
import com.lanlanex.ubchat.common.dialog.LockRoomDialogs;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.EventTopics;

public class RoomSwitcher {
    /**
     * Writes roomId into userLevel before joining, so a later showInputDialog verifies the
     * password against this room and not an earlier one.
     */
    public static void enterRoom(Context context, String roomId) {
        AppMemContext.userLevel = roomId;
        joinRoom(context, roomId, 1);
    }

    /**
     * Holds the last password dialog whose input was submitted. Each confirm replaces it, and this
     * class never clears it.
     */
    private static BaseDialog currentDialog;


    /**
     * The type argument is not read in this method. Each path that actually enters a room ends in
     * setRoomLockStatus for the target id.
     */
    public static void joinRoom(Context context, String roomId, int type) {
        // The target id is compared as text with the int musicVolume. For example, roomId "123"
        // with musicVolume 123 gives "123" equals "123", so the already-in-room branch runs.
        if (!TextUtils.equals(roomId, String.valueOf(AppMemContext.musicVolume))) {
            // With musicVolume 0 the text "0" is compared, so any other id lands here. Lock status
            // is requested without exiting or dismissing anything.
            if (AppMemContext.musicVolume == 0) {
                    CcProxy.setRoomLockStatus(String.valueOf(roomId), EventTopics.roomLockStatusTopic);
            } else {
                // With callStatus 0 the current room is left without asking. The float is
                // dismissed and the login exited before the new room's lock status is requested.
                if (AppMemContext.callStatus == 0) {
                    CcProxy.goDismissFloat();
                    CcProxy.exitLiveRoomLogin();
                    CcProxy.setRoomLockStatus(String.valueOf(roomId), EventTopics.roomLockStatusTopic);
                } else {
                    // The context must be a FragmentActivity, or the cast throws
                    // ClassCastException. The leave steps run only in onConfirm. On cancel the
                    // user stays in the current room.
                    new GeneralDialog((FragmentActivity) context).setContent(getLeaveMessage()).setBtnText("取消", "确定").setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onConfirm() {
                            AppMemContext.audioBusy = false;
                            CcProxy.goDismissFloat();
                            CcProxy.exitLiveRoomLogin();
                            CcProxy.setRoomLockStatus(String.valueOf(roomId), EventTopics.roomLockStatusTopic);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show();
                }
            }
        } else {
            // Same room: in the background the float view is started again. In the foreground the
            // lock status is simply requested once more.
            if (AppMemContext.isBackground) {
                CcProxy.startFloatView();
            } else {
                CcProxy.setRoomLockStatus(String.valueOf(roomId), EventTopics.roomLockStatusTopic);
            }
        }

    }

    /**
     * Picks the prompt text from callStatus: 1 and 2 have their own texts, 0 returns null, and any
     * other value returns an empty string. Every caller in this class calls it only when
     * callStatus is not 0.
     */
    private static String getLeaveMessage() {
        switch (AppMemContext.callStatus) {
            case 0:
                return null;
            case 1:
                return "确定从当前房间下麦并进入新的房间吗?";
            case 2:
                return "将断开连麦并于3分钟后关闭直播间，是否退出？";
            default:
                return "";
        }
    }

    /**
     * 显示输入密码的弹窗
     */
    public static void showInputDialog() {
        // The dialog is built on the current top activity, which must be a FragmentActivity for
        // the cast to succeed.
        new LockRoomDialogs.LockRoomBuilder((FragmentActivity) ActivityUtils.getTopActivity()).setListener(new LockInputDialogs.PasswordListener() {
            @Override
            public void onConfirm(BaseDialog dialog, String content) {
                currentDialog = dialog;
                // Verifies against userLevel, so enterRoom, switchRoom or switchRoomSilently must
                // have set the target room first.
                CcProxy.verifyRoomPassword(String.valueOf(AppMemContext.userLevel), content, EventTopics.roomPasswordTopic);
            }

            @Override
            public void onCancel(BaseDialog dialog) {
            }
        }).show();
    }

    /**
     * Returns null until a password has been confirmed at least once.
     */
    public static BaseDialog getCurrentDialog() {
        return currentDialog;
    }

    /**
     * Unlike joinRoom, this checks isBackground first. In the foreground with an active room it
     * uses jumpRoom instead of exit plus lock status, and it posts true on roomSwitchedTopic.
     */
    public static void switchRoom(Context context, String roomId) {
        AppMemContext.userLevel = roomId;
        if (!TextUtils.equals(roomId, String.valueOf(AppMemContext.musicVolume))) {
            if (AppMemContext.isBackground) {
                if (AppMemContext.callStatus == 0) {
                    CcProxy.goDismissFloat();
                    CcProxy.exitLiveRoomLogin();
                    CcProxy.setRoomLockStatus(String.valueOf(roomId), EventTopics.roomLockStatusTopic);
                      } else {
                    // The leave steps run in onCancel, and onConfirm is empty. So only the button
                    // that fires onCancel leaves the room. The other button keeps the user where
                    // they are.
                    new GeneralDialog(context).setContent(getLeaveMessage()).setBtnText("退出", "留在直播间").setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {
                            AppMemContext.audioBusy = false;
                            CcProxy.goDismissFloat();
                            CcProxy.exitLiveRoomLogin();
                            CcProxy.setRoomLockStatus(String.valueOf(roomId), EventTopics.roomLockStatusTopic);
                        }
                    }).show();
                }
            } else {
                if (AppMemContext.musicVolume == 0) {
                    CcProxy.setRoomLockStatus(String.valueOf(roomId), EventTopics.roomLockStatusTopic);
                    // The switch event is posted right after the lock-status request, without
                    // waiting for any result.
                    LiveBus.getInstance().postEvent(EventTopics.roomSwitchedTopic, true);
                } else {
                    if (AppMemContext.callStatus == 0) {
                        CcProxy.jumpRoom(String.valueOf(roomId), EventTopics.jumpRoomTopic);
                        LiveBus.getInstance().postEvent(EventTopics.roomSwitchedTopic, true);
                    } else {
                        new GeneralDialog(context).setContent(getLeaveMessage()).setBtnText("退出", "留在直播间").setOnClickListener(new GeneralDialog.ButtonListener() {

                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {
                                // The login is exited first. After 1000 ms on the main thread,
                                // leaveRoomAndNotify checks again whether callStatus has returned
                                // to 0 before jumping.
                                AppMemContext.audioBusy = false;
                                CcProxy.exitLiveRoomLogin();
                                ThreadUtils.getMainHandler().postDelayed(() -> leaveRoomAndNotify(roomId), 1000);
                            }
                        }).show();
                    }
                }
            }
        } else if (AppMemContext.isBackground) {
            CcProxy.startFloatView();
        } else {
            // Foreground request for the room already current: no call is made, only a toast.
            ToastHelper.showText("当前已在该房间中～");
        }
    }

    /**
     * Runs after the 1000 ms delay. With callStatus 0 it jumps and posts the switch event.
     * Otherwise it only shows a failure toast and leaves userLevel pointing at the target.
     */
    private static void leaveRoomAndNotify(String roomId) {
        if (AppMemContext.callStatus == 0) {
            CcProxy.jumpRoom(String.valueOf(roomId), EventTopics.jumpRoomTopic);
            LiveBus.getInstance().postEvent(EventTopics.roomSwitchedTopic, true);
        } else {
            ToastHelper.showText("退出房间失败，请稍后重试。");
        }
    }

    /**
     * 切换房间，退出当前房间时显示加载框
     *
     * @param context  上下文
     * @param roomUser 房间ID
     */
    public static void switchRoomSilently(Context context, String roomUser) {
        // Follows the same decision tree as switchRoom, with two differences. With musicVolume 0
        // no roomSwitchedTopic event is posted. On the delayed path a loading dialog covers the
        // one-second wait, and no event is posted afterwards.
        AppMemContext.userLevel = roomUser;
        if (!TextUtils.equals(roomUser, String.valueOf(AppMemContext.musicVolume))) {
            if (AppMemContext.isBackground) {
                if (AppMemContext.callStatus == 0) {
                    CcProxy.goDismissFloat();
                    CcProxy.exitLiveRoomLogin();
                    CcProxy.setRoomLockStatus(String.valueOf(roomUser), EventTopics.roomLockStatusTopic);
                } else {
                    new GeneralDialog(context).setContent(getLeaveMessage()).setBtnText("退出", "留在直播间").setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {
                            AppMemContext.audioBusy = false;
                            CcProxy.goDismissFloat();
                            CcProxy.exitLiveRoomLogin();
                            CcProxy.setRoomLockStatus(String.valueOf(roomUser), EventTopics.roomLockStatusTopic);
                        }
                    }).show();
                }
            } else {
                if (AppMemContext.musicVolume == 0) {
                    CcProxy.setRoomLockStatus(String.valueOf(roomUser), EventTopics.roomLockStatusTopic);
                } else {
                    if (AppMemContext.callStatus == 0) {
                        CcProxy.jumpRoom(String.valueOf(roomUser), EventTopics.jumpRoomTopic);
                        LiveBus.getInstance().postEvent(EventTopics.roomSwitchedTopic, true);
                    } else {
                        new GeneralDialog(context).setContent(getLeaveMessage()).setBtnText("退出", "留在直播间").setOnClickListener(new GeneralDialog.ButtonListener() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {
                                // The loading dialog is shown before exitLiveRoomLogin. leaveRoom
                                // dismisses it after the delay, whatever callStatus turns out to
                                // be.
                                LoadingDialog.showDialog(context);
                                AppMemContext.audioBusy = false;
                                CcProxy.exitLiveRoomLogin();
                                ThreadUtils.getMainHandler().postDelayed(() -> leaveRoom(roomUser), 1000);
                            }
                        }).show();
                    }
                }
            }
        } else {
            if (AppMemContext.isBackground) {
                CcProxy.startFloatView();
            } else {
                ToastHelper.showText("当前已在该房间中～");
            }
        }
    }

    /**
     * Dismisses the loading dialog first, so it closes on both success and failure. It then jumps
     * only if callStatus is 0. No roomSwitchedTopic event is posted here.
     */
    private static void leaveRoom(String roomUser) {
        LoadingDialog.dismissDialog();
        if (AppMemContext.callStatus == 0) {
            CcProxy.jumpRoom(String.valueOf(roomUser), EventTopics.jumpRoomTopic);
        } else {
            ToastHelper.showText("退出房间失败，请稍后重试。");
        }
    }

}
