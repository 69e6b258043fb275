/*
 * A bottom-anchored, full-width dialog that loads the user's friends, lets one be picked, and buys
 * a prop with that friend as the recipient. initView wires the views and starts a friend load
 * through the SettingViewModel. The load callback fills the adapter, filtered by an exact uid
 * typed in the search box when there is one, and switches between the empty state and an active
 * confirm button. Row taps write the shared uid field. The confirm click sends that uid with the
 * constructor's prop id and type to buyProp, then reacts to the returned code.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.NoLeakDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.FriendsListEntity;
import com.lanlanex.ubchat.user.data.model.ListBean;
import com.lanlanex.ubchat.user.ui.adapter.DressStoreSendAdapter;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the click listener itself, so onClick dispatches the back, search and confirm buttons
 * by view id.
 */
public class DressStoreStoreDialog extends BaseCommonDialog implements View.OnClickListener {
    //返回
    private ImageButton iv_fqbar_left_btn;
    //赠送
    private EditText et_search;
    private TextView tv_search;
    private LinearLayout ll_ok;
    private TextView tv_ok;
    private RecyclerView recy;
    private ConstraintLayout ll_no_data, cl_search;

    private DressStoreSendAdapter dressStoreSendAdapter;

    /**
     * Selected recipient; "0" or empty means no friend is chosen, and onClick refuses to buy in
     * that case.
     */
    private String uid = "0";

    /**
     * Prop id and prop type from the caller, sent unchanged to buyProp as "prop_id" and "type".
     */
    private String mId = "0";
    private int mType = 0;

    //是否有可赠送的好友
    private int initSendNum = 0;

    private FragmentActivity mContext;
    private SettingViewModel mViewModel;

