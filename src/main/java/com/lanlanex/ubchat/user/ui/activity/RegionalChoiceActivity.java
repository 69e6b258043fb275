/*
 * Two-level region picker that runs as two instances of the same screen. Started without a
 * province extra, it lists provinces from RegionRepository, and tapping one starts a second
 * instance with that province, which lists its cities. In the city instance a tap marks one row as
 * selected, and the confirm button returns province and city with RESULT_OK. The province instance
 * then forwards that same result to its own caller and closes.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.arch.mvvm.base.BaseActivity;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.repository.RegionRepository;
import com.lanlanex.ubchat.user.ui.adapter.RegionalChoiceAdapter;

import java.util.List;

/***
 * 地区选择页面
 *
 */
public class RegionalChoiceActivity extends BaseActivity {

    RecyclerView mRvList;
    private View mVleft;
    private TextView mTvTitle;
    private ImageButton mIbRight;
    private RegionRepository mSqliteHandler;
    /**
     * Name of the tapped row; it stays null until a tap, so the confirm button returns nothing
     * before then.
     */
    private String mSelectValue;
    private List<String> mProvices;
    private RegionalChoiceAdapter mAdapter;
    /**
     * Province extra from the intent; null means this instance is showing the province level.
     */
    private String mProvince;
    /**
     * Adapter position of the row carrying the selection label. It starts at 0, so the first tap
     * clears row 0's label before marking the tapped row.
     */
    private int mPrePosition;

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mRvList = findViewById(R.id.rv_list);
        mVleft = findViewById(R.id.iv_fqbar_left_btn);
        mTvTitle = findViewById(R.id.tv_fqbar_title);
        mIbRight = findViewById(R.id.iv_fqbar_right_btn);
        mVleft.setOnClickListener(v -> finish());
        mIbRight.setImageResource(R.mipmap.my_user_info_icon_yes);
        mIbRight.setVisibility(View.VISIBLE);
        mIbRight.setOnClickListener(view -> {
            // Confirm does nothing until a row has been tapped.
            if (mSelectValue == null) return;
            Intent intent = new Intent();
            intent.putExtra("province", mProvince);
            intent.putExtra("city", mSelectValue);
            setResult(RESULT_OK, intent);
            finish();
        });

        mTvTitle.setText("选择城市");
        DisplayUtils.INSTANCE.applyStatusBarPadding(findViewById(R.id.title_bar), this);
        mAdapter = new RegionalChoiceAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
        });
        // initData must run before the check below, because it is what reads the province extra
        // into mProvince.
        initData();

        if (mProvince == null) {
            // The province level hides confirm; a tap there opens the city level instead.
            mIbRight.setVisibility(View.GONE);
        }

    }

    private void initData() {
        mSqliteHandler = new RegionRepository(this);
        mProvince = getIntent().getStringExtra("province");
        if (mProvince == null) {
            mProvices = mSqliteHandler.getProvinces();
        } else {
            mProvices = mSqliteHandler.getCities(mProvince);
        }
        mAdapter.addData(mProvices);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelectValue = mProvices.get(position);
            if (mProvince != null) {
                // Only rows on screen have a view holder; if the previous row has scrolled off,
                // this returns null and its label is not cleared here.
                BaseViewHolder viewById = (BaseViewHolder) mRvList.findViewHolderForAdapterPosition(mPrePosition);
                if (viewById != null) {
                    viewById.setText(R.id.tv_select, "");
                }

                BaseViewHolder holder = (BaseViewHolder) mRvList.findViewHolderForAdapterPosition(position);
                holder.setText(R.id.tv_select, "已选地区");
                mPrePosition = position;
            } else {
                Intent intent = new Intent(this, RegionalChoiceActivity.class);
                intent.putExtra("province", mSelectValue);
                // The request code is not checked in onActivityResult, so any RESULT_OK carrying
                // data is forwarded.
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A city screen closed by back or by the left button finishes without RESULT_OK, so the
        // province list stays open for another choice.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                Intent intent = new Intent();
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

}
