/*
 * Shows a live room's charm rankings as three swipeable pages (day, week, month), each with a
 * three-slot podium, a scrolling list for the remaining entries and pull-to-refresh plus load-more
 * paging. Tab taps and swipes both go through the ViewPager, whose page-change listener restyles
 * the tabs and starts the first week or month request. Each request goes out through the view
 * model with the room id, that board's page counter and a fixed page size. Results come back as
 * CharmListEntity events on LiveBus and are drawn by the matching render method. The page counters
 * are shared between the refresh callbacks, the event handlers and the render methods, which roll
 * them back when a response is empty.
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
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.e;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.CharmEntity;
import com.lanlanex.ubchat.liveroom.data.model.CharmListEntity;
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.CharmNewAdapter;
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.RoomListViewPagerAdapter;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment bound to RoomViewModel, which the base class exposes as mViewModel. It also acts as the
 * single click listener for the three tab headers; onClick tells them apart by view id.
 */
public class RoomListStarFragment extends AbstractCommonViewFragment<RoomViewModel> implements View.OnClickListener {

    /**
     * Holds the three ranking pages in fixed order: index 0 day, 1 week, 2 month. Both onClick and
     * onPageSelected rely on that order.
     */
    private ViewPager pager;
    /**
     * Each board has its own adapter for entries from rank four down. The first three entries go
     * to the podium views instead.
     */
    private CharmNewAdapter dayAdapter;
    private CharmNewAdapter weekAdapter;
    private CharmNewAdapter monthAdapter;
    private ConstraintLayout weekTabLayout; //周榜
    private ConstraintLayout dayTabLayout;  //日榜
    private ConstraintLayout monthTabLayout;    //月榜
    private ImageView weekTabIcon;
    private ImageView dayTabIcon;
    private ImageView monthTabIcon;
    private TextView weekTabText;
    private TextView dayTabText;
    private TextView monthTabText;
    /**
     * Day page podium views, found inside the inflated day page. The week and month pages inflate
     * the same layout, so they share these ids and each set must be looked up in its own page
     * view.
     */
    private LinearLayout dayRankLayoutOne;
    private LinearLayout dayRankLayoutTwo;
    private LinearLayout dayRankLayoutThree;
    private ImageView dayHeadOne;
    private ImageView dayHeadTwo;
    private ImageView dayHeadThree;
    private TextView dayNameOne;
    private TextView dayNameTwo;
    private TextView dayNameThree;
    private TextView dayWealthOne;
    private TextView dayWealthTwo;
    private TextView dayWealthThree;
    private TextView dayPriceOne;
    private TextView dayPriceTwo;
    private TextView dayPriceThree;
    private TextView dayVipNameOne;
    private TextView dayVipNameTwo;
    private TextView dayVipNameThree;
    /**
     * Shown when a first page has three or fewer entries, that is, when nothing is left for the
     * list below the podium.
     */
    private ImageView dayEmptyImage;
    /**
     * Its anonymous listener drives day paging: refresh restarts at page 0 and load-more asks for
     * the next page.
     */
    private SmartRefreshLayout dayRefreshLayout;
    private RecyclerView dayRecycler;
    /**
     * Clickable podium areas; render methods attach listeners here that post the ranked user's
     * uid.
     */
    private ConstraintLayout dayNumLayoutOne;
    private ConstraintLayout dayNumLayoutTwo;
    private ConstraintLayout dayNumLayoutThree;
    /**
     * Week page views, the same shape as the day set and filled by renderWeekRank.
     */
    private LinearLayout weekRankLayoutOne;
    private LinearLayout weekRankLayoutTwo;
    private LinearLayout weekRankLayoutThree;
    private ImageView weekHeadOne;
    private ImageView weekHeadTwo;
    private ImageView weekHeadThree;
    private TextView weekNameOne;
    private TextView weekNameTwo;
    private TextView weekNameThree;
    private TextView weekWealthOne;
    private TextView weekWealthTwo;
    private TextView weekWealthThree;
    private TextView weekPriceOne;
    private TextView weekPriceTwo;
    private TextView weekPriceThree;
    private TextView weekVipNameOne;
    private TextView weekVipNameTwo;
    private TextView weekVipNameThree;
    private ImageView weekEmptyImage;
    private SmartRefreshLayout weekRefreshLayout;
    private RecyclerView weekRecycler;
    private ConstraintLayout weekNumLayoutOne;
    private ConstraintLayout weekNumLayoutTwo;
    private ConstraintLayout weekNumLayoutThree;
    /**
     * Month page views, filled by renderMonthRank from the month-specific list on CharmListEntity.
     */
    private LinearLayout monthRankLayoutOne;
    private LinearLayout monthRankLayoutTwo;
    private LinearLayout monthRankLayoutThree;
    private ImageView monthHeadOne;
    private ImageView monthHeadTwo;
    private ImageView monthHeadThree;
    private TextView monthNameOne;
    private TextView monthNameTwo;
    private TextView monthNameThree;
    private TextView monthWealthOne;
    private TextView monthWealthTwo;
    private TextView monthWealthThree;
    private TextView monthPriceOne;
    private TextView monthPriceTwo;
    private TextView monthPriceThree;
    private TextView monthVipNameOne;
    private TextView monthVipNameTwo;
    private TextView monthVipNameThree;
    private ImageView monthEmptyImage;
    private SmartRefreshLayout monthRefreshLayout;
    private RecyclerView monthRecycler;
    private ConstraintLayout monthNumLayoutOne;
    private ConstraintLayout monthNumLayoutTwo;
    private ConstraintLayout monthNumLayoutThree;
    /**
     * Room whose rankings are requested; read from the "rid" argument and sent with every load
     * call.
     */
    private int roomId = 0;
    /**
     * Zero-based page index of the last day request. It is incremented before a load-more request
     * and decremented again when that response is null or carries no list, so the next load-more
     * retries the same page.
     */
    private int day_p = 0;
    private int week_p = 0;
    private int month_p = 0;
    /**
     * Page size sent with every request for all three boards; it is never changed after
     * initialisation.
     */
    private int pageSize = 20;
    /**
     * Per-board first-load flags: 0 means not yet requested. onPageSelected sets the week and
     * month flags to 1 after their first request so that later swipes do not reload them.
     */
    private int day_isLoaded = 0;
    private int week_isLoaded = 0;
    private int month_isLoaded = 0;

