/*
 * Builds a bottom sheet with two five-column grids: room games, filled asynchronously, and a fixed
 * list of more-play shortcuts. The constructor subscribes to LiveEventKeys.netEvent and then asks
 * the view model to fetch games under that same key, so every non-empty list delivered there is
 * appended to the game grid. A game tap dismisses the dialog, logs a statistics event for four
 * known names and starts LiveRoomH5ContainerActivity with extras taken from the entry. startTimer
 * and cancelTimer drive a countdown shown on the "蓄力飞镖" cell.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.data.model.GameInfoEntity;
import com.lanlanex.ubchat.common.data.model.GameInfoMoreEntity;
import com.lanlanex.ubchat.common.utils.CountdownTimer;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.common.utils.sp.SettingPrefs;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.game.LiveRoomH5ContainerActivity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Game launcher dialog: lists the room games and more-play entries, and routes game clicks to the h5 container.
 */
public class GameDialogHolder {

    public static class GameDialog extends LegacyDialogs.LegacyDialogBuilder<GameDialog> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

        private final RecyclerView platformRecycler;
        private final RecyclerView morePlatformRecycler;
        private final LiveRoomGameAdapter gameAdapter;
        private final LiveRoomMoreAdapter moreAdapter;
        /**
         * Not final because cancelTimer releases it by setting it to null.
         */
        private CountdownTimer countdown;
        /**
         * Order matters: index 0 must stay the red-pack entry because the constructor removes it
         * by position, and dispatchMoreClick reads this list by adapter position.
         */
        private final ArrayList<GameInfoMoreEntity> moreItems = new ArrayList<GameInfoMoreEntity>(Arrays.asList(
                new GameInfoMoreEntity("发红包", R.mipmap.live_room_more_play_red_pack, "sendRedPack"),
                new GameInfoMoreEntity("装扮中心", R.mipmap.live_room_more_play_dress_up, "dressUpCenter"),
                new GameInfoMoreEntity("任务中心", R.mipmap.live_room_more_play_mission_center, "missionCenter")
        ));
        private final RoomInfoEntity roomInfo;
        private RoomViewModel viewModel;

        public GameDialog(FragmentActivity activity, RoomInfoEntity roomInfoEntity, RoomViewModel viewModel) {
            super(activity);
            // Subscribes before the fetch is requested at the end of the constructor; the callback
            // reads gameAdapter only when an event is delivered.
            observeGameList();
            this.viewModel = viewModel;

            setContentView(R.layout.dialog_live_room_game);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);

