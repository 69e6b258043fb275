/*
 * Builds a bottom dialog with three swipeable grids of room backgrounds: free ones, selected ones
 * priced by duration, and the user's own list. Clicks only send requests through a RoomViewModel.
 * The results come back as LiveBus events, and the observers registered in the constructor apply
 * them to the adapters. The shared host status in MicStatusManager holds the current background id
 * and URL, and each list marks its selected items by comparing against it. setRoomViewModel has to
 * be called before use, because the request-sending click handlers and the buy and delete
 * observers dereference roomViewModel.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.b_2;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.common.widget.tablayout.SlidingTabLayout;
import com.lanlanex.ubchat.common.widget.tablayout.listener.OnTabSelectListener;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.EssenceSelectRoomEntity;
import com.lanlanex.ubchat.liveroom.data.model.MyUserRoomBgEntity;
import com.lanlanex.ubchat.liveroom.data.model.PriceListEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomBgEntity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.EssenceSelectRoomAdapter;
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.MyRoomBgAdapter;
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.RoomBgAdapter;
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.RoomListViewPagerAdapter;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only the Builder; it has no members of its own.
 */
public class SelectRoomBgDialog {


    public static final class Builder extends LegacyDialogs.LegacyDialogBuilder<Builder> implements View.OnClickListener {

        /**
         * Tab titles in page order: free, selected, mine. setViewPager pairs each title with the
         * page at the same index in views, so both must keep this order and length.
         */
        private final String[] mTitles = {
                "免费", "精选", "我的"
        };
        private View mFreeView, mSelectedView, mMyView;
        private SlidingTabLayout tabLayout;
        private RecyclerView mRvFree;
        private RecyclerView mRvSelected, mRvMyView;
        /**
         * Pages of the ViewPager in tab order, filled once in initView.
         */
        private final List<View> views = new ArrayList<>();
        private RoomBgAdapter mRvFreeAdapter;
        private final List<EssenceSelectRoomEntity.ListBean> mList = new ArrayList<>();
        private EssenceSelectRoomAdapter mEssenceSelectRoomAdapter;
        private MyRoomBgAdapter mMyRoomBgAdapter;
        private RoomListViewPagerAdapter mRoomListViewPagerAdapter;
        /**
         * Index of the item whose background change is waiting for a result. The SET_ROOM_BG
         * observer reads it back against the list chosen by posPage.
         */
        private int pos;
        /**
         * Only the free and my-list click handlers write this, and they write only 0 or 2.
         */
        private int posPage;
        /**
         * Null until setRoomViewModel is called after construction.
         */
        private RoomViewModel roomViewModel;
        /**
         * Index into the selected adapter of the last get-button click; the BUY_ROOM_BG observer
         * marks that item as owned.
         */
        private int buyPosition;
        private b_2 mPopWindow;
        /**
         * Kept as a field so the my-list buy button can switch the pager to the selected page.
         */
        private ViewPager viewpager;
        private int deletePosition;

