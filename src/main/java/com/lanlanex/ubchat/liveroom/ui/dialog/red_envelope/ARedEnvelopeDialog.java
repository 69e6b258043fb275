/*
 * Shows a centered dialog listing the red envelopes of room rid through ARedEnvelopeDialogAdapter.
 * initDatas requests the list from RoomViewModel and pushes it into both redEnvelopeListData and
 * the adapter. A LiveBus observer on newRedPackEvent repeats that fetch. The send button and the
 * grab button only post on RoomViewModel keys and then dismiss the dialog. A tap elsewhere on a
 * row that is still counting down shows a waiting toast instead of grabbing.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog.red_envelope;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeDialogEntity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.List;

public class ARedEnvelopeDialog extends BaseCommonDialog {
    private static final String TAG = "ARedEnvelopeDialog";
    private Activity mActivity;
    private RecyclerView rvARedEnvelope;
    private Button btnSendRedEnvelop;
    private ImageView imgClose;
    private RoomViewModel roomViewModel;
    private int rid;
    private ARedEnvelopeDialogAdapter aRedEnvelopeDialogAdapter;
    /**
     * Holds the same entries, in the same order, as the adapter, because updateList sets both.
     * Click handlers read it by position. It is null until the first successful fetch.
     */
    private List<ARedEnvelopeDialogEntity.DataBean> redEnvelopeListData;

    public ARedEnvelopeDialog(Activity context, int rid, RoomViewModel roomViewModel) {
        super(context);
        this.mActivity = context;
        this.rid = rid;
        this.roomViewModel = roomViewModel;
        // Registers the refresh observer once, at construction. Its lifetime follows the Activity,
        // not this dialog.
        dataObserver(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_red_envelop_list;
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        // Gravity is only applied when the window exists.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        rvARedEnvelope = findViewById(R.id.rvARedEnvelope);
        btnSendRedEnvelop = findViewById(R.id.btn_send_red_envelop);

        imgClose = findViewById(R.id.img_close);


        // Vertical and not reversed, so list order matches the order of the fetched data.
        rvARedEnvelope.setLayoutManager(new LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false));
        aRedEnvelopeDialogAdapter = new ARedEnvelopeDialogAdapter(mActivity);
        rvARedEnvelope.setAdapter(aRedEnvelopeDialogAdapter);

        imgClose.setOnClickListener(v -> {
            this.dismiss();
        });
        // Sending is delegated: true is posted on sendRedPackClickKey for another listener to act on, and
        // this dialog then closes.
        btnSendRedEnvelop.setOnClickListener(v -> {
            LiveBus.getInstance().postValue(roomViewModel.sendRedPackClickKey, true);
            this.dismiss();
        });
        // The size check skips the post when the position is past the end of the current list, for
        // example after a refresh shrank it. The dialog is dismissed either way.
        aRedEnvelopeDialogAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(redEnvelopeListData.size() > position) {
                LiveBus.getInstance().postValue(roomViewModel.grabRedPackClickKey, redEnvelopeListData.get(position));
            }
            this.dismiss();
        });

        // Only whole-row taps land here, not the grab button. Example: grabtime 1000 at current
        // time 997000 ms gives 3 > 0, so the toast appears. At 1000000 ms or later, nothing
        // happens.
        aRedEnvelopeDialogAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(redEnvelopeListData.get(position).getGrabtime() - (System.currentTimeMillis() / 1000) > 0) {
                ToastHelper.showText("红包倒计时中，请耐心等待哦~");
            }
        });
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // The callback arrives asynchronously, and onSuccess casts its payload to
        // ARedEnvelopeDialogEntity, so that is the type this request must produce.
        roomViewModel.requestRedEnvelopeDialog(rid, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                updateList((ARedEnvelopeDialogEntity) o);
            }

            // Setting the field and the adapter together keeps click positions valid as indexes
            // into redEnvelopeListData.
            public void updateList(ARedEnvelopeDialogEntity response) {
                redEnvelopeListData = response.getData();
                aRedEnvelopeDialogAdapter.setNewData(redEnvelopeListData);
            }

            @Override
            public void onFail(String msg) {
                // A failed fetch is logged and toasted, and the previous list stays on screen.
                AppLogger.logDebug(TAG, "roomViewModel.getRoomRedPackList onFail: " + msg);
                ToastHelper.showText(msg);
            }
        });
    }

    protected void dataObserver(Activity context) {
        // Without a LifecycleOwner, nothing observes newRedPackEvent, so the list is not refreshed
        // by new envelope events.
        LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(context);
        if (lifecycleOwner != null) {
            // The Boolean value is not read: every post on newRedPackEvent reruns initDatas and
            // reloads the whole list.
            LiveBus.getInstance().getLiveData(LiveEventKeys.newRedPackEvent, Boolean.class).observe(lifecycleOwner, aBoolean -> {
                initDatas();
            });
        }
    }
}