            platformRecycler = findViewById(R.id.rv_platform);
            morePlatformRecycler = findViewById(R.id.more_rv_platform);
            gameAdapter = new LiveRoomGameAdapter();
            moreAdapter = new LiveRoomMoreAdapter();
            gameAdapter.setRoomInfo(roomInfoEntity);
            platformRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
            morePlatformRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
            platformRecycler.setAdapter(gameAdapter);
            morePlatformRecycler.setAdapter(moreAdapter);
            // With no item animator, the per-tick notifyItemChanged calls from startTimer redraw
            // the cell without change animations.
            platformRecycler.setItemAnimator(null);
            gameAdapter.setOnItemClickListener(this);
            roomInfo = roomInfoEntity;
            countdown = new CountdownTimer();
            // When red packs are disabled the first entry ("sendRedPack") is dropped before the
            // list reaches the adapter, so the grid shows two items.
            if (!(SettingPrefs.INSTANCE.isRedPackEnabled())) {
                //屏蔽发红包功能
                moreItems.remove(0);
            }
            moreAdapter.setNewData(moreItems);
            moreAdapter.setOnItemClickListener((adapter, view, i) -> dispatchMoreClick(adapter, view, i));
            viewModel.fetchGameList(LiveEventKeys.netEvent);
        }

        /**
         * Maps the tapped position back to moreItems and switches on its play type; each branch
         * dismisses the dialog before navigating or posting, and an unknown type does nothing.
         */
        private void dispatchMoreClick(BaseQuickAdapter adapter, View view, int i) {
            switch (moreItems.get(i).getPlayType()) {
                case "missionCenter":
                    dismiss();
                    ShowWebActivity.start(getContext(), AppMemContext.missionCenterUrl, CommonKeys.MISSION_CENTER_TITLE, false);
                    break;
                case "dressUpCenter":
                    dismiss();
                    AppRouter.openDressUpCenter();
                    break;
                case "sendRedPack":
                    dismiss();
                    // This only posts viewModel.sendRedPackClickKey as true; whoever observes that key opens
                    // the red-pack flow.
                    LiveBus.getInstance().postValue(viewModel.sendRedPackClickKey, true);
                    break;
                default:
                    break;
            }
        }

        private void observeGameList() {
            LiveBus.getInstance().getEvent(LiveEventKeys.netEvent, List.class)
                    .observe(getActivity(), new Observer() {
                        @Override
                        public void onChanged(Object o) {
                            // Null or empty lists are ignored; others are appended with addData,
                            // so a repeated delivery adds entries again rather than replacing the
                            // list.
                            addGames((List) o);
                        }

                        public void addGames(List panel) {
                            if (panel != null && panel.size() > 0) {
                                gameAdapter.addData(panel);
                            }
                        }
                    });
        }

        /**
         * Each tick value l is written as a string into the time field of the "蓄力飞镖" entry, and
         * the tick is skipped while no such entry is in the grid; payload 1 lets the adapter do a
         * partial bind of that cell.
         */
        public void startTimer(int s) {
            countdown.start(s, new CountdownTimer.CountdownCallback() {
                @Override
                public void action(long l) {
                    if (findGameIndex() != -1) {
                        gameAdapter.getData().get(findGameIndex()).setTime(l + "");
                        gameAdapter.notifyItemChanged(findGameIndex(),
                                1);
                    }
                }
            });
        }

        /**
         * Linear scan for the first entry named "蓄力飞镖"; returns -1 when absent. startTimer calls
         * it up to three times per tick.
         */
        public int findGameIndex() {
            int index = -1;
            for (int i = 0; i < gameAdapter.getData().size(); i++) {
                if (TextUtils.equals(gameAdapter.getItem(i).getGame_name(), "蓄力飞镖")) {
                    index = i;
                    break;
                }
            }
            return index;
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void onClick(View v) {
            dismiss();
        }


        /**
         * A second call does nothing because the field is already null.
         */
        public void cancelTimer() {
            if (countdown != null) {
                countdown.cancel();
                countdown = null;
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            dismiss();
            GameInfoEntity gameInfo = (GameInfoEntity) adapter.getItem(position);

            if (TextUtils.equals(gameInfo.getGame_name(), "蓄力飞镖")) {
                StatisticsUtils.logEvent("D35");
            } else if (TextUtils.equals(gameInfo.getGame_name(), "砸金蛋")) {
                StatisticsUtils.logEvent("D37");
            } else if (TextUtils.equals(gameInfo.getGame_name(), "大航海")) {
                StatisticsUtils.logEvent("D34");
            } else if (TextUtils.equals(gameInfo.getGame_name(), "动感足球")) {
                StatisticsUtils.logEvent("D32");
            }

            launchGame(gameInfo);
        }

        /**
         * Title, game type, show type and room id (-1 when no room info was passed) are filled
         * before the URL and name are checked; if either is empty it returns without starting
         * anything and the intent is discarded.
         */
        private void launchGame(GameInfoEntity gameInfo) {
            Intent intent = new Intent(getActivity(), LiveRoomH5ContainerActivity.class);
            intent.putExtra("title", gameInfo.getGame_name());
            intent.putExtra("isGame", true);
            intent.putExtra("gameType", gameInfo.getGame_type());
            intent.putExtra("show_type", gameInfo.getShow_type());
            if (roomInfo != null) {
                intent.putExtra("roomId", roomInfo.getRid());
            } else {
                intent.putExtra("roomId", -1);
            }

            if (TextUtils.isEmpty(gameInfo.getGame_url()) || TextUtils.isEmpty(gameInfo.getGame_name())) {
                return;
            }

            // The "捕鱼" game gets its URL extended with the current user's uid and token plus fixed
            // s, gid and sub_chid query values, and an extra fish flag; every other game passes
            // its URL unchanged.
            if (TextUtils.equals(gameInfo.getGame_name(), "捕鱼")) {
                url = gameInfo.getGame_url() + "?s=uban&unid=" + AppMemContext.getUserEntity().getUid() + "&gid=55" + "&token=" + AppMemContext.getUserEntity().getToken() + "&sub_chid=3370";
                intent.putExtra("url", url);
                intent.putExtra("fish", true);
            } else {
                intent.putExtra("url", gameInfo.getGame_url() + "");
            }

            intent.putExtra("appName", gameInfo.getGame_name());
            // The custom transition is applied right after startActivity so it affects this
            // launch; the music flag is set afterwards.
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out);
            AppMemContext.isMusicPlaying = true;
        }

        /**
         * Written only by launchGame for the fish game.
         */
        private String url;
    }

}
