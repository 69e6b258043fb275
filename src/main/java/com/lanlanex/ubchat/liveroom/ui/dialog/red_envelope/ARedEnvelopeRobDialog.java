/*
 * Shows a live-room red envelope dialog whose starting state comes from an earlier grab-check
 * result, kept as mARedEnvelopeCheckIsRobData. initView binds the views, fills the sender's
 * nickname and avatar into both the closed and the opened panel, then uses the check data to
 * choose a panel. Already grabbed shows the amount, status 1 shows the closed panel with its open
 * button, and statuses 2 and 3 show a miss message. Tapping the open button calls
 * RoomViewModel.robRedEnvelope, and the callback switches to the opened panel to show the result.
 * "View more" posts the envelope id on LiveBus and closes the dialog.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog.red_envelope;

import android.app.Activity;
import android.text.TextUtils;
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

/**
 * Uses two panels from one layout, and setRedEnvelopeStatus keeps only one of them visible at a
 * time.
 */
public class ARedEnvelopeRobDialog extends BaseCommonDialog {

    private static final String TAG = "ARedEnvelopeRobDialog";

    private Activity mActivity;
    private int mRoomID;
    private String mRedEnvelopeID;
    /**
     * Read by initView and setRedEnvelopeStatus for the nickname, avatar, grab flag, status and
     * amount, so it must stay set for the dialog's whole life.
     */
    private ARedEnvelopeCheckIsRobEntity.DataBean mARedEnvelopeCheckIsRobData;

    private RoomViewModel roomViewModel;

    /**
     * 关闭的房间红包
     */
    private ConstraintLayout clRedEnvelopeClose;

    /**
     * 用户头像
     */
    private ImageView imgCloseUser;

    /**
     * 用户名称
     */
    private TextView tvCloseName;

    /**
     * 开红包
     */
    private ImageView ivOpenRedEnvelope;

    /**
     * 开启的房间红包
     */
    private ConstraintLayout clRedEnvelopeOpen;

    /**
     * 用户头像。
     */
    private ImageView imgOpenUser;

    /**
     * 用户名。
     */
    private TextView tvOpenName;

    /**
     * 拆后的情况。
     */
    private TextView tvOpenHave;

    /**
     * 领取限制说明。
     */
    private TextView tvSelectOpenName;

    /**
     * 状态文本 - 您手慢了，红包派完了。
     */
    private TextView tvOpenNoHave;

    /**
     * 拆后的情况数量。
     */
    private TextView tvOpenHaveNum;

    /**
     * 查看更多。
     */
    private LinearLayout llOpenMore;

    /**
     * Stores the arguments without touching any view, because views exist only after initView
     * runs. getData is called here, so the check entity passed in must not be null.
     */
    public ARedEnvelopeRobDialog(Activity activity, int roomid, String redEnvelopeID, RoomViewModel viewModel, ARedEnvelopeCheckIsRobEntity aRedEnvelopeCheckIsRobEntity) {
        super(activity);
        this.mActivity = activity;
        this.mRoomID = roomid;
        this.mRedEnvelopeID = redEnvelopeID;
        this.mARedEnvelopeCheckIsRobData = aRedEnvelopeCheckIsRobEntity.getData();
        roomViewModel = viewModel;
    }

