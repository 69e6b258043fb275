/*
 * Runs the bottom-sheet mic-seat manager of a live room, with two ViewPager pages: the queue of
 * users applying for a seat, and the list of users on seats. Data reaches it two ways: LiveBus
 * observers registered in the constructor (mic list, apply list, acks, leave-mic and auto-mic
 * results), and public methods the room calls directly (handleMicEvent, addApplyItem,
 * removeApplyItem, setMuteStatus). Taps in either list become RoomViewModel requests, and their
 * answers return as those LiveBus events. roomViewModel and roomInfo are used without null checks,
 * so setViewModel and updateRoomInfo need to run before any tap, page switch or refresh. Fields
 * such as micClickPosition and hostMuteState carry state from a click handler to the ack handler
 * that finishes it.
 */
package com.lanlanex.ubchat.liveroom.ui.roomcontent;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.agora.AgoraRtcManager;
import com.lanlanex.ubchat.common.agora.ClientRoleListener;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.ApplyMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.MicListEntity;
import com.lanlanex.ubchat.liveroom.data.model.MicMuteStatusEntity;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2PMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2RoomMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.ui.callback.RoomView;
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.RoomListViewPagerAdapter;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.adapter.ApplyMicAdapter;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.adapter.MicManagerAdapter;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.adapter.MyLinearyoutManager;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The outer DialogFragment holds no state of its own; all layout, data and event handling lives in
 * the nested Builder.
 */
public class MicManagerDialog extends DialogFragment {

    /**
     * Acts as the tab and switch click listener, the pager's page listener and the RoomView the
     * room pushes room info, view model and mic events into.
     */
    public static final class Builder extends LegacyDialogs.LegacyDialogBuilder<Builder> implements View.OnClickListener, ViewPager.OnPageChangeListener, RoomView {
        private static final String TAG = "MicManagerDialog";
        /**
         * 麦序数据源
         */
        private List<OnlineMicEntity> micList = new ArrayList<>();
        /**
         * 房间信息
         */
        private RoomInfoEntity roomInfo;
        /**
         * 麦上人员列表适配器
         */
        private MicManagerAdapter micManagerAdapter;
        /**
         * 申请排麦列表适配器
         */
        private ApplyMicAdapter applyMicAdapter;
        /**
         * Shown in place of the whole pager when auto mic is on and the apply page is current; see
         * updateAutoMicVisibility.
         */
        private LinearLayout autoMicLayout;
        private Switch autoMicSwitch;
        /**
         * Switch state captured at the user's tap, kept so the AUTO_MIC_SWITCH observer can put
         * the switch back when the request comes back null.
         */
        private boolean autoMicEnabled;

        /**
         * Lives on the apply page; its click reaches onClick through the Builder's listener.
         */
        private ImageView clearApplyButton;
        /**
         * 当前被点击的麦位
         */
        private int micClickPosition;
        /**
         * 当前被点击的申请麦的人的位置
         */
        private int applyPosition;
        /**
         * 申请上麦=1 取消排麦=2
         */
        private int applyAction;
        /**==========================申请排麦=====================*/
        private View applyView;
        /**
         * 申请麦、排麦切换按钮
         */
        private TextView applyTab;
        private TextView managerTab;
        private TextView noApplyText;