    /**
     * Factory that stores the room id under "rid" in the arguments bundle; getIntentData reads the
     * same key back.
     */
    public static RoomListStarFragment newInstance(int rid) {
        Bundle args = new Bundle();
        RoomListStarFragment fragment = new RoomListStarFragment();
        args.putInt("rid", rid);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void getIntentData(Bundle intent) {
        super.getIntentData(intent);
        // Bundle.getInt returns 0 when "rid" is absent, so a fragment built without newInstance
        // requests rankings for room 0.
        roomId = intent.getInt("rid");
    }

    /**
     * Left empty because loading does not wait for visibility here: initPages requests the day
     * board at once, and the week and month boards load on first selection.
     */
    @Override
    public void onLazyLoad() {

    }

    /**
     * Outer layout holding the three tab headers and the ViewPager; each page comes from a
     * separate child layout.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.item_star_list_room;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        weekTabLayout = (ConstraintLayout) getViewById(R.id.cl_week_list_tab);
        dayTabLayout = (ConstraintLayout) getViewById(R.id.cl_day_list_tab);
        monthTabLayout = (ConstraintLayout) getViewById(R.id.cl_month_list_tab);
        // All three tab headers share this fragment as listener, and onClick dispatches on the
        // header's id.
        weekTabLayout.setOnClickListener(this);
        dayTabLayout.setOnClickListener(this);
        monthTabLayout.setOnClickListener(this);
        weekTabIcon = (ImageView) getViewById(R.id.img_week_list_tab);
        dayTabIcon = (ImageView) getViewById(R.id.img_day_list_tab);
        monthTabIcon = (ImageView) getViewById(R.id.img_month_list_tab);
        weekTabText = (TextView) getViewById(R.id.tv_week_list_tab);
        dayTabText = (TextView) getViewById(R.id.tv_day_list_tab);
        monthTabText = (TextView) getViewById(R.id.tv_month_list_tab);
        // The pager must be found before initPages, which sets its adapter and page listener.
        pager = (ViewPager) getViewById(R.id.vp_wealth_day);
        initPages();
    }

    /**
     * Shortens nicknames for the podium: more than five chars keep the first five plus an
     * ellipsis, e.g. "abcdefgh" becomes "abcde…", while "abcde" is returned unchanged. Calls
     * length() directly, so the name must not be null.
     */
    private String truncateName(String name) {
        if (name.length() > 5) {
            return name.substring(0, 5) + "\u2026";
        } else {
            return name;
        }
    }

    /**
     * Builds the three pages from one child layout and wires each page's refresh listener, podium
     * views and adapter. It then attaches the pager adapter and page listener and finally issues
     * the first day request. The three blocks differ only in which fields and load method they
     * use.
     */
    private void initPages() {
        ArrayList<View> list = new ArrayList<>();
        // Inflated with a null parent; RoomListViewPagerAdapter takes the finished views, so
        // nothing attaches them to a container here.
        View dayView = View.inflate(getContext(), R.layout.item_star_list_child_room, null);
        dayEmptyImage = dayView.findViewById(R.id.img_cno_data);
        dayRecycler = dayView.findViewById(R.id.recy);
        dayRefreshLayout = dayView.findViewById(R.id.srl);
        dayRefreshLayout.b(true);
        dayRefreshLayout.c(true);
        // The casts choose which overload of a receives the header and the footer widget.
        dayRefreshLayout.a((g) new TomatoHeader(getActivity()));//设置头部
        dayRefreshLayout.a((f) new TomatoFooter(getActivity()));//设置底部
        // onLoadMore and onRefresh both reuse loadDayRank. Only day_p tells renderDayRank whether
        // to rebuild the podium (page 0) or append to the list.
        dayRefreshLayout.a(new e() {
            @Override
            public void onLoadMore(j refreshLayout) {
                // Increment first so the request asks for the next page. If the result comes back
                // empty, the observer or renderDayRank undoes this.
                day_p++;
                loadDayRank();
            }

            @Override
            public void onRefresh(j refreshLayout) {
                // Refresh always returns to page 0, which makes renderDayRank redraw the podium
                // and replace the list data.
                day_p = 0;
                loadDayRank();
            }
        });
        // Looked up on dayView rather than the fragment root because all three pages use the same
        // ids.
        dayRankLayoutOne = dayView.findViewById(R.id.linearLayout1);
        dayRankLayoutTwo = dayView.findViewById(R.id.linearLayout2);
        dayRankLayoutThree = dayView.findViewById(R.id.linearLayout3);
        dayVipNameOne = dayView.findViewById(R.id.tv_user_name_one_v);
        dayVipNameTwo = dayView.findViewById(R.id.tv_user_name_two_v);
        dayVipNameThree = dayView.findViewById(R.id.tv_user_name_three_v);
        dayNumLayoutOne = dayView.findViewById(R.id.cl_one_num);
        dayNumLayoutTwo = dayView.findViewById(R.id.cl_two_num);
        dayNumLayoutThree = dayView.findViewById(R.id.cl_three_num);
        dayHeadOne = dayView.findViewById(R.id.img_headimg_one);
        dayHeadTwo = dayView.findViewById(R.id.img_headimg_two);
        dayHeadThree = dayView.findViewById(R.id.img_headimg_three);
        dayNameOne = dayView.findViewById(R.id.tv_user_name_one);
        dayNameTwo = dayView.findViewById(R.id.tv_user_name_two);
        dayNameThree = dayView.findViewById(R.id.tv_user_name_three);
        dayWealthOne = dayView.findViewById(R.id.tv_wealth_one_lv);
        dayWealthTwo = dayView.findViewById(R.id.tv_wealth_two_lv);
        dayWealthThree = dayView.findViewById(R.id.tv_wealth_three_lv);
        dayPriceOne = dayView.findViewById(R.id.tv_money_one);
        dayPriceTwo = dayView.findViewById(R.id.tv_money_two);
        dayPriceThree = dayView.findViewById(R.id.tv_money_three);
        dayAdapter = new CharmNewAdapter();
        // Each RecyclerView gets its own LinearLayoutManager; a layout manager cannot be shared
        // between RecyclerViews.
        dayRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        dayRecycler.setAdapter(dayAdapter);
        // Week page, built the same way as the day page but bound to week_p and loadWeekRank.
        View weekView = View.inflate(getContext(), R.layout.item_star_list_child_room, null);
        weekEmptyImage = weekView.findViewById(R.id.img_cno_data);
        weekRecycler = weekView.findViewById(R.id.recy);
        weekRefreshLayout = weekView.findViewById(R.id.srl);
        weekRefreshLayout.b(true);
        weekRefreshLayout.c(true);
        weekRefreshLayout.a((g) new TomatoHeader(getActivity()));//设置头部
        weekRefreshLayout.a((f) new TomatoFooter(getActivity()));//设置底部
        // Week paging: load-more moves week_p forward, refresh resets it to 0.
        weekRefreshLayout.a(new e() {
            @Override
            public void onLoadMore(j refreshLayout) {
                week_p++;
                loadWeekRank();
            }

            @Override
            public void onRefresh(j refreshLayout) {
                week_p = 0;
                loadWeekRank();
            }
        });
        weekRankLayoutOne = weekView.findViewById(R.id.linearLayout1);
        weekRankLayoutTwo = weekView.findViewById(R.id.linearLayout2);
        weekRankLayoutThree = weekView.findViewById(R.id.linearLayout3);
        weekVipNameOne = weekView.findViewById(R.id.tv_user_name_one_v);
        weekVipNameTwo = weekView.findViewById(R.id.tv_user_name_two_v);
        weekVipNameThree = weekView.findViewById(R.id.tv_user_name_three_v);
        weekNumLayoutOne = weekView.findViewById(R.id.cl_one_num);
        weekNumLayoutTwo = weekView.findViewById(R.id.cl_two_num);
        weekNumLayoutThree = weekView.findViewById(R.id.cl_three_num);
        weekHeadOne = weekView.findViewById(R.id.img_headimg_one);
        weekHeadTwo = weekView.findViewById(R.id.img_headimg_two);
        weekHeadThree = weekView.findViewById(R.id.img_headimg_three);
        weekNameOne = weekView.findViewById(R.id.tv_user_name_one);
        weekNameTwo = weekView.findViewById(R.id.tv_user_name_two);
        weekNameThree = weekView.findViewById(R.id.tv_user_name_three);
        weekWealthOne = weekView.findViewById(R.id.tv_wealth_one_lv);
        weekWealthTwo = weekView.findViewById(R.id.tv_wealth_two_lv);
        weekWealthThree = weekView.findViewById(R.id.tv_wealth_three_lv);
        weekPriceOne = weekView.findViewById(R.id.tv_money_one);
        weekPriceTwo = weekView.findViewById(R.id.tv_money_two);
        weekPriceThree = weekView.findViewById(R.id.tv_money_three);
        weekAdapter = new CharmNewAdapter();
        weekRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        weekRecycler.setAdapter(weekAdapter);
        // Month page, built the same way but bound to month_p and loadMonthRank.
        View monthView = View.inflate(getContext(), R.layout.item_star_list_child_room, null);
        monthEmptyImage = monthView.findViewById(R.id.img_cno_data);
        monthRecycler = monthView.findViewById(R.id.recy);
        monthRefreshLayout = monthView.findViewById(R.id.srl);
        monthRefreshLayout.b(true);
        monthRefreshLayout.c(true);
        monthRefreshLayout.a((g) new TomatoHeader(getActivity()));//设置头部
        monthRefreshLayout.a((f) new TomatoFooter(getActivity()));//设置底部
        // Month paging: load-more moves month_p forward, refresh resets it to 0.
        monthRefreshLayout.a(new e() {
            @Override
            public void onLoadMore(j refreshLayout) {
                month_p++;
                loadMonthRank();
            }

            @Override
            public void onRefresh(j refreshLayout) {
                month_p = 0;
                loadMonthRank();
            }
        });
        monthRankLayoutOne = monthView.findViewById(R.id.linearLayout1);
        monthRankLayoutTwo = monthView.findViewById(R.id.linearLayout2);
        monthRankLayoutThree = monthView.findViewById(R.id.linearLayout3);
        monthVipNameOne = monthView.findViewById(R.id.tv_user_name_one_v);
        monthVipNameTwo = monthView.findViewById(R.id.tv_user_name_two_v);
        monthVipNameThree = monthView.findViewById(R.id.tv_user_name_three_v);
        monthNumLayoutOne = monthView.findViewById(R.id.cl_one_num);
        monthNumLayoutTwo = monthView.findViewById(R.id.cl_two_num);
        monthNumLayoutThree = monthView.findViewById(R.id.cl_three_num);
        monthHeadOne = monthView.findViewById(R.id.img_headimg_one);
        monthHeadTwo = monthView.findViewById(R.id.img_headimg_two);
        monthHeadThree = monthView.findViewById(R.id.img_headimg_three);
        monthNameOne = monthView.findViewById(R.id.tv_user_name_one);
        monthNameTwo = monthView.findViewById(R.id.tv_user_name_two);
        monthNameThree = monthView.findViewById(R.id.tv_user_name_three);
        monthWealthOne = monthView.findViewById(R.id.tv_wealth_one_lv);
        monthWealthTwo = monthView.findViewById(R.id.tv_wealth_two_lv);
        monthWealthThree = monthView.findViewById(R.id.tv_wealth_three_lv);
        monthPriceOne = monthView.findViewById(R.id.tv_money_one);
        monthPriceTwo = monthView.findViewById(R.id.tv_money_two);
        monthPriceThree = monthView.findViewById(R.id.tv_money_three);
        monthAdapter = new CharmNewAdapter();
        monthRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        monthRecycler.setAdapter(monthAdapter);
        // Adding order fixes the page indices that onPageSelected and onClick switch on: day 0,
        // week 1, month 2.
        list.add(dayView);
        list.add(weekView);
        list.add(monthView);
        pager.setAdapter(new RoomListViewPagerAdapter(list));
        // Keeps one page on each side of the current one alive, so with three pages only the far
        // end gets destroyed when the first or last is shown.
        pager.setOffscreenPageLimit(1);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pager.setCurrentItem(position);
                // Restyles the tab headers for the selected page: only the selected tab's icon is
                // visible, and its text takes color_FE3666 while the other two take color_FF8EA2.
                // The same styling is repeated in onClick.
                switch (position) {
                    // The day board needs no load here because initPages already requested its
                    // first page.
                    case 0:
                        dayTabIcon.setVisibility(View.VISIBLE);
                        weekTabIcon.setVisibility(View.GONE);
                        monthTabIcon.setVisibility(View.GONE);
                        weekTabText.setTextColor(getActivity().getResources().getColor(R.color.color_FF8EA2));
                        dayTabText.setTextColor(getActivity().getResources().getColor(R.color.color_FE3666));
                        monthTabText.setTextColor(getActivity().getResources().getColor(R.color.color_FF8EA2));
                        break;
                    case 1:
                        dayTabIcon.setVisibility(View.GONE);
                        weekTabIcon.setVisibility(View.VISIBLE);
                        monthTabIcon.setVisibility(View.GONE);
                        weekTabText.setTextColor(getActivity().getResources().getColor(R.color.color_FE3666));
                        dayTabText.setTextColor(getActivity().getResources().getColor(R.color.color_FF8EA2));
                        monthTabText.setTextColor(getActivity().getResources().getColor(R.color.color_FF8EA2));
                        // First arrival on the week page starts its page 0 request. Setting the
                        // flag afterwards means later swipes back keep the loaded data, and only
                        // pull-to-refresh reloads it.
                        if (week_isLoaded == 0) {
                            week_p = 0;
                            loadWeekRank();
                            week_isLoaded = 1;
                        }
                        break;
                    case 2:
                        dayTabIcon.setVisibility(View.GONE);
                        weekTabIcon.setVisibility(View.GONE);
                        monthTabIcon.setVisibility(View.VISIBLE);
                        weekTabText.setTextColor(getActivity().getResources().getColor(R.color.color_FF8EA2));
                        dayTabText.setTextColor(getActivity().getResources().getColor(R.color.color_FF8EA2));
                        monthTabText.setTextColor(getActivity().getResources().getColor(R.color.color_FE3666));
                        // Same first-visit rule for the month board, using month_isLoaded.
                        if (month_isLoaded == 0) {
                            month_p = 0;
                            loadMonthRank();
                            month_isLoaded = 1;
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Resets the flags and the day counter before the eager day request, so the podium path in
        // renderDayRank runs for this response.
        day_isLoaded = 0;
        week_isLoaded = 0;
        month_isLoaded = 0;
        day_p = 0;
        loadDayRank();
    }

    /**
     * Month board request; the result is handled by the ROOM_MONTH_RANK observer.
     */
    private void loadMonthRank() {
        mViewModel.getRoomCharmRankMonth(roomId, month_p, pageSize);
    }

    /**
     * Week board request; the result is handled by the ROOM_WEEK_RANK observer.
     */
    private void loadWeekRank() {
        mViewModel.getRoomCharmRankWeek(roomId, week_p, pageSize);
    }

    /**
     * Day board request; it uses the view model's plain getRoomCharmRank call, and the result is
     * handled by the ROOM_DAY_RANK observer.
     */
    private void loadDayRank() {
        mViewModel.getRoomCharmRank(roomId, day_p, pageSize);
    }

    /**
     * Subscribes one observer per board, each keyed by its own LiveEventKeys constant and tied to
     * this fragment as lifecycle owner, so callbacks stop when the fragment's lifecycle ends.
     */
    @Override
    protected void dataObserver() {
        super.dataObserver();
        // The raw Observer receives Object, so onChanged casts to CharmListEntity before handing
        // it to handleResult.
        LiveBus.getInstance().getEvent(LiveEventKeys.ROOM_DAY_RANK, CharmListEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleResult((CharmListEntity) o);
            }

            // A null event means the day request produced nothing. The page counter steps back
            // (never below 0) so a retry asks for the same page again. The calls on
            // dayRefreshLayout run in both branches, so the null path and the render path end the
            // same way.
            public void handleResult(CharmListEntity bean) {
                if (bean == null) {
                    if (day_p > 0)
                        day_p--;
                    dayRefreshLayout.h();
                    dayRefreshLayout.g();
                    return;
                }
                // Non-null results go to renderDayRank, which may still step day_p back if the
                // list inside is null.
                renderDayRank(bean);
                dayRefreshLayout.h();
                dayRefreshLayout.g();
            }
        });

        // Week counterpart of the day observer: it rolls back week_p on null and otherwise renders
        // through renderWeekRank.
        LiveBus.getInstance().getEvent(LiveEventKeys.ROOM_WEEK_RANK, CharmListEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleResult((CharmListEntity) o);
            }

            public void handleResult(CharmListEntity bean) {
                if (bean == null) {
                    if (week_p > 0)
                        week_p--;
                    weekRefreshLayout.h();
                    weekRefreshLayout.g();
                    return;
                }
                renderWeekRank(bean);
                weekRefreshLayout.h();
                weekRefreshLayout.g();
            }
        });

