/*
 * Shows a centered dialog listing the red envelopes of room rid, using the all-saints layout and
 * ARedEnvelopeAllSainsDialogAdapter. initDatas asks RoomViewModel for the list and hands it to the
 * adapter. The same fetch reruns whenever newRedPackEvent is posted on LiveBus. Neither button
 * acts on an envelope here: each one posts on a RoomViewModel key through LiveBus and then
 * dismisses the dialog. redEnvelopeListData is shared between the fetch callback and the grab
 * handler, which reads it by adapter position.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog.red_envelope;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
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

public class ARedEnvelopeAllSainsDialog extends BaseCommonDialog {
    private static final String TAG = "ARedEnvelopeDialog";
    private Activity mActivity;
    private RecyclerView rvARedEnvelope;
    private ImageView btnSendRedEnvelop;
    private ImageView imgClose;
    private RoomViewModel roomViewModel;
    private int rid;
    private ARedEnvelopeAllSainsDialogAdapter aRedEnvelopeDialogAdapter;
    /**
     * Last list received from the view model. Grab clicks index into it by adapter position, so it
     * must be replaced together with the adapter's data, as updateList does. It stays null until
     * the first successful fetch.
     */
    private List<ARedEnvelopeDialogEntity.DataBean> redEnvelopeListData;

    public ARedEnvelopeAllSainsDialog(Activity context, int rid, RoomViewModel roomViewModel) {
        super(context);
        this.mActivity = context;
        this.rid = rid;
        this.roomViewModel = roomViewModel;
        // The observer is registered at construction and bound to the Activity's lifecycle, not
        // the dialog's, so it can refetch while the dialog is not showing.
        dataObserver(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_red_envelop_list_all_saints;
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        // getWindow may be null, so gravity is only set when a window exists.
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


        // Vertical, not reversed: the first entry returned by the view model is shown at the top.
        rvARedEnvelope.setLayoutManager(new LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false));
        aRedEnvelopeDialogAdapter = new ARedEnvelopeAllSainsDialogAdapter(mActivity);
        rvARedEnvelope.setAdapter(aRedEnvelopeDialogAdapter);

        imgClose.setOnClickListener(v -> {
            this.dismiss();
        });
        // The send button does not open anything itself. It posts true on the view model's
        // sendRedPackClickKey so another listener reacts, then closes this dialog.
        btnSendRedEnvelop.setOnClickListener(v -> {
            LiveBus.getInstance().postValue(roomViewModel.sendRedPackClickKey, true);
            this.dismiss();
        });
        // Child clicks come only from the grab button registered in the adapter. The clicked
        // envelope is posted on grabRedPackClickKey for whoever handles grabbing, and the dialog then closes.
        aRedEnvelopeDialogAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LiveBus.getInstance().postValue(roomViewModel.grabRedPackClickKey, redEnvelopeListData.get(position));
            this.dismiss();
        });
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // The request answers asynchronously through ResultCallback. onSuccess casts the payload
        // to ARedEnvelopeDialogEntity, so this request must deliver that type.
        roomViewModel.requestRedEnvelopeDialog(rid, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                updateList((ARedEnvelopeDialogEntity) o);
            }

            // The field and the adapter receive the same list in one step, so positions reported
            // by adapter clicks match indexes into redEnvelopeListData.
            public void updateList(ARedEnvelopeDialogEntity response) {
                redEnvelopeListData = response.getData();
                aRedEnvelopeDialogAdapter.setNewData(redEnvelopeListData);
            }

            @Override
            public void onFail(String msg) {
                // On failure the message is logged and shown as a toast, and the list keeps
                // whatever it last showed.
                AppLogger.logDebug(TAG, "roomViewModel.getRoomRedPackList onFail: " + msg);
                ToastHelper.showText(msg);
            }
        });
    }

    protected void dataObserver(Activity context) {
        // If the Activity cannot serve as a LifecycleOwner, no observer is registered, and new
        // envelope events do not refresh this list.
        LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(context);
        if (lifecycleOwner != null) {
            // The posted Boolean is ignored: any value, true or false, triggers a full refetch
            // through initDatas.
            LiveBus.getInstance().getLiveData(LiveEventKeys.newRedPackEvent, Boolean.class).observe(lifecycleOwner, aBoolean -> initDatas());
        }
    }
}