        /**
         * Observers are registered before initView creates the adapters. Any delivery that arrives
         * before the dialog is shown returns at the isShowing check, so the adapters are never
         * touched while still null.
         */
        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_room_select_bg);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            dataObsever(activity);
            initView();
        }

        /**
         * Inflates the same list layout three times so each page gets its own RecyclerView. The
         * free grid uses 3 columns and the other two use 2. It then wires the click handlers and
         * binds the pages to the tabs.
         */
        private void initView() {
            tabLayout = findViewById(R.id.tabLayout);
            viewpager = findViewById(R.id.viewpager);
            mFreeView = View.inflate(getContext(), R.layout.dialog_recycler_list, null);
            mSelectedView = View.inflate(getContext(), R.layout.dialog_recycler_list, null);
            mMyView = View.inflate(getContext(), R.layout.dialog_recycler_list, null);
            mRvFree = mFreeView.findViewById(R.id.rv_list);
            mRvSelected = mSelectedView.findViewById(R.id.rv_list);
            mRvMyView = mMyView.findViewById(R.id.rv_list);
            views.add(mFreeView);
            views.add(mSelectedView);
            views.add(mMyView);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            mRvFree.setHasFixedSize(true);
            mRvFree.setLayoutManager(gridLayoutManager);
            mRvFreeAdapter = new RoomBgAdapter(getContext());
            mRvFree.setAdapter(mRvFreeAdapter);

            GridLayoutManager mygridLayoutManager = new GridLayoutManager(getContext(), 2);
            mRvSelected.setHasFixedSize(true);
            mRvSelected.setLayoutManager(mygridLayoutManager);
            // Item animations are off on the selected and my lists, so notifyItemChanged and
            // notifyDataSetChanged redraw rows without the change animation.
            mRvSelected.setItemAnimator(null);
            mEssenceSelectRoomAdapter = new EssenceSelectRoomAdapter();
            mRvSelected.setAdapter(mEssenceSelectRoomAdapter);

            GridLayoutManager myviewgridLayoutManager = new GridLayoutManager(getContext(), 2);
            mRvMyView.setHasFixedSize(true);
            mRvMyView.setLayoutManager(myviewgridLayoutManager);
            mRvMyView.setItemAnimator(null);
            mMyRoomBgAdapter = new MyRoomBgAdapter();
            mRvMyView.setAdapter(mMyRoomBgAdapter);

            // Dispatches on the clicked child's id. The time views flip the item's open flag. The
            // three duration views store price index 0, 1 or 2 and close the picker. The preview
            // and content views open a PreviewDialog, and the get button acts by the item's type.
            mEssenceSelectRoomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.iv_time || view.getId() == R.id.tv_time) {
                        AppLogger.logError("Builder", "onItemChildClick: 2020/8/====" + position);
                        EssenceSelectRoomEntity.ListBean listBean = mEssenceSelectRoomAdapter.getData().get(position);
                        listBean.setOpen(!listBean.isOpen());
                        mEssenceSelectRoomAdapter.notifyItemChanged(position);
                    } else if (view.getId() == R.id.tv_time_7) {
                        StatisticsUtils.onEvent("E18");
                        EssenceSelectRoomEntity.ListBean listBean = mEssenceSelectRoomAdapter.getData().get(position);
                        listBean.setmSelectTimePosition(0);
                        listBean.setOpen(false);
                        mEssenceSelectRoomAdapter.notifyItemChanged(position);

                    } else if (view.getId() == R.id.tv_time_15) {
                        StatisticsUtils.onEvent("E18");
                        EssenceSelectRoomEntity.ListBean listBean = mEssenceSelectRoomAdapter.getData().get(position);
                        listBean.setmSelectTimePosition(1);
                        listBean.setOpen(false);
                        mEssenceSelectRoomAdapter.notifyItemChanged(position);
                    } else if (view.getId() == R.id.tv_time_30) {
                        StatisticsUtils.onEvent("E18");
                        EssenceSelectRoomEntity.ListBean listBean = mEssenceSelectRoomAdapter.getData().get(position);
                        listBean.setmSelectTimePosition(2);
                        listBean.setOpen(false);
                        mEssenceSelectRoomAdapter.notifyItemChanged(position);
                    } else if (view.getId() == R.id.iv_preview || view.getId() == R.id.iv_content) {
                        StatisticsUtils.onEvent("E19");
                        new PreviewDialog.Builder(getActivity()).setEssenceSelectRoomEntity(mEssenceSelectRoomAdapter.getData().get(position)).show();
                    } else if (view.getId() == R.id.tv_get_bg) {
                        EssenceSelectRoomEntity.ListBean listBean = mEssenceSelectRoomAdapter.getData().get(position);
                        if (listBean != null) {
                            // Recorded before the request so the BUY_ROOM_BG result can find the
                            // item. A second buy click before that result arrives moves it to the
                            // new item.
                            buyPosition = position;
                            //首先 判断类型 若支持购买 则购买
                            if (TextUtils.equals(listBean.getType(), "3")) {
                                // The price entry is the one picked by the duration views. For
                                // example, after tapping the 15 option, entry 1 of getPriceList
                                // supplies both the goods id and the back id.
                                String goods_id = listBean.getPriceList().get(listBean.getmSelectTimePosition()).getId();
                                String back_id = listBean.getPriceList().get(listBean.getmSelectTimePosition()).getBack_id();
                                // The room id comes from the shared host status and is turned into
                                // a string by concatenation.
                                roomViewModel.buyBackImg(back_id, goods_id, MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getRid() + "");
                                StatisticsUtils.onEvent("E20");
                            } else {
                                // Type "1" only shows a toast, and only when its jump URL is
                                // empty.
                                if (TextUtils.equals(listBean.getType(), "1")) {
                                    if (TextUtils.isEmpty(listBean.getJump_url())) {
                                        ToastHelper.showText("活动目前没有进行呢~");
                                    }
                                    //不支持购买也不支持跳转 则跳转贵族商城
                                } else if (TextUtils.equals(listBean.getType(), "4")) {
                                    // Type "4" opens the noble store through CcProxy with argument
                                    // 0. Any other type does nothing here.
                                    CcProxy.startNobleStore(0);
                                }
                            }
                        }
                    }
                }
            });

            // Handles the my-list child views. The close view requests deletion by back id. The
            // buy view acts by the background's type. The content view of the upload placeholder
            // asks for an upload.
            mMyRoomBgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.iv_close) {
                        deletePosition = position;
                        // The item is not removed locally; the DELETE_ROOM_BG observer refetches
                        // the list instead.
                        roomViewModel.delUserBack(mMyRoomBgAdapter.getItem(position).getBack_id());
                    } else if (view.getId() == R.id.tv_buy) {
                        MyUserRoomBgEntity.ListBean listBean = mMyRoomBgAdapter.getData().get(position);
                        if (TextUtils.equals(listBean.getBackInfo().getType(), "3")) {
                            // A type "3" background is bought on the selected page. The pager
                            // jumps to page 1, and updateRoomBgUI flags the item with the matching
                            // id. The back id string is parsed, so a non-numeric one throws
                            // NumberFormatException.
                            viewpager.setCurrentItem(1);
                            updateRoomBgUI(Integer.parseInt(mMyRoomBgAdapter.getItem(position).getBack_id()));
                        } else {
                            if (TextUtils.equals(listBean.getBackInfo().getType(), "1")) {
                                if (TextUtils.isEmpty(listBean.getBackInfo().getJump_url())) {
                                    ToastHelper.showText("活动目前没有进行呢~");
                                }
                                //不支持购买也不支持跳转 则跳转贵族商城
                            } else if (TextUtils.equals(listBean.getBackInfo().getType(), "4")) {
                                CcProxy.startNobleStore(0);
                            }
                        }
                    } else if (view.getId() == R.id.iv_content){
                        // The placeholder is the entry that setMyRoomViewBg puts at index 0.
                        // Tapping its image posts UPLOAD_CUSTOM_ROOM_BG with true for whichever
                        // listener handles uploads.
                        if(mMyRoomBgAdapter.getData().get(position).isCustomAdd()){
                            //上传背景
                            LiveBus.getInstance().postEvent(LiveEventKeys.UPLOAD_CUSTOM_ROOM_BG, true);
                        }
                    }
                }
            });


            mRoomListViewPagerAdapter = new RoomListViewPagerAdapter(views);
            // The offscreen limit equals the page count, 3, so all pages stay built and keep their
            // scroll state while swiping.
            viewpager.setOffscreenPageLimit(views.size());
            viewpager.setAdapter(mRoomListViewPagerAdapter);
            tabLayout.setViewPager(viewpager, mTitles);

            // Switching to a free background sends a request. The selection flags change only when
            // the SET_ROOM_BG result arrives.
            mRvFreeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicking the background that is already selected returns before the rate
                    // check, so it does not count toward the throttle.
                    if (mRvFreeAdapter.getData().get(position).isSelect())
                        return;
                    // The free and my handlers pass the same view, mRvFree, and the same 2200 ms
                    // window to this check.
                    if (ClickUtils.isFastClick(mRvFree, 2200L)) {
                        ToastHelper.showText("你点太快啦，每2秒换一次背景吧");
                    } else {
                        // pos and posPage are set before the request so the result observer knows
                        // which list and item to mark.
                        pos = position;
                        posPage = 0;
                        roomViewModel.setRoomBackImg(mRvFreeAdapter.getData().get(position).getId(), MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getRid());
                    }
                }
            });

            // Switching from the my list. The placeholder posts an upload request instead of
            // switching, and already selected items are ignored.
            mMyRoomBgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MyUserRoomBgEntity.ListBean listBean = mMyRoomBgAdapter.getData().get(position);
                    if (listBean.isSelect())
                        return;
                    if (ClickUtils.isFastClick(mRvFree, 2200L)) {
                        ToastHelper.showText("你点太快啦，每2秒换一次背景吧");
                    } else {
                        if (listBean.isCustomAdd()) {
                            //上传背景
                            LiveBus.getInstance().postEvent(LiveEventKeys.UPLOAD_CUSTOM_ROOM_BG, true);
                        } else {
                            pos = position;
                            posPage = 2;
                            // Items with is_ribbon 1 are set by their upload id through
                            // setCustomRoomBackImg, and others by back id. Both ids are strings
                            // parsed to int.
                            if (listBean.getIs_ribbon() == 1) {
                                roomViewModel.setCustomRoomBackImg(Integer.parseInt(listBean.getUpload_id()), MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getRid());
                            } else {
                                roomViewModel.setRoomBackImg(Integer.parseInt(listBean.getBack_id()), MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getRid());
                            }
                        }
                    }
                }
            });

            // Logs a statistics event only for the selected and my tabs (pages 1 and 2); the free
            // tab and reselects log nothing.
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    if (position == 1) {
                        StatisticsUtils.onEvent("E16");
                    } else if (position == 2) {
                        StatisticsUtils.onEvent("E17");
                    }

                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }

        /**
         * Sets goBuy on every selected-list item whose id equals back_id and clears it on the
         * rest, then passes the same list back to setNewData to redraw all rows. For example,
         * back_id 12 flags only items with id 12.
         */
        private void updateRoomBgUI(int back_id) {
            for (EssenceSelectRoomEntity.ListBean data : mEssenceSelectRoomAdapter.getData()) {
                data.setGoBuy(data.getId() == back_id);
            }
            mEssenceSelectRoomAdapter.setNewData(mEssenceSelectRoomAdapter.getData());
        }


        private void handleOnClick(View itemView) {
            itemView.findViewById(R.id.tv_time_7).setOnClickListener(this);
            itemView.findViewById(R.id.tv_time_15).setOnClickListener(this);
            itemView.findViewById(R.id.tv_time_30).setOnClickListener(this);
        }

        /**
         * 监听数据
         */
        private void dataObsever(FragmentActivity activity) {
            // Observers are registered only when the activity can act as a lifecycle owner.
            // Otherwise no list, purchase or change result ever reaches this dialog. They stay
            // bound to the activity, and each opening builds a new builder, so a builder whose
            // dialog is closed leaves the results to the one shown.
            LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(activity);
            if (lifecycleOwner != null) {
                // An empty list is ignored, so the free grid keeps its previous data. A non-empty
                // list is marked against the current back id and shown.
                LiveBus.getInstance().getEvent(LiveEventKeys.ROOM_BG_LIST, RoomBgEntity.class).observe(lifecycleOwner, new Observer<RoomBgEntity>() {
                    @Override
                    public void onChanged(RoomBgEntity result) {
                        if (!isShowing()) return;
                        if (result != null) {
                            if (result.getList().size() > 0) {
                                setRoomBg(result.getList());
                            }
                        }
                    }
                });

                // Acts on the pending pos and posPage without reading the response body.
                LiveBus.getInstance().getEvent(LiveEventKeys.SET_ROOM_BG, BaseResponse.class).observe(lifecycleOwner, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse o) {
                        if (!isShowing()) return;
                        // posPage records which list the shared pos index refers to: page
                        // 0 means a free-grid click, page 2 a "my" list click.
                        if (posPage == 0) {
                            for (RoomBgEntity.ListBean listBean : mRvFreeAdapter.getData()) {
                                listBean.setSelect(false);
                            }
                            // Host status is updated before the other lists are re-marked, because
                            // setMyRoomViewBg and setEssenceSelectRoomRoomBg compute their
                            // selection from it.
                            MicStatusManager.getInstance().getHostStatus().setBackId(mRvFreeAdapter.getData().get(pos).getId());
                            MicStatusManager.getInstance().getHostStatus().setImg_extend(mRvFreeAdapter.getData().get(pos).getImg_extend());

                            mRvFreeAdapter.getData().get(pos).setSelect(true);
                            mRvFreeAdapter.notifyDataSetChanged();
                            // Re-marking the other two lists clears their previous selection and
                            // selects any item with the same id there.
                            setMyRoomViewBg(mMyRoomBgAdapter.getData());
                            setEssenceSelectRoomRoomBg(mEssenceSelectRoomAdapter.getData());
                        } else if (posPage == 2) {
                            for (MyUserRoomBgEntity.ListBean listBean : mMyRoomBgAdapter.getData()) {
                                listBean.setSelect(false);
                            }
                            MyUserRoomBgEntity.ListBean data = mMyRoomBgAdapter.getData().get(pos);
                            // Ribbon items are tracked in host status by URL and others by back
                            // id; setMyRoomViewBg compares each kind the same way.
                            if (data.getIs_ribbon() == 1) {
                                MicStatusManager.getInstance().getHostStatus().setRoomBgUrl(data.getBackimg_url());
                            } else {
                                MicStatusManager.getInstance().getHostStatus().setBackId(Integer.parseInt(data.getBack_id()));
                            }
                            MicStatusManager.getInstance().getHostStatus().setImg_extend(data.getImg_extend());
                            data.setSelect(true);
                            mMyRoomBgAdapter.notifyDataSetChanged();
                            // The free and selected lists are re-marked from the new host status
                            // so a selection shown there is cleared or moved.
                            setRoomBg(mRvFreeAdapter.getData());
                            setEssenceSelectRoomRoomBg(mEssenceSelectRoomAdapter.getData());

                        }

                    }
                });

                // An empty list is ignored, as for the free list; otherwise items are marked
                // against the current back id.
                LiveBus.getInstance().getEvent(LiveEventKeys.ESSENCE_ROOM_BG_LIST, EssenceSelectRoomEntity.class).observe(lifecycleOwner, new Observer<EssenceSelectRoomEntity>() {
                    @Override
                    public void onChanged(EssenceSelectRoomEntity bean) {
                        if (!isShowing()) return;
                        if (bean != null) {
                            if (bean.getList().size() > 0) {
                                setEssenceSelectRoomRoomBg(bean.getList());
                            }
                        }
                    }
                });

                // Unlike the other list observers, an empty list still goes to setMyRoomViewBg,
                // which then shows only the upload placeholder.
                LiveBus.getInstance().getEvent(LiveEventKeys.MY_ROOM_BG_LIST, MyUserRoomBgEntity.class).observe(lifecycleOwner, new Observer<MyUserRoomBgEntity>() {
                    @Override
                    public void onChanged(MyUserRoomBgEntity bean) {
                        if (!isShowing()) return;
                        if (bean != null) {
                            setMyRoomViewBg(bean.getList());
                        }
                    }
                });

                // On code 200 the item at buyPosition is marked owned and the my list is refetched
                // so the bought background shows there. A non-empty server message is shown as a
                // toast in both outcomes.
                LiveBus.getInstance().getEvent(LiveEventKeys.BUY_ROOM_BG, BaseResponse.class).observe(lifecycleOwner, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse bean) {
                        if (!isShowing()) return;
                        EssenceSelectRoomEntity.ListBean listBean = mEssenceSelectRoomAdapter.getData().get(buyPosition);
                        if (bean.getCode() == 200) {
                            listBean.setIs_has(true);
                            mEssenceSelectRoomAdapter.notifyItemChanged(buyPosition);
                            roomViewModel.fetchMyRoomBackgrounds();
                            if (!TextUtils.isEmpty(bean.getMessage()))
                                ToastHelper.showText(bean.getMessage());


                        } else {
                            if (!TextUtils.isEmpty(bean.getMessage()))
                                ToastHelper.showText(bean.getMessage());
                        }
                    }
                });


                // Refetches the my list whatever the response code; the MY_ROOM_BG_LIST observer
                // then redraws it.
                LiveBus.getInstance().getEvent(LiveEventKeys.DELETE_ROOM_BG, BaseResponse.class).observe(lifecycleOwner, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse bean) {
                        if (!isShowing()) return;
                        roomViewModel.fetchMyRoomBackgrounds();
                    }
                });


            }
        }

        /**
         * Marks every item whose id equals the host's current back id and clears the rest, then
         * replaces the adapter data with this list. For example, back id 5 selects each item with
         * id 5.
         */
        private void setRoomBg(List<RoomBgEntity.ListBean> list) {
            for (RoomBgEntity.ListBean data : list) {
                data.setSelect(data.getId() == MicStatusManager.getInstance().getHostStatus().getBackId());
            }
            mRvFreeAdapter.setNewData(list);
        }

        /**
         * Recomputes selection for real items and skips the placeholder. It then makes sure the
         * list starts with one upload placeholder before handing it to the adapter. The caller's
         * list is changed in place. For example, [A, B] becomes [placeholder, A, B].
         */
        private void setMyRoomViewBg(List<MyUserRoomBgEntity.ListBean> list) {
            for (MyUserRoomBgEntity.ListBean data : list) {
                if (!data.isCustomAdd()) {
                    if (data.getIs_ribbon() == 1) {
                        data.setSelect(TextUtils.equals(data.getBackimg_url(), MicStatusManager.getInstance().getHostStatus().getRoomBgUrl()));
                    } else {
                        // The back id is a string and is parsed here, so a non-numeric one throws
                        // NumberFormatException.
                        data.setSelect(Integer.parseInt(data.getBack_id()) == MicStatusManager.getInstance().getHostStatus().getBackId());
                    }
                }
            }

            if (!CollectionUtils.isEmpty(list)) {
                // Only index 0 is checked, so passing the adapter's own data again, as SET_ROOM_BG
                // does, adds no second placeholder.
                if (!list.get(0).isCustomAdd()) {
                    MyUserRoomBgEntity.ListBean listBean = new MyUserRoomBgEntity.ListBean();
                    listBean.setCustomAdd(true);
                    list.add(0, listBean);
                }
                mMyRoomBgAdapter.setNewData(list);
            } else {
                // With an empty list, a new list holding only the placeholder is shown.
                List<MyUserRoomBgEntity.ListBean> mlist = new ArrayList<>();
                MyUserRoomBgEntity.ListBean listBean = new MyUserRoomBgEntity.ListBean();
                listBean.setCustomAdd(true);
                mlist.add(0, listBean);
                mMyRoomBgAdapter.setNewData(mlist);
            }
        }

        /**
         * Marks every item whose id equals the host's current back id and clears the rest, then
         * replaces the adapter data with the given list.
         */
        private void setEssenceSelectRoomRoomBg(List<EssenceSelectRoomEntity.ListBean> list) {
            for (EssenceSelectRoomEntity.ListBean data : list) {
                data.setSelect(data.getId() == MicStatusManager.getInstance().getHostStatus().getBackId());
            }
            mEssenceSelectRoomAdapter.setNewData(list);
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }


        public void setRoomViewModel(RoomViewModel roomViewModel) {
            this.roomViewModel = roomViewModel;
        }

        public View getEmptyView() {
            // Inflates a new view on every call with no parent, so the caller has to attach it.
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_dynamic_no_result_layout, null, false);
            TextView tvNoTitle = (TextView) emptyView.findViewById(com.lanlanex.ubchat.common.R.id.tv_no_title);
            tvNoTitle.setText("暂无评论呢，快来夸夸Ta吧~");
            return emptyView;
        }


        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_time_7) {
            } else if (view.getId() == R.id.tv_time_15) {
            } else if (view.getId() == R.id.tv_time_30) {
            }
        }

    }
}
