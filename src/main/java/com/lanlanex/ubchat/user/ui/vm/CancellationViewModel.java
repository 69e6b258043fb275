/*
 * Runs account cancellation in two steps: sendLogoutCode asks the repository to send a code to the
 * mobile number, then cancelAccount submits the number with that code. Results reach the screen as
 * LiveBus events under keys generated per instance, so observers must read the keys from this
 * instance.
 */
package com.lanlanex.ubchat.user.ui.vm;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.data.repository.UserRepository2;

public class CancellationViewModel extends AbsViewModel<UserRepository2> {

    public String cancelEventKey = IdGenerator.generateId();
    /**
     * Base for two derived keys: the prefix plus 1 carries the success message and plus 0 the
     * failure message, so a prefix "ab" gives "ab1" and "ab0".
     */
    public String cancelEventKeyPrefix = IdGenerator.generateId();


    public CancellationViewModel(Application application) {
        super(application);
    }

    public void sendLogoutCode(String mobile) {
        model.sendLogoutCode(mobile, new ApiSubscriber<BaseResponse>() {
            @Override
            public void onData(BaseResponse data) {
                LiveBus.getInstance().postEvent(cancelEventKey, data.getMessage());
            }

            @Override
            public void onFailure(String message, int code) {
                // A failed code request only shows a toast and posts no event, so observers of
                // cancelEventKey hear nothing in that case.
                ToastHelper.showText(message);
            }
        });
    }

    public void cancelAccount(String mobile, int icode) {
        model.cancelAccount(mobile, icode, new ApiSubscriber<BaseResponse>() {
            @Override
            public void onData(BaseResponse data) {
                LiveBus.getInstance().postEvent(cancelEventKeyPrefix + 1, data.getMessage());
            }

            @Override
            public void onFailure(String message, int code) {
                LiveBus.getInstance().postEvent(cancelEventKeyPrefix + 0, message);
            }
        });
    }
}
