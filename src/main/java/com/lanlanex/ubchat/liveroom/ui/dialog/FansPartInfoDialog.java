/*
 * A bottom-anchored dialog for an anchor's fan group. It shows the anchor header, the member
 * count, up to three member avatars, and either a priced join row or a control that calls
 * wipeFansGroup. Callers set the ids and the view model before start. setRoomViewModel registers
 * two LiveBus observers on the activity, and start shows the dialog and asks the view model to
 * fetch group info for uid. The anchorFansGroupInfo event then fills the views, and a true
 * refreshFansGroupInfo event triggers another fetch. Clicks forward to the view model,
 * RoomDialogFacade, LiveBus and CcProxy.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.widget.CommonFansIconView;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.AnchorFansGroupInfoEntity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class FansPartInfoDialog extends BaseCommonDialog {

    private ImageView img_head_to_user;
    private CircleImageView img_fans1, img_fans2, img_fans3;
    /**
     * Target user and room ids set by setUid. Click handlers and fetches read them at the time
     * they run, so they stay null until setUid is called.
     */
    private String uid, rid;
    private TextView tv_name_fans_anchor, tv_fans_size, tv_join_fens, tv_cldp;
    private CommonFansIconView tv_fans_part_brand;
private ImageView img_shuoming;
    private LinearLayout ll2, ll_join_fens;
    private ConstraintLayout cl1, cl2;
    private ImageView img_cldp;
    private RoomViewModel roomViewModel;
    private Activity mActivity;

    /**
     * The activity is kept because dataObserver needs it as the lifecycle owner and as the
     * image-loading context.
     */
    public FansPartInfoDialog(@NonNull Activity context) {
        super(context);
        mActivity = context;
    }

    public void setUid(String uid, String rid) {
        this.uid = uid;
        this.rid = rid;
    }

    public void setRoomViewModel(RoomViewModel roomViewModel) {
        // Only the first view model is kept, so the observers are registered once. Later calls are
        // ignored and do not add duplicate observers.
        if (this.roomViewModel != null) {
            return;
        }
        this.roomViewModel = roomViewModel;
        // If dataObserver cannot get a LifecycleOwner from the activity, it registers nothing, and
        // no fetch result ever fills this dialog.
        dataObserver(mActivity);
    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_fans_part2;
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            // Anchors the dialog at the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        img_shuoming=(ImageView) findViewById(R.id.img_shuoming);
        img_shuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts true on the showFansExplain topic. Showing the explanation is left to
                // whatever observes that topic.
                LiveBus.getInstance().postEvent(EventTopics.showFansExplain,true);
            }
        });
        img_head_to_user = (ImageView) findViewById(R.id.img_head_to_user1);
        img_head_to_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CcProxy.startUserDetails(uid, 0);//跳转到个人主页
            }
        });
        tv_name_fans_anchor = findViewById(R.id.tv_name_fans_anchor);

        tv_fans_part_brand = (CommonFansIconView) findViewById(R.id.tv_fans_part_brand);

        img_fans1 = (CircleImageView) findViewById(R.id.img_fans1);
        img_fans2 = (CircleImageView) findViewById(R.id.img_fans2);
        img_fans3 = (CircleImageView) findViewById(R.id.img_fans3);
        tv_fans_size = (TextView) findViewById(R.id.tv_fans_size);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        cl1 = (ConstraintLayout) findViewById(R.id.cl1);
        cl2 = (ConstraintLayout) findViewById(R.id.cl2);

        ll_join_fens = (LinearLayout) findViewById(R.id.ll_join_fens);
        tv_join_fens = findViewById(R.id.tv_join_fens);

        img_cldp = findViewById(R.id.img_cldp);
        tv_cldp = findViewById(R.id.tv_cldp);

        //点击关系配对
        img_cldp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // roomViewModel is dereferenced directly, so setRoomViewModel must have been
                // called before this click.
                roomViewModel.wipeFansGroup(uid, rid);
                dismiss();
            }
        });

        //点击加入团
        ll_join_fens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the ids under the keys to_uid and rid, then dismisses without waiting for
                // a result.
                HashMap<String, String> params = new HashMap<>();
                params.put("to_uid", uid);
                params.put("rid", rid);
                roomViewModel.joinFansGroup(params);
                dismiss();
            }
        });

        //点击展示粉丝团信息
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the join and wipe handlers, this one leaves the dialog open.
                RoomDialogFacade.getInstance().showFansGroupList(uid, rid);
            }
        });

    }


    /**
     * After showing, fetchFansGroupInfo(uid) on the view model is called; the dialog is then filled when
     * the anchorFansGroupInfo event arrives.
     */
    public void start() {
        show();
        // roomViewModel must already be set. The result arrives later through the
        // anchorFansGroupInfo observer.
        roomViewModel.fetchFansGroupInfo(uid);
    }


    /**
     * 注册通知事件
     */
    @SuppressLint("CheckResult")
    protected void dataObserver(Activity activity) {
        LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(activity);
        if (lifecycleOwner == null) return;
        // The observer is raw, so each value is cast to AnchorFansGroupInfoEntity before the views
        // are filled.
        LiveBus.getInstance().getLiveData((Object) LiveEventKeys.anchorFansGroupInfo, AnchorFansGroupInfoEntity.class).observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                updateFansInfo((AnchorFansGroupInfoEntity) o);
            }

            public void updateFansInfo(AnchorFansGroupInfoEntity fansGroupInfoEntity) {
                //设置头部粉丝团信息展示
                if (fansGroupInfoEntity.getFansInfo() != null) {
                    // When getFansInfo returns null, the header views keep whatever they showed
                    // before.
                    String anchorHeadImage = fansGroupInfoEntity.getFansInfo().getAnchorHeadimage();
                    ImageLoaderManager.getInstance().loadListImage(activity, anchorHeadImage, img_head_to_user);
                    tv_name_fans_anchor.setText(fansGroupInfoEntity.getFansInfo().getAnchorTitle());
                    tv_fans_part_brand.setFansInfo( "守", fansGroupInfoEntity.getFansInfo().getTitle());
                }

                //设置粉丝团人数
                tv_fans_size.setText("" + fansGroupInfoEntity.getFansNumber());

                //判断是否加入粉丝团，2-已经加入了粉丝团
                int isInFansGroup = fansGroupInfoEntity.getIsInFansGroup();
                //获得该粉丝团的价格
                int price = fansGroupInfoEntity.getFansGroupPrice();

                // The price text is set even when the join row is about to be hidden.
                tv_join_fens.setText("加入粉丝团守护TA (" + price + "钻石)");
                // Any value other than 2 counts as not joined, which hides the wipe control and
                // shows the join row.
                if (isInFansGroup == 2) {
                    img_cldp.setVisibility(View.VISIBLE);
                    tv_cldp.setVisibility(View.VISIBLE);
                    ll_join_fens.setVisibility(View.GONE);
                } else {
                    img_cldp.setVisibility(View.GONE);
                    tv_cldp.setVisibility(View.GONE);
                    ll_join_fens.setVisibility(View.VISIBLE);
                }

                //设置3个粉丝头像

                if (fansGroupInfoEntity.getAnchorFansGroupList().size() > 0) {
                    ImageLoaderManager.getInstance().loadListImage(activity, fansGroupInfoEntity.getAnchorFansGroupList().get(0).getHeadimage(), img_fans1);

                    if (fansGroupInfoEntity.getAnchorFansGroupList().size() == 2) {
                        ImageLoaderManager.getInstance().loadListImage(activity, fansGroupInfoEntity.getAnchorFansGroupList().get(1).getHeadimage(), img_fans2);
                        ImageLoaderManager.getInstance().loadListImage(activity, "", img_fans3);
                    } else if (fansGroupInfoEntity.getAnchorFansGroupList().size() >= 3) {
                        ImageLoaderManager.getInstance().loadListImage(activity, fansGroupInfoEntity.getAnchorFansGroupList().get(1).getHeadimage(), img_fans2);
                        ImageLoaderManager.getInstance().loadListImage(activity, fansGroupInfoEntity.getAnchorFansGroupList().get(2).getHeadimage(), img_fans3);
                    } else {
                        ImageLoaderManager.getInstance().loadListImage(activity, "", img_fans2);
                        ImageLoaderManager.getInstance().loadListImage(activity, "", img_fans3);
                    }
                } else {
                    ImageLoaderManager.getInstance().loadListImage(activity, "", img_fans1);
                    ImageLoaderManager.getInstance().loadListImage(activity, "", img_fans2);
                    ImageLoaderManager.getInstance().loadListImage(activity, "", img_fans3);
                }
            }
        });

        LiveBus.getInstance().getLiveData((Object) LiveEventKeys.refreshFansGroupInfo, Boolean.class).observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The value is unboxed in the if below, so a false value does nothing.
                refreshFansGroup((Boolean) o);
            }

            public void refreshFansGroup(Boolean aBoolean) {
                if (aBoolean) {
                    // Refetches for the current uid, and the result comes back through the
                    // anchorFansGroupInfo observer above.
                    roomViewModel.fetchFansGroupInfo(uid);
                }
            }
        });
    }


}
