/*
 * A guard-relationship dialog like GuardTab1Dialog1 but using dialog_guard3. Its removal path
 * first asks the server for a cost. Clicking the remove button cancels this dialog and posts
 * passive_uid and operate_type "2" to the needMoney endpoint. The response callback registers a
 * LiveBus subscriber on the activity and shows a confirmation containing the cost. Confirming
 * calls relieveGuard with "2" and that subscriber id, and any event under the id calls
 * onReliebeDone. The activity must be an AppCompatActivity for the cast.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.NeedMoneyEntity;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.api.ApiClient;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.repository.UserRepository2;
import com.lanlanex.ubchat.user.ui.activity.GiftShopActivity;

import java.util.HashMap;
import java.util.Map;

public class GuardTab2Dialog1 extends BaseDialog {

    private TextView tv_con;
    private ImageView img_head, img_head2;
    private RelieveDoneListener callback;

    private void initNextData() {

    }

    private void initData(String nikeName, String userName, String uid) {
    }


    public GuardTab2Dialog1(final Activity activity, String nikeName, String userName, final String uid, boolean showNext, RelieveDoneListener callback) {
        super(activity);
        this.callback = callback;
        initView(activity, nikeName, userName, uid, showNext);
    }

    private void initView(final Activity activity, String nikeName, String userName, final String uid, boolean showNext) {
        setContentView(R.layout.dialog_guard3);
        // When showNext is true, the remove button is hidden.
        if (showNext) {
            findViewById(R.id.ll_btn_know).setVisibility(View.GONE);
        }
        findViewById(R.id.ll_btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gift shop targeted at this uid, then closes the dialog.
                GiftShopActivity.doJumpGiftShopActivity(activity, uid);
                GuardTab2Dialog1.this.cancel();
            }
        });
        findViewById(R.id.ll_btn_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the cost request, so the confirmation appears on its
                // own.
                GuardTab2Dialog1.this.cancel();
                HashMap<String, String> params = new HashMap<>();
                params.put("passive_uid", uid);
                params.put("operate_type", "2");
                // Operate type "2" is sent both here and to relieveGuard, so the quoted cost and
                // the removal refer to the same operation.
                ApiClient.getInstance().requestNeedMoney("/ucenter/guard/needMoney", params, new ApiClient.ResultCallback<NeedMoneyEntity>() {
                    @Override
                    public void callback(BaseResponse<NeedMoneyEntity> needMoneyResponse) {
                        // A null response ends the flow with no confirmation or message.
                        if (needMoneyResponse == null) return;
                        // The cost is read as a string and shown unchanged.
                        String need_money = needMoneyResponse.getData().getNeedmoney();
                        // Each click creates a new subscriber id and a new observer bound to the
                        // activity's lifecycle, so every request gets its own result channel.
                        final String subscriberId = IdGenerator.generateId();
                        LiveBus.getInstance().getEvent(subscriberId, BaseResponse.class)
                                .observe((AppCompatActivity) activity, new Observer() {
                                    @Override
                                    public void onChanged(@Nullable Object o) {
                                        // The response body is not checked; any delivered event
                                        // counts as a finished removal.
                                        BaseResponse response = (BaseResponse) o;
                                        if (callback != null) {
                                            callback.onReliebeDone();
                                        }

                                    }
                                });

                        // The cost goes into the prompt text: a needmoney of "50" produces a
                        // message quoting 50 diamonds.
                        new GeneralDialog(getContext()).setTitle("踢除守护").setContent("花费" + need_money + "钻石踢除此人的守护？").setBtnText("取消", "确认").setOnClickListener(new GeneralDialog.ButtonListener() {
                            @Override
                            public void onConfirm() {
                                // Passes the subscriber id created for this request, so only this
                                // confirmation's result reaches the callback.
                                new UserRepository2().relieveGuard(uid, "2", subscriberId);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                    }
                });
            }
        });

        findViewById(R.id.ll_btn_know2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the other user's profile for uid, then closes the dialog.
                AppRouter.startOtherUserInfo(uid);
                GuardTab2Dialog1.this.cancel();
            }
        });


        img_head = findViewById(R.id.img_head);
        img_head2 = findViewById(R.id.img_head2);

        // The nikeName and userName arguments are used as image sources for the two avatars.
        ImageLoaderManager.getInstance().loadListImage(activity, nikeName, img_head);
        ImageLoaderManager.getInstance().loadListImage(activity, userName, img_head2);
    }


    public interface RelieveDoneListener {
        void onReliebeDone();
    }
}
