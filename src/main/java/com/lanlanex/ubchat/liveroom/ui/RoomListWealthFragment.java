/*
 * Shows a live room's wealth ranking as three swipeable pages, day, week and month. Each page has
 * a top-three podium, a list below it, and pull-to-refresh with load-more. Requests go to the view
 * model with the room id, the tab's page index and a fixed page size. The answers come back later
 * as LiveBus events, which dataObserver passes to the matching bind method. A bind method refills
 * the podium and list when its tab's page index is 0 and appends otherwise, so each page counter
 * is set before its request is sent. Day is requested when the pages are built; week and month are
 * requested on first selection.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.FensEntity;
import com.lanlanex.ubchat.liveroom.data.model.FensListEntity;
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.FensNewAdapter;
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.RoomListViewPagerAdapter;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.ArrayList;

/**
 * Acts as the click listener for all three tab headers itself, so one onClick serves them and
 * tells them apart by view id.
 */
public class RoomListWealthFragment extends AbstractCommonViewFragment<RoomViewModel> implements View.OnClickListener {

    /**
     * Tab header containers from the fragment's own layout; initView registers this fragment as
     * their click listener.
     */
    private ConstraintLayout weekTabLayout, dayTabLayout, monthTabLayout;

    /**
     * Selection markers: the selected tab's image is VISIBLE and the other two are GONE. Both
     * onClick and onPageSelected set this.
     */
    private ImageView weekTabImage, dayTabImage, monthTabImage;

    /**
     * Tab labels: the selected one is colored color_A38777 and the other two color_C3A685.
     */
    private TextView weekTabText, dayTabText, monthTabText;

    /**
     * Holds the day, week and month pages at indices 0, 1 and 2, the order in which initPages adds
     * them; onPageSelected and onClick both rely on that mapping.
     */
    private ViewPager wealthPager;

    /**
     * List for the day tab: the entries from the fourth on of the first page, then every entry of
     * each later page appended.
     */
    private RecyclerView dayRecycler;

    private RecyclerView weekRecycler;

    private RecyclerView monthRecycler;

    /**
     * Podium avatar for day rank 1. In each avatar, name, level and money field, the digit is the
     * rank and the prefix is the tab. Bind code writes entry 0 to the fields ending in 1, entry 1
     * to those ending in 2, and entry 2 to those ending in 3.
     */
    private ImageView dayAvatar1;

    private ImageView weekAvatar1;

    private ImageView monthAvatar1;

    private ImageView dayAvatar2;

    private ImageView weekAvatar2;

    private ImageView monthAvatar2;

    private ImageView dayAvatar3;

    private ImageView weekAvatar3;

    private ImageView monthAvatar3;

    /**
     * Name fields receive nicknames already cut by shortenName, so at most five characters plus an
     * ellipsis.
     */
    private TextView dayName1;

    private TextView weekName1;

    private TextView monthName1;

    private TextView dayName2;

    private TextView weekName2;

    private TextView monthName2;

    private TextView dayName3;

    private TextView weekName3;

    private TextView monthName3;

    /**
     * Level fields show getWealth_level turned into text by concatenation with an empty string.
     */
    private TextView dayLevel1;

    private TextView weekLevel1;

    private TextView monthLevel1;

    private TextView dayLevel2;

    private TextView weekLevel2;

    private TextView monthLevel2;

    private TextView dayLevel3;

    private TextView weekLevel3;

    private TextView monthLevel3;

    /**
     * Money fields show the entry's price, passed through RoomUtils.formatCountWan, after a fixed
     * label prefix.
     */
    private TextView dayMoney1;

    private TextView weekMoney1;

    private TextView monthMoney1;

    private TextView dayMoney2;

    private TextView weekMoney2;

    private TextView monthMoney2;

    private TextView dayMoney3;

    private TextView weekMoney3;

    private TextView monthMoney3;

    /**
     * Podium slot containers per tab and rank. Each is VISIBLE only while the last first-page
     * response had an entry for that rank, and its placeholder takes the opposite visibility.
     */
    private LinearLayout daySlot1Layout, daySlot2Layout, daySlot3Layout,
            weekSlot1Layout, weekSlot2Layout, weekSlot3Layout,
            monthSlot1Layout, monthSlot2Layout, monthSlot3Layout;

    /**
     * Placeholders shown in a podium slot that has no entry; every first-page bind sets them back
     * to VISIBLE before filling slots.
     */
    private TextView dayPlaceholder1, dayPlaceholder2, dayPlaceholder3,
            weekPlaceholder1, weekPlaceholder2, weekPlaceholder3,
            monthPlaceholder1, monthPlaceholder2, monthPlaceholder3;

    /**
     * Tap targets for the podium slots. Each first-page bind that fills a slot replaces its
     * listener, so a tap opens the user whose entry filled that slot most recently.
     */
    private ConstraintLayout daySlot1Click, daySlot2Click, daySlot3Click,
            weekSlot1Click, weekSlot2Click, weekSlot3Click,
            monthSlot1Click, monthSlot2Click, monthSlot3Click;

