/*
 * Runs the room and user search screen. A keyword is submitted from the keyboard action or by
 * tapping a history label. Each keyword is saved to a comma-joined history in shared preferences,
 * then SearchViewModel is asked for both room and user results. Results come back as LiveBus
 * events whose Pair holds a request timestamp and a list, and an event is only rendered when its
 * timestamp matches the view model's latest request time. A recommendation list is fetched at
 * startup, and its area is hidden once search results arrive. The rid field remembers the last
 * tapped room so that a later lock-status event can open it.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.b_2;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.data.model.RoomListSearchEntity;
import com.lanlanex.ubchat.common.data.model.SearchRoomRecommendEntity;
import com.lanlanex.ubchat.common.data.model.UserListSearchEntity;
import com.lanlanex.ubchat.common.round.RoundTextView;
import com.lanlanex.ubchat.common.utils.JsonUtils;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RoomListJumpEntity;
import com.lanlanex.ubchat.liveroom.ui.adapter.SearchRoomListAdapter;
import com.lanlanex.ubchat.liveroom.ui.adapter.SearchRoomRecommendListAdapter;
import com.lanlanex.ubchat.liveroom.ui.adapter.SearchUserListAdapter;
import com.lanlanex.ubchat.liveroom.ui.dialog.RoomDialogFacade;
import com.lanlanex.ubchat.liveroom.vm.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间列表搜索
 */
public class RoomListSearchActivity extends AbsLifecycleActivity<SearchViewModel> {

    private FrameLayout fl_room;//房间
    private FrameLayout fl_user;//用户
    private RecyclerView rv_room;
    private RecyclerView rv_user;
    private TextView tv_tab_room;
    private RoundTextView rv_line_room;
    private TextView tv_tab_user;
    private RoundTextView rv_line_user;
    private LinearLayout ll_room_no_data;
    private LinearLayout ll_user_no_data;

    private SmartRefreshLayout slRoom;
    private SmartRefreshLayout slUser;


    private SearchRoomListAdapter searchRoomListAdapter;
    private SearchUserListAdapter searchUserListAdapter;

    private EditText et_search;

    /**
     * Last submitted keyword, kept untrimmed. The slRoom and slUser lambdas reuse it, so they
     * search this value and not whatever is currently typed in the box.
     */
    private String search_content = "";

    private LinearLayout fl_look_lear;
    private RecyclerView rv_look_lear;
    private ImageView img_del;
    private LabelsView labelsView;
    /**
     * Preferences file "historykey_model". Its "history" key holds keywords joined by commas with
     * the newest first, and it is read and trimmed by getHistoryData.
     */
    private SpHelper sp;

