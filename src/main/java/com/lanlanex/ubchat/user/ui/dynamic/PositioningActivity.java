/*
 * Shows a list of nearby places for the user to pick as a post's location. initViews builds the
 * list, then sets up and starts a Baidu LocationClient whose listener fills the adapter with the
 * POI list from each location fix. Tapping an entry posts the chosen address on LiveBus under
 * CommonKeys.LOCATION_SELECTED and closes the screen. onDestroy stops the client and unregisters
 * the listener created in initViews.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.dynamic.adapter.PositioningAdapter;

public class PositioningActivity extends AbsLifecycleActivity<PublishViewModel> {

    private PositioningAdapter adapter;
    private LocationClient mLocationClient;
    private BDAbstractLocationListener mLocationListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_positioning;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        NumberUtils.setText((TextView) findViewById(R.id.tv_fqbar_title), "选择地址");
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_positioning);
        adapter = new PositioningAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        mLocationClient = new LocationClient(this.getApplicationContext());// 声明LocationClient类
        mLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Each fix replaces the whole list with that fix's POIs, so the list always shows
                // only the latest result.
                adapter.setNewData(bdLocation.getPoiList());
                // The callback is set again on every fix; the lambda calls the two-argument
                // private onReceiveLocation below, not the SDK callback of the same name, and its
                // second value (the title) is dropped.
                adapter.setCallback((s, s1) -> onReceiveLocation(s, s1));
            }

            // 选中地址后发布出去并关闭页面
            private void onReceiveLocation(String address, String title) {
                // Only the address string is posted; any screen listening on LOCATION_SELECTED
                // gets it after this Activity has finished.
                LiveBus.getInstance().postValue(CommonKeys.LOCATION_SELECTED, address);
                finish();
            }
        };
        mLocationClient.registerLocationListener(mLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setIsNeedLocationPoiList(true);//需要POI列表
        option.setNeedDeviceDirect(true);// 需要设备方向结果
        option.setOpenGps(true);//使用gps
        option.setAddrType("all");
        option.setCoorType("bd09ll");// 返回的定位结果坐标系为bd09ll
        option.setIsNeedAddress(true);
        // The options must be set before start(), because the request that start() begins uses
        // them, including the POI list that the adapter shows.
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            // The client is stopped before the listener is removed, so no fix reaches the adapter
            // after teardown begins.
            mLocationClient.unRegisterLocationListener(mLocationListener);
        }
        super.onDestroy();
    }
}
