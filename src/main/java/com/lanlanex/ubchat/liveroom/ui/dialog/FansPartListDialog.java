/*
 * Bottom sheet listing a host's fan group, with a load-more list and a row for the viewer's own
 * rank or a join area. Callers call setUid and setRoomViewModel, then start. setRoomViewModel
 * subscribes dataObserver to the view model's hostFansKey event on LiveBus and shows the dialog.
 * start builds the adapter and requests page 0 through fetchHostFans. Each result posted on that
 * key is appended to the list and fills the viewer's rank row, while load-more raises the shared
 * page counter and requests the next page.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.data.model.HostFansEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.widget.CommonFansIconView;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.ui.adapter.HostFansListAdapter;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

/**
 * 粉丝团列表弹窗
 */
public class FansPartListDialog extends BaseCommonDialog implements View.OnClickListener {


    private CircleImageView img_head_mine;
    private TextView tv_name_mine;

    private LinearLayout ll_join_mine;
    private ConstraintLayout cl_mine;
    private ConstraintLayout cl_join;

    private Activity mActivity;
    private RecyclerView recy;
    private CommonFansIconView cfiv;
    private HostFansListAdapter hostFansListAdapter;

    private ImageView iv_rank;
    private TextView tv_rank;

    private ImageView iv_headimg;
    private TextView tv_nick_name;


    private TextView tv_intimacy_value;

    /**
     * Zero-based index of the last page asked for. Load-more raises it before fetching and a null
     * result lowers it again, so a failed page 2 leaves it at 1 and the next load-more asks for 2
     * again.
     */
    private int page = 0;

    private SmartRefreshLayout srlRecommended;

    private RoomViewModel roomViewModel;

    private String uid;
    private String rid;

    public void setUid(String uid,String rid) {
        this.uid = uid;
        this.rid = rid;
    }

    /**
     * Once a view model is stored, later calls return at once, so the LiveBus observer is
     * registered a single time.
     */
    public void setRoomViewModel(RoomViewModel roomViewModel) {
        if (this.roomViewModel != null){
            return;
        }
        this.roomViewModel = roomViewModel;
        dataObserver(mActivity);
    }

    public FansPartListDialog(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_fans_part_list;
    }