    @Override
    protected int getContentView() {
        // This layout must contain every id looked up in initView, or the later setText and
        // setVisibility calls fail on a null view.
        return R.layout.dialog_red_envelope_rob;
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (null != window) {
            // Centers the dialog on screen after the base class has set up the window.
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        //房间关闭的红包。
        clRedEnvelopeClose = findViewById(R.id.cl_red_envelope_close);

        imgCloseUser = findViewById(R.id.img_close_user);

        tvCloseName = findViewById(R.id.tv_close_name);

        //打开红包
        ivOpenRedEnvelope = findViewById(R.id.iv_open_red_envelope);

        //展开红包
        clRedEnvelopeOpen = findViewById(R.id.cl_red_envelope_open);

        //用户图像
        imgOpenUser = findViewById(R.id.img_open_user);

        //房间红包-拆后
        tvOpenName = findViewById(R.id.tv_open_name);

        tvOpenHave = findViewById(R.id.tv_open_have);

        tvSelectOpenName = findViewById(R.id.tv_select_open_name);

        tvOpenNoHave = findViewById(R.id.tv_open_no_have);

        tvOpenHaveNum = findViewById(R.id.tv_open_have_num);

        //查看更多
        llOpenMore = findViewById(R.id.ll_open_more);


        //拆红包按钮。
        ivOpenRedEnvelope.setOnClickListener(view -> postRobRoomRedPack());

        //查看更多。
        llOpenMore.setOnClickListener(view -> {
            //发送该红包 ID 事件，并关闭弹窗。
            LiveBus.getInstance().postEvent(roomViewModel.redPackDetailKey, (Object) mRedEnvelopeID);

            // The id is posted before dismissing, so whatever listens on redPackDetailKey gets it
            // before the dialog closes.
            dismiss();
        });
        llOpenMore.setOnClickListener(view -> {
            //发送该红包 ID 事件，并关闭弹窗。
            LiveBus.getInstance().postEvent(roomViewModel.redPackDetailKey, (Object) mRedEnvelopeID);

            dismiss();
        });

        //拆后显示信息。
        //中间用户昵称。
        tvOpenName.setText(mARedEnvelopeCheckIsRobData.getNickname() + "的红包");
        //关闭用户昵称。
        tvCloseName.setText(mARedEnvelopeCheckIsRobData.getNickname() + "的红包");
        //打开红包显示。
        ImageLoaderManager.getInstance().loadAvatar(mActivity, mARedEnvelopeCheckIsRobData.getHeadimage(), imgOpenUser);
        //关闭红包显示。
        ImageLoaderManager.getInstance().loadAvatar(mActivity, mARedEnvelopeCheckIsRobData.getHeadimage(), imgCloseUser);

        //已经抢取过。
        if (mARedEnvelopeCheckIsRobData.getIs_grab()) {
            //显示状态。
            setRedEnvelopeStatus(false);

            //状态
            tvOpenNoHave.setVisibility(View.GONE);
            // For an envelope already grabbed, the opened panel shows the earlier amount instead
            // of a miss message.
            tvOpenHave.setVisibility(View.VISIBLE);
            tvOpenHave.setText("你已抢过该红包");

            //数量显示
            tvOpenHaveNum.setVisibility(View.VISIBLE);
            // The amount comes from the check data, so a grab price of 50 shows "50钻石".
            tvOpenHaveNum.setText(mARedEnvelopeCheckIsRobData.getGrab_price() + "钻石");
        } else {
            //未抢过。
            if (mARedEnvelopeCheckIsRobData.getRed_pack_status() == 1) {
                //显示状态。
                setRedEnvelopeStatus(true);
            } else
                //已过期。
                if (mARedEnvelopeCheckIsRobData.getRed_pack_status() == 2) {
                    //显示状态。
                    setRedEnvelopeStatus(false);

                    //状态
                    tvOpenNoHave.setVisibility(View.VISIBLE);
                    // Status 2 hides both the success line and the amount, leaving only the expiry
                    // message.
                    tvOpenHave.setVisibility(View.GONE);

                    //数量显示
                    tvOpenHaveNum.setVisibility(View.GONE);
                    tvOpenNoHave.setText("手慢了，红包已过期～");
                } else if (mARedEnvelopeCheckIsRobData.getRed_pack_status() == 3) {
                    //显示状态。
                    setRedEnvelopeStatus(false);

                    //状态
                    tvOpenNoHave.setVisibility(View.VISIBLE);
                    tvOpenHave.setVisibility(View.GONE);

                    //数量显示
                    tvOpenHaveNum.setVisibility(View.GONE);
                    // Status 3 uses the same layout as status 2 with a different message. Any
                    // other status, with is_grab false, matches no branch, so neither panel's
                    // visibility is set here and the layout's defaults stay.
                    tvOpenNoHave.setText("手慢了，什么也没抢到～");
                }
        }
    }

    /**
     * 设置红包状态。
     *
     * @param isClose true[关闭红包]；false[展开红包]。
     */
    private void setRedEnvelopeStatus(boolean isClose) {
        // Closed mode shows the panel with the open button. It reloads the avatar and nickname
        // even though initView already set them in both panels.
        if (isClose) {
            // The restriction text below is set only when an anchor nickname exists, so an empty
            // one leaves the layout's own text in tvSelectOpenName.
            clRedEnvelopeClose.setVisibility(View.VISIBLE);

            clRedEnvelopeOpen.setVisibility(View.GONE);

            //显示头像。
            ImageLoaderManager.getInstance().loadAvatar(mActivity, mARedEnvelopeCheckIsRobData.getHeadimage(), imgCloseUser);

            //显示用户名称。
            //中间用户昵称。
            tvCloseName.setText(mARedEnvelopeCheckIsRobData.getNickname() + "的红包");

            //显示领取限制。
            if (!TextUtils.isEmpty(mARedEnvelopeCheckIsRobData.getAnchor_nickname()))
                tvSelectOpenName.setText("仅" + mARedEnvelopeCheckIsRobData.getAnchor_nickname() + "的粉丝团成员可领取");
        } else {
            // Opened mode only swaps the panels and refreshes the header. Callers must then set
            // the visibility and text of tvOpenHave, tvOpenNoHave and tvOpenHaveNum themselves.
            clRedEnvelopeClose.setVisibility(View.GONE);

            clRedEnvelopeOpen.setVisibility(View.VISIBLE);

            //显示头像。
            ImageLoaderManager.getInstance().loadAvatar(mActivity, mARedEnvelopeCheckIsRobData.getHeadimage(), imgOpenUser);

            //中间用户昵称。
            tvOpenName.setText(mARedEnvelopeCheckIsRobData.getNickname() + "的红包");
        }
    }

    /**
     * 拆红包点击。
     */
    private void postRobRoomRedPack() {
        // The room id and envelope id are the ones given at construction. The callback casts the
        // result to ARedEnvelopeRobEntity, so robRedEnvelope must deliver that type.
        roomViewModel.robRedEnvelope(mRoomID, mRedEnvelopeID, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Every success result goes through handleRobResult, which chooses what to show
                // from the entity's code rather than from the callback type.
                handleRobResult((ARedEnvelopeRobEntity) data);
            }

            /**
             * 结果处理。
             * @param aRedEnvelopeRobEntity 抢取结果。
             */
            public void handleRobResult(ARedEnvelopeRobEntity aRedEnvelopeRobEntity) {
                // Logs the whole result before branching, so an unexpected code can still be
                // traced in the logs.
                AppLogger.log(TAG, "mViewModel.checkRedPackIsRob onSuccess:" + aRedEnvelopeRobEntity.toString());
                // Codes 201 and 202 both count as a miss and show the server's own message in the
                // opened panel, so the wording comes from the server, not from this class.
                if (aRedEnvelopeRobEntity.getCode() == 201 || aRedEnvelopeRobEntity.getCode() == 202) {//未抢到。
                    setRedEnvelopeStatus(false);

                    tvOpenNoHave.setVisibility(View.VISIBLE);
                    tvOpenHave.setVisibility(View.GONE);

                    tvOpenHaveNum.setVisibility(View.GONE);

                    tvOpenNoHave.setText(aRedEnvelopeRobEntity.getMessage());
                } else if (aRedEnvelopeRobEntity.getCode() == 200) {//抢成功。
                    // Code 200 is a successful grab, and the dialog moves to the opened panel with
                    // the won amount.
                    setRedEnvelopeStatus(false);

                    tvOpenNoHave.setVisibility(View.GONE);
                    tvOpenHave.setVisibility(View.VISIBLE);

                    tvOpenHave.setText("恭喜你获得");

                    tvOpenHaveNum.setVisibility(View.VISIBLE);
                    // The amount comes from the rob result, not the check data, so a price of 12
                    // shows "12钻石".
                    tvOpenHaveNum.setText(aRedEnvelopeRobEntity.getData().getPrice() + "钻石");
                } else {//提示信息。
                    // Any other code only shows a toast and leaves the panels unchanged, so the
                    // closed panel and its open button stay usable for another tap.
                    ToastHelper.show(aRedEnvelopeRobEntity.getMessage());
                }
            }

            @Override
            public void onFail(String msg) {
                // A failed request also leaves the panels unchanged. It only shows the message and
                // logs it.
                ToastHelper.show(msg);

                AppLogger.log(TAG, "mViewModel.checkRedPackIsRob onFail:" + msg);
            }
        });
    }

}