    /**
     * Pull-to-refresh container for the day page; its refresh and load-more callbacks move dayPage
     * and send the day request.
     */
    private SmartRefreshLayout dayRefreshLayout;

    private SmartRefreshLayout weekRefreshLayout;

    private SmartRefreshLayout monthRefreshLayout;

    /**
     * Empty-state images, one per page, shown when a first-page response has three or fewer
     * entries, which leaves the list below the podium with nothing.
     */
    private ImageView dayEmptyImage;
    private ImageView weekEmptyImage;
    private ImageView monthEmptyImage;

    /**
     * One list adapter per page: a first-page bind replaces its data with setNewData, and later
     * pages extend it with addData.
     */
    private FensNewAdapter dayAdapter;
    private FensNewAdapter weekAdapter;
    private FensNewAdapter monthAdapter;

    /**
     * Room whose ranking is loaded, sent with every request; stays 0 until getIntentData reads it.
     */
    private int roomId = 0;

    /**
     * Zero-based page indexes sent with each request. Besides choosing what to fetch, each decides
     * how the reply is bound: 0 refills the podium and list, and above 0 appends.
     */
    private int dayPage = 0;
    private int weekPage = 0;
    private int monthPage = 0;

    /**
     * Entries requested per page; with 20, a full first page puts 3 entries on the podium and 17
     * in the list.
     */
    private int pageSize = 20;

    // Set to 1 once the tab's first page has been requested.
    private int dayLoaded = 0;
    private int weekLoaded = 0;
    private int monthLoaded = 0;