    @Override
    protected void initView() {
        super.initView();
        ImageView img_back = findViewById(R.id.img_back);
        LinearLayout ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        recy = findViewById(R.id.recy);
        img_head_mine = findViewById(R.id.img_head_mine);
        tv_name_mine = findViewById(R.id.tv_name_mine);
        ll_join_mine = findViewById(R.id.ll_join_mine);
        cfiv = findViewById(R.id.cfiv);
        iv_rank = findViewById(R.id.iv_rank);
        tv_rank = findViewById(R.id.tv_rank);
        iv_headimg = findViewById(R.id.iv_headimg);
        tv_nick_name = findViewById(R.id.tv_nick_name);
        tv_intimacy_value = findViewById(R.id.tv_intimacy_value);
        cl_mine = findViewById(R.id.cl_mine);
        cl_join = findViewById(R.id.cl_join);
        // Tapping the join area opens the current user's detail page with 0 as the second
        // argument; nothing happens when no user entity is held in memory.
        cl_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppMemContext.getUserEntity() != null){
                    CcProxy.startUserDetails(AppMemContext.getUserEntity().getUid(), 0);
                }
            }
        });


        srlRecommended = findViewById(R.id.srl);
        srlRecommended.c(false);
        srlRecommended.b(true);
        // Pull-to-refresh does nothing here. Load-more reads uid and roomViewModel, so both
        // setters must have run before the user scrolls, and an empty uid fetches nothing.
        srlRecommended.a(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!uid.isEmpty()){
                    page++;
                    roomViewModel.fetchHostFans(uid,page);
                }
            }
        });
        //添加头部刷新
        srlRecommended.a(new TomatoHeader(mActivity));
        //支持底部加载更多
        srlRecommended.a(new TomatoFooter(mActivity));
    }

    /**
     * Must run after setUid and setRoomViewModel, because it reads uid and rid and calls the view
     * model. The adapter that the observer appends to is created here.
     */
    public void start() {
        hostFansListAdapter = new HostFansListAdapter(mActivity);
        recy.setAdapter(hostFansListAdapter);
        recy.setLayoutManager(new LinearLayoutManager(mActivity));

        // Joining sends to_uid and rid to joinFansGroup and closes the dialog without waiting for
        // a reply.
        ll_join_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> param = new HashMap<>();
                param.put("to_uid", uid);
                param.put("rid", rid);
                roomViewModel.joinFansGroup(param);
                dismiss();
            }
        });

        // An empty uid skips both the viewer's avatar and the first fetch, so the list stays
        // blank.
        if (!uid.isEmpty()) {
            if (AppMemContext.getUserEntity() != null) {
                ImageLoaderManager.getInstance().loadListImage(mActivity, AppMemContext.getUserEntity().getHeadimage(), img_head_mine);
                tv_name_mine.setText(AppMemContext.getUserEntity().getNickname());
            }
            roomViewModel.fetchHostFans(uid, page);

        }
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null)
            window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The activity is turned into a LifecycleOwner so the subscription follows its lifecycle; when
     * that gives null, nothing is observed and the dialog is not shown.
     */
    protected void dataObserver(Activity lifecycleOwner) {
        LifecycleOwner lifecycleOwner1 = AppUtils.asLifecycleOwner(lifecycleOwner);
        if (lifecycleOwner1 != null) {
            LiveBus
                    .getInstance().getEvent(roomViewModel.hostFansKey, HostFansEntity.class).observe(lifecycleOwner1, hostFansEntity -> {
                if (hostFansEntity != null) {
                    if (hostFansEntity.getList() != null) {
                        if (page > 0) {
                            srlRecommended.h();
                        }
                        // A non-empty list is appended to what the adapter already holds, so pages
                        // accumulate in order; an empty list appends nothing.
                        if (hostFansEntity.getList() != null && !hostFansEntity.getList().isEmpty()) {
                            srlRecommended.b(true);
                            hostFansListAdapter.appendFansList(hostFansEntity.getList());
                        } else {
                            srlRecommended.b(false);
                        }
                    }
                    // A non-zero ranking means the viewer is in the group, so their own row
                    // replaces the join area. Ranks 1 to 3 show the medal images host_fans_1 to
                    // host_fans_3 with the number hidden. Any other rank, such as 7, shows the
                    // text "7" with the image hidden.
                    if (hostFansEntity.getRanking() != 0) {
                        //设置字体大小
                        cfiv.setTextSize(9);
                        cl_mine.setVisibility(View.VISIBLE);
                        cl_join.setVisibility(View.GONE);
                        // Level is an int turned into text by concatenation, so level 5 becomes
                        // "5".
                        cfiv.setFansInfo(hostFansEntity.getLevel() + "", hostFansEntity.getFans_name());
                        if (AppMemContext.getUserEntity() != null) {
                            ImageLoaderManager.getInstance().loadListImage(mActivity, AppMemContext.getUserEntity().getHeadimage(), iv_headimg);
                            tv_nick_name.setText(AppMemContext.getUserEntity().getNickname());
                        }
                        tv_intimacy_value.setText(hostFansEntity.getIntimate());
                        if (hostFansEntity.getRanking() == 1) {
                            tv_rank.setVisibility(View.INVISIBLE);
                            iv_rank.setVisibility(View.VISIBLE);
                            iv_rank.setImageResource(R.mipmap.host_fans_1);
                        } else if (hostFansEntity.getRanking() == 2) {
                            tv_rank.setVisibility(View.INVISIBLE);
                            iv_rank.setVisibility(View.VISIBLE);
                            iv_rank.setImageResource(R.mipmap.host_fans_2);
                        } else if (hostFansEntity.getRanking() == 3) {
                            tv_rank.setVisibility(View.INVISIBLE);
                            iv_rank.setVisibility(View.VISIBLE);
                            iv_rank.setImageResource(R.mipmap.host_fans_3);
                        } else {
                            tv_rank.setVisibility(View.VISIBLE);
                            iv_rank.setVisibility(View.INVISIBLE);
                            tv_rank.setText(String.valueOf(hostFansEntity.getRanking()));
                        }
                    }
                } else {
                    // A null entity counts as a failed page: the counter steps back so the next
                    // load-more repeats the same page number.
                    page--;
                    srlRecommended.h();
                    srlRecommended.b(false);
                }

            });
            show();
        }
    }
}
