/*
 * Dialog offering up to two first-recharge gift bundles as tabs, each showing its rewards in a
 * three-column grid. The constructor stores its arguments and builds the view at once, and that
 * requests the bundle list for mType through requestGiftBag. A successful, non-empty reply selects
 * the first bundle. Tapping a tab swaps the rewards grid and the stored price. The recharge button
 * passes that price and mUid to CcProxy.openFirstFillGiftDialog and then closes the dialog.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.chat.GetGiftBagEntity;
import com.lanlanex.ubchat.liveroom.ui.adapter.FirstFillGiftBagTitleAdapter;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.List;

/**
 * 首次充值多送 礼包dialog
 */
public class FirstFillGiftBagDialog extends BaseDialog implements View.OnClickListener {

    private LinearLayout ll_til1;
    private LinearLayout ll_til2;
    /**
     * Bundles from the last successful reply; index 0 feeds the first tab and index 1 the second.
     */
    private List<GetGiftBagEntity> getGiftBagEntityList;
    private TextView tv1;
    private TextView tv2;
    private FirstFillGiftBagTitleAdapter firstFillGiftBagTitleAdapter;
    /**
     * Price of the selected tab, passed on by the recharge button; it stays 0 until a reply
     * arrives.
     */
    private int price = 0;//充值金额
    private String mUid;
    private String mType;
    private RoomViewModel mViewModel;
    private Activity mActivity;
    private FragmentManager mManager;
    private LinearLayout llRecyclerView;
    private ImageView img_cz;

    public FirstFillGiftBagDialog(RoomViewModel viewModel, Activity activity, FragmentManager fragmentManager, String uid, String type) {
        super(activity);
        this.mViewModel = viewModel;
        this.mActivity = activity;
        this.mManager = fragmentManager;
        this.mUid = uid;
        this.mType = type;
        // View setup runs inside the constructor, so the fields above are assigned first: the grid
        // needs mActivity, and setDialogData reads mViewModel and mType.
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_first_fill_gift_bag);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        ll_til1 = findViewById(R.id.ll_til1);
        ll_til1.setOnClickListener(this);
        ll_til2 = findViewById(R.id.ll_til2);
        ll_til2.setOnClickListener(this);
        llRecyclerView = findViewById(R.id.llRecyclerView);
        RecyclerView recy = findViewById(R.id.recy);
        ImageView img_close = findViewById(R.id.img_close);
        img_close.setOnClickListener(this);
        img_cz = findViewById(R.id.img_cz);
        img_cz.setOnClickListener(this);

        //首充礼包内容适配器
        firstFillGiftBagTitleAdapter = new FirstFillGiftBagTitleAdapter();
        recy.setAdapter(firstFillGiftBagTitleAdapter);
        recy.setLayoutManager(new GridLayoutManager(mActivity, 3));
        setDialogData(mType);
    }

    /**
     * 设置dialog数据
     */
    public void setDialogData(String type) {
        // Results come back through the callback. An empty list leaves every view as the layout
        // set it, and a failure only shows its message as a toast.
        mViewModel.requestGiftBag(type, new ResultCallback<List<GetGiftBagEntity>>() {
            @Override
            public void onSuccess(List<GetGiftBagEntity> result) {
                if (result.size() > 0) {
                    ll_til1.setVisibility(View.VISIBLE);
                    llRecyclerView.setVisibility(View.VISIBLE);
                    img_cz.setVisibility(View.VISIBLE);
                    tv1.setText(result.get(0).getTitle());
                    getGiftBagEntityList = result;
                    //选项卡set
                    if (result.size() < 2) {
                        ll_til2.setVisibility(View.GONE);
                    } else {
                        ll_til2.setVisibility(View.VISIBLE);
                        tv2.setText(result.get(1).getTitle());
                    }
                    // The first tab starts out selected: its rewards and price are loaded and its
                    // background and text colour mark it as active.
                    firstFillGiftBagTitleAdapter.setNewData(result.get(0).getReward());
                    //充值价格
                    price = result.get(0).getPrice();

                    //背景切换
                    ll_til1.setBackgroundResource(R.mipmap.dia_first_fill_gift_bag_til_true_bg);
                    ll_til2.setBackgroundResource(R.mipmap.dia_first_fill_gift_bag_til_false_bg);
                    //字体颜色
                    tv1.setTextColor(mActivity.getResources().getColor(R.color.white));
                    tv2.setTextColor(mActivity.getResources().getColor(R.color.color_D8D1E8));
                }
            }

            @Override
            public void onFail(String msg) {
                ToastHelper.showText(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            dismiss();
        } else if (v.getId() == R.id.ll_til1) {  //第一个选项卡点击
            // The size checks keep a tap from reading a bundle the reply did not contain; for
            // example, tab two with a one-item list does nothing.
            if (getGiftBagEntityList.size() > 0) {
                firstFillGiftBagTitleAdapter.setNewData(getGiftBagEntityList.get(0).getReward());
                //充值价格
                price = getGiftBagEntityList.get(0).getPrice();

                //背景切换
                ll_til1.setBackgroundResource(R.mipmap.dia_first_fill_gift_bag_til_true_bg);
                ll_til2.setBackgroundResource(R.mipmap.dia_first_fill_gift_bag_til_false_bg);
                //字体设置
                tv1.setTextColor(mActivity.getResources().getColor(R.color.color_FFFFFF));
                tv1.setTextSize(14);
                tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv2.setTextColor(mActivity.getResources().getColor(R.color.color_99FFFFFF));
                tv2.setTextSize(12);
                tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        } else if (v.getId() == R.id.ll_til2) {//第二个选项卡点击
            if (getGiftBagEntityList.size() > 1) {
                firstFillGiftBagTitleAdapter.setNewData(getGiftBagEntityList.get(1).getReward());
                //充值价格
                price = getGiftBagEntityList.get(1).getPrice();

                //背景切换
                ll_til1.setBackgroundResource(R.mipmap.dia_first_fill_gift_bag_til_false_bg);
                ll_til2.setBackgroundResource(R.mipmap.dia_first_fill_gift_bag_til_true_bg);
                //字体
                tv1.setTextColor(mActivity.getResources().getColor(R.color.color_99FFFFFF));
                tv1.setTextSize(12);
                tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv2.setTextColor(mActivity.getResources().getColor(R.color.color_FFFFFF));
                tv2.setTextSize(14);
                tv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } else if (v.getId() == R.id.img_cz) {  //充值按钮
            // With no tab tapped since the reply, this passes the first bundle's price.
            CcProxy.openFirstFillGiftDialog(mActivity, mManager, price, mUid);
            dismiss();
        }
    }
}