        // Month counterpart: it rolls back month_p on null and otherwise renders through
        // renderMonthRank.
        LiveBus.getInstance().getEvent(LiveEventKeys.ROOM_MONTH_RANK, CharmListEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleResult((CharmListEntity) o);
            }

            public void handleResult(CharmListEntity bean) {
                if (bean == null) {
                    if (month_p > 0)
                        month_p--;
                    monthRefreshLayout.h();
                    monthRefreshLayout.g();
                    return;
                }
                renderMonthRank(bean);
                monthRefreshLayout.h();
                monthRefreshLayout.g();
            }
        });
    }

    /**
     * Draws one week response. On page 0 the first three entries fill the podium and entries from
     * index 3 replace the list data. On later pages the whole list is appended, because those
     * pages carry no podium entries. A null list rolls back week_p so the page can be fetched
     * again.
     */
    private void renderWeekRank(CharmListEntity charmList) {
        if (charmList.getRoom_rank() != null) {
            // week_p, not the response, decides podium versus append, so it must still hold the
            // page that was requested when this runs.
            if (week_p == 0) {
                if (charmList.getRoom_rank().size() > 0) {
                    // Only indices 0, 1 and 2 touch any view; later iterations match no branch,
                    // and the remainder is handled by the size check below.
                    for (int i = 0; i < charmList.getRoom_rank().size(); i++) {
                        if (i == 0) {
                            weekRankLayoutOne.setVisibility(View.VISIBLE);
                            weekVipNameOne.setVisibility(View.GONE);
                            ImageLoaderManager.getInstance().loadListImage(getActivity(), charmList.getRoom_rank().get(0).getHeadimage(), weekHeadOne);
                            String name = truncateName(charmList.getRoom_rank().get(0).getNickname());
                            weekNameOne.setText(name);
                            weekWealthOne.setText("" + charmList.getRoom_rank().get(0).getWealth_level());
                            weekPriceOne.setText("魅力值+" + RoomUtils.formatThousands(charmList.getRoom_rank().get(0).getPrice()));
                            // The listener captures charmList. The uid is read when the slot is
                            // tapped, from the list this render used, and posted as a string on
                            // SHOW_USER_INFO.
                            weekNumLayoutOne.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int uid = charmList.getRoom_rank().get(0).getUid();
                                    LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_INFO, "" + uid);
                                }
                            });
                        } else if (i == 1) {
                            weekRankLayoutTwo.setVisibility(View.VISIBLE);
                            weekVipNameTwo.setVisibility(View.GONE);
                            ImageLoaderManager.getInstance().loadListImage(getActivity(), charmList.getRoom_rank().get(1).getHeadimage(), weekHeadTwo);
                            String name = truncateName(charmList.getRoom_rank().get(1).getNickname());
                            weekNameTwo.setText(name);
                            weekWealthTwo.setText("" + charmList.getRoom_rank().get(1).getWealth_level());
                            weekPriceTwo.setText("魅力值+" + RoomUtils.formatThousands(charmList.getRoom_rank().get(1).getPrice()));
                            weekNumLayoutTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int uid = charmList.getRoom_rank().get(1).getUid();
                                    LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_INFO, "" + uid);
                                }
                            });
                        } else if (i == 2) {
                            weekRankLayoutThree.setVisibility(View.VISIBLE);
                            weekVipNameThree.setVisibility(View.GONE);
                            ImageLoaderManager.getInstance().loadListImage(getActivity(), charmList.getRoom_rank().get(2).getHeadimage(), weekHeadThree);
                            String name = truncateName(charmList.getRoom_rank().get(2).getNickname());
                            weekNameThree.setText(name);
                            weekWealthThree.setText("" + charmList.getRoom_rank().get(2).getWealth_level());
                            weekPriceThree.setText("魅力值+" + RoomUtils.formatThousands(charmList.getRoom_rank().get(2).getPrice()));
                            weekNumLayoutThree.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int uid = charmList.getRoom_rank().get(2).getUid();
                                    LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_INFO, "" + uid);
                                }
                            });
                        }
                    }
                }
                // The list gets data only when there is a fourth entry. Example: 5 entries put
                // indices 0 to 2 on the podium and give the adapter indices 3 and 4.
                if (charmList.getRoom_rank().size() > 3) {
                    List<CharmEntity> crn = new ArrayList<>();
                    // Copies every element past index 2 in order; the copy is a new list, so the
                    // response list itself is not handed to the adapter.
                    for (int i = 0; i < charmList.getRoom_rank().size(); i++) {
                        if (i > 2) {
                            crn.add(charmList.getRoom_rank().get(i));
                        }
                    }
                    weekAdapter.setNewData(crn);
                    weekEmptyImage.setVisibility(View.GONE);
                } else {
                    // With three or fewer entries the podium holds everything, and the empty image
                    // fills the list area instead.
                    weekEmptyImage.setVisibility(View.VISIBLE);
                }
            } else {
                // Later pages are appended in full: the podium only takes entries from the first
                // page.
                weekAdapter.addData(charmList.getRoom_rank());
            }
        } else {
            // A response object without a list counts like a null response: week_p steps back, but
            // not below 0.
            if (week_p > 0) {
                week_p--;
            }
        }
    }

    /**
     * Same flow as renderWeekRank, but it reads getRoom_rank_month rather than getRoom_rank and
     * uses month_p, the month views and monthAdapter.
     */
    private void renderMonthRank(CharmListEntity charmList) {
        if (charmList.getRoom_rank_month() != null) {
            if (month_p == 0) {
                if (charmList.getRoom_rank_month().size() > 0) {
                    for (int i = 0; i < charmList.getRoom_rank_month().size(); i++) {
                        if (i == 0) {
                            monthRankLayoutOne.setVisibility(View.VISIBLE);
                            monthVipNameOne.setVisibility(View.GONE);
                            ImageLoaderManager.getInstance().loadListImage(getActivity(), charmList.getRoom_rank_month().get(0).getHeadimage(), monthHeadOne);
                            String name = truncateName(charmList.getRoom_rank_month().get(0).getNickname());
                            monthNameOne.setText(name);
                            monthWealthOne.setText("" + charmList.getRoom_rank_month().get(0).getWealth_level());
                            monthPriceOne.setText("魅力值+" + RoomUtils.formatThousands(charmList.getRoom_rank_month().get(0).getPrice()));
                            monthNumLayoutOne.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int uid = charmList.getRoom_rank_month().get(0).getUid();
                                    LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_INFO, "" + uid);
                                }
                            });
                        } else if (i == 1) {
                            monthRankLayoutTwo.setVisibility(View.VISIBLE);
                            monthVipNameTwo.setVisibility(View.GONE);
                            ImageLoaderManager.getInstance().loadListImage(getActivity(), charmList.getRoom_rank_month().get(1).getHeadimage(), monthHeadTwo);
                            String name = truncateName(charmList.getRoom_rank_month().get(1).getNickname());
                            monthNameTwo.setText(name);
                            monthWealthTwo.setText("" + charmList.getRoom_rank_month().get(1).getWealth_level());
                            monthPriceTwo.setText("魅力值+" + RoomUtils.formatThousands(charmList.getRoom_rank_month().get(1).getPrice()));
                            monthNumLayoutTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int uid = charmList.getRoom_rank_month().get(1).getUid();
                                    LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_INFO, "" + uid);
                                }
                            });
                        } else if (i == 2) {
                            monthRankLayoutThree.setVisibility(View.VISIBLE);
                            monthVipNameThree.setVisibility(View.GONE);
                            ImageLoaderManager.getInstance().loadListImage(getActivity(), charmList.getRoom_rank_month().get(2).getHeadimage(), monthHeadThree);
                            String name = truncateName(charmList.getRoom_rank_month().get(2).getNickname());
                            monthNameThree.setText(name);
                            monthWealthThree.setText("" + charmList.getRoom_rank_month().get(2).getWealth_level());
                            monthPriceThree.setText("魅力值+" + RoomUtils.formatThousands(charmList.getRoom_rank_month().get(2).getPrice()));
                            monthNumLayoutThree.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int uid = charmList.getRoom_rank_month().get(2).getUid();
                                    LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_INFO, "" + uid);
                                }
                            });
                        }
                    }
                }
                // Example: 4 month entries fill the podium with indices 0 to 2 and give
                // monthAdapter a one-element list holding index 3.
                if (charmList.getRoom_rank_month().size() > 3) {
                    List<CharmEntity> crn = new ArrayList<>();
                    for (int i = 0; i < charmList.getRoom_rank_month().size(); i++) {
                        if (i > 2) {
                            crn.add(charmList.getRoom_rank_month().get(i));
                        }
                    }
                    monthAdapter.setNewData(crn);
                    monthEmptyImage.setVisibility(View.GONE);
                } else {
                    monthEmptyImage.setVisibility(View.VISIBLE);
                }
            } else {
                // Month pages after the first append their whole list to monthAdapter.
                monthAdapter.addData(charmList.getRoom_rank_month());
            }
        } else {
            // An empty month response returns month_p to the previous page so load-more repeats
            // it.
            if (month_p > 0) {
                month_p--;
            }
        }
    }

    /**
     * Same flow as renderWeekRank, driven by day_p and the day views. Like the week board, it
     * reads the list from getRoom_rank.
     */
    private void renderDayRank(CharmListEntity charmList) {
        if (charmList.getRoom_rank() != null) {
            if (day_p == 0) {
                if (charmList.getRoom_rank().size() > 0) {
                    for (int i = 0; i < charmList.getRoom_rank().size(); i++) {
                        if (i == 0) {
                            dayRankLayoutOne.setVisibility(View.VISIBLE);
                            dayVipNameOne.setVisibility(View.GONE);
                            ImageLoaderManager.getInstance().loadListImage(getActivity(), charmList.getRoom_rank().get(0).getHeadimage(), dayHeadOne);
                            String name = truncateName(charmList.getRoom_rank().get(0).getNickname());
                            dayNameOne.setText(name);
                            dayWealthOne.setText("" + charmList.getRoom_rank().get(0).getWealth_level());
                            dayPriceOne.setText("魅力值+" + RoomUtils.formatThousands(charmList.getRoom_rank().get(0).getPrice()));
                            dayNumLayoutOne.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int uid = charmList.getRoom_rank().get(0).getUid();
                                    LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_INFO, "" + uid);
                                }
                            });
                        } else if (i == 1) {
                            dayRankLayoutTwo.setVisibility(View.VISIBLE);
                            dayVipNameTwo.setVisibility(View.GONE);
                            ImageLoaderManager.getInstance().loadListImage(getActivity(), charmList.getRoom_rank().get(1).getHeadimage(), dayHeadTwo);
                            String name = truncateName(charmList.getRoom_rank().get(1).getNickname());
                            dayNameTwo.setText(name);
                            dayWealthTwo.setText("" + charmList.getRoom_rank().get(1).getWealth_level());
                            dayPriceTwo.setText("魅力值+" + RoomUtils.formatThousands(charmList.getRoom_rank().get(1).getPrice()));
                            dayNumLayoutTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int uid = charmList.getRoom_rank().get(1).getUid();
                                    LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_INFO, "" + uid);
                                }
                            });
                        } else if (i == 2) {
                            dayRankLayoutThree.setVisibility(View.VISIBLE);
                            dayVipNameThree.setVisibility(View.GONE);
                            ImageLoaderManager.getInstance().loadListImage(getActivity(), charmList.getRoom_rank().get(2).getHeadimage(), dayHeadThree);
                            String name = truncateName(charmList.getRoom_rank().get(2).getNickname());
                            dayNameThree.setText(name);
                            dayWealthThree.setText("" + charmList.getRoom_rank().get(2).getWealth_level());
                            dayPriceThree.setText("魅力值+" + RoomUtils.formatThousands(charmList.getRoom_rank().get(2).getPrice()));
                            dayNumLayoutThree.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int uid = charmList.getRoom_rank().get(2).getUid();
                                    LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_INFO, "" + uid);
                                }
                            });
                        }
                    }
                }
                // Entries from index 3 onward replace the day list's data, and the empty image is
                // hidden. Three or fewer entries leave the empty image showing.
                if (charmList.getRoom_rank().size() > 3) {
                    List<CharmEntity> crn = new ArrayList<>();
                    for (int i = 0; i < charmList.getRoom_rank().size(); i++) {
                        if (i > 2) {
                            crn.add(charmList.getRoom_rank().get(i));
                        }
                    }
                    dayAdapter.setNewData(crn);
                    dayEmptyImage.setVisibility(View.GONE);
                } else {
                    dayEmptyImage.setVisibility(View.VISIBLE);
                }
            } else {
                // Day pages after the first append their whole list to dayAdapter.
                dayAdapter.addData(charmList.getRoom_rank());
            }
        } else {
            // Rolls day_p back when a day response arrives without a list, never going below 0.
            if (day_p > 0) {
                day_p--;
            }
        }
    }

    /**
     * Handles taps on the three tab headers. Each branch applies the tab styling and then moves
     * the pager to that board's index.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cl_week_list_tab) {
            dayTabIcon.setVisibility(View.GONE);
            weekTabIcon.setVisibility(View.VISIBLE);
            monthTabIcon.setVisibility(View.GONE);
            weekTabText.setTextColor(getActivity().getResources().getColor(R.color.color_FE3666));
            dayTabText.setTextColor(getActivity().getResources().getColor(R.color.color_FF8EA2));
            monthTabText.setTextColor(getActivity().getResources().getColor(R.color.color_FF8EA2));
            // When the page actually changes, setCurrentItem makes ViewPager call onPageSelected,
            // and that call starts the first week load. Styling is applied here as well, so it
            // also holds when the tapped tab is already the current page.
            pager.setCurrentItem(1);
        } else if (view.getId() == R.id.cl_day_list_tab) {
            dayTabIcon.setVisibility(View.VISIBLE);
            weekTabIcon.setVisibility(View.GONE);
            monthTabIcon.setVisibility(View.GONE);
            weekTabText.setTextColor(getActivity().getResources().getColor(R.color.color_FF8EA2));
            dayTabText.setTextColor(getActivity().getResources().getColor(R.color.color_FE3666));
            monthTabText.setTextColor(getActivity().getResources().getColor(R.color.color_FF8EA2));
            // Selecting the day page issues no request, because the day board was already loaded
            // in initPages.
            pager.setCurrentItem(0);
        } else if (view.getId() == R.id.cl_month_list_tab) {
            dayTabIcon.setVisibility(View.GONE);
            weekTabIcon.setVisibility(View.GONE);
            monthTabIcon.setVisibility(View.VISIBLE);
            weekTabText.setTextColor(getActivity().getResources().getColor(R.color.color_FF8EA2));
            dayTabText.setTextColor(getActivity().getResources().getColor(R.color.color_FF8EA2));
            monthTabText.setTextColor(getActivity().getResources().getColor(R.color.color_FE3666));
            // Moving to index 2 lets onPageSelected start the month board's first request if
            // month_isLoaded is still 0.
            pager.setCurrentItem(2);
        }
    }
}
