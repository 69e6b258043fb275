/*
 * Shows another user's photo album as a four-column grid and opens a full-screen viewer on a
 * tapped photo. initViews reads uid and nickname from the launching intent, hides the two button
 * rows and asks the view model for that uid's photos; nothing is requested when uid is empty.
 * Photos arrive on the LiveBus channel keyed by the view model's photosTag. The observer stores
 * them in mUserInfodata, which the click handler later reads to build the viewer's list.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.UserPhotoEntity;
import com.lanlanex.ubchat.user.data.model.UserPhotosBeanXX;
import com.lanlanex.ubchat.user.ui.adapter.PicListAddAdapter;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册页面
 *
 */
public class PicListOtherActivity extends AbsLifecycleActivity<MineViewModel> {
    private RecyclerView recyclerView;

    private PicListAddAdapter picListAdapter;
    private LinearLayout ll_btn,ll_two;
    String uid,nickname;
    /**
     * Last non-null photo list received from the bus, assigned even when it is empty; the click
     * handler builds the viewer's list from this field rather than from the adapter.
     */
    List<UserPhotoEntity> mUserInfodata;
    private TextView tv_fqbar_title;
    private TextView tv_bg_null;
    private ImageView img_bg_null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        Intent intent = getIntent();
        uid =intent.getStringExtra("uid");
        nickname=intent.getStringExtra("nickname");
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_bg_null=findViewById(R.id.tv_bg_null);
        img_bg_null=findViewById(R.id.img_bg_null);
        recyclerView = findViewById(R.id.recy);
        ll_two = findViewById(R.id.ll_two);
        ll_btn = findViewById(R.id.ll_btn);
        tv_fqbar_title=findViewById(R.id.tv_fqbar_title);
        // The title is the nickname followed by the album suffix; if the nickname extra is
        // missing, string concatenation puts the text "null" in front.
        tv_fqbar_title.setText(nickname+"的相册");
        // Both button rows are hidden here, and nothing in this screen makes them visible again.
        ll_btn.setVisibility(View.GONE);
        ll_two.setVisibility(View.GONE);
        initData();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarColor("#FF1B1941")
                .statusBarDarkFont(false)
                .init();
    }

    private void initData() {
        // A null or empty uid skips the request, so the grid and the empty-state views stay as the
        // layout defines them.
        if (!TextUtils.isEmpty(uid)) {
            mViewModel.loadPhotos(uid);
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // The bus is queried with List.class, so elements arrive untyped; the click handler treats
        // them as UserPhotoEntity when it calls getUrl and the other getters.
        LiveBus.getInstance().getLiveData(mViewModel.photosTag, List.class).observe(this, (new Observer<List>() {
            @Override
            public void onChanged(List mUserPhotoEntities) {
                // A null emission is ignored and keeps whatever data was shown before.
                if (mUserPhotoEntities == null) return;
                mUserInfodata=mUserPhotoEntities;
                // Only a non-empty list hides the empty-state text and image and builds a fresh
                // adapter and grid; an empty list changes no views.
                if (mUserPhotoEntities.size()>0){
                    tv_bg_null.setVisibility(View.GONE);
                    img_bg_null.setVisibility(View.GONE);
                    picListAdapter=  new PicListAddAdapter();
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(PicListOtherActivity.this, 4);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(picListAdapter);
                    picListAdapter.setListener(new PicListAddAdapter.OnPicClickListener() {
                        @Override
                        public void onPicClick(int position) {
                            // Converts every stored photo into the viewer's bean type, copying
                            // url, like count, like state and id, so the viewer receives the whole
                            // album and not just the tapped item.
                            List<UserPhotosBeanXX> mUserInfodatas=new ArrayList<>();
                            UserPhotosBeanXX userPhotosBeanXX;
                            for (int i = 0; i <mUserInfodata.size() ; i++) {
                                userPhotosBeanXX=new UserPhotosBeanXX();
                                userPhotosBeanXX.setBaseimg_url(mUserInfodata.get(i).getUrl());
                                userPhotosBeanXX.setLike_num(mUserInfodata.get(i).getLike_num());
                                userPhotosBeanXX.setIs_like(mUserInfodata.get(i).getIs_like());
                                // The entity's id is a string and must be numeric: "12" becomes
                                // 12, while a non-numeric id makes Integer.parseInt throw
                                // NumberFormatException.
                                userPhotosBeanXX.setId(Integer.parseInt(mUserInfodata.get(i).getId()));
                                mUserInfodatas.add(userPhotosBeanXX);
                            }
                            Intent intent1 = new Intent(PicListOtherActivity.this, PicBannerActivity.class);
                            intent1.putExtra("uid",uid);
                            intent1.putExtra("nickname",nickname);
                            // The cast lets the ArrayList travel as a Serializable intent extra.
                            intent1.putExtra("mUserInfodatas",(Serializable) mUserInfodatas);
                            // The position is passed as a one-based string, so tapping the first
                            // cell (position 0) sends "1".
                            intent1.putExtra("position",""+(position+1));
                            intent1.putExtra("id","2");
                            startActivity(intent1);
                        }
                    });
                    // Data is added after the listener is set and goes into the newly created
                    // empty adapter, so each non-empty emission shows exactly that list.
                    picListAdapter.addData(mUserInfodata);
                }
            }
        }));
    }
}
