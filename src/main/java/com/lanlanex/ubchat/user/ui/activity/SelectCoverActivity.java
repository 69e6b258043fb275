/*
 * Cover-setting screen that shows a three-column grid of covers and declares the camera as the
 * permission it needs. getPerList hands that list to the permission base class, and onPerGranted,
 * the callback for a granted permission, is empty here. initToolBar sets the title text and makes
 * the left button close the screen.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.common.base.AbstractAccessPerActivity;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.adapter.CoverAdapter;

/**
 * @desc 封面设置
 *
 */
public class SelectCoverActivity extends AbstractAccessPerActivity {

    /**
     * The camera is the only permission returned by getPerList.
     */
    public static final String[] CAMERA_PER_LIST = {
            Manifest.permission.CAMERA,
    };

    private RecyclerView mRvCover;
    private CoverAdapter mCoverAdapter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mRvCover = findViewById(R.id.rv_cover);

        // The adapter is created with the item_cover row layout and null data; the grid manager
        // places three covers per row.
        mCoverAdapter = new CoverAdapter(R.layout.item_cover, null);
        mRvCover.setLayoutManager(new GridLayoutManager(this, 3));
        mRvCover.setAdapter(mCoverAdapter);
    }

    @Override
    public String[] getPerList() {
        return CAMERA_PER_LIST;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_cover;
    }

    @Override
    protected void initToolBar() {
        ((TextView) (findViewById(R.id.tv_fqbar_title))).setText("封面");
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener((view) -> finish());
    }

    @Override
    public void onPerGranted() {

    }
}
