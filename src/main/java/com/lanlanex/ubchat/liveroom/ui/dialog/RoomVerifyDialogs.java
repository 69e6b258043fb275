/*
 * Checks a 4-digit password before entering a locked room. VerifyRoomLockDialog sends the entered
 * code through verifyRoomLockDirect and listens on the verifyRoomLock_d LiveBus key, with the
 * observer tied to the activity's lifecycle. The awaitingVerify flag links the two steps. It is
 * set when this dialog sends a request and cleared on cancel or on the first reply, so posts not
 * triggered by this dialog are ignored. On a reply with code 200, the dialog clears the input,
 * dismisses itself, shows the message and starts the room activity for its room id.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ComoCustomerCodeView;
import com.lanlanex.ubchat.common.utils.JsonUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RoomListJumpEntity;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

/**
 * 房间验证对话框（内部类聚合）
 * <p>
 * 用于进入需要密码的房间时进行密码验证操作。
 * </p>
 */
public class RoomVerifyDialogs {

    /**
     * 验证房间锁对话框
     * <p>
     * 验证用户输入的房间密码，验证通过后直接进入房间。
     * </p>
     *
     * <h3>主要功能</h3>
     * <ul>
     *   <li>验证房间密码</li>
     *   <li>密码验证通过后直接进入房间</li>
     *   <li>支持取消操作</li>
     * </ul>
     *
     * <h3>注意事项</h3>
     * <ul>
     *   <li>密码验证通过后会自动关闭对话框并进入房间</li>
     * </ul>
     *
     * @see RoomViewModel 提供房间密码验证的接口
     */
    public static final class VerifyRoomLockDialog extends LegacyDialogs.LegacyDialogBuilder<VerifyRoomLockDialog> {

        /**
         * 房间ViewModel实例
         */
        private RoomViewModel roomViewModel;

        /**
         * 房间ID
         * <p>确定要验证密码的房间</p>
         */
        private String roomId;

        /**
         * 密码输入框
         * <p>用户在此输入4位房间密码</p>
         */
        private ComoCustomerCodeView codeInput;

        /**
         * 取消按钮
         * <p>点击后关闭对话框，不进行密码验证</p>
         */
        private TextView cancelButton;

        /**
         * 确认按钮
         * <p>点击后提交用户输入的密码进行验证</p>
         */
        private TextView certifyButton;

        /**
         * 是否有本对话框发起且尚未返回的验证请求
         */
        private boolean awaitingVerify;

        /**
         * 构造函数
         * <p>创建验证房间锁对话框，初始化所有UI组件和监听器，并注册密码验证结果的观察者。</p>
         *
         * @param activity   Activity实例
         * @param roomId 房间ID
         * @param viewModel  ViewModel实例
         */
        public VerifyRoomLockDialog(FragmentActivity activity, String roomId, AbsViewModel viewModel) {
            // The rid and view model are fixed here. RoomDialogManager caches this dialog, so
            // later openings keep these values.
            super(activity);
            this.roomId = roomId;
            this.roomViewModel = (RoomViewModel) viewModel;
            setContentView(R.layout.dialog_the_lock_room);
            // 初始化密码输入框
            codeInput = findViewById(R.id.et_code);
            // 初始化取消按钮
            cancelButton = findViewById(R.id.tv_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the flag on cancel means a reply that arrives after the dialog
                    // closes is dropped rather than opening the room.
                    awaitingVerify = false;
                    getDialog().dismiss();
                }
            });
            // 初始化确认按钮（提交密码验证）
            certifyButton = findViewById(R.id.tv_certification);
            certifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same length rule as the set-lock dialog: empty input, or input that is not
                    // exactly 4 long, only shows a toast and sends nothing.
                    if (!TextUtils.isEmpty(codeInput.getEditContent())) {
                        if (codeInput.getEditContent().length() == 4) {
                            // 密码长度为4位，提交验证请求
                            awaitingVerify = true;
                            // The reply is delivered on the verifyRoomLock_d key watched in
                            // registerVerifyObserver.
                            roomViewModel.verifyRoomLockDirect(roomId, codeInput.getEditContent().toString());
                        } else {
                            ToastHelper.showText("请输入完整密码");
                        }
                    } else {
                        ToastHelper.showText("请输入密码");
                    }
                }
            });
            // 设置密码输入完成监听器（当前为空实现）
            codeInput.setInputCompleteListener(new ComoCustomerCodeView.InputCompleteListener() {
                @Override
                public void onInputComplete() {

                }

                @Override
                public void onDeleted(boolean isLast) {
                }
            });
            // 注册密码验证结果观察者
            registerVerifyObserver(activity);
        }

        /**
         * 获取对话框实例
         *
         * @return BaseDialog 对话框实例
         */
        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        /**
         * 注册密码验证结果监听器
         * <p>监听 /room/roomLock/verifyRoomLock_d 事件</p>
         * <p>若验证成功，关闭对话框并进入房间</p>
         * <p>若结果为空，显示密码错误提示</p>
         *
         * @param context Activity上下文，用于获取LifecycleOwner
         */
        protected void registerVerifyObserver(Context context) {
            // If the context cannot provide a LifecycleOwner, no observer is registered and verify
            // replies are never handled. Each new instance adds its own observer for the owner's
            // lifetime. Each observer is gated by its own awaitingVerify flag, so an older
            // instance does not act on requests sent by a newer one.
            LifecycleOwner owner = AppUtils.asLifecycleOwner(context);
            if (owner != null) {
                LiveBus.getInstance().getEvent("/room/roomLock/verifyRoomLock_d", BaseResponse.class).observe(owner, new Observer() {
                    @Override
                    public void onChanged(Object t) {
                        // Only results for a request sent from this dialog are handled.
                        if (!awaitingVerify) {
                            return;
                        }
                        // Cleared before handling, so a second post for the same request is not
                        // handled twice.
                        awaitingVerify = false;
                        onVerifyResult((BaseResponse) t);
                    }

                    /**
                     * 处理密码验证结果
                     * <p>若response.code == 200，密码验证成功：</p>
                     * <ul>
                     *   <li>清空输入框</li>
                     *   <li>关闭对话框</li>
                     *   <li>显示成功信息</li>
                     *   <li>构造跳转实体并进入房间</li>
                     * </ul>
                     * <p>若response为空，显示密码错误信息</p>
                     *
                     * @param response 响应数据
                     */
                    public void onVerifyResult(BaseResponse response) {
                        // A null reply is treated as a wrong password, and the dialog stays open.
                        if (response == null) {
                            ToastHelper.showText("密码错误");
                            return;
                        }
                        // Only code 200 counts as success. Any other code shows nothing and leaves
                        // the dialog open with the code still entered.
                        if (response.getCode() == 200) {
                            // The input is cleared because the manager reuses this dialog, so the
                            // next opening starts empty.
                            codeInput.clearInput();
                            getDialog().dismiss();
                            ToastHelper.showText(response.getMessage());
                            // 构造房间跳转实体
                            RoomListJumpEntity roomListJumpEntity = new RoomListJumpEntity();
                            roomListJumpEntity.setRid(roomId);
                            // The room type sent with the jump is always "1".
                            roomListJumpEntity.setRoomType("1");
                            // 进入房间
                            AppRouter.CcProxy.startRoomActivity(JsonUtils.toJson(roomListJumpEntity));
                        }
                    }
                });
            }
        }

    }
}
