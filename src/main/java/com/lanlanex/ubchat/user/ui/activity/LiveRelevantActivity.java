/*
 * Hub screen for live-streaming settings. It shows three tappable rows and opens the room-manager,
 * true-love or auto-response screen for the row tapped. Setup runs from initViews, which finds the
 * rows, hides or shows them according to the cached user's anchor flag, and registers this
 * activity as the one click listener for all three rows.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;

/**
 * 直播相关
 */
public class LiveRelevantActivity extends AbstractCommonViewActivity<MineViewModel> implements View.OnClickListener {


    private ConstraintLayout mClRoomManager;
    private TextView mTvRoomManager;
    private ConstraintLayout mClTrueLove;
    private TextView mTvTrueLove;
    private ConstraintLayout mClAutoResponse;
    private View mVLift;
    private TextView mTvTitle;

    /**
     * Builds only the Intent for this screen; the caller must still pass it to startActivity
     * itself.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, LiveRelevantActivity.class);
    }


    @Override
    public int getLayoutId() {
        return R.layout.my_activity_live_relevant;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mClRoomManager = findViewById(R.id.cl_room_manager);
        mTvRoomManager = findViewById(R.id.tv_room_manager);
        mClTrueLove = findViewById(R.id.cl_true_love);
        mTvTrueLove = findViewById(R.id.tv_true_love);
        mClAutoResponse = findViewById(R.id.cl_auto_response);
        // Room-manager and auto-response rows are shown only when is_anchor equals 1 and hidden
        // for any other value; if no user info is cached, both rows keep whatever visibility the
        // layout declares.
        if(UserManager.getUserInfo()!=null){
            if(UserManager.getUserInfo().getIs_anchor()==1){
                mClRoomManager.setVisibility(View.VISIBLE);
                mClAutoResponse.setVisibility(View.VISIBLE);
            }else{
                mClRoomManager.setVisibility(View.GONE);
                mClAutoResponse.setVisibility(View.GONE);
            }
        }


        setTitle("直播相关");
        mVLift = findViewById(R.id.iv_fqbar_left_btn);
        mTvTitle = findViewById(R.id.tv_fqbar_title);

        // The true-love row is wired for every user, while the other two rows can only be tapped
        // when they are visible.
        mClRoomManager.setOnClickListener(this);
        mClTrueLove.setOnClickListener(this);
        mClAutoResponse.setOnClickListener(this);
    }

    private void initData() {

    }


    @Override
    public void onClick(View v) {
        // One listener serves all three rows, so the target is chosen by comparing view ids; a
        // click from any other view is ignored.
        if(v.getId()==R.id.cl_room_manager){
            startActivity(new Intent(LiveRelevantActivity.this, RoomManagerActivity.class));
        }else if(v.getId()==R.id.cl_true_love){
            startActivity(new Intent(LiveRelevantActivity.this, TrueLoveActivity.class));
        }else if(v.getId()==R.id.cl_auto_response){
            startActivity(new Intent(LiveRelevantActivity.this, AutoResponseActivity.class));
        }
    }
}
