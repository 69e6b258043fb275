/*
 * Lets the user set, change or remove a 4-digit room password. SetRoomLockDialog inflates its
 * layout and wires its unbind and bind buttons to the view model. It then requests the current
 * lock status and listens on three LiveBus keys. The lock-status reply fills in the UI. A set or
 * unset reply with a non-empty message shows that message, posts ROOM_LOCK_CHANGED with the new
 * lock state and dismisses the dialog. The observers are registered with observeForever, so they
 * stay attached until the dismiss listener added in the constructor removes them.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.utils.ComoCustomerCodeInView;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.HashMap;

/**
 * 房间锁对话框（内部类聚合）
 */
public class RoomLockDialogs {

    /**
     * 设置房间锁对话框
     * <p>
     * 用于设置、查看和管理房间密码锁。支持查询当前锁状态、设置新密码和取消密码。
     * 密码为4位。
     * </p>
     *
     * <h3>主要功能</h3>
     * <ul>
     *   <li>查询房间锁状态</li>
     *   <li>设置/修改房间密码</li>
     *   <li>取消房间密码</li>
     * </ul>
     *
     * <h3>注意事项</h3>
     * <ul>
     *   <li>创建时会自动查询房间锁状态</li>
     *   <li>支持已设置和未设置两种状态</li>
     *   <li>对话框关闭时自动取消监听</li>
     * </ul>
     *
     * @see RoomViewModel 提供设置/取消房间锁的接口
     */
    public static final class SetRoomLockDialog extends LegacyDialogs.LegacyDialogBuilder<SetRoomLockDialog> {

        /**
         * 房间ViewModel实例
         */
        private RoomViewModel roomViewModel;

        /**
         * 密码输入框
         * <p>4位密码输入控件</p>
         */
        private ComoCustomerCodeInView codeInput;

        /**
         * 锁状态文字显示
         */
        private final TextView lockStateText;

        /**
         * 解绑按钮
         * <p>仅在房间已设置密码时显示，点击后取消房间密码</p>
         */
        private final ImageView unbindButton;

        /**
         * 绑定/更新按钮
         * <p>点击后提交设置或修改房间密码的请求</p>
         */
        private TextView bindButton;

        /**
         * 查询房间锁状态结果观察者
         */
        private Observer<LockStatusEntity> lockStatusObserver;

        /**
         * 取消房间锁结果观察者
         */
        private Observer<BaseResponse> unsetLockObserver;

        /**
         * 设置房间锁结果观察者
         */
        private Observer<BaseResponse> setLockObserver;

