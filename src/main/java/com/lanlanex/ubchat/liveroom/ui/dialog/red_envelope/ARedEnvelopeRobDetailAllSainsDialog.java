/*
 * Shows the grab record of one red envelope. The header holds the sender's avatar and name plus a
 * grabbed/total count, and below it a vertical list has one row per grab, bound by the AllSains
 * row adapter. Every value comes from the entity passed to the constructor; the dialog loads
 * nothing itself and fills everything once in initView.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog.red_envelope;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeRobDetailEntity;

public class ARedEnvelopeRobDetailAllSainsDialog  extends BaseCommonDialog {
    /**
     * 红包抢奖记录弹框
     */

    private static final String TAG = "ARedEnvelopeRobDetailDialog";
    private Activity mActivity;
    /**
     * Held until initView, which reads getData() several times, so both the entity and its data
     * must be non-null by then.
     */
    private ARedEnvelopeRobDetailEntity mARedEnvelopeRobDetailEntity;

    private ImageView imgUser;
    private TextView tvName,tvNum;
    private RecyclerView rvRedEnvelopeRobDetail;
    private ARedEnvelopeRobDetailDialogAllSainsAdapter mARedEnvelopeRobDetailDialogAdapter;

    public ARedEnvelopeRobDetailAllSainsDialog(Activity activity, ARedEnvelopeRobDetailEntity mARedEnvelopeRobDetailEntity) {
        super(activity);
        this.mActivity = activity;
        this.mARedEnvelopeRobDetailEntity = mARedEnvelopeRobDetailEntity;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_red_envelope_rob_detail_all_sains;
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) window.setGravity(Gravity.CENTER);
    }

    @Override
    protected void initView() {
        super.initView();
        imgUser = findViewById(R.id.img_user);
        tvName = findViewById(R.id.tv_name);
        tvNum = findViewById(R.id.tv_num);
        rvRedEnvelopeRobDetail = findViewById(R.id.rv_red_envelope_rob_detail);

        // A vertical, non-reversed layout, so rows appear top to bottom in grab_info's order.
        rvRedEnvelopeRobDetail.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mARedEnvelopeRobDetailDialogAdapter = new ARedEnvelopeRobDetailDialogAllSainsAdapter(mActivity);
        rvRedEnvelopeRobDetail.setAdapter(mARedEnvelopeRobDetailDialogAdapter);
        // The list is handed over once and is never refreshed while the dialog is open.
        mARedEnvelopeRobDetailDialogAdapter.setNewData(mARedEnvelopeRobDetailEntity.getData().getGrab_info());

        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());

        ImageLoaderManager.getInstance().loadListImage(mActivity,mARedEnvelopeRobDetailEntity.getData().getSend_headimage(),imgUser);
        tvName.setText(mARedEnvelopeRobDetailEntity.getData().getSend_nickname() + "的红包");
        // Shows grabbed count over total. With grab_num 3 and total_num 10 it reads "3/10".
        tvNum.setText(mARedEnvelopeRobDetailEntity.getData().getGrab_num() + "/" + mARedEnvelopeRobDetailEntity.getData().getTotal_num());
    }
}