    /**
     * Builds the fragment with the room id stored in its arguments under the key "rid", which
     * getIntentData reads back.
     */
    public static RoomListWealthFragment newInstance(int rid) {
        Bundle bundle = new Bundle();
        RoomListWealthFragment fragment = new RoomListWealthFragment();
        bundle.putInt("rid", rid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Takes the room id from the arguments under "rid"; Bundle.getInt gives 0 when the key is
     * absent, so roomId then stays 0.
     */
    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        roomId = bundle.getInt("rid");
    }

    /**
     * Outer layout with the three tab headers and the pager; the pages themselves come from a
     * different layout inflated in initPages.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.item_wealth_list_room;
    }

    /**
     * Binds the tab headers and pager from the outer layout, then builds the pages.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        weekTabLayout = getViewById(R.id.cl_week_list_tab);
        dayTabLayout = getViewById(R.id.cl_day_list_tab);
        monthTabLayout = getViewById(R.id.cl_month_list_tab);
        weekTabLayout.setOnClickListener(this);
        dayTabLayout.setOnClickListener(this);
        monthTabLayout.setOnClickListener(this);
        weekTabImage = getViewById(R.id.img_week_list_tab);
        dayTabImage = getViewById(R.id.img_day_list_tab);
        monthTabImage = getViewById(R.id.img_month_list_tab);
        weekTabText = getViewById(R.id.tv_week_list_tab);
        dayTabText = getViewById(R.id.tv_day_list_tab);
        monthTabText = getViewById(R.id.tv_month_list_tab);

        // initPages sets this pager's adapter and listener, so the pager must be looked up first.
        // initPages also sends the first day request.
        wealthPager = getViewById(R.id.vp_wealth_day);
        initPages();
    }

    /**
     * Cuts names longer than five characters to their first five plus an ellipsis: "abcdefgh"
     * becomes "abcde…", while "abcde" is returned as is. Length counts UTF-16 chars, and name must
     * not be null, since length() is called on it directly.
     */
    private String shortenName(String name) {
        if (name.length() > 5) {
            return name.substring(0, 5) + "…";
        }
        return name;
    }

    /**
     * Inflates the same child layout three times and gives each copy its own refresh listener,
     * views and adapter. It then installs the copies in the pager and requests the first day page.
     * The copies share view ids, so every lookup goes through that copy's root view rather than
     * the fragment's.
     */
    private void initPages() {
        ArrayList<View> viewList = new ArrayList<>();
        // Inflated without a parent; the view is added to viewList below and handed to the pager
        // adapter.
        View dayView = View.inflate(getContext(), R.layout.item_wealth_list_child_room, null);
        dayRecycler = dayView.findViewById(R.id.recy);
        dayEmptyImage = dayView.findViewById(R.id.img_cno_data);
        dayRefreshLayout = dayView.findViewById(R.id.srl);

        dayRefreshLayout.b(true);
        dayRefreshLayout.c(true);

        dayRefreshLayout.setRefreshHeader((RefreshHeader) new TomatoHeader(getActivity()));
        dayRefreshLayout.setRefreshFooter((RefreshFooter) new TomatoFooter(getActivity()));

        // Load-more raises dayPage before the request and refresh resets it to 0, because
        // bindDayRank reads dayPage when the reply arrives to choose between refilling and
        // appending. Example: after pages 0 and 1, load-more sets dayPage to 2 and requests page
        // 2. A pull then sets it back to 0, and the reply refills the podium and list.
        dayRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                dayPage++;
                loadDayRank();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dayPage = 0;
                loadDayRank();

            }
        });
        // Podium views for the day page, taken from dayView because the week and month copies
        // carry the same ids.
        daySlot1Layout = dayView.findViewById(R.id.linearLayout1);
        daySlot2Layout = dayView.findViewById(R.id.linearLayout2);
        daySlot3Layout = dayView.findViewById(R.id.linearLayout3);
        dayPlaceholder1 = dayView.findViewById(R.id.tv_user_name_one_v);
        dayPlaceholder2 = dayView.findViewById(R.id.tv_user_name_two_v);
        dayPlaceholder3 = dayView.findViewById(R.id.tv_user_name_three_v);
        daySlot1Click = dayView.findViewById(R.id.cl_one_num);
        daySlot2Click = dayView.findViewById(R.id.cl_two_num);
        daySlot3Click = dayView.findViewById(R.id.cl_three_num);
        dayAvatar1 = dayView.findViewById(R.id.img_headimg_one);
        dayAvatar2 = dayView.findViewById(R.id.img_headimg_two);
        dayAvatar3 = dayView.findViewById(R.id.img_headimg_three);
        dayName1 = dayView.findViewById(R.id.tv_user_name_one);
        dayName2 = dayView.findViewById(R.id.tv_user_name_two);
        dayName3 = dayView.findViewById(R.id.tv_user_name_three);
        dayLevel1 = dayView.findViewById(R.id.tv_wealth_one_lv);
        dayLevel2 = dayView.findViewById(R.id.tv_wealth_two_lv);
        dayLevel3 = dayView.findViewById(R.id.tv_wealth_three_lv);
        dayMoney1 = dayView.findViewById(R.id.tv_money_one);
        dayMoney2 = dayView.findViewById(R.id.tv_money_two);
        dayMoney3 = dayView.findViewById(R.id.tv_money_three);

        // Each page gets its own adapter and a vertical LinearLayoutManager.
        dayAdapter = new FensNewAdapter();
        dayRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        dayRecycler.setAdapter(dayAdapter);

        // Week page: same layout and wiring as the day page, with its own counter, request method
        // and views.
        View weekView = View.inflate(getContext(), R.layout.item_wealth_list_child_room, null);
        weekEmptyImage = weekView.findViewById(R.id.img_cno_data);
        weekRecycler = weekView.findViewById(R.id.recy);
        weekRefreshLayout = weekView.findViewById(R.id.srl);

        weekRefreshLayout.b(true);
        weekRefreshLayout.c(true);

        weekRefreshLayout.setRefreshHeader((RefreshHeader) new TomatoHeader(getActivity()));
        weekRefreshLayout.setRefreshFooter((RefreshFooter) new TomatoFooter(getActivity()));

        // Same counter rule as the day page, applied to weekPage and loadWeekRank.
        weekRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                weekPage++;
                loadWeekRank();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                weekPage = 0;
                loadWeekRank();

            }
        });

        weekSlot1Layout = weekView.findViewById(R.id.linearLayout1);
        weekSlot2Layout = weekView.findViewById(R.id.linearLayout2);
        weekSlot3Layout = weekView.findViewById(R.id.linearLayout3);
        weekPlaceholder1 = weekView.findViewById(R.id.tv_user_name_one_v);
        weekPlaceholder2 = weekView.findViewById(R.id.tv_user_name_two_v);
        weekPlaceholder3 = weekView.findViewById(R.id.tv_user_name_three_v);
        weekSlot1Click = weekView.findViewById(R.id.cl_one_num);
        weekSlot2Click = weekView.findViewById(R.id.cl_two_num);
        weekSlot3Click = weekView.findViewById(R.id.cl_three_num);
        weekAvatar1 = weekView.findViewById(R.id.img_headimg_one);
        weekAvatar2 = weekView.findViewById(R.id.img_headimg_two);
        weekAvatar3 = weekView.findViewById(R.id.img_headimg_three);
        weekName1 = weekView.findViewById(R.id.tv_user_name_one);
        weekName2 = weekView.findViewById(R.id.tv_user_name_two);
        weekName3 = weekView.findViewById(R.id.tv_user_name_three);
        weekLevel1 = weekView.findViewById(R.id.tv_wealth_one_lv);
        weekLevel2 = weekView.findViewById(R.id.tv_wealth_two_lv);
        weekLevel3 = weekView.findViewById(R.id.tv_wealth_three_lv);
        weekMoney1 = weekView.findViewById(R.id.tv_money_one);
        weekMoney2 = weekView.findViewById(R.id.tv_money_two);
        weekMoney3 = weekView.findViewById(R.id.tv_money_three);

        weekAdapter = new FensNewAdapter();
        weekRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        weekRecycler.setAdapter(weekAdapter);

        // Month page, wired like the other two with monthPage and loadMonthRank.
        View monthView = View.inflate(getContext(), R.layout.item_wealth_list_child_room, null);
        monthEmptyImage = monthView.findViewById(R.id.img_cno_data);
        monthRecycler = monthView.findViewById(R.id.recy);
        monthRefreshLayout = monthView.findViewById(R.id.srl);

        monthRefreshLayout.b(true);
        monthRefreshLayout.c(true);

        monthRefreshLayout.setRefreshHeader((RefreshHeader) new TomatoHeader(getActivity()));
        monthRefreshLayout.setRefreshFooter((RefreshFooter) new TomatoFooter(getActivity()));

        monthRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                monthPage++;
                loadMonthRank();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                monthPage = 0;
                loadMonthRank();

            }
        });

        monthSlot1Layout = monthView.findViewById(R.id.linearLayout1);
        monthSlot2Layout = monthView.findViewById(R.id.linearLayout2);
        monthSlot3Layout = monthView.findViewById(R.id.linearLayout3);
        monthPlaceholder1 = monthView.findViewById(R.id.tv_user_name_one_v);
        monthPlaceholder2 = monthView.findViewById(R.id.tv_user_name_two_v);
        monthPlaceholder3 = monthView.findViewById(R.id.tv_user_name_three_v);
        monthSlot1Click = monthView.findViewById(R.id.cl_one_num);
        monthSlot2Click = monthView.findViewById(R.id.cl_two_num);
        monthSlot3Click = monthView.findViewById(R.id.cl_three_num);
        monthAvatar1 = monthView.findViewById(R.id.img_headimg_one);
        monthAvatar2 = monthView.findViewById(R.id.img_headimg_two);
        monthAvatar3 = monthView.findViewById(R.id.img_headimg_three);
        monthName1 = monthView.findViewById(R.id.tv_user_name_one);
        monthName2 = monthView.findViewById(R.id.tv_user_name_two);
        monthName3 = monthView.findViewById(R.id.tv_user_name_three);
        monthLevel1 = monthView.findViewById(R.id.tv_wealth_one_lv);
        monthLevel2 = monthView.findViewById(R.id.tv_wealth_two_lv);
        monthLevel3 = monthView.findViewById(R.id.tv_wealth_three_lv);
        monthMoney1 = monthView.findViewById(R.id.tv_money_one);
        monthMoney2 = monthView.findViewById(R.id.tv_money_two);
        monthMoney3 = monthView.findViewById(R.id.tv_money_three);

        monthAdapter = new FensNewAdapter();
        monthRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        monthRecycler.setAdapter(monthAdapter);

        // The add order fixes the indices: day 0, week 1, month 2.
        viewList.add(dayView);
        viewList.add(weekView);
        viewList.add(monthView);

        wealthPager.setAdapter(new RoomListViewPagerAdapter(viewList));
        // Keeps one page on each side of the current one, so while week, the middle page, is
        // shown, all three stay held.
        wealthPager.setOffscreenPageLimit(1);
        wealthPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Restyles the tabs for the newly shown page. The first time week or month is shown,
            // it also requests that page's first page of data. Swipes and onClick's setCurrentItem
            // both lead here.
            @Override
            public void onPageSelected(int position) {
                wealthPager.setCurrentItem(position);
                switch (position) {
                    case 0:
                        dayTabImage.setVisibility(View.VISIBLE);
                        weekTabImage.setVisibility(View.GONE);
                        monthTabImage.setVisibility(View.GONE);
                        weekTabText.setTextColor(getActivity().getResources().getColor(R.color.color_C3A685));
                        dayTabText.setTextColor(getActivity().getResources().getColor(R.color.color_A38777));
                        monthTabText.setTextColor(getActivity().getResources().getColor(R.color.color_C3A685));

                        break;
                    case 1:
                        dayTabImage.setVisibility(View.GONE);
                        weekTabImage.setVisibility(View.VISIBLE);
                        monthTabImage.setVisibility(View.GONE);
                        weekTabText.setTextColor(getActivity().getResources().getColor(R.color.color_A38777));
                        dayTabText.setTextColor(getActivity().getResources().getColor(R.color.color_C3A685));
                        monthTabText.setTextColor(getActivity().getResources().getColor(R.color.color_C3A685));

                        // weekLoaded limits this to one automatic request per page build; after
                        // that, the week page reloads only through its own refresh and load-more.
                        // weekPage is reset so the reply is bound as a first page.
                        if (weekLoaded == 0) {
                            weekPage = 0;
                            loadWeekRank();
                            weekLoaded = 1;
                        }
                        break;
                    case 2:
                        dayTabImage.setVisibility(View.GONE);
                        weekTabImage.setVisibility(View.GONE);
                        monthTabImage.setVisibility(View.VISIBLE);
                        weekTabText.setTextColor(getActivity().getResources().getColor(R.color.color_C3A685));
                        dayTabText.setTextColor(getActivity().getResources().getColor(R.color.color_C3A685));
                        monthTabText.setTextColor(getActivity().getResources().getColor(R.color.color_A38777));

                        // Same once-only first request for the month page.
                        if (monthLoaded == 0) {
                            monthPage = 0;
                            loadMonthRank();
                            monthLoaded = 1;
                        }
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Clears the flags so that the first selection of week or month after the pages are built
        // requests data.
        dayLoaded = 0;
        weekLoaded = 0;
        monthLoaded = 0;

        // The day page is index 0 and shown first, so its first page is requested right away
        // rather than on selection.
        dayPage = 0;
        loadDayRank();
    }

    /**
     * Sends the month request. The result is not returned here; it is posted later as
     * ROOM_WEALTH_MONTH_RANK and handled in dataObserver.
     */
    private void loadMonthRank() {
        mViewModel.getRoomHotRankMonth(roomId, monthPage, pageSize);
    }

    /**
     * Week request; the reply arrives as ROOM_WEALTH_WEEK_RANK.
     */
    private void loadWeekRank() {
        mViewModel.getRoomHotRankWeek(roomId, weekPage, pageSize);
    }

    /**
     * Day request; the reply arrives as ROOM_WEALTH_DAY_RANK.
     */
    private void loadDayRank() {
        mViewModel.getRoomHotRank(roomId, dayPage, pageSize);
    }

    /**
     * Subscribes to the three ranking events, one per page. Each observer binds a non-null reply
     * to its page. On both paths it then makes the same two calls on that page's refresh layout.
     */
    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Observing with this fragment as lifecycle owner ties each subscription to the fragment's
        // lifecycle.
        LiveBus.getInstance().getEvent(LiveEventKeys.ROOM_WEALTH_DAY_RANK, FensListEntity.class)
                .observe(this, new Observer<FensListEntity>() {
                    @Override
                    public void onChanged(FensListEntity entity) {
                        handleEntity(entity);
                    }

                    public void handleEntity(FensListEntity entity) {
                        // A null reply undoes the page step a load-more made, without going below
                        // 0. Example: dayPage is 1 and load-more makes it 2. The reply is null, so
                        // dayPage goes back to 1 and the next load-more asks for page 2 again.
                        if (entity == null) {
                            if (dayPage > 0) {
                                dayPage--;
                            }
                            dayRefreshLayout.h();
                            dayRefreshLayout.g();
                            return;
                        }
                        // Binding happens before the two layout calls, the same order as in the
                        // week and month observers.
                        bindDayRank(entity);
                        dayRefreshLayout.h();
                        dayRefreshLayout.g();
                    }
                });
        // Week replies, handled like the day ones with weekPage and bindWeekRank.
        LiveBus.getInstance().getEvent(LiveEventKeys.ROOM_WEALTH_WEEK_RANK, FensListEntity.class)
                .observe(this, new Observer<FensListEntity>() {
                    @Override
                    public void onChanged(FensListEntity entity) {
                        handleEntity(entity);
                    }

                    public void handleEntity(FensListEntity entity) {
                        if (entity == null) {
                            if (weekPage > 0) {
                                weekPage--;
                            }
                            weekRefreshLayout.h();
                            weekRefreshLayout.g();
                            return;
                        }
                        bindWeekRank(entity);
                        weekRefreshLayout.h();
                        weekRefreshLayout.g();
                    }
                });
        // Month replies, handled like the day ones with monthPage and bindMonthRank.
        LiveBus.getInstance().getEvent(LiveEventKeys.ROOM_WEALTH_MONTH_RANK, FensListEntity.class)
                .observe(this, new Observer<FensListEntity>() {
                    @Override
                    public void onChanged(FensListEntity entity) {
                        handleEntity(entity);
                    }

                    public void handleEntity(FensListEntity entity) {
                        if (entity == null) {
                            if (monthPage > 0) {
                                monthPage--;
                            }
                            monthRefreshLayout.h();
                            monthRefreshLayout.g();
                            return;
                        }
                        bindMonthRank(entity);
                        monthRefreshLayout.h();
                        monthRefreshLayout.g();
                    }
                });
    }

    // The first three entries fill the podium slots; the rest go into the list below.
    private void bindWeekRank(FensListEntity entity) {
        // Week data is read with getRoom_rank, the same getter the day binder uses. A null list is
        // treated like a failed request: the page step is undone in the else branch and nothing on
        // screen changes.
        if (entity.getRoom_rank() != null) {
            // Only the first page touches the podium and the empty image; later pages go straight
            // to the adapter.
            if (weekPage == 0) {
                // A slot with no entry in this response shows its placeholder again.
                weekSlot1Layout.setVisibility(View.GONE);
                weekSlot2Layout.setVisibility(View.GONE);
                weekSlot3Layout.setVisibility(View.GONE);
                weekPlaceholder1.setVisibility(View.VISIBLE);
                weekPlaceholder2.setVisibility(View.VISIBLE);
                weekPlaceholder3.setVisibility(View.VISIBLE);
                // An empty list skips the loop, so all three slots stay hidden behind their
                // placeholders and the list below is cleared.
                if (entity.getRoom_rank().size() > 0) {
                    // Only indices 0, 1 and 2 do anything, so a list of 1 or 2 fills only that
                    // many slots. Slots with no entry keep the placeholder set above.
                    for (int i = 0; i < entity.getRoom_rank().size(); i++) {
                        // Index 0 is rank 1: it shows the slot, hides its placeholder, and fills
                        // avatar, name, level and money from entry 0.
                        if (i == 0) {
                            weekSlot1Layout.setVisibility(View.VISIBLE);
                            weekPlaceholder1.setVisibility(View.GONE);
                            ImageLoaderManager.getInstance().loadListImage(getActivity(), entity.getRoom_rank().get(0).getHeadimage(), weekAvatar1);
                            String name = shortenName(entity.getRoom_rank().get(0).getNickname());
                            weekName1.setText(name);
                            weekLevel1.setText(entity.getRoom_rank().get(0).getWealth_level() + "");
                            weekMoney1.setText("财富值+" + RoomUtils.formatCountWan(entity.getRoom_rank().get(0).getPrice()));
                            // The listener keeps a reference to this entity and reads the uid only
                            // on tap, posting it as a String on SHOW_USER_INFO_CARD.
                            weekSlot1Click.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int uid = entity.getRoom_rank().get(0).getUid();
                                    LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_INFO_CARD, (Object) (uid + ""));
                                }
                            });
                        } else if (i == 1) {
                            weekSlot2Layout.setVisibility(View.VISIBLE);
                            weekPlaceholder2.setVisibility(View.GONE);
                            ImageLoaderManager.getInstance().loadListImage(getActivity(), entity.getRoom_rank().get(1).getHeadimage(), weekAvatar2);
                            String name = shortenName(entity.getRoom_rank().get(1).getNickname());
                            weekName2.setText(name);
                            weekLevel2.setText(entity.getRoom_rank().get(1).getWealth_level() + "");
                            weekMoney2.setText("财富值+" + RoomUtils.formatCountWan(entity.getRoom_rank().get(1).getPrice()));
                            weekSlot2Click.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int uid = entity.getRoom_rank().get(1).getUid();
                                    LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_INFO_CARD, (Object) (uid + ""));
                                }
                            });
                        } else if (i == 2) {
                            weekSlot3Layout.setVisibility(View.VISIBLE);
                            weekPlaceholder3.setVisibility(View.GONE);
                            ImageLoaderManager.getInstance().loadListImage(getActivity(), entity.getRoom_rank().get(2).getHeadimage(), weekAvatar3);
                            String name = shortenName(entity.getRoom_rank().get(2).getNickname());
                            weekName3.setText(name);
                            weekLevel3.setText(entity.getRoom_rank().get(2).getWealth_level() + "");
                            weekMoney3.setText("财富值+" + RoomUtils.formatCountWan(entity.getRoom_rank().get(2).getPrice()));
                            weekSlot3Click.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int uid = entity.getRoom_rank().get(2).getUid();
                                    LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_INFO_CARD, (Object) (uid + ""));
                                }
                            });
                        }
                    }
                }
                // Only entries from index 3 on go to the list. With 3 or fewer entries the list
                // is cleared, and the empty image is shown even when the podium has
                // entries.
                if (entity.getRoom_rank().size() > 3) {
                    // Example: five entries give newEntities with indices 3 and 4, two rows, which
                    // replace whatever an earlier first page left in the list.
                    ArrayList<FensEntity> newEntities = new ArrayList<>();
                    for (int i = 0; i < entity.getRoom_rank().size(); i++) {
                        if (i > 2) {
                            newEntities.add(entity.getRoom_rank().get(i));
                        }
                    }
                    weekAdapter.setNewData(newEntities);
                    weekEmptyImage.setVisibility(View.GONE);
                } else {
                    weekAdapter.setNewData(new ArrayList<FensEntity>());
                    weekEmptyImage.setVisibility(View.VISIBLE);
                }
            } else {
                // Later pages are appended whole, indices 0 to 2 included, since the podium shows
                // only the first page's top three. With pageSize 20, page 1 adds 20 rows after the
                // up to 17 from page 0.
                weekAdapter.addData(entity.getRoom_rank());
            }
        } else {
            // Undoes the load-more step when the list is missing, so the next load-more retries
            // the same page; at 0 nothing changes.
            if (weekPage > 0) {
                weekPage--;
            }
        }
    }

    /**
     * Same binding as for week and day, but reads getRoom_rank_month. A first page refills the
     * podium and the list, later pages are appended, and a null list undoes the page step.
     */
    private void bindMonthRank(FensListEntity entity) {
        if (entity.getRoom_rank_month() != null) {
            if (monthPage == 0) {
                // A slot with no entry in this response shows its placeholder again.
                monthSlot1Layout.setVisibility(View.GONE);
                monthSlot2Layout.setVisibility(View.GONE);
                monthSlot3Layout.setVisibility(View.GONE);
                monthPlaceholder1.setVisibility(View.VISIBLE);
                monthPlaceholder2.setVisibility(View.VISIBLE);
                monthPlaceholder3.setVisibility(View.VISIBLE);
                // Example: a first page of two entries fills the rank-1 and rank-2 slots, and rank
                // 3 keeps the placeholder set just above.
                if (entity.getRoom_rank_month().size() > 0) {
                    for (int i = 0; i < entity.getRoom_rank_month().size(); i++) {
                        if (i == 0) {
                            monthSlot1Layout.setVisibility(View.VISIBLE);
                            monthPlaceholder1.setVisibility(View.GONE);
                            ImageLoaderManager.getInstance().loadListImage(getActivity(), entity.getRoom_rank_month().get(0).getHeadimage(), monthAvatar1);
                            String name = shortenName(entity.getRoom_rank_month().get(0).getNickname());
                            monthName1.setText(name);
                            monthLevel1.setText(entity.getRoom_rank_month().get(0).getWealth_level() + "");
                            monthMoney1.setText("财富值+" + RoomUtils.formatCountWan(entity.getRoom_rank_month().get(0).getPrice()));
                            // A tap on the rank-1 slot posts that entry's uid as a String; the
                            // entity captured here is read at tap time.
                            monthSlot1Click.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int uid = entity.getRoom_rank_month().get(0).getUid();
                                    LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_INFO_CARD, (Object) (uid + ""));
                                }
                            });
                        } else if (i == 1) {
                            monthSlot2Layout.setVisibility(View.VISIBLE);
                            monthPlaceholder2.setVisibility(View.GONE);
                            ImageLoaderManager.getInstance().loadListImage(getActivity(), entity.getRoom_rank_month().get(1).getHeadimage(), monthAvatar2);
                            String name = shortenName(entity.getRoom_rank_month().get(1).getNickname());
                            monthName2.setText(name);
                            monthLevel2.setText(entity.getRoom_rank_month().get(1).getWealth_level() + "");
                            monthMoney2.setText("财富值+" + RoomUtils.formatCountWan(entity.getRoom_rank_month().get(1).getPrice()));
                            monthSlot2Click.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int uid = entity.getRoom_rank_month().get(1).getUid();
                                    LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_INFO_CARD, (Object) (uid + ""));
                                }
                            });
                        } else if (i == 2) {
                            monthSlot3Layout.setVisibility(View.VISIBLE);
                            monthPlaceholder3.setVisibility(View.GONE);
                            ImageLoaderManager.getInstance().loadListImage(getActivity(), entity.getRoom_rank_month().get(2).getHeadimage(), monthAvatar3);
                            String name = shortenName(entity.getRoom_rank_month().get(2).getNickname());
                            monthName3.setText(name);
                            monthLevel3.setText(entity.getRoom_rank_month().get(2).getWealth_level() + "");
                            monthMoney3.setText("财富值+" + RoomUtils.formatCountWan(entity.getRoom_rank_month().get(2).getPrice()));
                            monthSlot3Click.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int uid = entity.getRoom_rank_month().get(2).getUid();
                                    LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_INFO_CARD, (Object) (uid + ""));
                                }
                            });
                        }
                    }
                }
                // With 3 or fewer entries the list adapter is cleared, and the empty
                // image is shown.
                if (entity.getRoom_rank_month().size() > 3) {
                    // Collects entries from index 3 on; six entries give three rows.
                    ArrayList<FensEntity> newEntities = new ArrayList<>();
                    for (int i = 0; i < entity.getRoom_rank_month().size(); i++) {
                        if (i > 2) {
                            newEntities.add(entity.getRoom_rank_month().get(i));
                        }
                    }
                    monthAdapter.setNewData(newEntities);
                    monthEmptyImage.setVisibility(View.GONE);
                } else {
                    monthAdapter.setNewData(new ArrayList<FensEntity>());
                    monthEmptyImage.setVisibility(View.VISIBLE);
                }
            } else {
                // Appends the whole later page, top three included.
                monthAdapter.addData(entity.getRoom_rank_month());
            }
        } else {
            // Missing month list: the page step is undone, with a floor of 0.
            if (monthPage > 0) {
                monthPage--;
            }
        }
    }

    /**
     * Binds a day reply. On the first page, entries 0 to 2 go to podium slots 1 to 3 and the rest
     * replace the list. Later pages are appended, and a null list undoes the page step so
     * load-more retries it.
     */
    private void bindDayRank(FensListEntity entity) {
        if (entity.getRoom_rank() != null) {
            if (dayPage == 0) {
                // A slot with no entry in this response shows its placeholder again.
                daySlot1Layout.setVisibility(View.GONE);
                daySlot2Layout.setVisibility(View.GONE);
                daySlot3Layout.setVisibility(View.GONE);
                dayPlaceholder1.setVisibility(View.VISIBLE);
                dayPlaceholder2.setVisibility(View.VISIBLE);
                dayPlaceholder3.setVisibility(View.VISIBLE);
                if (entity.getRoom_rank().size() > 0) {
                    for (int i = 0; i < entity.getRoom_rank().size(); i++) {
                        // Slots are filled by index. Slots with no entry keep the placeholder.
                        if (i == 0) {
                            daySlot1Layout.setVisibility(View.VISIBLE);
                            dayPlaceholder1.setVisibility(View.GONE);
                            // The avatar is loaded from the entry's headimage through
                            // ImageLoaderManager into the rank-1 view.
                            ImageLoaderManager.getInstance().loadListImage(getActivity(), entity.getRoom_rank().get(0).getHeadimage(), dayAvatar1);
                            String name = shortenName(entity.getRoom_rank().get(0).getNickname());
                            dayName1.setText(name);
                            dayLevel1.setText(entity.getRoom_rank().get(0).getWealth_level() + "");
                            // The money text is a fixed prefix plus the entry's price run through
                            // RoomUtils.formatCountWan.
                            dayMoney1.setText("财富值+" + RoomUtils.formatCountWan(entity.getRoom_rank().get(0).getPrice()));
                            daySlot1Click.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int uid = entity.getRoom_rank().get(0).getUid();
                                    LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_INFO_CARD, (Object) (uid + ""));
                                }
                            });
                        } else if (i == 1) {
                            daySlot2Layout.setVisibility(View.VISIBLE);
                            dayPlaceholder2.setVisibility(View.GONE);
                            ImageLoaderManager.getInstance().loadListImage(getActivity(), entity.getRoom_rank().get(1).getHeadimage(), dayAvatar2);
                            String name = shortenName(entity.getRoom_rank().get(1).getNickname());
                            dayName2.setText(name);
                            dayLevel2.setText(entity.getRoom_rank().get(1).getWealth_level() + "");
                            dayMoney2.setText("财富值+" + RoomUtils.formatCountWan(entity.getRoom_rank().get(1).getPrice()));
                            daySlot2Click.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int uid = entity.getRoom_rank().get(1).getUid();
                                    LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_INFO_CARD, (Object) (uid + ""));
                                }
                            });
                        } else if (i == 2) {
                            daySlot3Layout.setVisibility(View.VISIBLE);
                            dayPlaceholder3.setVisibility(View.GONE);
                            ImageLoaderManager.getInstance().loadListImage(getActivity(), entity.getRoom_rank().get(2).getHeadimage(), dayAvatar3);
                            String name = shortenName(entity.getRoom_rank().get(2).getNickname());
                            dayName3.setText(name);
                            dayLevel3.setText(entity.getRoom_rank().get(2).getWealth_level() + "");
                            dayMoney3.setText("财富值+" + RoomUtils.formatCountWan(entity.getRoom_rank().get(2).getPrice()));
                            daySlot3Click.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int uid = entity.getRoom_rank().get(2).getUid();
                                    LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_INFO_CARD, (Object) (uid + ""));
                                }
                            });
                        }
                    }
                }
                // The list starts at the fourth entry, because the first three are already shown
                // in the podium slots. With 3 or fewer entries the list is cleared and the
                // empty image is shown.
                if (entity.getRoom_rank().size() > 3) {
                    ArrayList<FensEntity> newEntities = new ArrayList<>();
                    for (int i = 0; i < entity.getRoom_rank().size(); i++) {
                        if (i > 2) {
                            newEntities.add(entity.getRoom_rank().get(i));
                        }
                    }
                    dayAdapter.setNewData(newEntities);
                    dayEmptyImage.setVisibility(View.GONE);
                } else {
                    dayAdapter.setNewData(new ArrayList<FensEntity>());
                    dayEmptyImage.setVisibility(View.VISIBLE);
                }
            } else {
                // The whole later page is appended after the rows already shown.
                dayAdapter.addData(entity.getRoom_rank());
            }
        } else {
            // Same rollback as in the day observer's null path, here for a reply whose list is
            // null.
            if (dayPage > 0) {
                dayPage--;
            }
        }
    }

    /**
     * Has an empty body, so calling it changes nothing.
     */
    public void onInitComplete() {

    }

    /**
     * Handles taps on the three tab headers by view id: it restyles the tabs and switches the
     * pager to day 0, week 1 or month 2. Views with any other id are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cl_week_list_tab) {
            dayTabImage.setVisibility(View.GONE);
            weekTabImage.setVisibility(View.VISIBLE);
            monthTabImage.setVisibility(View.GONE);
            weekTabText.setTextColor(getActivity().getResources().getColor(R.color.color_A38777));
            dayTabText.setTextColor(getActivity().getResources().getColor(R.color.color_C3A685));
            monthTabText.setTextColor(getActivity().getResources().getColor(R.color.color_C3A685));
            // When the page actually changes, the pager calls onPageSelected, which restyles again
            // and, on a first visit, requests the week data.
            wealthPager.setCurrentItem(1);
        } else if (view.getId() == R.id.cl_day_list_tab) {
            dayTabImage.setVisibility(View.VISIBLE);
            weekTabImage.setVisibility(View.GONE);
            monthTabImage.setVisibility(View.GONE);
            weekTabText.setTextColor(getActivity().getResources().getColor(R.color.color_C3A685));
            dayTabText.setTextColor(getActivity().getResources().getColor(R.color.color_A38777));
            monthTabText.setTextColor(getActivity().getResources().getColor(R.color.color_C3A685));
            wealthPager.setCurrentItem(0);
        } else if (view.getId() == R.id.cl_month_list_tab) {
            dayTabImage.setVisibility(View.GONE);
            weekTabImage.setVisibility(View.GONE);
            monthTabImage.setVisibility(View.VISIBLE);
            weekTabText.setTextColor(getActivity().getResources().getColor(R.color.color_C3A685));
            dayTabText.setTextColor(getActivity().getResources().getColor(R.color.color_C3A685));
            monthTabText.setTextColor(getActivity().getResources().getColor(R.color.color_A38777));
            // Month is index 2; as with week, onPageSelected sends the first month request on a
            // first visit.
            wealthPager.setCurrentItem(2);
        }
    }
}