        /**
         * 构造函数
         * <p>创建设置房间锁对话框，初始化UI组件和监听器，并查询当前房间锁状态。</p>
         *
         * @param activity   Activity实例
         * @param rid        房间ID
         * @param viewModel  ViewModel实例
         */
        public SetRoomLockDialog(FragmentActivity activity, String rid, AbsViewModel viewModel) {
            // The layout has to be set before the findViewById calls below, which look up views in
            // dialog_the_lock_room_in.
            super(activity);
            setContentView(R.layout.dialog_the_lock_room_in);
            // 初始化ViewModel和UI组件
            roomViewModel = (RoomViewModel) viewModel;
            lockStateText = findViewById(R.id.textView3);
            codeInput = findViewById(R.id.et_code);
            unbindButton = findViewById(R.id.img_unbind);
            // 初始化解绑按钮（取消密码）
            unbindButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the rid given at construction. The reply arrives on the unsetRoomLock
                    // key and is handled by onUnsetLockResult.
                    roomViewModel.unsetRoomLock(rid);
                }
            });
            // 初始化绑定按钮（设置密码）
            bindButton = findViewById(R.id.tv_bind);
            bindButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input shows one toast, and input of any other length than 4, such as
                    // "123", shows another. Only exactly 4 characters are submitted; the reply
                    // comes back on the setRoomLock key.
                    if (!TextUtils.isEmpty(codeInput.getEditContent())) {
                        if (codeInput.getEditContent().length() == 4) {
                            // 密码长度为4位，提交设置请求
                            roomViewModel.setRoomLock(rid, codeInput.getEditContent().toString());
                        } else {
                            ToastHelper.showText("请输入完整密码");
                        }
                    } else {
                        ToastHelper.showText("请输入密码");
                    }
                }
            });
            // 设置密码输入完成监听（不做处理）
            codeInput.setInputCompleteListener(new ComoCustomerCodeInView.InputCompleteListener() {
                @Override
                public void onInputComplete() {
                    if(codeInput.getEditContent().length()==4){
                    }
                }

                @Override
                public void onCodeDeleted(boolean isLast) {
                }
            });
            // 查询当前房间锁状态
            queryRoomLock(rid);
            // 注册LiveBus观察者
            registerObservers(activity);
            // 设置对话框消失监听，取消注册观察者
            addOnDismissListener(dialog -> unregisterObservers(dialog));
        }

        /**
         * 取消注册所有观察者
         * <p>在对话框消失时调用</p>
         *
         * @param dialog 对话框实例
         */
        private void unregisterObservers(BaseDialog dialog) {
            // Removes the same three observer instances under the same keys used in
            // registerObservers. If a key did not match, that observer would stay attached to
            // LiveBus after the dialog closes.
            LiveBus.getInstance().getEvent(roomViewModel.lockStatusKey, LockStatusEntity.class).removeObserver(lockStatusObserver);
            LiveBus.getInstance().getEvent("/room/roomLock/unsetRoomLock", BaseResponse.class).removeObserver(unsetLockObserver);
            LiveBus.getInstance().getEvent("/room/roomLock/setRoomLock", BaseResponse.class).removeObserver(setLockObserver);
        }

        /**
         * 获取对话框实例
         *
         * @return BaseDialog 对话框实例
         */
        @Override
        public BaseDialog getDialog() {
            // The result handlers call dismiss on the dialog returned here.
            return super.getDialog();
        }

        /**
         * 查询当前房间锁状态
         *
         * @param rid 房间ID
         */
        private void queryRoomLock(String rid) {
            // The request body carries only the room id, under the key "rid".
            HashMap<String, String> map = new HashMap<>();
            map.put("rid", rid);
            // The lock status query goes through fetchLockStatus. Its reply arrives on
            // roomViewModel.lockStatusKey, which is why lockStatusObserver listens on that key.
            roomViewModel.fetchLockStatus(map);
        }


        /**
         * 注册LiveBus观察者
         * <p>监听以下事件：</p>
         * <ul>
         *   <li>lockStatusKey - 查询房间锁状态结果</li>
         *   <li>/room/roomLock/unsetRoomLock - 取消房间锁结果</li>
         *   <li>/room/roomLock/setRoomLock - 设置房间锁结果</li>
         * </ul>
         *
         * @param context Activity上下文
         */
        protected void registerObservers(Context context) {
            // 监听查询房间锁状态结果
            lockStatusObserver = lockStatus -> onLockStatusChanged(lockStatus);
            // observeForever is not tied to a lifecycle, so these observers, and the dialog they
            // reference, stay registered until unregisterObservers runs on dismiss. If two of
            // these dialogs were open, each would receive every post.
            LiveBus.getInstance().getEvent(roomViewModel.lockStatusKey, LockStatusEntity.class).observeForever(lockStatusObserver);
            // 监听取消房间锁结果
            unsetLockObserver = response -> onUnsetLockResult(response);
            LiveBus.getInstance().getEvent("/room/roomLock/unsetRoomLock", BaseResponse.class).observeForever(unsetLockObserver);
            // 监听设置房间锁结果
            setLockObserver = response -> onSetLockResult(response);
            LiveBus.getInstance().getEvent("/room/roomLock/setRoomLock", BaseResponse.class).observeForever(setLockObserver);
        }

        /**
         * 处理锁状态变更回调
         * <p>若已设置密码：显示解绑按钮，在输入框中显示当前密码</p>
         * <p>若未设置密码：隐藏解绑按钮，文字显示提示信息</p>
         *
         * @param lockStatus 锁状态数据
         */
        private void onLockStatusChanged(LockStatusEntity lockStatus) {
            // A null status leaves the UI as the layout defines it.
            if (lockStatus == null) {
                return;
            }
            // Only the string "1" counts as locked. Any other value, including null, takes the
            // unlocked branch and hides the unbind button.
            if (TextUtils.equals("1", lockStatus.getIs_lock())) {
                // 房间已设置密码
                unbindButton.setVisibility(View.VISIBLE);
                lockStateText.setText("当前房间密码");
                String pwd = lockStatus.getPwd();
                // When the room is locked, the current password from the status is written into
                // the code input.
                codeInput.setCode(pwd);
            } else {
                // 房间未设置密码
                unbindButton.setVisibility(View.GONE);
                lockStateText.setText("未设置房间锁，设置完房间锁后进入房间需输入房间密码");
            }
        }

        /**
         * 处理取消房间锁请求结果
         * <p>显示返回的提示信息，发送锁状态为假，关闭对话框</p>
         *
         * @param response 响应数据
         */
        private void onUnsetLockResult(BaseResponse response) {
            // A reply whose message is null or empty is ignored and the dialog stays open. A null
            // response itself would throw at getMessage.
            if (!TextUtils.isEmpty(response.getMessage())) {
                ToastHelper.showText(response.getMessage());
                // ROOM_LOCK_CHANGED tells other listeners the room is now unlocked before the
                // dialog closes, and that dismiss also removes these observers.
                LiveBus.getInstance().postEvent(LiveEventKeys.ROOM_LOCK_CHANGED, false);
                getDialog().dismiss();
            }
        }

        /**
         * 处理设置房间锁请求结果
         * <p>显示返回的提示信息，发送锁状态为真，关闭对话框</p>
         *
         * @param response 响应数据
         */
        private void onSetLockResult(BaseResponse response) {
            // Same rule as onUnsetLockResult, but posts true to mark the room as locked.
            if (!TextUtils.isEmpty(response.getMessage())) {
                ToastHelper.showText(response.getMessage());
                LiveBus.getInstance().postEvent(LiveEventKeys.ROOM_LOCK_CHANGED, true);
                getDialog().dismiss();
            }
        }
    }
}
