/*
 * Drives a live-room music panel: a list of stored tracks with play, pause, previous, next,
 * play-mode and volume controls, backed by a bound playback service. The constructor loads tracks
 * from MusicLocalStore into musicList, binds and starts MusicPlayingService, and subscribes to
 * LiveBus events for list changes, player state and track selection. Clicks set pendingAction and
 * call dispatchPending, which routes to playMusicAt, playNext, playPrevious, playRandom or the
 * binder and then refreshes the highlighted row. Position and status are copied into AppMemContext
 * so updatePlayStatus can restore the panel later. A separate path scans storage for .mp3 files on
 * a background thread, driven by ScanHandler.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaMetadataRetriever;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.TaskExecutor;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.MusicEntity;
import com.lanlanex.ubchat.liveroom.ui.RoomLauncher;
import com.lanlanex.ubchat.liveroom.ui.music.MusicLocalStore;
import com.lanlanex.ubchat.liveroom.ui.music.MusicPlayingService;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.WeakHandler;
import com.lanlanex.ubchat.liveroom.widget.IndicatorSeekBarNew;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 直播间音乐播放弹窗。
 */
public class MusicDialogs {

    /**
     * Message code that ScanHandler acts on: it clears scanPaused and starts a recursive scan from
     * rootPath on a background thread.
     */
    public static final int MSG_SCAN = 1001;
    /**
     * Re-posted two seconds after each directory listing in scanMusicDir. Its value 1002 equals
     * ACTION_VOLUME (0x3EA), so when the volume seek bar puts it in pendingAction, dispatchPending
     * still takes the volume branch.
     */
    public static final int MSG_SCAN_DELAY = 1002;

    /**
     * 点歌/播放控制弹窗。
     */
    public static final class MicRequestDialog extends LegacyDialogs.LegacyDialogBuilder<MicRequestDialog> implements View.OnClickListener {
        /**
         * 播放音乐文件
         */
        public final static int ACTION_PLAY = 0x65;
        /**
         * Not handled by dispatchPending, so a pendingAction with this value only leads to
         * refreshSelection.
         */
        public final static int ACTION_RESTART = 0x66;
        /**
         * 暂停播放音乐文件
         */
        public final static int ACTION_PAUSE = 0x67;
        /**
         * 恢复播放音乐文件
         */
        public final static int ACTION_RESUME = 0x68;

        /**
         * 上一首
         */
        public static final int ACTION_PREVIOUS = 0xc9;

        /**
         * 下一首
         */
        public final static int ACTION_NEXT = 0xca;

        /**
         * 音量
         */
        public final static int ACTION_VOLUME = 0x3EA;

        /**
         * Starting directory for scanMusicDir when ScanHandler receives MSG_SCAN.
         */
        private final String rootPath = "/storage/emulated/0";
        /**
         * 256 * 1024 = 262144 bytes. During a scan, a file larger than this that is not already in
         * scannedPaths has its size logged.
         */
        int minFileSize = 256 * 1024;
        /**
         * Checked at the start of each scanMusicDir call, so setting it true stops the recursion
         * at the next directory. ScanHandler sets it back to false before each new scan.
         */
        private boolean scanPaused = false;
        /**
         * Absolute paths of every .mp3 file that addScannedFile has handled. scanMusicDir checks
         * it before logging a file's size.
         */
        private final ArrayList<String> scannedPaths = new ArrayList<>();
        private final ArrayList<MusicEntity> scannedMusic = new ArrayList<>();
        /**
         * Null until onServiceConnected runs, which happens asynchronously after bindService.
         * Every playback path except the volume branch calls it without a null check, so those
         * paths need the service to be connected first.
         */
        private MusicPlayingService.MusicBinder musicBinder;
        private final MusicServiceConnection serviceConnection;
        private final ScanHandler scanHandler;
        private TextView titleView;
        private ImageView singleCycleIcon;
        private ImageView lastButton;
        private ImageView playButton;
        private ImageView nextButton;
        private RelativeLayout volumeToggle;
        private RelativeLayout volumeControl;
        private IndicatorSeekBarNew progressBar;
        private final ViewStub addMusicStub;
        private final RecyclerView recyclerView;
        private final TextView addMusicButton;
        private final View consoleView;
        private View addMusicContent;
        private TextView addMusicText;
        /**
         * Created on first use in addScannedFile and reused for each later file.
         */
        private MediaMetadataRetriever retriever;
        private final MusicSelectAdapter adapter;
        /**
         * Index of the current track in musicList. It becomes -1 when an indexOf lookup fails, and
         * several callers check >= 0 before using it.
         */
        private int currentIndex;
        /**
         * Playback state as the code uses it: 0 stopped, 1 playing, 2 paused. ACTION_PAUSE moves
         * it to 2 and ACTION_RESUME moves it back to 1.
         */
        private int playState;
        /**
         * Volume from 0 to 100. It starts at 20, is sent to the service on connect and is changed
         * by the seek bar.
         */
        private int volume;
        /**
         * Positions in this list are also used to index adapter.getData(), so the two must hold
         * the same entries in the same order.
         */
        private final List<MusicEntity> musicList;
        private final Random random;
        /**
         * Set when the target row is below the visible range. The scroll listener then calls
         * scrollToCurrent once more after the first smooth scroll, to align the row.
         */
        private boolean scrollPending;
        /**
         * Also passed to the binder. While it is true, playMusicAt with playState 1 starts the
         * chosen track instead of pausing.
         */
        private boolean switching;
        /**
         * Action that dispatchPending carries out: one of the ACTION_ codes, or 1 for random play.
         * It also decides whether refreshSelection clears the highlight.
         */
        private int pendingAction;
        private String currentTitle;
        private boolean loaded;
        private final boolean enabled = true;
        /**
         * 0, 1 or 2, cycled by toggleMode and saved through PrefsManager. Its icons are order,
         * shuffle and single cycle.
         */
        private int playMode = 0;

