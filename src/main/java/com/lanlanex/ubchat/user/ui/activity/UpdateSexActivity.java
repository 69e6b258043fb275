/*
 * Lets the user pick one of two sex options and returns the choice to the calling activity.
 * selectMan and selectWoman each restyle both rows and set mSex to "1" or "2". The confirm button
 * puts mSex into the result Intent under "sex" with RESULT_OK and finishes. initViews calls
 * selectMan, so "1" is preselected.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlanex.ubchat.arch.mvvm.base.BaseActivity;
import com.lanlanex.ubchat.user.R;

public class UpdateSexActivity extends BaseActivity {

    private LinearLayout mLLMan;
    private LinearLayout mLLWoman;
    private ImageView mIVMan;
    private ImageView mIVWoman;
    private TextView mTVMan;
    private TextView mTVWoman;
    private Button mBtnConfirm;

    /**
     * Null only until initViews calls selectMan; after that it is always "1" or "2", so the null
     * check in the confirm handler does not block.
     */
    private String mSex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_sex;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mLLMan = findViewById(R.id.ll_man);
        mLLWoman = findViewById(R.id.ll_woman);
        mIVMan = findViewById(R.id.iv_man);
        mIVWoman = findViewById(R.id.iv_woman);
        mTVMan = findViewById(R.id.tv_man);
        mTVWoman = findViewById(R.id.tv_woman);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSex == null){
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("sex",mSex);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        mLLMan.setOnClickListener(view -> selectMan());
        mLLWoman.setOnClickListener(view -> selectWoman());

        // Preselecting means a user who confirms without tapping a row returns "1".
        selectMan();
    }

    /**
     * Each select method sets the styles of both rows, so only one row ever looks selected.
     */
    private void selectMan(){
        mLLMan.setBackgroundResource(R.drawable.my_bind_send_code_bg_shape_nor);
        mTVMan.setTextColor(getResources().getColor(R.color.color_1F00E1));
        mIVMan.setImageResource(R.mipmap.user_login_icon_male_selected);

        mLLWoman.setBackgroundResource(R.drawable.my_bind_send_code_bg_shape_pre);
        mTVWoman.setTextColor(getResources().getColor(R.color.white));
        mIVWoman.setImageResource(R.mipmap.user_login_icon_female);

        mSex = "1";
    }

    private void selectWoman(){
        mLLWoman.setBackgroundResource(R.drawable.my_bind_send_code_bg_shape_nor);
        mTVWoman.setTextColor(getResources().getColor(R.color.color_D968F4));
        mIVWoman.setImageResource(R.mipmap.user_login_icon_female_selected);

        mLLMan.setBackgroundResource(R.drawable.my_bind_send_code_bg_shape_pre);
        mTVMan.setTextColor(getResources().getColor(R.color.white));
        mIVMan.setImageResource(R.mipmap.user_login_icon_male);

        mSex = "2";
    }

    @Override
    protected void initToolBar() {
        // The toolbar back button finishes without setResult, so the caller receives
        // RESULT_CANCELED and no "sex" extra.
        TextView other_text_title = (TextView) findViewById(R.id.tv_fqbar_title);
        other_text_title.setText("修改性别");
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(view -> finish());
    }

}