    private SmartRefreshLayout sl_look_lear;
    private SearchRoomRecommendListAdapter searchRoomRecommendListAdapter;
    /**
     * Room id of the most recently tapped search result or recommendation. The lock-status
     * observer reads it to decide which room to open.
     */
    private String rid = "";
    private TextView tv_til_his;

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_list_search;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initView();
        // The recommendation list comes back on the same EventTopics.searchRoomRecommend topic,
        // which dataObserver listens to. Only then is the adapter attached to rv_look_lear.
        mViewModel.fetchSearchRecommend(EventTopics.searchRoomRecommend);
    }

    /**
     * Prepends the keyword to the stored string without removing duplicates, and getHistoryData
     * drops those later. Example: stored "b,a" and Save("c") writes "c,b,a". With an empty store
     * it writes "c,", and the trailing empty part disappears because String.split drops trailing
     * empty strings.
     */
    private void Save(String search_content) {
        String nowHistory = sp.getString("history","");
        String history[] = nowHistory.split(",");//SharedPreferences中取出已存在的搜索历史记录
        StringBuilder result = new StringBuilder(search_content);

        int j = history.length-1;
        for(int i=0;i<j;i++,j--) {
            String temp = history[j];
            history[j] = history[i];
            history[i] = temp;
        }//将旧纪录逆排序

        result.append("," + nowHistory);//再将旧记录拼接到新纪录后，得到最新记录

        sp.putString("history",result.toString());
    }

    /**
     * Splits the stored string and keeps the first occurrence of each keyword, so the newest
     * position wins. The result is capped at five entries. Example: "c,b,c,a,d,e,f" dedupes to
     * [c,b,a,d,e,f], which has six entries, so it returns [c,b,a,d,e] and rewrites the store as
     * "c,b,a,d,e".
     */
    private List<String> getHistoryData() {
        String nowHistory = sp.getString("history","");
        String history[] = nowHistory.split(",");//同样是分割历史记录（字符串）
        List<String> showList = new ArrayList<>();// 记录去重后的历史
        List<String> arrayList = new ArrayList<>();
        for (int i = 0; i < history.length; i++){
            arrayList.add(history[i]);
        }

        for (String str : arrayList) {
            if(!showList.contains(str))
                showList.add(str);
        }//去除重复纪录

        // The store is only rewritten when more than five unique entries exist. Below that,
        // duplicates stay in the stored string and are filtered on every read.
        if (showList.size() > 5){
          ArrayList<String> result = new ArrayList<String>();
          String sumHistory = "";
          for (int i = 0; i < 5; i++) {
              result.add(showList.get(i));
              if (i == 0){
                  sumHistory = showList.get(0);
              }else {
                  sumHistory = sumHistory + "," + showList.get(i);
              }
          }
          sp.putString("history", sumHistory);
          return result;
        }else {
            return showList;
        }

    }

    private void initView() {

        // Must run before getHistoryData below and before any Save call, since both dereference
        // sp.
        sp=SpHelper.of("historykey_model");

        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        // Captured by the editor listener so each search hides the keyboard.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        tv_til_his = findViewById(R.id.tv_til_his);
        fl_room = findViewById(R.id.fl_room);
        fl_user = findViewById(R.id.fl_user);
        rv_room = findViewById(R.id.rv_room);
        rv_user = findViewById(R.id.rv_user);
        et_search = findViewById(R.id.et_search);
        fl_look_lear = findViewById(R.id.fl_look_lear);
        sl_look_lear = findViewById(R.id.sl_look_lear);
        rv_look_lear = findViewById(R.id.rv_look_lear);
        img_del = findViewById(R.id.img_del);
        labelsView = findViewById(R.id.label_view);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is accepted as well, so an enter key that reports no specific IME
                // action also triggers a search. Any other action only hides the keyboard and
                // returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    String content = et_search.getText().toString().trim();
                    // The check uses the trimmed text, so input made only of spaces is rejected
                    // with a toast. The keyboard is hidden and false is returned.
                    if (TextUtils.isEmpty(content)) {
                        ToastHelper.showText("请输入搜索关键字");
                        inputManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                        return false;
                    } else {
                        if (et_search.getText().length() >= 1) {
                            // The keyword is saved and searched untrimmed: " ab " is stored with
                            // its spaces. Save runs before the requests so that the room-result
                            // observer, which re-reads history, already sees this keyword.
                            search_content = et_search.getText().toString();
                            Save(search_content);
                            mViewModel.searchUsers(search_content);
                            mViewModel.searchRooms(search_content);
                        } else {
                            mViewModel.searchUsers("");
                            mViewModel.searchRooms("");
                        }
                    }
                    inputManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                    return true;

                }
                inputManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                return false;

            }
        });

        tv_tab_room = findViewById(R.id.tv_tab_room);
        rv_line_room = findViewById(R.id.rv_line_room);
        // The tab label and its underline both select the room tab, index 0.
        tv_tab_room.setOnClickListener(v -> setTabStyle(0));
        rv_line_room.setOnClickListener(v -> setTabStyle(0));

        tv_tab_user = findViewById(R.id.tv_tab_user);
        rv_line_user = findViewById(R.id.rv_line_user);

        tv_tab_user.setOnClickListener(v -> setTabStyle(1));
        rv_line_user.setOnClickListener(v -> setTabStyle(1));

        ll_room_no_data = findViewById(R.id.ll_room_no_data);
        ll_user_no_data = findViewById(R.id.ll_user_no_data);

        // 拦截空数据视图的点击
        ll_room_no_data.setOnClickListener(v -> {
        });

        ll_user_no_data.setOnClickListener(v -> {
        });

        slRoom = findViewById(R.id.sl_room);
        slUser = findViewById(R.id.sl_user);
        sl_look_lear.c(false);
        sl_look_lear.b(false);
        slRoom.c(false);//禁用下拉刷新
        slRoom.b(false);//禁用加载更多
        slUser.c(false);
        slUser.b(false);

        // A refresh gesture on the room list re-runs the room search with the last submitted
        // keyword.
        slRoom.a((b_2) refreshLayout -> {
            mViewModel.searchRooms(search_content);
        });

        // Same as the room list, but for users with the same stored keyword.
        slUser.a((b_2) refreshLayout -> {
            mViewModel.searchUsers(search_content);
        });


        searchRoomListAdapter = new SearchRoomListAdapter();
        rv_room.setLayoutManager(new LinearLayoutManager(this));
        rv_room.setAdapter(searchRoomListAdapter);

        searchUserListAdapter = new SearchUserListAdapter();
        rv_user.setLayoutManager(new LinearLayoutManager(this));
        rv_user.setAdapter(searchUserListAdapter);

        et_search.setInputType(EditorInfo.TYPE_CLASS_TEXT);

        searchRoomListAdapter.setItemClickListener(new SearchRoomListAdapter.OnSearchRoomClickListener() {
            @Override
            public void onItemClick(RoomListSearchEntity info) {
                // rid is assigned before entering so that a later lock-status event can open this
                // room.
                rid = info.getRid();
                RoomSwitcher.enterRoom(RoomListSearchActivity.this,info.getRid());
            }
        });

        searchUserListAdapter.setItemClickListener(new SearchUserListAdapter.OnSearchUserClickListener() {
            @Override
            public void onItemClick(UserListSearchEntity info) {
                CcProxy.startUserDetails(info.getUid(), 0);
            }
        });

        // Created here but attached to rv_look_lear only when recommendation data arrives.
        searchRoomRecommendListAdapter = new SearchRoomRecommendListAdapter();
        rv_look_lear.setLayoutManager(new LinearLayoutManager(this));


        // Selecting a history label fills the search box and runs the same save-then-search steps
        // as the keyboard action. Deselecting a label does nothing.
        labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect){
                    et_search.setText(label.getText().toString());
                    if (et_search.getText().length() >= 1) {
                        search_content = et_search.getText().toString();
                        Save(search_content);
                        mViewModel.searchUsers(search_content);
                        mViewModel.searchRooms(search_content);
                    } else {
                        mViewModel.searchUsers("");
                        mViewModel.searchRooms("");
                    }
                }
            }
        });

        // Shows or hides the history title, delete icon and labels based on what is stored at
        // start-up.
        List<String> historyData = getHistoryData();
        labelsView.setLabels(historyData);
        if (historyData.size() > 0){
            // An empty store splits into one empty string, so the list has size 1 with "" first.
            // This branch hides the history views instead of showing a blank label.
            if (TextUtils.isEmpty(historyData.get(0))){
                tv_til_his.setVisibility(View.GONE);
                img_del.setVisibility(View.GONE);
                labelsView.setVisibility(View.GONE);
            }else {
                tv_til_his.setVisibility(View.VISIBLE);
                img_del.setVisibility(View.VISIBLE);
                labelsView.setVisibility(View.VISIBLE);
                labelsView.setLabels(historyData);
            }
        }else {
            tv_til_his.setVisibility(View.GONE);
            img_del.setVisibility(View.GONE);
            labelsView.setVisibility(View.GONE);
        }

        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the whole history key through a fresh SpHelper for the same file. Only
                // visibility is changed, and the next getHistoryData call returns [""], which
                // keeps the views hidden.
                SpHelper.of("historykey_model").remove("history");
                tv_til_his.setVisibility(View.GONE);
                img_del.setVisibility(View.GONE);
                labelsView.setVisibility(View.GONE);
            }
        });

    }

    // index ;0 房间 1用户
    private void setTabStyle(int index) {
        // Any index other than 0 selects the user tab. The selected tab's underline gets the
        // R.color.color_F04E5F background, and the other underline's background is set to 0.
        if (index == 0) {
            tv_tab_room.setTextColor(0XFFFFFFFF);
            rv_line_room.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_F04E5F));
            tv_tab_user.setTextColor(0XCCDAD7FF);
            rv_line_user.getDelegate().setBackgroundColor(0);
            fl_room.setVisibility(View.VISIBLE);
            fl_user.setVisibility(View.GONE);
        } else {
            tv_tab_room.setTextColor(0XCCDAD7FF);
            rv_line_room.getDelegate().setBackgroundColor(0);
            tv_tab_user.setTextColor(0XFFFFFFFF);
            rv_line_user.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_F04E5F));
            fl_room.setVisibility(View.GONE);
            fl_user.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();

        // History labels are refreshed on every room event, stale or not, before the timestamp
        // check. Because Save ran before the request, this shows the keyword just searched.
        LiveBus.getInstance().getEvent(mViewModel.roomSearchKey, Pair.class).observe(this, pair -> {
            List<String> historyListEntities = getHistoryData();
            labelsView.setLabels(historyListEntities);
            if (historyListEntities.size() > 0){
                if (TextUtils.isEmpty(historyListEntities.get(0))){
                    tv_til_his.setVisibility(View.GONE);
                    img_del.setVisibility(View.GONE);
                    labelsView.setVisibility(View.GONE);
                }else {
                    tv_til_his.setVisibility(View.VISIBLE);
                    img_del.setVisibility(View.VISIBLE);
                    labelsView.setVisibility(View.VISIBLE);
                    labelsView.setLabels(historyListEntities);
                }
            }else {
                tv_til_his.setVisibility(View.GONE);
                img_del.setVisibility(View.GONE);
                labelsView.setVisibility(View.GONE);
            }
            // pair.first is the request timestamp and must be a Long for the unboxing cast.
            // Example: searches sent at 100 and 200 leave lastSearchTime at 200, so a late
            // response stamped 100 is ignored.
            if (mViewModel.lastSearchTime != (long) pair.first) {
                //不是最后一次点击 不刷新UI
                return;
            }
            List<RoomListSearchEntity> roomListSearchEntityList = (List<RoomListSearchEntity>) pair.second;
            // A null list only shows the room no-data view. The recommendation area and the
            // selected tab are left unchanged.
            if (roomListSearchEntityList == null) {
                ll_room_no_data.setVisibility(View.VISIBLE);
                return;
            }
            fl_look_lear.setVisibility(View.GONE);
            // A non-empty result switches to the room tab. The user observer switches to the user
            // tab on non-empty results, so when both lists have items the tab shown is the one
            // whose response arrived last.
            if (roomListSearchEntityList.size() > 0) {
                setTabStyle(0);
                ll_room_no_data.setVisibility(View.GONE);
                searchRoomListAdapter.setNewData(roomListSearchEntityList);
                slRoom.h();
            } else {
                ll_room_no_data.setVisibility(View.VISIBLE);
                slRoom.i();
            }
        });
        LiveBus.getInstance().getEvent(mViewModel.userSearchKey, Pair.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                handlePair((Pair) value);
            }

            // Uses the same staleness check but against lastUserSearchTime. Unlike the room
            // observer, it hides the recommendation area before the null check and does not
            // refresh the history labels.
            public void handlePair(Pair pair) {
                //用户
                if (mViewModel.lastUserSearchTime != (long) pair.first) {
                    //不是最后一次点击 不刷新UI
                    return;
                }
                fl_look_lear.setVisibility(View.GONE);
                List<UserListSearchEntity> userListSearchEntityList = (List<UserListSearchEntity>) pair.second;
                if (userListSearchEntityList == null) {
                    ll_room_no_data.setVisibility(View.VISIBLE);
                    return;
                }
                // A non-empty result selects the user tab and replaces the adapter data. An empty
                // list only shows the user no-data view.
                if (userListSearchEntityList.size() > 0) {
                    setTabStyle(1);
                    ll_user_no_data.setVisibility(View.GONE);
                    searchUserListAdapter.setNewData(userListSearchEntityList);
                } else {
                    ll_user_no_data.setVisibility(View.VISIBLE);
                }
            }
        });
        //直接进入房间
        LiveBus.getInstance().getEvent(EventTopics.roomLockStatus, LockStatusEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                handleLockStatus((LockStatusEntity) value);
            }

            // A null event is ignored. The flags are compared with "0" using TextUtils.equals,
            // which accepts null, so a null is_lock falls through to the is_pwd check.
            public void handleLockStatus(LockStatusEntity bean) {
                if (bean == null) {
                    return;
                }
                //是否密码房
                String is_lock = bean.getIs_lock();
                String is_pwd = bean.getIs_pwd();
                // Opens the room as type "1" when it is not locked, or when it is locked but has
                // no password. Otherwise nothing happens. It uses the rid field, which holds the
                // room most recently clicked in this screen.
                if (TextUtils.equals("0", is_lock)) {
                    // The target is serialized to JSON and passed to CcProxy, with rid taken from
                    // the last tapped item rather than from the event.
                    RoomListJumpEntity roomListJumpEntity = new RoomListJumpEntity();
                    roomListJumpEntity.setRid(rid);
                    roomListJumpEntity.setRoomType("1");
                    CcProxy.startRoomActivity(JsonUtils.toJson(roomListJumpEntity));
                } else if (TextUtils.equals("0", is_pwd)) {
                    RoomListJumpEntity roomListJumpEntity = new RoomListJumpEntity();
                    roomListJumpEntity.setRid(rid);
                    roomListJumpEntity.setRoomType("1");
                    CcProxy.startRoomActivity(JsonUtils.toJson(roomListJumpEntity));
                }

            }
        });

        //搜索无结果推荐
        LiveBus.getInstance().getEvent(EventTopics.searchRoomRecommend, List.class).observe(RoomListSearchActivity.this, new Observer() {
            @Override
            public void onChanged(Object value) {
                handleRecommend((List<SearchRoomRecommendEntity>) value);
            }

            // Each non-null event re-attaches the adapter, replaces its data and resets the click
            // listener. Tapping a recommendation records rid and enters the room the same way a
            // search result does.
            public void handleRecommend(List<SearchRoomRecommendEntity> bean) {
                if (bean == null) {
                    return;
                }

                rv_look_lear.setAdapter(searchRoomRecommendListAdapter);
                searchRoomRecommendListAdapter.setNewData(bean);
                searchRoomRecommendListAdapter.setItemClickListener(new SearchRoomRecommendListAdapter.OnSearchRecommendClickListener() {
                    @Override
                    public void onItemClick(SearchRoomRecommendEntity info) {
                        rid = info.getRid();
                        RoomSwitcher.enterRoom(RoomListSearchActivity.this,info.getRid());
                    }
                });
            }

        });

    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarColor("#141136")
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any soft keyboard still open from the search box using its window token, then asks
        // RoomDialogFacade to refresh.
        InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        RoomDialogFacade.getInstance().refresh();
    }
}