        public MicRequestDialog(FragmentActivity context) {
            super(context);
            // Default volume before the user moves the seek bar. initControls copies it into the
            // seek bar and onServiceConnected applies it to the player.
            volume = 20;
            playState = 0;
            currentIndex = 0;
            musicList = new ArrayList<>();
            setAnimStyle(BaseDialog.AnimStyle.PANEL);
            setContentView(R.layout.dialog_live_room_music);
            titleView = findViewById(R.id.tv_title);
            addMusicStub = findViewById(R.id.vs_add_music);
            recyclerView = findViewById(R.id.rv_list);
            addMusicButton = findViewById(R.id.iv_add_music);
            consoleView = findViewById(R.id.live_play_console);
            // Must run before the rest of the setup because it looks up playButton and the other
            // controls used by the listeners below.
            initControls();
            // Starting the service as well as binding it keeps it running after unbindService, so
            // music can continue once the dialog lets go of the binding.
            Intent intent = new Intent(getContext(), MusicPlayingService.class);
            serviceConnection = new MusicServiceConnection();
            getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            getContext().startService(intent);
            scanHandler = new ScanHandler(this);
            // The adapter has to exist before loadMusicList, which calls adapter.setNewData.
            adapter = new MusicSelectAdapter(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            addMusicButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomLauncher.openMusicList(getContext());
                }
            });
            loadMusicList();
            random = new Random();
            // With no stored tracks, only the add-music prompt is shown. The list, the console and
            // the add button are hidden until a MUSIC_LIST_CHANGED event fills the list.
            if (musicList == null || musicList.isEmpty()) {
                showAddMusicView();
                recyclerView.setVisibility(View.GONE);
                consoleView.setVisibility(View.GONE);
                addMusicButton.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                consoleView.setVisibility(View.VISIBLE);
                addMusicButton.setVisibility(View.VISIBLE);
            }
            // Restores the saved mode only for the icon (updateModeIcon below). The service hears
            // about the mode only when toggleMode calls setPlayMode.
            playMode = PrefsManager.getInstance().getPlayMode();
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Deleting the playing row stops playback and resets the shared position to
                    // -1. Deleting another row while a track is active remembers that track, so
                    // its new index can be found after the removal shifts the positions.
                    if (view.getId() == R.id.iv_delete) {
                        MusicEntity currentMusic = null;
                        if (playState != 0) {
                            if (currentIndex == position) {
                                playState = 0;
                                AppMemContext.setPlayMusicPosition(-1);
                                AppMemContext.setPlayMusicStatus(0);
                                musicBinder.stop();
                                playButton.setImageResource(R.mipmap.play_music_btn_middle);
                            } else {
                                currentMusic = MicRequestDialog.this.adapter.getData().get(currentIndex);
                            }
                        }
                        // The entry is removed from the store, from musicList and from the service
                        // playlist in that order, so all three stay consistent.
                        MusicLocalStore.getInstance(getContext()).deleteByUrl(musicList.get(position));
                        musicList.remove(position);
                        musicBinder.setPlaylist(musicList);
                        if (playState == 0 || currentMusic == null) {
                            MicRequestDialog.this.adapter.setSelectedPosition(-1);
                        } else {
                            // Example: the playing track is at 4 and row 1 is deleted, so indexOf
                            // now returns 3 and the highlight moves with the track.
                            currentIndex = musicList.indexOf(currentMusic);
                            MicRequestDialog.this.adapter.setSelectedPosition(currentIndex);
                            if (recyclerView.isAttachedToWindow() && currentIndex >= 0) {
                                scrollToCurrent();
                            }
                        }
                        // Deleting the last track switches the panel back to the empty add-music
                        // view.
                        if (musicList.isEmpty()) {
                            showAddMusicView();
                            recyclerView.setVisibility(View.GONE);
                            consoleView.setVisibility(View.GONE);
                        }
                    }
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Picks, toggles or restarts the track, then syncs the middle button icon and
                    // the row's play flag with the new playState.
                    selectMusic(position);
                    updatePlayStatusIcon(playState);
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // One extra alignment pass after a scroll to a row below the visible range;
                    // the flag is cleared first so the pass runs only once.
                    if (scrollPending) {
                        scrollPending = false;
                        scrollToCurrent();
                    }
                }
            });
            updateModeIcon();
            observeBus(context);
        }

        /**
         * Rebuilds the panel from the shared AppMemContext values, for example when the dialog is
         * shown again. A stored position past the end of the list resets the shared state to no
         * track (-1) and stopped (0) and changes nothing else.
         */
        public void updatePlayStatus() {
            AppLogger.logError("Builder", "updatePlayStatus11111: 2020/4/23-------------===" + AppMemContext.playMusicStatus);
            AppLogger.logError("Builder", "updatePlayStatus22222: 2020/4/23--------------===" + AppMemContext.playMusicPosition);
            int position = AppMemContext.playMusicPosition;
            if (position > musicList.size() - 1) {
                AppMemContext.playMusicPosition = -1;
                AppMemContext.playMusicStatus = 0;
                return;
            }
            // A status of -1 leaves both the icon and playState as they are.
            if (AppMemContext.playMusicStatus != -1) {
                updatePlayStatusIcon(AppMemContext.playMusicStatus);
                playState = AppMemContext.playMusicStatus;
            }
            // A position of -1 means no track, so no row is marked or highlighted and currentIndex
            // is kept.
            if (AppMemContext.playMusicPosition != -1) {
                adapter.getData().get(position).setPlayStatus(AppMemContext.playMusicStatus == 1);
                adapter.setSelectedPosition(position);
                if (recyclerView.isAttachedToWindow() && position >= 0) {
                    scrollToCurrent();
                }
                currentIndex = position;
            }
        }

        /**
         * Jumps without animation, placing the current row at the top of the list. It does nothing
         * when currentIndex is negative.
         */
        public void scrollToPlaying() {
            AppLogger.logError("music", currentIndex + "_________________________" + AppMemContext.playMusicPosition);
            if (currentIndex >= 0) {
                LinearLayoutManager addManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                addManager.scrollToPositionWithOffset(currentIndex, 0);
            }
        }

        /**
         * Brings the current row into view with a smooth scroll, using the first and last attached
         * children as the visible range.
         */
        private void scrollToCurrent() {
            AppLogger.logError("music", currentIndex + "_________________________" + AppMemContext.playMusicPosition);
            RecyclerView addRecycler = recyclerView;
            View view = addRecycler.getChildAt(0);
            int firstItem = addRecycler.getChildLayoutPosition(view);
            View lastView = addRecycler.getChildAt(addRecycler.getChildCount() - 1);
            int lastItem = addRecycler.getChildLayoutPosition(lastView);
            // Example: rows 3 to 8 are visible. An index of 1 scrolls up to the row; an index of 5
            // gives movePosition 2 and scrolls by that child's top so row 5 lands at the top; an
            // index of 12 scrolls down and sets scrollPending for a second alignment pass.
            if (currentIndex < firstItem) {
                AppLogger.logError("music", "第一种可能:跳转位置在第一个可见位置之前");
                recyclerView.smoothScrollToPosition(currentIndex);
            } else if (currentIndex <= lastItem) {
                AppLogger.logError("music", "第二种可能:跳转位置在第一个可见位置之后");
                int movePosition = currentIndex - firstItem;
                if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                    View child = recyclerView.getChildAt(movePosition);
                    int top = child.getTop();
                    recyclerView.smoothScrollBy(0, top);
                }
            } else {
                AppLogger.logError("music", "第三种可能:跳转位置在最后可见项之后");
                recyclerView.smoothScrollToPosition(currentIndex);
                scrollPending = true;
            }
        }

        /**
         * Subscriptions are tied to the activity's lifecycle, so they stop with it. If the context
         * cannot act as a LifecycleOwner, none of the three events are observed.
         */
        private void observeBus(FragmentActivity context) {
            LifecycleOwner owner = AppUtils.asLifecycleOwner(context);
            if (owner != null) {
                LiveBus.getInstance().getEvent(LiveEventKeys.MUSIC_LIST_CHANGED, Boolean.class).observe(owner, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        onMusicListChanged((Boolean) o);
                    }

                    // Reloads the whole list from the store. The playing entry is captured first
                    // so that its index can be found again in the new list.
                    public void onMusicListChanged(Boolean play) {
                        MusicEntity entity = null;
                        if (playState > 0) {
                            entity = adapter.getData().get(currentIndex);
                        }
                        musicList.clear();
                        musicList.addAll(MusicLocalStore.getInstance(getContext()).queryAll());
                        if (playState > 0 && entity != null) {
                            currentIndex = musicList.indexOf(entity);
                            adapter.setSelectedPosition(currentIndex);
                            if (recyclerView.isAttachedToWindow() && currentIndex >= 0) {
                                scrollToCurrent();
                            }
                        }
                        // Whether or not the list is empty, the add-music prompt is hidden and the
                        // add button is shown. Only then does an empty list switch back to the
                        // prompt.
                        adapter.setNewData(musicList);
                        if (addMusicContent != null) {
                            addMusicContent.setVisibility(View.GONE);
                        }
                        addMusicButton.setVisibility(View.VISIBLE);
                        if (musicList.isEmpty()) {
                            showAddMusicView();
                            recyclerView.setVisibility(View.GONE);
                            consoleView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            consoleView.setVisibility(View.VISIBLE);
                        }
                        // Publishes currentIndex even when it did not change, or is -1 because the
                        // playing entry is no longer in the list.
                        AppMemContext.setPlayMusicPosition(currentIndex);
                        musicBinder.setPlaylist(musicList);
                    }
                });
                LiveBus.getInstance().getLiveData(LiveEventKeys.MUSIC_PLAYER_STATE, Integer.class).observe(owner, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        onPlayerStateChanged((Integer) o);
                    }

                    // Only three codes change playState: 710 sets it to 1, 713 sets it to 0, and
                    // 714 sets it to 0 and shows a failure toast. The icon is refreshed for every
                    // code.
                    public void onPlayerStateChanged(Integer status) {
                        if (status.intValue() == 710) {
                            setPlayState(1);
                        } else if (status.intValue() == 713) {
                            setPlayState(0);
                        } else if (status.intValue() == 714) {
                            setPlayState(0);
                            ToastHelper.showText("播放失败！");
                        }
                        updatePlayStatusIcon(playState);
                    }
                });
                LiveBus.getInstance().getLiveData(LiveEventKeys.MUSIC_SELECTED, MusicEntity.class).observe(owner, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        onMusicSelected((MusicEntity) o);
                    }

                    // indexOf returns -1 for an entry not in musicList. The row is then not
                    // marked, the highlight is cleared, and -1 is published as the shared
                    // position.
                    public void onMusicSelected(MusicEntity musicEntity) {
                        currentIndex = musicList.indexOf(musicEntity);
                        if (currentIndex >= 0) {
                            MusicEntity music = adapter.getData().get(currentIndex);
                            music.setPlayStatus(true);
                        }
                        adapter.setSelectedPosition(currentIndex);
                        if (recyclerView.isAttachedToWindow() && currentIndex >= 0) {
                            scrollToCurrent();
                        }
                        AppMemContext.setPlayMusicPosition(currentIndex);
                    }
                });
            }
        }

        /**
         * Choosing a different row always starts that track. Choosing the current row toggles it:
         * stopped plays, playing pauses, paused resumes.
         */
        private void selectMusic(int position) {
            if (currentIndex != position) {
                pendingAction = ACTION_PLAY;
                currentIndex = position;
                currentTitle = musicList.get(currentIndex).getTitle();
                MusicEntity music = musicList.get(currentIndex);
                music.setPlayStatus(true);
                adapter.setSelectedPosition(currentIndex);
                if (recyclerView.isAttachedToWindow() && currentIndex >= 0) {
                    scrollToCurrent();
                }
                // Setting switching and playState 1 before dispatching makes playMusicAt take its
                // restart branch. Without them, a track that is already playing would be paused
                // instead of the new one starting.
                switching = true;
                musicBinder.setSwitching(true);
                playState = 1;
                dispatchPending();
                return;
            }
            if (playState == 0) {
                pendingAction = ACTION_PLAY;
                dispatchPending();
            } else if (playState == 1) {
                pendingAction = ACTION_PAUSE;
                currentIndex = position;
                dispatchPending();
            } else {
                pendingAction = ACTION_RESUME;
                currentIndex = position;
                dispatchPending();
            }
        }

        /**
         * Runs the action stored in pendingAction and then always refreshes the highlight. Action
         * codes it does not handle, such as ACTION_RESTART, only lead to that refresh.
         */
        private void dispatchPending() {
            switch (pendingAction) {
                case ACTION_PLAY:
                    playMusicAt(currentIndex);
                    break;
                case ACTION_RESUME:
                    playState = 1;
                    musicBinder.resume();
                    break;
                case ACTION_PAUSE:
                    playState = 2;
                    musicBinder.pause();
                    break;
                // Code 1 is not one of the named ACTION_ constants; it selects random play.
                case 1:
                    // 随机播放
                    playRandom();
                    break;
                case ACTION_PREVIOUS:
                    playPrevious();
                    break;
                case ACTION_NEXT:
                    playNext();
                    break;
                case ACTION_VOLUME:
                    if (musicBinder != null) {
                        musicBinder.adjustVolume(volume);
                    }
                    break;
            }
            refreshSelection();
        }

        /**
         * Picks any index with equal chance, which may be the current one. With a single track it
         * always plays index 0.
         */
        private void playRandom() {
            int index;
            // random.nextInt(size) returns 0..size-1, so a list of 5 gives 0 to 4.
            if (musicList.size() == 1) {
                index = 0;
            } else {
                index = random.nextInt(musicList.size());
            }
            currentIndex = index;
            refreshSelection();
            playMusicAt(index);
        }

        /**
         * Moves to the next track and wraps at the end: with 4 tracks and currentIndex 3, the next
         * one is 0. An empty list returns before the shared position is updated.
         */
        private void playNext() {
            if (musicList == null || musicList.isEmpty()) return;
            String playUrl;
            if (currentIndex >= musicList.size() - 1) {
                currentIndex = 0;
                playUrl = musicList.get(0).getUrl();
            } else {
                playUrl = musicList.get(++currentIndex).getUrl();
            }
            // Online entries skip the file check. A local entry whose file is gone is removed from
            // the store and the list and is not played, and currentIndex then points at the entry
            // that moved into its place.
            boolean isCollectMusic = adapter.getData().get(currentIndex).isOnlineMusic();
            boolean exists = isCollectMusic || fileExists(playUrl);
            if (!exists) {
                ToastHelper.showText("音乐文件已经删除了");
                MusicLocalStore.getInstance(getContext()).deleteByUrl(musicList.get(currentIndex));
                musicList.remove(currentIndex);
                adapter.notifyDataSetChanged();
            } else {
                AppLogger.logError("Builder", "nextMusicPlay: play ==" + playUrl);
                // Stops the current track before starting the next one so that two mixes do not
                // overlap.
                if (playState == 1) {
                    playState = 0;
                    musicBinder.stop();
                }
                adapter.setSelectedPosition(currentIndex);
                if (recyclerView.isAttachedToWindow() && currentIndex >= 0) {
                    scrollToCurrent();
                }
                MusicEntity musicEntity = adapter.getData().get(currentIndex);
                musicEntity.setPlayStatus(true);
                playState = 1;
                musicBinder.startMixing(playUrl, false, false, 1, currentIndex);
            }
            AppMemContext.setPlayMusicPosition(currentIndex);
        }

        /**
         * Steps back one track with no wrap: at index 0 it shows a toast and returns without
         * touching the shared position.
         */
        private void playPrevious() {
            if (currentIndex == 0) {
                ToastHelper.showText("已经是第一首");
                return;
            }
            String playUrl = musicList.get(currentIndex - 1).getUrl();
            currentIndex--;
            boolean isCollectMusic = adapter.getData().get(currentIndex).isOnlineMusic();
            boolean exists = isCollectMusic || fileExists(playUrl);
            if (!exists) {
                ToastHelper.showText("音乐文件已经删除了");
                MusicLocalStore.getInstance(getContext()).deleteByUrl(musicList.get(currentIndex));
                musicList.remove(currentIndex);
                adapter.notifyDataSetChanged();
            } else {
                // Stops unconditionally before starting, unlike playNext, which stops only when
                // playState is 1.
                playState = 0;
                musicBinder.stop();
                playState = 1;
                musicBinder.startMixing(playUrl, false, false, 1, currentIndex);
                MusicEntity musicEntity = adapter.getData().get(currentIndex);
                musicEntity.setPlayStatus(true);
            }
            AppMemContext.setPlayMusicPosition(currentIndex);
        }

        /**
         * Stops playback and clears the highlight and the shared position. switching is left true,
         * so the next playMusicAt with playState 1 starts a track rather than pausing.
         */
        public void resetPlayback() {
            playState = 0;
            AppMemContext.setPlayMusicStatus(playState);
            AppMemContext.setPlayMusicPosition(-1);
            musicBinder.stop();
            updatePlayStatusIcon(playState);
            switching = true;
            musicBinder.setSwitching(true);
            adapter.setSelectedPosition(-1);
        }

        /**
         * While a pause is pending the highlight is cleared. Otherwise the current row is
         * highlighted and scrolled into view.
         */
        public void refreshSelection() {
            if (adapter != null) {
                if (pendingAction == ACTION_PAUSE) {
                    adapter.setSelectedPosition(-1);
                } else {
                    adapter.setSelectedPosition(currentIndex);
                    if (recyclerView.isAttachedToWindow() && currentIndex >= 0) {
                        scrollToCurrent();
                    }
                }
            }
        }

        /**
         * Plays, pauses or resumes the track at position, depending on playState. A position of -1
         * or an empty list does nothing.
         */
        private void playMusicAt(int position) {
            if (position == -1 || musicList.size() == 0) {
                return;
            }
            // Clamps an out-of-range index: with 5 tracks, position 5 becomes 4 and position 7
            // wraps to 0.
            if (musicList.size() == position) {
                position--;
            } else if (musicList.size() < position) {
                position = 0;
            }
            currentIndex = position;
            if (musicList.get(position) == null) {
                return;
            }
            String playUrl = musicList.get(position).getUrl();
            boolean isCollectMusic = adapter.getData().get(currentIndex).isOnlineMusic();
            boolean exists = isCollectMusic || fileExists(playUrl);
            if (!exists) {
                ToastHelper.showText("音乐文件已经删除了");
                MusicLocalStore.getInstance(getContext()).deleteByUrl(musicList.get(currentIndex));
                musicList.remove(currentIndex);
                adapter.notifyDataSetChanged();
            } else {
                // With playState 1 and switching false, this call pauses instead of starting, so a
                // caller that wants a fresh start sets switching first.
                if (playState == 0) {
                    playState = 1;
                    musicBinder.startMixing(musicList.get(position).getUrl(), false, false, 1, position);
                } else if (playState == 1) {
                    if (switching) {
                        playState = 1;
                        musicBinder.startMixing(musicList.get(position).getUrl(), false, false, 1, position);
                    } else {
                        playState = 2;
                        musicBinder.pause();
                    }
                } else if (playState == 2) {
                    playState = 1;
                    musicBinder.resume();
                }
                AppMemContext.setPlayMusicPosition(currentIndex);
            }
        }

        /**
         * Only local paths are checked. new File(null) throws NullPointerException, which the
         * catch turns into false, so a null URL counts as missing.
         */
        public boolean fileExists(String url) {
            try {
                File file = new File(url);
                if (!file.exists()) {
                    AppLogger.logError("音乐文件已经不存在！");
                    return false;
                }
            } catch (Exception e) {
                AppLogger.logError("音乐文件已经不存在！");
                return false;
            }
            return true;
        }

        private void initControls() {
            singleCycleIcon = findViewById(R.id.iv_music_single_cycle);
            lastButton = findViewById(R.id.iv_play_last_bt);
            playButton = findViewById(R.id.iv_play_middle_bt);
            nextButton = findViewById(R.id.iv_play_next_bt);
            volumeToggle = findViewById(R.id.iv_control_the_volume);
            volumeControl = findViewById(R.id.rl_volume_control);
            progressBar = findViewById(R.id.beauty_progress);
            singleCycleIcon.setOnClickListener(this);
            lastButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            playButton.setOnClickListener(this);
            volumeToggle.setOnClickListener(this);
            // Each progress change, including one set by code, stores the value in volume and
            // sends it to the service through the volume branch of dispatchPending.
            progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    AppLogger.logError("Builder", "onProgressChanged: 2019/11/26" + progress);
                    pendingAction = MSG_SCAN_DELAY;
                    volume = progress;
                    dispatchPending();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // The seek bar covers 0..100 and starts at the default volume of 20.
            progressBar.getSeekBar().setMax(100);
            progressBar.getSeekBar().setProgress(volume);
        }

        /**
         * Refills musicList in place from the store, so the final list object keeps its identity,
         * and hands it to the adapter.
         */
        private void loadMusicList() {
            if (musicList != null) {
                if (!musicList.isEmpty()) {
                    musicList.clear();
                }
            }
            musicList.addAll(MusicLocalStore.getInstance(getContext()).queryAll());
            adapter.setNewData(musicList);
        }

        private void showAddMusicView() {
            // A ViewStub loses its parent once it has been inflated, so this check inflates it
            // only on the first call. Later calls just look up the inflated views.
            if (addMusicStub.getParent() != null) {
                addMusicStub.inflate();
            }
            addMusicContent = findViewById(R.id.add_music_content_stub);
            addMusicContent.setVisibility(View.VISIBLE);
            addMusicButton.setVisibility(View.GONE);
            addMusicText = findViewById(R.id.tv_add_music);
            addMusicText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomLauncher.openMusicList(getContext());
                }
            });
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        /**
         * Runs on a TaskExecutor thread and walks directories recursively. The filter keeps
         * subdirectories and names ending in ".mp3", compared case-sensitively. Each .mp3 file
         * found goes to addScannedFile.
         */
        private void scanMusicDir(File dir) {
            if (scanPaused) {
                return;
            }
            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (pathname.isDirectory()) {
                        return true;
                    }
                    return pathname.getName().endsWith(".mp3");
                }
            });
            if (files != null) {
                for (File file : files) {
                    long length;
                    if (!file.isFile()) {
                        scanMusicDir(file);
                    } else {
                        length = file.length();
                        if (!scannedPaths.contains(file.getAbsolutePath())) {
                            if (length > minFileSize) {
                                AppLogger.logError("打印大小-" + length);
                            }
                        }
                        addScannedFile(file.toString());
                    }
                    AppLogger.logError("循环扫描------");
                }
                // Removing the queued message first leaves one MSG_SCAN_DELAY pending, posted two
                // seconds after the most recent directory listing.
                scanHandler.removeMessages(MSG_SCAN_DELAY);
                scanHandler.sendEmptyMessageDelayed(MSG_SCAN_DELAY, 2000);
            }
        }

        /**
         * Any handled click ends by publishing playState to AppMemContext. The only exception is
         * the play button with an empty list, which returns after a toast.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_music_single_cycle) {
                toggleMode();
            } else if (view.getId() == R.id.iv_play_last_bt) {
                pendingAction = ACTION_PREVIOUS;
                dispatchPending();
                // Previous sets switching after dispatching, while next sets it before
                // dispatching.
                switching = true;
                musicBinder.setSwitching(true);
                playButton.setImageResource(R.mipmap.miusic_stop_paly);
            } else if (view.getId() == R.id.iv_play_middle_bt) {
                if (musicList != null && musicList.size() > 0) {
                    playButton.setImageResource(R.mipmap.miusic_stop_paly);
                    if (playState == 0) {
                        playButton.setImageResource(R.mipmap.miusic_stop_paly);
                        pendingAction = ACTION_PLAY;
                        // currentIndex may be outside the list here, so the entry is only marked
                        // when the index is valid. playMusicAt clamps the position itself.
                        if (currentIndex >= 0 && currentIndex < musicList.size()) {
                            MusicEntity music = adapter.getData().get(currentIndex);
                            music.setPlayStatus(true);
                        }
                        dispatchPending();
                    } else if (playState == 1) {
                        playButton.setImageResource(R.mipmap.play_music_btn_middle);
                        pendingAction = ACTION_PAUSE;
                        // These branches index adapter.getData() with currentIndex without the
                        // range check used in the stopped branch.
                        MusicEntity music = adapter.getData().get(currentIndex);
                        music.setPlayStatus(false);
                        dispatchPending();
                    } else {
                        pendingAction = ACTION_RESUME;
                        playButton.setImageResource(R.mipmap.miusic_stop_paly);
                        MusicEntity music = adapter.getData().get(currentIndex);
                        music.setPlayStatus(true);
                        dispatchPending();
                    }
                } else {
                    ToastHelper.showText("当前播放列表为空");
                    return;
                }
            } else if (view.getId() == R.id.iv_play_next_bt) {
                playButton.setImageResource(R.mipmap.miusic_stop_paly);
                switching = true;
                musicBinder.setSwitching(true);
                pendingAction = ACTION_NEXT;
                dispatchPending();
            } else if (view.getId() == R.id.iv_control_the_volume) {
                // The volume button only shows or hides the slider panel; it does not change the
                // volume.
                if (volumeControl.getVisibility() == View.VISIBLE) {
                    volumeControl.setVisibility(View.GONE);
                } else {
                    volumeControl.setVisibility(View.VISIBLE);
                }
            }
            AppMemContext.setPlayMusicStatus(playState);
        }

        /**
         * Does nothing without a valid currentIndex. State 1 shows the playing icon and flags the
         * row; states 0 and 2 show the play icon and clear the flag. Other states change no icon
         * but are still published.
         */
        private void updatePlayStatusIcon(int state) {
            if (playButton == null || musicList.isEmpty() || currentIndex < 0 || musicList.size() <= currentIndex) {
                return;
            }
            if (state == 1) {
                playButton.setImageResource(R.mipmap.miusic_stop_paly);
                MusicEntity music = adapter.getData().get(currentIndex);
                music.setPlayStatus(true);
            } else if (state == 0 || state == 2) {
                playButton.setImageResource(R.mipmap.play_music_btn_middle);
                MusicEntity music = adapter.getData().get(currentIndex);
                music.setPlayStatus(false);
            }
            AppMemContext.setPlayMusicStatus(state);
        }

        /**
         * Only sets the icon for the restored mode; the service is not told about the mode here.
         */
        private void updateModeIcon() {
            switch (playMode) {
                case 0:
                    singleCycleIcon.setImageResource(R.mipmap.music_play_order);
                    playMode = 0;
                    break;
                case 1:
                    singleCycleIcon.setImageResource(R.mipmap.music_shuffle_play);
                    playMode = 1;
                    break;
                case 2:
                    singleCycleIcon.setImageResource(R.mipmap.music_single_cycle);
                    playMode = 2;
                    break;
            }
        }

        /**
         * Cycles 0 to 1 to 2 and back to 0, updating the icon, the service and the saved
         * preference on each click.
         */
        private void toggleMode() {
            switch (playMode) {
                case 1:
                    singleCycleIcon.setImageResource(R.mipmap.music_single_cycle);
                    playMode = 2;
                    musicBinder.setPlayMode(2);
                    break;
                case 2:
                    singleCycleIcon.setImageResource(R.mipmap.music_play_order);
                    playMode = 0;
                    musicBinder.setPlayMode(0);
                    break;
                case 0:
                    singleCycleIcon.setImageResource(R.mipmap.music_shuffle_play);
                    playMode = 1;
                    musicBinder.setPlayMode(1);
                    break;
            }
            PrefsManager.getInstance().savePlayMode(playMode);
        }

        /**
         * unbindService throws IllegalArgumentException for a connection that is not bound, so
         * this should run only once for each binding made in the constructor.
         */
        public void unbindPlayer() {
            if (getContext() != null) {
                if (serviceConnection != null) {
                    getContext().unbindService(serviceConnection);
                }
            }
        }

        /**
         * Reads the title and artist tags and falls back to the file name or a default artist when
         * a tag is empty or cannot be read. Example: with no title tag, "song.mp3" gives the title
         * "song".
         */
        private void addScannedFile(String filePath) {
            String artist = "未知艺术家";
            String title = "未知歌曲";
            scannedPaths.add(filePath);
            if (retriever == null) {
                retriever = new MediaMetadataRetriever();
            }
            try {
                retriever.setDataSource(filePath);
                title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(title)) {
                File file = new File(filePath);
                // indexOf finds the first ".mp3", so "a.mp3.mp3" gives "a". scanMusicDir only
                // passes names ending in ".mp3", so the index is never -1 on that path.
                title = file.getName().substring(0, file.getName().indexOf(".mp3"));
            }
            if (TextUtils.isEmpty(artist)) {
                artist = "未知艺术家";
            }
            MusicEntity localMusic = new MusicEntity();
            localMusic.setUrl(filePath);
            localMusic.setTitle(title);
            localMusic.setArtist(artist);
        }

        public void setPlayState(int state) {
            playState = state;
        }

        /**
         * WeakHandler keeps only a weak reference to the dialog, and get() returns null once the
         * dialog has been collected, so queued messages are dropped then.
         */
        private static class ScanHandler extends WeakHandler<MicRequestDialog> {
            public ScanHandler(MicRequestDialog dialog) {
                super(dialog);
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                final MicRequestDialog dialog = get();
                if (dialog != null) {
                    // Messages that arrive while the activity is finishing are ignored, so no scan
                    // starts during teardown.
                    if (dialog.getActivity().isFinishing()) {
                        return;
                    }
                    if (msg.what == MSG_SCAN) {
                        dialog.scanPaused = false;
                        TaskExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                dialog.scanMusicDir(new File(dialog.rootPath));
                            }
                        });
                    }
                }
            }
        }

        private class MusicServiceConnection implements ServiceConnection {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder arrives asynchronously after bindService, and the stored volume is
                // applied straight away so the seek bar and the player agree.
                musicBinder = (MusicPlayingService.MusicBinder) service;
                musicBinder.adjustVolume(volume);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }
    }
}
