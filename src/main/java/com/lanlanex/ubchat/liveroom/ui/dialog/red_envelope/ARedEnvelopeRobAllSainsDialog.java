/*
 * Shows one live-room red envelope in one of two panels: an unopened panel and an opened panel
 * that shows the outcome. The constructor keeps the check result's data. initView fills in the
 * sender's name and avatar, then picks a panel from the grabbed flag and the envelope status.
 * Tapping the open image calls roomViewModel.robRedEnvelope with the room and envelope IDs, and
 * the callback switches to the opened panel to show an amount or a server message, or shows a
 * toast. The "more" row hands the envelope ID to LiveBus and then closes the dialog.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog.red_envelope;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeCheckIsRobEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeRobEntity;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

public class ARedEnvelopeRobAllSainsDialog extends BaseCommonDialog {
    /**
     * 所有的列表红包弹框（包括中奖弹框、未中奖弹框、未抢弹框、已抢过弹框）
     */

    private static final String TAG = "ARedEnvelopeRobDialog";
    private Activity mActivity;
    private RoomViewModel roomViewModel;
    private int mRoomID;
    /**
     * Check-time state, fixed at construction. Both initView and setRedEnvelopeStatus read it, so
     * the panels show the state at check time until a rob result overwrites their texts.
     */
    private ARedEnvelopeCheckIsRobEntity.DataBean mARedEnvelopeCheckIsRobData;
    /**
     * The same ID goes to the rob request and to the detail event posted by the "more" row.
     */
    private String mRedEnvelopeID;

    private ConstraintLayout clRedEnvelopeClose, clRedEnvelopeOpen;
    private ImageView imgCloseUser, imgOpenUser, ivOpenRedEnvelope;
    private TextView tvCloseName, tvOpenName, tvOpenHave, tvOpenNoHave, tvOpenHaveNum;
    private LinearLayout llOpenMore;

    /**
     * getData() is called right away, so the entity must not be null. Its data must also be
     * non-null by the time initView dereferences it.
     */
    public ARedEnvelopeRobAllSainsDialog(Activity activity, int mRoomID, String mRedEnvelopeID, RoomViewModel mViewModel, ARedEnvelopeCheckIsRobEntity mARedEnvelopeCheckIsRobEntity) {
        super(activity);
        this.mActivity = activity;
        this.mRoomID = mRoomID;
        this.mRedEnvelopeID = mRedEnvelopeID;
        this.mARedEnvelopeCheckIsRobData = mARedEnvelopeCheckIsRobEntity.getData();
        this.roomViewModel = mViewModel;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_red_envelope_rob_all_sains;
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) window.setGravity(Gravity.CENTER);
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        clRedEnvelopeClose = findViewById(R.id.cl_red_envelope_close);
        imgCloseUser = findViewById(R.id.img_close_user);
        tvCloseName = findViewById(R.id.tv_close_name);
        ivOpenRedEnvelope = findViewById(R.id.iv_open_red_envelope);
        clRedEnvelopeOpen = findViewById(R.id.cl_red_envelope_open);
        imgOpenUser = findViewById(R.id.img_open_user);
        tvOpenName = findViewById(R.id.tv_open_name);
        tvOpenHave = findViewById(R.id.tv_open_have);
        tvOpenNoHave = findViewById(R.id.tv_open_no_have);
        tvOpenHaveNum = findViewById(R.id.tv_open_have_num);
        llOpenMore = findViewById(R.id.ll_open_more);

        // Each tap sends one rob request. The panel change happens later, in the callback inside
        // postRobRoomRedPack.
        ivOpenRedEnvelope.setOnClickListener(v -> postRobRoomRedPack());
        // Publishes the envelope ID on LiveBus under the view model's redPackDetailKey and then
        // dismisses, so any listener on that key gets the ID after this dialog is gone.
        llOpenMore.setOnClickListener(v -> {
            LiveBus.getInstance().postEvent(roomViewModel.redPackDetailKey, (Object) mRedEnvelopeID);
            dismiss();
        });
        llOpenMore.setOnClickListener(v -> {
            LiveBus.getInstance().postEvent(roomViewModel.redPackDetailKey, (Object) mRedEnvelopeID);
            dismiss();
        });

        //红包发送者昵称和头像
        tvOpenName.setText(mARedEnvelopeCheckIsRobData.getNickname() + "的红包");
        tvCloseName.setText(mARedEnvelopeCheckIsRobData.getNickname() + "的红包");
        ImageLoaderManager.getInstance().loadListImage(mActivity, mARedEnvelopeCheckIsRobData.getHeadimage(), imgOpenUser);
        ImageLoaderManager.getInstance().loadListImage(mActivity, mARedEnvelopeCheckIsRobData.getHeadimage(), imgCloseUser);
        //是否已经抢过、红包状态（1表示开启，可抢，2、红包失效，3 红包已抢光）
        if (mARedEnvelopeCheckIsRobData.getIs_grab()) {     //已抢
            setRedEnvelopeStatus(false);
            tvOpenNoHave.setVisibility(View.GONE);
            tvOpenHave.setVisibility(View.VISIBLE);
            tvOpenHave.setText("你已抢过该红包");
            tvOpenHaveNum.setVisibility(View.VISIBLE);
            tvOpenHaveNum.setText(mARedEnvelopeCheckIsRobData.getGrab_price() + "钻石");
        } else {   //未抢
            // A status other than 1, 2 or 3 matches no branch. No panel is chosen, so the
            // visibility comes from the layout as inflated.
            if (mARedEnvelopeCheckIsRobData.getRed_pack_status() == 1) {     //可抢
                setRedEnvelopeStatus(true);
            } else if (mARedEnvelopeCheckIsRobData.getRed_pack_status() == 2) {   //失效
                setRedEnvelopeStatus(false);

                tvOpenNoHave.setVisibility(View.VISIBLE);
                tvOpenHave.setVisibility(View.GONE);
                tvOpenHaveNum.setVisibility(View.GONE);
                tvOpenNoHave.setText("手慢了，红包已过期～");
            } else if (mARedEnvelopeCheckIsRobData.getRed_pack_status() == 3) {   //没了
                setRedEnvelopeStatus(false);

                tvOpenNoHave.setVisibility(View.VISIBLE);
                tvOpenHave.setVisibility(View.GONE);
                tvOpenHaveNum.setVisibility(View.GONE);
                tvOpenNoHave.setText("手慢了，什么也没抢到～");
            }
        }

    }

    /**
     * true shows the unopened panel and false shows the opened one; each call leaves exactly one
     * of them visible. The panel being shown gets its avatar and name again, so the rob callback
     * can call this without setting them up first.
     */
    private void setRedEnvelopeStatus(boolean is_close) {
        if (is_close) {          //未抢开状态
            clRedEnvelopeClose.setVisibility(View.VISIBLE);
            clRedEnvelopeOpen.setVisibility(View.GONE);
            ImageLoaderManager.getInstance().loadListImage(mActivity, mARedEnvelopeCheckIsRobData.getHeadimage(), imgCloseUser);
            tvCloseName.setText(mARedEnvelopeCheckIsRobData.getNickname() + "的红包");
        } else {    //抢开状态
            clRedEnvelopeClose.setVisibility(View.GONE);
            clRedEnvelopeOpen.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance().loadListImage(mActivity, mARedEnvelopeCheckIsRobData.getHeadimage(), imgOpenUser);
            tvOpenName.setText(mARedEnvelopeCheckIsRobData.getNickname() + "的红包");
        }
    }

    /**
     * Runs when the open image is tapped. It is the only place a rob request starts, and it
     * changes the dialog only through the callback below.
     */
    private void postRobRoomRedPack() {
        roomViewModel.robRedEnvelope(mRoomID, mRedEnvelopeID, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                // robRedEnvelope must deliver an ARedEnvelopeRobEntity here. Any other object
                // makes this cast throw ClassCastException.
                onRobResult((ARedEnvelopeRobEntity) o);
            }

            public void onRobResult(ARedEnvelopeRobEntity o) {
                AppLogger.logDebug(TAG, "mViewModel.checkRedPackIsRob onSuccess:" + o.toString());
                // For codes 201 and 202 the opened panel shows the server's message in place of an
                // amount. The amount views are hidden so an earlier result does not linger.
                if (o.getCode() == 201 || o.getCode() == 202) {
                    setRedEnvelopeStatus(false);       //抢开状态

                    tvOpenNoHave.setVisibility(View.VISIBLE);
                    tvOpenHave.setVisibility(View.GONE);
                    tvOpenHaveNum.setVisibility(View.GONE);

                    tvOpenNoHave.setText(o.getMessage());
                } else if (o.getCode() == 200) {          //抢到红包
                    setRedEnvelopeStatus(false);       //抢开状态
                    tvOpenNoHave.setVisibility(View.GONE);
                    tvOpenHave.setVisibility(View.VISIBLE);
                    tvOpenHave.setText("恭喜你获得");
                    tvOpenHaveNum.setVisibility(View.VISIBLE);
                    tvOpenHaveNum.setText(o.getData().getPrice() + "钻石");
                } else {
                    ToastHelper.showText(o.getMessage());
                }
            }

            @Override
            public void onFail(String err) {
                ToastHelper.showText(err);
                AppLogger.logDebug(TAG, "mViewModel.checkRedPackIsRob onFail:" + err);
            }
        });
    }
}