        private ViewPager micPager;
        private View managerView;
        /**
         * 无申请人布局
         */
        private View noApplyView;
        private RecyclerView applyRecycler;
        private RecyclerView managerRecycler;
        //标识viewpage当前位置  0是申请麦，1是排麦
        private int currentPage;
        /**
         * Index order here fixes the page numbers: applyView is page 0 and managerView is page 1,
         * matching currentPage and the check in updateAutoMicVisibility.
         */
        private List<View> pageViews;
        /**
         * The row tapped for mute; only the host-seat branch reads its isMute value.
         */
        private OnlineMicEntity selectedMic;
        /**
         * 初始化麦上人员禁言的麦位状态
         */
        private int hostMuteState = -1;
        private RoomViewModel roomViewModel;
        private RoomListViewPagerAdapter pagerAdapter;
        /**
         * After updateApplyList this is the same list object the apply adapter displays.
         */
        private List<ApplyMicEntity.ListBean> applyList = new ArrayList<>();
        /**
         * Registers every LiveBus observer first and builds the views last in initViews; the
         * observers use views and adapters created there.
         */
        public Builder(FragmentActivity context) {
            super(context);

            setContentView(R.layout.dialog_mai_order_apply_mic);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            // The last five registrations are skipped when owner is null; the first three are made
            // either way.
            LifecycleOwner owner = AppUtils.asLifecycleOwner(context);
            // Generic result of mic operations: any non-empty server message is shown as a toast.
            LiveBus.getInstance().getEvent(LiveEventKeys.MIC_OPERATION_RESULT, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse response) {
                    handleMessage(response);
                }

                public void handleMessage(BaseResponse response) {
                    if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                        ToastHelper.showText(response.getMessage());
                    }
                }
            });
            // Fresh seat list from fetchMicList; it replaces the adapter data and rechecks which
            // area is visible.
            LiveBus.getInstance().getEvent(LiveEventKeys.MIC_LIST, MicListEntity.class).observe(owner, new Observer<MicListEntity>() {
                @Override
                public void onChanged(MicListEntity entity) {
                    handleMicList(entity);
                }

                public void handleMicList(MicListEntity entity) {
                    // 麦位列表
                    if (entity != null) {
                        updateMicList(entity);
                        updateAutoMicVisibility();
                    }
                }
            });
            // Apply queue from getApplyList. A null entity, a null list or an empty list all show
            // the placeholder and reset the tab count to 0.
            LiveBus.getInstance().getEvent(LiveEventKeys.APPLY_MIC_LIST, ApplyMicEntity.class).observe(owner, new Observer<ApplyMicEntity>() {
                @Override
                public void onChanged(ApplyMicEntity list) {
                    handleApplyList(list);
                }

                public void handleApplyList(ApplyMicEntity list) {
                    //申请排麦队列
                    if (list == null || list.getList() == null || list.getList().isEmpty()) {
                        applyRecycler.setVisibility(View.GONE);
                        noApplyView.setVisibility(View.VISIBLE);
                        noApplyText.setText("暂无用户申请上麦");
                        applyMicAdapter.setNewData(new ArrayList<ApplyMicEntity.ListBean>());
                        updateApplyCount(0);
                    } else {
                        applyRecycler.setVisibility(View.VISIBLE);
                        noApplyView.setVisibility(View.GONE);
                        updateApplyList(list);
                    }
                }
            });
            if (owner != null) {
                LiveBus.getInstance().getLiveData(LiveEventKeys.MIC_APPLY_ACK, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse response) {
                        handleAck(response);
                    }

                    public void handleAck(BaseResponse response) {
                    }
                });
            }
            if (owner != null) {
                //房主麦禁言的ACK
                LiveBus.getInstance().getLiveData(LiveEventKeys.HOST_MUTE_ACK, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse response) {
                        handleHostMute(response);
                    }

                    public void handleHostMute(BaseResponse response) {
                        //房主麦序管理：房主麦禁言的ACK
                        if (response != null && micClickPosition == 0) {
                            if (hostMuteState == 0) {
                                micManagerAdapter.getData().get(0).setIsMute(0);
                                micManagerAdapter.notifyDataSetChanged();
                                micManagerAdapter.getData().get(0).setSpeak(true);
                                MicStatusManager.getInstance().getHostStatus().setHostMute(false);
                            } else {
                                micManagerAdapter.getData().get(0).setIsMute(1);
                                micManagerAdapter.getData().get(0).setSpeak(false);
                                MicStatusManager.getInstance().getHostStatus().setHostMute(true);
                                micManagerAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
            if (owner != null) {
                // Ack of seat management calls such as mute or kick: shows the server message and
                // adds a separate toast for code 511.
                LiveBus.getInstance().getLiveData(LiveEventKeys.MIC_MANAGE_ACK, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse resp) {
                        handleErrorMessage(resp);
                    }

                    public void handleErrorMessage(BaseResponse resp) {
                        if (!TextUtils.isEmpty(resp.getMessage())) {
                            ToastHelper.showText(resp.getMessage());
                        }
                        if (resp.getCode() == 511) {
                            ToastHelper.showText("用户不在房间");
                        }
                    }
                });
            }
            if (owner != null) {
                // Arrives after applyDownMic for the current user; switches the Agora client role
                // off the broadcaster side before reporting the result.
                LiveBus.getInstance().getEvent(LiveEventKeys.LEAVE_MIC, P2PMsgBodyEntity.class).observe(owner, new Observer<P2PMsgBodyEntity>() {
                    @Override
                    public void onChanged(P2PMsgBodyEntity msg) {
                        handleP2PMsg(msg);
                    }

                    public void handleP2PMsg(P2PMsgBodyEntity msg) {
                        if (msg != null) {
                            AppLogger.logError("申请下麦成功");
                            AppLogger.logDebug("SSSSSSSSSSSSSS","申请下麦成功0");
                            // On a role change, downMic is reported with 1 only when the message's
                            // micNum is "0"; other seat numbers report nothing here. On a role
                            // error it reports 2 whatever the seat.
                            AgoraRtcManager.getInstance().setClientRole(false, new ClientRoleListener() {
                                @Override
                                public void onClientRoleChanged(int oldRole, int newRole) {
                                    if (TextUtils.equals(msg.getMicNum(), "0")) {
                                        AppLogger.logDebug("SSSSSSSSSSSSSS","onClientRoleChanged 下麦成功响应0");
                                        roomViewModel.downMic(LiveEventKeys.LEAVE_MIC_RESULT, roomInfo.getRid(), 1);
                                    }

                                }

                                @Override
                                public void onClientRoleError(int error) {
                                    AppLogger.logDebug("SSSSSSSSSSSSSS","onCallResult 下麦成功响应");
                                    roomViewModel.downMic(LiveEventKeys.LEAVE_MIC_RESULT, roomInfo.getRid(), 2);

                                }
                            });
                        }
                    }
                });
            }
            if (owner != null) {
                // Result of setRoomAutoMic. A null response undoes the user's toggle; a non-null
                // one shows its message and recomputes which area is visible.
                LiveBus.getInstance().getEvent(LiveEventKeys.AUTO_MIC_SWITCH, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse response) {
                        handleAutoMicResponse(response);
                    }

                    public void handleAutoMicResponse(BaseResponse response) {
                        // 自动排麦开启或关闭
                        if (response == null) {
                            // autoMicEnabled holds the checked state sent with the request, so its
                            // negation restores the state from before the tap.
                            autoMicSwitch.setChecked(!autoMicEnabled);
                        } else {
                            ToastHelper.showText(response.getMessage());
                            updateAutoMicVisibility();
                        }
                    }
                });
            }
            initViews();

        }


        /**
         * Replaces the field with the entity's own list and hands that list to the adapter, so
         * later edits through adapter data also change applyList. The tab label count comes from
         * its size.
         */
        private void updateApplyList(ApplyMicEntity entity) {
            applyList.clear();
            this.applyList = entity.getList();
            applyMicAdapter.setNewData(applyList);
            updateApplyCount(applyList.size());
            AppLogger.logError("zhongps", "接口申请人数====>" + applyMicAdapter.getData().size());

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 3000);
        }

        /**
         * 更新麦位列表及禁麦状态
         *
         * @param entity
         */
        private void updateMicList(MicListEntity entity) {
            micList.clear();
            // micList becomes a copy of the entity's list (the seat area reorders the entity's own
            // list), and the adapter is given that copy. Later in-place edits in handleMicEvent
            // therefore show up after notifyDataSetChanged.
            this.micList = new ArrayList<>(entity.getMiclist());
            AppLogger.logError("Builder", "updateMicManager: 2021/6/25====>" + micList.size());
            for (OnlineMicEntity entity1 : micList) {
            }
            // The mute statuses are set before the rows, so setNewData binds each row with its
            // status already in place.
            micManagerAdapter.setMicStatusList(entity.getMuteList());
            micManagerAdapter.setNewData(micList);

        }

        /**
         * 初始化视图
         */
        private void initViews() {
            // Builds both pager pages by inflating separate layouts. The auto-mic switch sits
            // inside managerView, and the clear button and placeholder sit inside applyView.
            pageViews = new ArrayList<>();
            applyTab = findViewById(R.id.tv_mic_apply);
            managerTab = findViewById(R.id.tv_mic_manager);
            micPager = findViewById(R.id.vp_mic);
            applyTab.setOnClickListener(this);
            managerTab.setOnClickListener(this);
            autoMicLayout = findViewById(R.id.ll_auto_mic);
            applyView = View.inflate(getContext(), R.layout.dialog_up_mic_apply_recycler, null);

            managerView = View.inflate(getContext(), R.layout.common_recycler_list_no_titlebar, null);

            autoMicSwitch = managerView.findViewById(R.id.sw_set);
            autoMicSwitch.setOnClickListener(this);

            applyRecycler = applyView.findViewById(R.id.rv_list);

            noApplyView = applyView.findViewById(R.id.no_result);
            clearApplyButton = applyView.findViewById(R.id.clearApply);
            clearApplyButton.setOnClickListener(this);
            // The placeholder layout's own button is hidden on this page.
            TextView tv = applyView.findViewById(R.id.tv_btn);
            tv.setVisibility(View.GONE);


            managerRecycler = managerView.findViewById(R.id.rv_list);

            //无申请人补位文本
            noApplyText = applyView.findViewById(R.id.tv_no_title_new);

            MyLinearyoutManager linearyoutManager = new MyLinearyoutManager(getContext());
            applyRecycler.setLayoutManager(linearyoutManager);
            applyMicAdapter = new ApplyMicAdapter(getContext());
            applyRecycler.setHasFixedSize(true);
            applyRecycler.setAdapter(applyMicAdapter);

            // Starts the adapter on an empty list so getData() is usable by addApplyItem and
            // removeApplyItem before any list arrives.
            applyMicAdapter.setNewData(new ArrayList<ApplyMicEntity.ListBean>());


            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            managerRecycler.setLayoutManager(linearLayoutManager);
            micManagerAdapter = new MicManagerAdapter(getContext());
            managerRecycler.setHasFixedSize(true);
            managerRecycler.setAdapter(micManagerAdapter);


            pageViews.add(applyView);
            pageViews.add(managerView);
            pagerAdapter = new RoomListViewPagerAdapter(pageViews);
            micPager.setAdapter(pagerAdapter);
            // The page listener is added only after this, so this first selection never reaches
            // onPageSelected, which needs roomInfo.
            micPager.setCurrentItem(0);
            updateTabStyle();
            micPager.addOnPageChangeListener(this);
            //申请排麦列表点击事件监听
            applyMicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Taps within 200 ms of the last are dropped silently here, unlike the seat
                    // list, which shows a toast.
                    if (UiUtils.isClickWithin(200)) {
                        return;
                    }
                    if (applyMicAdapter == null || applyMicAdapter.getData().isEmpty()) {
                        return;
                    }
                    if (view.getId() == R.id.iv_up_mic) {
                        applyPosition = position;
                        ApplyMicEntity.ListBean bean = applyMicAdapter.getItem(position);
                        // Action 1 lets the applicant onto a seat, and action 2 in the cancel
                        // branch drops the application. The uid string is parsed to int, so a
                        // non-numeric uid throws NumberFormatException.
                        roomViewModel.allowUpMicAndPost(roomInfo.getRid(), Integer.parseInt(bean.getUid()), 1);
                        applyAction = 1;
                    } else if (view.getId() == R.id.iv_up_mic_cancel) {
                        applyPosition = position;
                        applyAction = 2;
                        ApplyMicEntity.ListBean bean = applyMicAdapter.getItem(position);
                        roomViewModel.allowUpMicAndPost(roomInfo.getRid(), Integer.parseInt(bean.getUid()), 2);
                    }
                }
            });

            //麦序管理列表点击事件监听
            micManagerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.iv_mic_status) {//禁麦
                        if (UiUtils.isClickWithin(200)) {
                            ToastHelper.showText("点击过于频繁，请稍后再试噢~");
                            return;
                        }
                        micClickPosition = position;
                        selectedMic = micManagerAdapter.getItem(position);
                        // The host seat is muted locally through the Agora recording volume, 100
                        // to open and 0 to mute. A negative return is a failure: it shows a toast
                        // and sends nothing. On success it records hostMuteState and tells the
                        // server through responseMute.
                        if (position == 0) { //房主麦位
                            if (selectedMic.getIsMute() == 1) {
                                int state = AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(100);
                                if (state >= 0) {
                                    hostMuteState = 0;
                                    roomViewModel.responseMute(roomInfo.getRid(), 0);
                                } else {
                                    ToastHelper.showText("开麦失败，请重试");
                                }
                            } else {
                                int state = AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(0);
                                if (state >= 0) {
                                    hostMuteState = 1;
                                    roomViewModel.responseMute(roomInfo.getRid(), 1);
                                } else {
                                    ToastHelper.showText("静音失败，请重试");
                                }
                            }
                        } else {
                            // The status list has no entry for the host seat, so row n maps to
                            // index n - 1. The request sends the flipped anchor-mute flag; for
                            // example, row 3 reads status index 2, and isAnchorMute 0 sends 1.
                            MicMuteStatusEntity entity = micManagerAdapter.getMicStatusList().get(position - 1);//麦序的禁麦状态对象
                            roomViewModel.setMicMute(roomInfo.getRid(), entity.getMicNum(), entity.getIsAnchorMute() == 0 ? 1 : 0);
                        }
                    } else if (view.getId() == R.id.iv_mic_close) {//踢人下麦
                        if (UiUtils.isClickWithin(200)) {
                            ToastHelper.showText("点击过于频繁，请稍后再试噢~");
                            return;
                        }
                        // Tapping your own seat asks to leave through LEAVE_MIC, whose observer
                        // then switches the Agora role. Any other seat kicks that user by numeric
                        // uid.
                        OnlineMicEntity entity = micManagerAdapter.getItem(position);
                        if (entity != null && AppMemContext.getUserEntity() != null && TextUtils.equals(entity.getUid(), AppMemContext.getUserEntity().getUid())) {
                            AppLogger.logDebug("SSSSSSSSSSSSSS","申请下麦请求");
                            roomViewModel.applyDownMic(LiveEventKeys.LEAVE_MIC, roomInfo.getRid());
                        } else {
                            AppLogger.logDebug("SSSSSSSSSSSSSS","踢用户下麦");
                            roomViewModel.kickUserFromMic(roomInfo.getRid(), Integer.parseInt(entity.getUid()));
                        }
                    }
                }
            });

        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        /**
         * 麦序标签切换
         *
         * @param position
         */
        @Override
        public void onPageSelected(int position) {
            // Opening page 1 refetches the seat list, which comes back through the MIC_LIST
            // observer.
            currentPage = position;
            updateTabStyle();
            if (currentPage == 1) {
                // 获取麦序列表
                roomViewModel.fetchMicList(LiveEventKeys.MIC_LIST, roomInfo.getRid() + "");
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        /**
         * 麦管理标签页样式修改
         * 申请排麦页面和麦管理页面切换
         */
        private void updateTabStyle() {
            // The current tab gets the highlight color and the tab drawable; the other gets the
            // plain color, and background 0 removes its drawable.
            applyTab.setTextColor(getColor(currentPage == 0 ? R.color.tab_mac_manage_color1 : R.color.tab_mac_manage_color0));
            applyTab.setBackgroundResource(currentPage == 0 ? R.drawable.tab_mac_manage : 0);
            managerTab.setTextColor(getColor(currentPage == 1 ? R.color.tab_mac_manage_color1 : R.color.tab_mac_manage_color0));
            managerTab.setBackgroundResource(currentPage == 1 ? R.drawable.tab_mac_manage : 0);
            // The tab change can move between page 0 and page 1, which decides whether the
            // auto-mic layout covers the pager.
            updateAutoMicVisibility();
        }

        /**
         * tablayout切换和清空全部申请上麦
         *
         * @param v
         */
        @Override
        public void onClick(View v) {
            //清空全部申请上麦（申请排麦页面的按钮）
            if (v.getId() == R.id.clearApply) {
                // Sends overGame (the team war's end) for this room; no call here clears the applications.
                roomViewModel.overGame(roomInfo.getRid());
            }
            //切换标签值（申请麦/麦管理）
            if (v.getId() == R.id.tv_mic_apply) {
                // Tab clicks only set currentPage; the pager switch below then fires
                // onPageSelected, which restyles the tabs.
                currentPage = 0;
            } else if (v.getId() == R.id.tv_mic_manager) {
                currentPage = 1;
            } else if (v.getId() == R.id.sw_set) {
                // The checked state is read after the tap has toggled the switch, and it is sent
                // as 1 or 0 for the room.
                autoMicEnabled = autoMicSwitch.isChecked();
                roomViewModel.setRoomAutoMic(roomInfo.getRid(), autoMicEnabled ? 1 : 0);
            }
            // Runs for every click, including the clear button and the switch; for those it sets
            // the page that is already current.
            micPager.setCurrentItem(currentPage);
        }

        /**
         * 刷新申请上麦列表
         */
        public void refreshAll() {
            // Throttled to once per 2 seconds, keyed on applyTab. Both fetches answer
            // asynchronously through the APPLY_MIC_LIST and MIC_LIST observers.
            if (ClickUtils.isRepeatedClick(applyTab, 2000)) return;
            // 获取申请排麦列表
            roomViewModel.getApplyList(LiveEventKeys.APPLY_MIC_LIST, roomInfo.getRid() + "");
            // 获取麦位列表
            roomViewModel.fetchMicList(LiveEventKeys.MIC_LIST, roomInfo.getRid() + "");
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void refresh() {

        }

        @Override
        public void resetRoomType(int roomType) {
        }

        @Override
        public void updateRoomInfo(RoomInfoEntity roomInfo, boolean isOwner) {
            // setChecked here is programmatic, so the switch's OnClickListener does not fire and
            // no auto-mic request is sent; allow_mic 1 shows it checked.
            this.roomInfo = roomInfo;
            autoMicSwitch.setChecked(roomInfo.getAllow_mic() == 1);
            updateAutoMicVisibility();

        }

        /**
         * The argument only decides whether to rebind; the adapter is given the field micList, not
         * the passed list.
         */
        public void setMicList(List<OnlineMicEntity> micList) {
            if (micList == null || micList.isEmpty()) return;
            micManagerAdapter.setNewData(this.micList);
        }

        /**
         * 增加单个排麦申请人
         *
         * @param entity
         */
        public void addApplyItem(ApplyMicEntity.ListBean entity) {
            // Deduplicates by uid. A repeat application only refreshes the count and the rows. A
            // new one is appended to the adapter's list in place and hides the placeholder; for
            // example, 2 applicants plus a new uid gives a count of 3.
            AppLogger.logError("zhongps", "申请列表数00000=======" + applyMicAdapter.getData().size());
            for (int index = 0; index < applyMicAdapter.getData().size(); index++) {
                ApplyMicEntity.ListBean bean = applyMicAdapter.getData().get(index);
                if (TextUtils.equals(entity.getUid(), bean.getUid())) {
                    updateApplyCount(applyMicAdapter.getData().size());
                    applyMicAdapter.notifyDataSetChanged();
                    AppLogger.logError("zhongps", "申请111111");

                    return;
                }
            }

            applyMicAdapter.getData().add(entity);
            updateApplyCount(applyMicAdapter.getData().size());
            AppLogger.logError("zhongps", "申请22222====" + applyMicAdapter.getData().size());
            applyMicAdapter.notifyDataSetChanged();
            applyRecycler.setVisibility(View.VISIBLE);
            noApplyView.setVisibility(View.GONE);
        }

        /**
         * 移除排麦申请人
         *
         * @param uid
         */
        public void removeApplyItem(String uid) {
            AppLogger.logError("zhongps", "申请列表数777777=======" + applyMicAdapter.getData().size());
            // The loop keeps the last index whose uid matches, so at most one entry is removed per
            // call.
            int index = -1;
            for (int i = 0; i < applyMicAdapter.getData().size(); i++) {
                ApplyMicEntity.ListBean bean = applyMicAdapter.getData().get(i);
                if (TextUtils.equals(uid, bean.getUid())) {
                    index = i;
                }
            }
            if (index == -1) {
                return;
            }
            applyMicAdapter.getData().remove(index);
            applyMicAdapter.notifyItemRemoved(index);
            applyMicAdapter.notifyDataSetChanged();
            updateApplyCount(applyMicAdapter.getData().size());
            // When the last applicant goes, the list is swapped for an empty one and the
            // placeholder returns, as in the empty branch of the APPLY_MIC_LIST observer.
            if (applyMicAdapter.getData().isEmpty()) {
                applyRecycler.setVisibility(View.GONE);
                applyMicAdapter.setNewData(new ArrayList<>());
                noApplyView.setVisibility(View.VISIBLE);
            }
            AppLogger.logError("zhongps", "申请列表数88888888=======" + applyMicAdapter.getData().size());

        }

        /**
         * 点击清空按钮后,清空全部申请上麦
         */
        public void clearApplyList() {
            // Clears only the local display and count; it sends no request.
            applyMicAdapter.setNewData(new ArrayList<>());
            applyRecycler.setVisibility(View.GONE);
            noApplyView.setVisibility(View.VISIBLE);
            updateApplyCount(0);
        }

        /**
         * 标签栏申请人的统计数
         */
        private void updateApplyCount(int amount) {
            AppLogger.logError("Builder", "updateApplyAmount: 2020/6/12=======");
            // The tab label comes from a format string resource filled with the count.
            applyTab.setText(getContext().getString(R.string.room_live_mic_apply, amount));
        }

        /**
         * 设置数据 ViewModel
         *
         * @param vm
         */
        @Override
        public void setViewModel(AbsViewModel vm) {
            // vm has to be a RoomViewModel; any other AbsViewModel throws ClassCastException.
            this.roomViewModel = (RoomViewModel) vm;
        }

        public void setMuteStatus(List<MicMuteStatusEntity> statusList) {
            // Replaces the statuses used by the seat rows and the position - 1 lookup in the mute
            // click handler.
            micManagerAdapter.setMicStatusList(statusList);
            micManagerAdapter.notifyDataSetChanged();
        }

        /**
         * Applies a room mic event to micList in place. Since micList is the adapter's list,
         * notifyDataSetChanged shows the change. Code 1 mutes and 2 unmutes the seat found by uid.
         * Code 3 empties that user's seat without shifting other seats. Code 4 with state 1 puts
         * the user at micSite, and with state 2 drops them from the apply queue. Code 5 moves a
         * user between seats.
         */
        public void handleMicEvent(P2RoomMsgBodyEntity entity, int what) {
            switch (what) {
                case 1:
                    // 禁麦
                    OnlineMicEntity micEntity = findMicByUid(entity.getUid());
                    if (micEntity != null) {
                        micEntity.setIsMute(1);
                        micManagerAdapter.notifyDataSetChanged();
                    }
                    micManagerAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    // 开麦
                    if (findMicByUid(entity.getUid()) != null) {
                        findMicByUid(entity.getUid()).setIsMute(0);
                        micManagerAdapter.notifyDataSetChanged();
                    }
                    micManagerAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    // 下麦
                    if (micList == null || micList.isEmpty()) return;
                    for (int i = 0; i < micList.size(); i++) {
                        OnlineMicEntity item = micList.get(i);
                        if (!TextUtils.isEmpty(item.getUid()) && TextUtils.equals(item.getUid(), entity.getUid())) {
                            micList.set(i, new OnlineMicEntity());
                            break;
                        }
                    }
                    micManagerAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    // 上/下麦变化
                    AppLogger.logError("zhongps", "申请列表数44444=======" + applyMicAdapter.getData().size());

                    // micSite is parsed and used directly as a list index, so a value outside
                    // micList's range throws IndexOutOfBoundsException.
                    OnlineMicEntity newEntity = RoomUtils.toOnlineMic(entity);
                    if (micList == null || micList.isEmpty()) return;
                    if (entity.getState() == 1) {
                        micList.set(Integer.parseInt(entity.getMicSite()), newEntity);
                        micManagerAdapter.notifyDataSetChanged();
                    } else if (entity.getState() == 2) {
                        //更新申请人的列表
                        Iterator<ApplyMicEntity.ListBean> iterator = applyMicAdapter.getData().iterator();
                        while (iterator.hasNext()) {
                            ApplyMicEntity.ListBean next = iterator.next();
                            if (TextUtils.equals(next.getUid(), entity.getUid())) {
                                iterator.remove();
                            }
                        }
                        updateApplyCount(applyMicAdapter.getData().size());
                        applyMicAdapter.notifyDataSetChanged();
                    }
                    AppLogger.logError("zhongps", "申请列表数55555=======" + applyMicAdapter.getData().size());

                    break;
                case 5:
                    // A move clears the user's old seat first, then fills the target. For example,
                    // a user on index 2 with micSite "4" leaves index 2 as an empty
                    // OnlineMicEntity and gets index 4.
                    OnlineMicEntity itemMic = RoomUtils.toOnlineMic(entity);

                    if (micList == null || micList.isEmpty()) return;
                    for (int i = 0; i < micList.size(); i++) {
                        OnlineMicEntity item = micList.get(i);
                        if (!TextUtils.isEmpty(item.getUid()) && TextUtils.equals(item.getUid(), entity.getUid())) {
                            micList.set(i, new OnlineMicEntity());
                            break;
                        }
                    }
                    micList.set(Integer.parseInt(entity.getMicSite()), itemMic);
                    micManagerAdapter.notifyDataSetChanged();
                    break;
            }
        }

        /**
         * Linear search returning the first seat whose uid matches. TextUtils.equals treats two
         * nulls as equal, so a null uid returns the first seat whose uid is null.
         */
        public OnlineMicEntity findMicByUid(String uid) {
            for (OnlineMicEntity entity : micList) {
                if (TextUtils.equals(uid, entity.getUid())) {
                    return entity;
                }
            }
            return null;

        }

        /**
         * 清理缓存
         */
        public void clearAll() {
            // Empties both lists on screen; micList and applyList fields are left as they were.
            applyMicAdapter.setNewData(new ArrayList<>());
            micManagerAdapter.setNewData(new ArrayList<>());
            applyMicAdapter.notifyDataSetChanged();
            micManagerAdapter.notifyDataSetChanged();
        }

        private void updateAutoMicVisibility() {
            // On the seat page (page 1), the pager always shows. On the apply page, a checked
            // auto-mic switch hides the whole pager behind autoMicLayout; otherwise the pager
            // shows. For example, page 0 with the switch on shows only autoMicLayout.
            if (micPager.getCurrentItem() == 1) {
                autoMicLayout.setVisibility(View.GONE);
                micPager.setVisibility(View.VISIBLE);
            } else if (autoMicSwitch.isChecked()) {
                autoMicLayout.setVisibility(View.VISIBLE);
                micPager.setVisibility(View.GONE);
            } else {
                autoMicLayout.setVisibility(View.GONE);
                micPager.setVisibility(View.VISIBLE);
            }
        }
    }

}
