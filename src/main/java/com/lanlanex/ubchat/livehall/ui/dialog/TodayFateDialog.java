/*
 * Shows today's fate entries in a three-column grid, where tapping an entry toggles its selected
 * flag, then sends the selected uids to the beckon API. The constructor finds the views and wires
 * the clicks before initData binds the list, because initData needs the RecyclerView and
 * background container already found. Selection state lives on the entity objects held by the
 * adapter, and beat() reads it back through adapter.getData(). The dialog dismisses itself after
 * the request either succeeds or fails. The settings icon dismisses the dialog and opens another
 * page instead.
 */
package com.lanlanex.ubchat.livehall.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.network.RetrofitClient;
import com.lanlanex.ubchat.common.network.rx.BaseObserver;
import com.lanlanex.ubchat.common.network.rx.RxSchedulers;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.action.AppActions;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.livehall.data.api.LiveHallApiService;
import com.lanlanex.ubchat.livehall.data.model.TodayFateEntity;
import com.lanlanex.ubchat.livehall.ui.adapter.TodayFateAdapter;

import java.util.List;

public class TodayFateDialog extends BaseDialog {

    private RecyclerView recyTodayFate;
    private ImageView ivSetting;
    private ImageView ivClose;
    private LinearLayout llBeat;
    private TodayFateAdapter adapter;
    private RelativeLayout roundRelativeLayout;
    private List<TodayFateEntity> data;

    /**
     * The list must not be null, since initData calls size() on it.
     */
    public TodayFateDialog(Context context, List<TodayFateEntity> todayFateEntities) {
        super(context);
        initView();
        initData(todayFateEntities);
    }

    private void initView() {
        setContentView(R.layout.dialog_today_fate);
        roundRelativeLayout = (RelativeLayout) findViewById(R.id.roundRelativeLayout);
        recyTodayFate = (RecyclerView) findViewById(R.id.rv_toady_fate);
        ivSetting = (ImageView) findViewById(R.id.img_toady_setting);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        llBeat = (LinearLayout) findViewById(R.id.ll_beat);
        ivSetting.setOnClickListener(v -> onClick(v));
        ivClose.setOnClickListener(v -> onClick(v));
        llBeat.setOnClickListener(v -> onClick(v));

    }

    private void initData(List<TodayFateEntity> data) {
        // With four or more entries the container switches to the bg_today_fate background. With
        // three or fewer it keeps the layout's own background.
        if (data.size() > 3) {
            roundRelativeLayout.setBackgroundResource(R.mipmap.bg_today_fate);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyTodayFate.setLayoutManager(gridLayoutManager);
        adapter = new TodayFateAdapter();
        recyTodayFate.setAdapter(adapter);
        adapter.setNewData(data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the flag on the shared entity in place and redraws only that cell, so
                // tapping position 2 twice leaves it unselected again.
                TodayFateEntity todayFateEntity = (TodayFateEntity) adapter.getData().get(position);
                todayFateEntity.setSelect(!todayFateEntity.isSelect());
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Routes the three wired views by id. Any other id does nothing.
     */
    private void onClick(View view) {
        if (view.getId() == R.id.img_toady_setting) {
            dismiss();
            AppActions.openPage(1);
        } else if (view.getId() == R.id.iv_close) {
            StatisticsUtils.trackEvent("dssTodayFate_accost");
            dismiss();
        } else if (view.getId() == R.id.ll_beat) {
            StatisticsUtils.trackEvent("dssTodayFate_close");
            beat();
        }

    }

    /**
     * Joins the uids of the selected entries with commas, so selecting uids 7 and 12 gives "7,12".
     * With nothing selected the request is still sent, with an empty string.
     */
    private void beat() {
        List<TodayFateEntity> data = adapter.getData();
        StringBuilder builder = new StringBuilder();
        for (TodayFateEntity entity : data) {
            if (entity.isSelect()) {
                builder.append(entity.getUid());
                builder.append(",");
            }
        }
        // drop the trailing comma, if any item was selected
        String ids = builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
        LogUtils.log("beckoning ids" + ids);
        // beckon
        UserManager.fateShowing = false;
        RetrofitClient.getInstance().create(LiveHallApiService.class)
                .beckon(ids)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // Casts the untyped result to BaseResponse so its message can be shown as
                        // a toast.
                        handleSuccess((BaseResponse) o);
                    }

                    public void handleSuccess(BaseResponse result) {
                        ToastUtils.show(result.getMessage());
                        LogUtils.log("beckoning success!" + result.getCode());
                        // Qualified so that the anonymous observer reaches the enclosing dialog.
                        TodayFateDialog.this.dismiss();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        ToastUtils.show(msg);
                        LogUtils.log("beckoning onFailure! code = " + code + ", msg = " + msg);
                        TodayFateDialog.this.dismiss();
                    }
                });
    }
}
