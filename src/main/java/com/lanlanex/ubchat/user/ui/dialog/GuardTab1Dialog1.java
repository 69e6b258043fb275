/*
 * A guard-relationship dialog built entirely in the constructor, showing two avatars and buttons
 * to open the gift shop for uid, open that user's profile, or remove the guard. For removal, a
 * LiveBus subscriber id is generated while the view is built and observed on the host activity.
 * Confirming the GeneralDialog calls UserRepository2.relieveGuard with operate value "1" and that
 * id, and any event published under the id calls RelieveDoneListener. The activity passed in must
 * be an AppCompatActivity, because the observer registration casts it.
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
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.repository.UserRepository2;
import com.lanlanex.ubchat.user.ui.activity.GiftShopActivity;

public class GuardTab1Dialog1 extends BaseDialog {


    private TextView tv_con;
    private ImageView img_head, img_head2;

    private RelieveDoneListener dialogcallback;

    private void initNextData() {

    }

    private void initData(String nikeName, String userName, String uid) {
    }


    /**
     * The listener is stored before initView runs, so the observer registered there can reach it.
     */
    public GuardTab1Dialog1(final Activity activity, String nikeName, String userName, final String uid, boolean showNext, RelieveDoneListener dialogcallback) {
        super(activity);
        this.dialogcallback = dialogcallback;
        initView(activity, nikeName, userName, uid, showNext);
    }

    private void initView(final Activity activity, String nikeName, String userName, final String uid, boolean showNext) {
        setContentView(R.layout.dialog_guard2);
        // When showNext is true, the remove button is hidden and only the gift-shop and profile
        // buttons stay.
        if (showNext) {
            findViewById(R.id.ll_btn_know).setVisibility(View.GONE);
        }

        findViewById(R.id.ll_btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gift shop targeted at this uid, then closes the dialog.
                GiftShopActivity.doJumpGiftShopActivity(activity, uid);
                GuardTab1Dialog1.this.cancel();
            }
        });

        // Subscribed before any click, so the repository's result is delivered even though this
        // dialog is cancelled before the confirmation appears. The observer is tied to the
        // activity's lifecycle, not the dialog's.
        final String subscriberId = IdGenerator.generateId();
        LiveBus.getInstance().getEvent(subscriberId, BaseResponse.class)
                .observe((AppCompatActivity) activity, new Observer() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        // The response body is not inspected; any delivered event is treated as a
                        // finished removal.
                        BaseResponse response = (BaseResponse) o;
                        if (dialogcallback != null) {
                            dialogcallback.onRelieveDone();
                        }
                    }
                });

        findViewById(R.id.ll_btn_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog is cancelled first, and the confirmation is built from its context.
                GuardTab1Dialog1.this.cancel();
                new GeneralDialog(getContext()).setTitle("解除守护").setContent("解除与此人的守护？").setBtnText("取消", "确认").setOnClickListener(new GeneralDialog.ButtonListener() {
                    @Override
                    public void onConfirm() {
                        // Passes "1" as the operate value, where GuardTab2Dialog1 passes "2". The
                        // subscriber id routes the result back to the observer above.
                        new UserRepository2().relieveGuard(uid, "1", subscriberId);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
            }
        });

        findViewById(R.id.ll_btn_know2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.startOtherUserInfo(uid);
                GuardTab1Dialog1.this.cancel();
            }
        });


        img_head = findViewById(R.id.img_head);
        img_head2 = findViewById(R.id.img_head2);

        // The nikeName and userName arguments are used as image sources for the first and second
        // avatar.
        ImageLoaderManager.getInstance().loadListImage(activity, nikeName, img_head);
        ImageLoaderManager.getInstance().loadListImage(activity, userName, img_head2);
    }

    public interface RelieveDoneListener {
        void onRelieveDone();
    }

}
