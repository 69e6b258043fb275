/*
 * Shows a room password dialog that closes itself and leaves the room when a countdown runs out.
 * LockDialog starts a countdown as soon as it is built and shows the seconds left; confirm sends
 * the entered password for the room set through setRoomId, and cancel or the end of the countdown
 * goes through dismissLock. dismissLock stops the timer, removes the shared float window, exits
 * the live room and closes the dialog. The countdown's Disposable is the state shared between the
 * timer, dismissLock and the password reply.
 */
package com.lanlanex.ubchat.liveroom2;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.network.HttpHelper;
import com.lanlanex.ubchat.common.network.RetrofitHelper;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.widget.SmartTextView;
import com.lanlanex.ubchat.data.api.ApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RoomLock {
  public static class LockDialog extends LegacyDialogs.LegacyDialogBuilder<LockDialog> implements View.OnClickListener {
    private final ConstraintLayout rootLayout;
    private final TextView lockTextView;
    private final EditText passwordEdit;
    private final TextView timeView;
    private final SmartTextView cancelView;
    private final View dividerView;
    private final AppCompatTextView confirmView;
    private String roomId;
    private Disposable disposable;

    public LockDialog(FragmentActivity activity) {
      super(activity);
      setCanceledOnTouchOutside(false);
      setContentView(R.layout.fq_dialog_live_room_lock_tips);
      rootLayout = findViewById(R.id.cl_lock);
      lockTextView = findViewById(R.id.tv_lock);
      passwordEdit = findViewById(R.id.ed_paw);
      timeView = findViewById(R.id.tv_time);
      cancelView = findViewById(R.id.tv_message_cancel);
      dividerView = findViewById(R.id.v_message_line);
      confirmView = findViewById(R.id.tv_message_confirm);
      cancelView.setOnClickListener(this);
      confirmView.setOnClickListener(this);
      // Starts counting as soon as the dialog is constructed, before setRoomId or show are called.
      startCountdown(30L);
    }

    @Override
    public BaseDialog getDialog() {
      return super.getDialog();
    }

    /**
     * Disposing first stops the timer from firing onComplete and calling this method a second
     * time.
     */
    public void dismissLock() {
      if (disposable != null && !disposable.isDisposed()) {
        disposable.dispose();
      }
      FloatWindow.getInstance().dismissWindow();
      CcProxy.exitLiveRoomLogin();
      getDialog().dismiss();
    }

    @Override
    public void onClick(View v) {
      if (v.getId() == R.id.tv_message_confirm) {
        // An empty password shows a toast and sends no request.
        if(TextUtils.isEmpty(passwordEdit.getText().toString())){
          ToastHelper.showText("请输入密码！");
          return;
        }
        submitPassword(passwordEdit.getText().toString());
      } else if (v.getId() == R.id.tv_message_cancel) {
        dismissLock();
      }
    }

    public void startCountdown(long seconds) {
      // Any running countdown is cancelled first, so calling this again restarts the timer instead
      // of running two.
      if (disposable != null && !disposable.isDisposed()) {
        disposable.dispose();
      }
      // interval emits 0, 1, 2 … one second apart from time zero, take keeps the first seconds
      // values and map turns each into seconds minus it; with 30 the view shows 30s down to 1s,
      // and completion follows the last value.
      Observable.interval(0L, 1L, TimeUnit.SECONDS)
          .take(seconds)
          .map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
              return computeRemaining((Long) o);
            }

            public Long computeRemaining(Long l) throws Exception {
              return seconds - l;
            }
          })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer() {
            @Override
            public void onComplete() {
              dismissLock();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
              showRemaining((Long) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
              // Keeping the Disposable lets dismissLock and a successful password reply stop the
              // countdown.
              disposable = d;
            }

            public void showRemaining(Long l) {
              timeView.setText(l + "s");
            }
          });
    }

    public void submitPassword(String s) {
      // roomId is whatever setRoomId last stored, so it has to be set before the user confirms.
      HttpHelper.enqueue(RetrofitHelper.getInstance().createService(ApiService.class).verifyRoomLockCall(roomId, s), BaseResponse.class, new ResultCallback() {
        @Override
        public void onSuccess(Object result) {
          BaseResponse response = (BaseResponse) result;
          handleResponse(response);
        }

        public void handleResponse(BaseResponse response) {
          if (null != response) {
            ToastHelper.showText(response.getMessage());
            // Only code 200 stops the countdown; any other non-null reply still closes the dialog,
            // and the still-running timer later calls dismissLock.
            if (response.getCode() == 200 && disposable != null && !disposable.isDisposed()) {
              disposable.dispose();
            }
            getDialog().dismiss();
          }
        }

        @Override
        public void onFail(String error) {

        }
      });
    }

    public void setRoomId(String roomId) {
      this.roomId = roomId;
    }
  }
}
