/*
 * Routes a user into the room described by JSON in the intent, using an activity that only has an
 * empty layout. initBundleData parses the ROOM_INFO extra into mEntity, and initViews, which reads
 * mEntity, asks AppRouter for the room's lock status on ROOM_STATUS_EVENT. The status observer
 * either opens the room or prepare screen and finishes, or shows a password dialog. A confirmed
 * password is sent for verification on ROOM_VERIFICATION_EVENT, and that observer dismisses the
 * dialog, shows any message, opens the room and finishes.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.HomeNotifyRoomEntity;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.dialog.LockInputDialogs;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.JsonUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;

public class BlankActivity extends AbsLifecycleActivity<MineViewModel> {
     /**
      * Status and verification answers are routed by these two keys, each produced by its own
      * generateId call.
      */
     public static final String ROOM_STATUS_EVENT = IdGenerator.generateId("room");
     public static final String ROOM_VERIFICATION_EVENT = IdGenerator.generateId("room");
     public static final String ROOM_INFO = "room_info";

     private HomeNotifyRoomEntity mEntity;
     private String mRoomInfo;
     private BaseDialog mBaseDialog;

     /**
      * FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity, as Android requires
      * when starting an activity from such a context; info is the JSON parsed in initBundleData.
      */
     public static Intent getStartIntent(Context context, String info) {
          Intent intent = new Intent(context, BlankActivity.class);
          if (!(context instanceof Activity)) {
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          }
          intent.putExtra(ROOM_INFO, info);
          return intent;
     }

     @Override
     protected void initBundleData() {
          super.initBundleData();
          mRoomInfo = getIntent().getStringExtra(ROOM_INFO);
          mEntity = JsonUtils.fromJson(mRoomInfo, HomeNotifyRoomEntity.class);
     }

     @Override
     public int getLayoutId() {
          return R.layout.user_activity_null;
     }

     @Override
     public void initViews(Bundle savedInstanceState) {
          // mEntity is read without a null check, so this relies on ROOM_INFO holding JSON that
          // parses into an entity.
          AppRouter.setRoomLockStatus(mEntity.getRid(),ROOM_STATUS_EVENT);
     }

     @Override
     protected void dataObserver() {
          super.dataObserver();
          LiveBus.getInstance().getEvent(ROOM_STATUS_EVENT, LockStatusEntity.class).observe(this, new Observer() {
               @Override
               public void onChanged(Object lockStatusEntity) {
                    handleLockStatus((LockStatusEntity) lockStatusEntity);
               }

               private void handleLockStatus(LockStatusEntity lockStatusEntity) {
                    // Missing room data or a null status closes the screen at once.
                    if (mEntity == null || lockStatusEntity == null) {
                         finish();
                         return;
                    }
                    // An empty is_lock only logs and returns, leaving this activity open.
                    if (TextUtils.isEmpty(lockStatusEntity.getIs_lock())) {
                         AppLogger.logError("HallFriendFragment", "onChanged: 2020/1/16状态null了。。。。。");
                         return;
                    } else if (TextUtils.equals("0", lockStatusEntity.getIs_lock())) {
                         // Only the room id and room type are copied into the new entity, so
                         // getUid below reads mEntity's uid rather than the new entity's own.
                         HomeNotifyRoomEntity entity = new HomeNotifyRoomEntity();
                         entity.setRid(mEntity.getRid());
                         entity.setRoom_type(mEntity.getRoom_type());
                         // With anchor flag 0 the room opens directly; otherwise the prepare
                         // screen opens only when the current user's uid equals mEntity's uid.
                         // Example: flag 1 and equal uids leads to startPrepareRadio.
                         if (AppMemContext.getAnchorFlag() == 0) {
                              AppRouter.startRoomActivity(JsonUtils.toJson(entity));
                         } else {
                              if (TextUtils.equals(AppMemContext.getUserEntity().getUid(), mEntity.getUid())) {
                                   AppRouter.startPrepareRadio(JsonUtils.toJson(entity));
                              } else {
                                   AppRouter.startRoomActivity(JsonUtils.toJson(entity));
                              }
                         }
                    } else {
                         // Any is_lock value other than empty or "0" shows the password dialog.
                         new LockInputDialogs.PasswordBuilder(BlankActivity.this)
                                 .setListener(new LockInputDialogs.PasswordListener() {
                                      @Override
                                      public void onConfirm(BaseDialog dialog, String password) {
                                           // The dialog is kept so the verification observer can
                                           // dismiss it, and it stays open until the answer
                                           // arrives.
                                           mBaseDialog = dialog;
                                           AppRouter.verifyRoomPassword(mEntity.getRid(), password, ROOM_VERIFICATION_EVENT);
                                      }

                                      @Override
                                      public void onCancel(BaseDialog dialog) {
                                           dialog.dismiss();
                                           finish();
                                      }
                                 }).show();
                         return;
                    }
                    // A locked room finishes later, once the password dialog is cancelled or
                    // the verification response is handled.
                    finish();
               }
          });
          LiveBus.getInstance().getEvent(ROOM_VERIFICATION_EVENT, BaseResponse.class).observe(this, new Observer() {
               @Override
               public void onChanged(Object response) {
                    handleVerificationResponse((BaseResponse) response);
               }

               private void handleVerificationResponse(BaseResponse response) {
                    // A null response is ignored, leaving both the dialog and the activity open.
                    if (response == null) {
                         return;
                    }
                    // mBaseDialog is set only in onConfirm, so this expects a verification answer
                    // only after a password has been confirmed.
                    mBaseDialog.dismiss();

                    // No field of the response other than its message is read before the room is
                    // opened below.
                    if (!TextUtils.isEmpty(response.getMessage())) {
                         ToastHelper.showText(response.getMessage());
                    }

                    HomeNotifyRoomEntity entity = new HomeNotifyRoomEntity();
                    entity.setRid(mEntity.getRid());
                    entity.setRoom_type(mEntity.getRoom_type());
                    // Here the prepare-screen choice applies only to room_type "2". Example:
                    // room_type "1" with anchor flag 1 and matching uids still calls
                    // startRoomActivity.
                    if (TextUtils.equals(mEntity.getRoom_type(), "2")) {
                         if (AppMemContext.getAnchorFlag() == 0) {
                              AppRouter.startRoomActivity(JsonUtils.toJson(entity));
                         } else {
                              if (TextUtils.equals(AppMemContext.getUserEntity().getUid(), mEntity.getUid())) {
                                   AppRouter.startPrepareRadio(JsonUtils.toJson(entity));
                              } else {
                                   AppRouter.startRoomActivity(JsonUtils.toJson(entity));
                              }
                         }
                    } else {
                         AppRouter.startRoomActivity(JsonUtils.toJson(entity));
                    }
                    finish();
               }
          });


     }
}