    /**
     * The same view model serves both the friend load and the purchase.
     */
    public DressStoreStoreDialog(FragmentActivity content, SettingViewModel viewModel, String Id, int type) {
        super(content);
        this.mContext = content;
        this.mViewModel = viewModel;
        this.mId = Id;
        this.mType = type;
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        // Guarded because the base class may pass a null window.
        if (window != null) {
            //底部弹出
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected int getContentView() {
        initStatusBar();
        return R.layout.dialog_send_dress_store;
    }

    @Override
    protected void initView() {
        tv_search = findViewById(R.id.tv_search);
        ll_no_data = findViewById(R.id.ll_no_data);
        ll_ok = findViewById(R.id.ll_ok);
        tv_ok = findViewById(R.id.tv_ok);
        tv_search.setOnClickListener(this);
        ll_ok.setOnClickListener(this);

        cl_search = findViewById(R.id.cl_search);
        et_search = findViewById(R.id.et_search);
        recy = findViewById(R.id.recy);
        iv_fqbar_left_btn = findViewById(R.id.iv_fqbar_left_btn);
        iv_fqbar_left_btn.setOnClickListener(this);
        // Vertical, non-reversed list of friend rows.
        recy.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        dressStoreSendAdapter = new DressStoreSendAdapter();
        recy.setAdapter(dressStoreSendAdapter);

        // The first load runs as soon as the views exist; the search button reuses this same
        // method, so every search is a full reload.
        initViewModel(mViewModel);

    }

    private void initViewModel(SettingViewModel mViewModel) {
        mViewModel.loadFriendsList(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                FriendsListEntity friendsListEntity = (FriendsListEntity) data;
                // Cleared on every load, so a pick from an earlier list can't be sent after the
                // list is replaced.
                uid = "0";
                if (friendsListEntity == null) {
                    initNotData();
                } else {
                    if (friendsListEntity.getList().size() > 0) {
                        // A non-empty search box filters by exact uid equality, not by substring:
                        // typing "1234" keeps only the friend whose uid is exactly "1234", while
                        // "123" keeps nobody.
                        if (!TextUtils.isEmpty(et_search.getText().toString())) {
                            List<ListBean> listBeans = new ArrayList<>();
                            listBeans.clear();
                            for (int i = 0; i < friendsListEntity.getList().size(); i++) {
                                if (TextUtils.equals(et_search.getText().toString(), friendsListEntity.getList().get(i).getUid())) {
                                    listBeans.add(friendsListEntity.getList().get(i));
                                    initHaveData();
                                    // Called on each match with the growing list, so the adapter
                                    // ends up holding every matching friend.
                                    dressStoreSendAdapter.setNewData(listBeans);
                                }
                            }
                            // No friend matched the typed uid, so the empty state is shown.
                            if (listBeans.size() == 0) {
                                initNotData();
                            }
                        } else {
                            initHaveData();
                            dressStoreSendAdapter.setNewData(friendsListEntity.getList());
                        }
                    } else {
                        initNotData();
                    }
                    // Checks the adapter's current contents rather than this response, and only
                    // attaches the row listener when there is at least one row.
                    if (dressStoreSendAdapter.getData().size() == 0) {
                        initNotData();
                    } else {
                        // Single selection: the tapped row is checked, every other row is
                        // unchecked, and its uid becomes the recipient.
                        dressStoreSendAdapter.setListener(uid1 -> {
                            for (int j = 0; j < dressStoreSendAdapter.getData().size(); j++) {
                                if (TextUtils.equals(uid1, dressStoreSendAdapter.getData().get(j).getUid())) {
                                    dressStoreSendAdapter.getData().get(j).setCheck(true);
                                    uid = dressStoreSendAdapter.getData().get(j).getUid();
                                } else {
                                    dressStoreSendAdapter.getData().get(j).setCheck(false);
                                }
                                dressStoreSendAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(String data) {
                // A failed load shows the empty state and greys out the confirm button.
                initNotData();
            }
        });
    }

    /**
     * Empty state: placeholder shown, confirm button given the disabled background and 40% white
     * text.
     */
    private void initNotData() {
        initSendNum = 0;
        ll_no_data.setVisibility(View.VISIBLE);
        ll_ok.setBackgroundResource(R.drawable.drawable_dress_store_ok_send_false);
        tv_ok.setTextColor(mContext.getResources().getColor(R.color.white_40));
    }

    /**
     * Opposite of initNotData: placeholder hidden, confirm button given the active background and
     * white text.
     */
    private void initHaveData() {
        initSendNum = 1;
        ll_no_data.setVisibility(View.GONE);
        ll_ok.setBackgroundResource(R.drawable.drawable_dress_store_ok_send);
        tv_ok.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    @Override
    protected float getDialogWith() {
        // Reports 1F as the dialog width to the base dialog.
        return 1F;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_fqbar_left_btn) {
            this.dismiss();
        } else if (v.getId() == R.id.tv_search) {
            //搜索
            initViewModel(mViewModel);
        } else if (v.getId() == R.id.ll_ok) {
            //确定赠送
            if (!TextUtils.isEmpty(uid) && !TextUtils.equals("0", uid)) {
                // Only reached when a real uid is selected; all three values are sent as strings,
                // so type 2 becomes "2".
                HashMap<String, String> map = new HashMap<>();
                map.put("prop_id", mId);
                map.put("type", mType + "");
                map.put("dstuid", uid + "");
                mViewModel.buyProp(map, new ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        // The integer result is a status code. 403 offers recharging, 4702 offers
                        // a task page, and 200 shows a success toast.
                        if (data == 403) {
                            //余额不足
                            new GeneralDialog(mContext).setTitle("温馨提示").setContent("余额不足，是否充值").setBtnText("取消", "去充值").setOnClickListener(new GeneralDialog.ButtonListener() {
                                @Override
                                public void onConfirm() {
                                    // Confirming opens the recharge fragment on the currently
                                    // resumed activity, passing convert_type 1 and the logged-in
                                    // user's uid.
                                    NoLeakDialogFragment mhhDialogFragment = AppRouter.getUserRechargeFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("convert_type", 1);
                                    bundle.putString("convert_uid", AppMemContext.getUserEntity().getUid());
                                    mhhDialogFragment.setArguments(bundle);
                                    mhhDialogFragment.show(((FragmentActivity) AppMemContext.resumedActivity).getSupportFragmentManager(), "UserRechargeFragment");
                                }

                                @Override
                                public void onCancel() {

                                }

                            }).show();
                        } else if (data == 4702) {
                            //余额不足，去获得
                            new GeneralDialog(mContext).setTitle("温馨提示").setContent("余额不足，去获得更多金币").setBtnText("取消", "去获得").setOnClickListener(new GeneralDialog.ButtonListener() {
                                @Override
                                public void onConfirm() {
                                    // Confirming opens the task-center web page in ShowWebActivity
                                    // on the resumed activity.
                                    ShowWebActivity.start(AppMemContext.resumedActivity, UrlConfig.taskCenterPgUrl, false);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show();
                        } else if (data == 200) {
                            ToastHelper.showText("赠送成功");
                            dismiss();
                        }
                        // Runs for every returned code, so the store gets a refresh event and this
                        // dialog closes even after a balance prompt is shown.
                        LiveBus.getInstance().postValue(EventTopics.dressStoreRefresh, true);
                        dismiss();
                    }

                    @Override
                    public void onFail(String error) {

                    }
                });
            } else {
                // Nothing is selected. The toast appears only when the list has friends; on the
                // empty state the tap does nothing.
                if (initSendNum != 0) {
                    ToastHelper.showText("请选择赠送好友");
                }
            }

        }
    }

}
