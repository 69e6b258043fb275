/*
 * Shows mutual-follow friends as an alphabetical list with one header row per initial letter, plus
 * a side letter index that jumps to those headers. loadData resets the letter map and asks
 * FollowViewModel for the list, and the result comes back on friendsListEvent into showFriends.
 * showFriends either shows the empty state or runs processFriends. processFriends fills display
 * fields and a pinyin sort key on each friend, sorts, inserts header rows, rebuilds the index bar
 * and the letter-to-position map, then binds the adapter on a later pass of the view's message
 * queue.
 */
package com.lanlanex.ubchat.user.ui.dynamic.fragmeent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment;
import com.lanlanex.ubchat.common.base.EventKeys;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.FriendsListEntity;
import com.lanlanex.ubchat.user.data.model.ListBean;
import com.lanlanex.ubchat.user.ui.dynamic.FollowViewModel;
import com.lanlanex.ubchat.user.ui.dynamic.adapter.FriendsFriendAdapter;
import com.lanlanex.ubchat.user.ui.dynamic.utils.LetterIndexView;
import com.lanlanex.ubchat.user.ui.dynamic.utils.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendsFriendFragment extends AbstractCommonViewFragment<FollowViewModel> {
    /**
     * Item-type values set on ListBean rows: header rows carry 0 and friend rows carry 1.
     */
    public static int headerItemType = 0;
    public static int contentItemType = 1;

    private RecyclerView recyclerView;
    private LetterIndexView letterIndexView;
    private FriendsFriendAdapter adapter;
    private List<ListBean> headerBeans;
    private FriendsListEntity friendsData;
    /**
     * Maps a header letter (upper-case A-Z or #) to that header's adapter position; it is
     * recreated empty on each loadData, so jumps do nothing until processFriends refills it.
     */
    private Map<String, Integer> letterPositions;
    private ImageView emptyImage;
    private TextView emptyText;
    private static final String TAG = "FriendsFriendFragment";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_friends_friend;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        initViews();
        // loadData also creates letterPositions, which scrollToLetter reads, so it runs as soon as
        // the views exist.
        loadData();
    }

    private void initViews() {
        recyclerView = (RecyclerView) getViewById(R.id.recy);
        emptyImage = (ImageView) getViewById(R.id.img_nodata);
        emptyText = (TextView) getViewById(R.id.tv_nodata);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FriendsFriendAdapter();
        // 快速索引条
        letterIndexView = (LetterIndexView) getViewById(R.id.vLetterIndex);
        letterIndexView.setOnStateChangeListener((action, selectedIndex, letter, top) -> scrollToLetter(action, selectedIndex, letter, top));
        letterIndexView.clearFocus();
    }

    private void scrollToLetter(int action, int selectedIndex, String letter, int top) {
        // A letter with no header in the current list returns null and leaves the list where it
        // is, for example # when no name starts with a non-letter.
        Integer position = letterPositions.get(letter);
        if (position != null) {
            recyclerView.scrollToPosition(position);
            LinearLayoutManager mLayoutMnager =
                    (LinearLayoutManager) recyclerView.getLayoutManager();
            assert mLayoutMnager != null;
            // An offset of 0 pins the header at the top edge, which scrollToPosition alone does
            // not ensure.
            mLayoutMnager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Resets the letter map and header list. The data itself comes back through friendsListEvent into
     * showFriends.
     */
    private void loadData() {
        letterPositions = new HashMap<>();
        headerBeans = new ArrayList<>();
        mViewModel.loadMutualFollowList();
    }

    @Override
    protected void onReVisible() {
        super.onReVisible();
        loadData();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getEvent(mViewModel.friendsListEvent, FriendsListEntity.class)
                .observe(this, this::showFriends);
        LiveBus.getInstance().getEvent(EventKeys.FRIENDS_REFRESH, boolean.class).observe(this, this::reloadWhenVisible);
    }

    private void showFriends(FriendsListEntity entity) {
        if (entity == null) {
            return;
        }
        // Only a non-empty list is stored and processed; a null entity changes nothing on screen.
        if (entity.getList().size() > 0) {
            emptyText.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            letterIndexView.setVisibility(View.VISIBLE);
            friendsData = entity;
            processFriends();
        } else {
            emptyText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            letterIndexView.setVisibility(View.INVISIBLE);
        }
    }

    private void reloadWhenVisible(Boolean refresh) {
        if (refresh) {
            loadData();
        }
    }

    private void processFriends() {
        for (int i = 0; i < friendsData.getList().size(); i++) {
            friendsData.getList().get(i).setName(friendsData.getList().get(i).getNickname());
            friendsData.getList().get(i).setItemType(contentItemType);
            friendsData.getList().get(i).setImage(friendsData.getList().get(i).getHeadimage());
            // Names whose pinyin does not start with an ASCII letter get a # prefix, so they all
            // share the # group. Once lower-cased, '#' sorts before any letter, which puts that
            // group first.
            if (!isLetter(PinyinHelper.toPinyin(friendsData.getList().get(i).name))) {
                friendsData
                        .getList()
                        .get(i)
                        .setPinyin("#" + PinyinHelper.toPinyin(friendsData.getList().get(i).name));
            } else {
                friendsData
                        .getList()
                        .get(i)
                        .setPinyin(PinyinHelper.toPinyin(friendsData.getList().get(i).name));
            }
        }

        List<String> letters = new ArrayList<>();
        int i = 0;
        List<ListBean> newHeaderBeans = new ArrayList<>();
        // The index bar letters are rebuilt: # always takes slot 0, then each letter takes slots
        // 1, 2, ... in the order it first appears after sorting.
        letterIndexView.clearLetters();
        resetLetterIndex();
        // The first sort makes header letters turn up in alphabetical order; for example, keys
        // zhang, #123 and li sort to #123, li, zhang and give the letters #, L and Z.
        Collections.sort(friendsData.getList(), new PinyinComparator());

        for (ListBean singer : friendsData.getList()) {
            // 取拼音的首字母，并且把小写转换为大写
            String firstLetter = singer.pinyin.substring(0, 1).toUpperCase();
            if (!letters.contains(firstLetter)) {
                ListBean headerBean = new ListBean();
                // The # group gets a header row but no new index slot, because resetLetterIndex
                // already put # at slot 0.
                if (!TextUtils.equals(firstLetter, "#")) {
                    letterIndexView.addLetters(++i, firstLetter);
                    headerBean.name = (firstLetter);
                    headerBean.pinyin = (firstLetter.toLowerCase());
                } else {
                    headerBean.name = (firstLetter);
                    headerBean.pinyin = "#";
                }
                headerBean.itemType = headerItemType;
                newHeaderBeans.add(headerBean);
                letters.add(firstLetter);
            }
        }

        // 按照pinyin字符串的自然顺序排序
        friendsData.getList().addAll(newHeaderBeans);
        // Each header's key is its lower-cased letter, a prefix of every key in its group, so this
        // sort puts each header directly before its rows: l precedes li, and # precedes #123.
        Collections.sort(friendsData.getList(), new PinyinComparator());
        for (int j = 0; j < friendsData.getList().size(); j++) {
            ListBean listBean = friendsData.getList().get(j);
            if (listBean.itemType == headerItemType) {
                // The position is the header's index after sorting, shifted by the headerBeans
                // rows prepended below; with the empty headerBeans from loadData, L in the example
                // above maps to 2.
                letterPositions.put(listBean.name, headerBeans.size() + j);
            }
        }

        friendsData.getList().addAll(0, headerBeans);
        bindAdapterAsync(friendsData.getList());
    }

    private void resetLetterIndex() {
        letterIndexView.addLetters(0, "#");
    }

    private void bindAdapterAsync(List<ListBean> list) {
        // Posting to the index view defers setNewData and setAdapter until the UI thread's queue
        // reaches this task, after processFriends has returned.
        letterIndexView.post(() -> bindAdapter(list));
    }

    private void bindAdapter(List list) {
        adapter.setNewData(list);
        letterIndexView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only ASCII A-Z and a-z count, and only the first character is read, so the string must be
     * non-empty.
     */
    public static boolean isLetter(String content) {
        char s = content.charAt(0);
        return ((s >= 'A' && s <= 'Z') || (s >= 'a' && s <= 'z'));
    }

    public void releaseResources() {

    }

    /**
     * A-Z 排序
     */
    static class PinyinComparator implements Comparator {

        @Override
        public int compare(Object o, Object t1) {
            return compareByPinyin((ListBean) o, (ListBean) t1);
        }

        /**
         * @return 负数 表示 a 在 b前
         * 0 表示 a和b数值相等
         * 正数 表示 a在 b后面
         */
        public int compareByPinyin(ListBean a, ListBean b) {
            // Keys are compared case-insensitively in Java string order; if either key is null or
            // empty, the pair counts as equal.
            if (!TextUtils.isEmpty(a.pinyin) && !TextUtils.isEmpty(b.pinyin)) {
                String a2 = a.pinyin.toLowerCase();
                String b2 = b.pinyin.toLowerCase();
                return a2.compareTo(b2);
            } else {
                return 0;
            }
        }
    }
}
