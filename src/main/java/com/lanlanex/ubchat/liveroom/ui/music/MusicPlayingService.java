/*
 * Plays a playlist of music entries through the RTC engine's audio mixing and moves on by itself
 * when a track ends. onStartCommand fetches the engine from AgoraRtcManager, registers this
 * service as the mixing listener, applies one-time volume settings and reloads the list and play
 * mode from MusicLocalStore and PrefsManager; until it has run, every engine call here returns
 * without effect. Bound clients drive playback through MusicBinder, which sets
 * AppMemContext.playMusicPosition, the shared index of the current track. The mixing-finished
 * callback picks the next index by play mode, unless a client set the switching flag first.
 */
package com.lanlanex.ubchat.liveroom.ui.music;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.agora.AgoraRtcManager;
import com.lanlanex.ubchat.common.agora.AudioMixingListener;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.liveroom.data.chat.LiveChatManager;
import com.lanlanex.ubchat.liveroom.data.model.MusicEntity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;

import io.agora.rtc.RtcEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Plays the selected music list through the RTC engine's audio mixing.
 */
public class MusicPlayingService extends Service implements AudioMixingListener{

    private static final String TAG = "MusicPlayingService";
    public static final String UPLOAD_MUSIC = "com.lanlanex.ubchat.liveroom.music.MusicPlayingService";
    private final int uploadCount=0;
    private MusicUploader.UploadCallback uploadMusicListener;
    private RtcEngine mRtcEngine;
    /**
     * Guards the one-time engine setup in initAgoraAudio; it stays false while the engine is null,
     * so a later start retries the setup.
     */
    private boolean initAgoraAudio=false;
    /**
     * Set through setSwitching; cleared when the next track reports started, or used up by the
     * next finished report so that report does not start another track.
     */
    private  boolean isSwitch=false;//切换音乐中
    /**
     * Indexed by AppMemContext.playMusicPosition. After setPlaylist this is the caller's list
     * object itself, so the reload in onStartCommand and the removals of missing files act on that
     * same list.
     */
    private List<MusicEntity> mSelectMusicList=new ArrayList<>();
    public MusicPlayingService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Engine and listener are taken again on every start, so mixing callbacks arrive at this
        // instance.
        mRtcEngine = AgoraRtcManager.getInstance().getRtcEngine();
        AgoraRtcManager.getInstance().setAudioMixingListener(this);
        initAgoraAudio();

        // Clearing before addAll makes the stored list replace the current content instead of
        // adding duplicates.
        if(mSelectMusicList!=null && !mSelectMusicList.isEmpty()){
            mSelectMusicList.clear();
        }
        mSelectMusicList.addAll(MusicLocalStore.getInstance(this).queryAll());
        // Read on each start; setPlayMode on the binder overrides it until the next start.
        playMode=PrefsManager.getInstance().getPlayMode();

        return super.onStartCommand(intent, flags, startId);
    }


    private  void initAgoraAudio(){
        if(mRtcEngine==null){
            return;
        }

        if(!initAgoraAudio){
            // Volume reports come every 1000 ms; this runs once, together with the initial mixing
            // volume of 35 on the engine's 0–100 scale, which adjustVolume later replaces.
            mRtcEngine.enableAudioVolumeIndication(1000, 3, true);
            mRtcEngine.adjustAudioMixingVolume(35);   //调整SDK混音音量
            initAgoraAudio=true;
        }

    }

    /**
     * Every internal caller passes loopback false, replace false and cycle 1, so a track plays
     * once and its end reaches onAudioMixingStateChanged; a non-zero result is only logged, with
     * no retry.
     */
    private  void startAudioMixing(String filePath,boolean loopback,boolean replace,int cycle){
        if(mRtcEngine==null){
            return;
        }
        AppLogger.logError("music","播放路径====>"+filePath);
        int result=mRtcEngine.startAudioMixing(filePath, loopback, replace, cycle,0);
        if(result==0){
            AppLogger.logError("music","成功调用播放");
        }else {
            AppLogger.logError("music","调用播放失败");
        }
    }

    private  void stopAudioMixing(){
        if(mRtcEngine==null){
            return;
        }

        mRtcEngine.stopAudioMixing();
    }

    private  void pauseAudioMixing(){
        if(mRtcEngine==null){
            return;
        }
        mRtcEngine.pauseAudioMixing();
    }

    private  void resumeAudioMixing(){
        if(mRtcEngine==null){
            return;
        }
        mRtcEngine.resumeAudioMixing();
    }

    private  void adjustVolumeS(int volume){
        if(mRtcEngine==null){
            return;
        }
        AppLogger.logError("music","修改音量"+volume);
        mRtcEngine.adjustAudioMixingVolume(volume);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return new MusicBinder();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.logError(TAG, "UploadMusicService destroy");
    }

    /**
     * 0, 1 and 2 match the cases in the finished branch; any other value matches none, so playback
     * stops after the current track.
     */
    private int playMode;

    @Override
    public void onAudioMixingStateChanged(int state, int errorCode) {

        // Every state, errors included, is posted to LiveBus before it is handled here.
        LiveBus.getInstance().postValue(LiveEventKeys.MUSIC_MIXING_STATE,state);
        AppLogger.logError("music", "播放回调" + state + "++++++++" + errorCode);

        if (state == 710) { //混音开始播放
            AppLogger.logError("Builder", "onAudioMixingStateChanged: 开始播放" );
            // A started track ends any pending switch, so the next finished report advances
            // normally.
            if(isSwitch){
                isSwitch=false;
            }
            // Marks the host as playing music and notifies the room with the user's uid.
            MicStatusManager.getInstance().getHostStatus().setSelfPlayingMusic(true);
            AppLogger.logError("music","发送长连接消息"+"218");
            LiveChatManager.getInstance().sendNotify(AppMemContext.getUserEntity().getUid(),
                    1);
        } else if (state == 713) { //混音播放结束

            // When a client stops one track to start another, the finished report of the old track
            // lands here and is swallowed; advancing would start a track the client did not
            // choose.
            if(isSwitch){
                isSwitch=false;
                return;
            }
            // -1 means there is no current track, so nothing is played automatically.
            if(AppMemContext.playMusicPosition==-1){
                return;
            }
            switch (playMode){
                case 0:  //列表循环
                    nextMusicPlay();
                    isSwitch=false;
                    break;
                case 2:  //单曲循环
                    AppLogger.logError("music","单曲循环"+ AppMemContext.playMusicPosition);
                    // Replaying the same index with one cycle produces another finished report,
                    // which comes back to this branch and forms the loop.
                    startAudioMixing(mSelectMusicList.get(AppMemContext.playMusicPosition).getUrl(),false,false,1);
                    break;
                case 1:  //随机播放
                    randomPlay();
                    isSwitch=false;
                    break;
            }
            AppLogger.logError("Builder", "onAudioMixingStateChanged: 播放结束" );
        } else if (state == 714) { //混音播放出错
            // Errors only show a toast; no other track is started.
            ToastHelper.showText("播放失败！");
        }
    }

    public class MusicBinder extends Binder implements MusicController{

        /**
         * 开始播放
         */
        @Override
        public void startMixing(String filePath, boolean loopback, boolean replace, int cycle, int position) {
            // The index is stored before mixing starts so the finished callback advances from the
            // track the client chose.
            AppMemContext.setPlayMusicPosition(position);
            startAudioMixing(filePath,loopback,replace,cycle);
        }
        /**
         * 停止播放
         */
        @Override
        public void stop() {
            stopAudioMixing();
        }
        /**
         * 暂停播放
         */
        @Override
        public void pause() {
            pauseAudioMixing();
        }
        /**
         * 恢复播放
         */
        @Override
        public void resume() {
            resumeAudioMixing();
        }
        /**
         * 调整混音音量
         */
        @Override
        public void adjustVolume(int volume) {
            adjustVolumeS(volume);
        }

        @Override
        public void setSwitching(boolean switching) {
            // A true value makes the next finished report be ignored instead of advancing.
            isSwitch=switching;
        }

        @Override
        public void setPlayMode(int mode) {
            playMode=mode;
        }

        @Override
        public void setPlaylist(List<MusicEntity> playlist) {
            mSelectMusicList=playlist;
        }


    }

    /**
     * 客户端 调用接口
     */
    public interface MusicController {
        /**
         * 开始播放
         */
        void startMixing(String filePath, boolean loopback, boolean replace, int cycle, int position);

        /**
         * 停止播放
         */
        void stop();

        /**
         * 暂停播放
         */
        void pause();

        /**
         * 恢复播放
         */
        void resume();
        /**
         * 调整混音音量
         */
        void adjustVolume(int volume);
        /**
         * 设置切换状态
         */
        void setSwitching(boolean switching);


        /**
         * 设置播放模式
         * @param mode 0 列表循环 1 随机播放 2 单曲循环
         */
        void setPlayMode(int mode);

        /**
         * 设置播放列表
         * @param playlist 播放列表
         */
        void setPlaylist(List<MusicEntity> playlist);


    }

    /**
     * Clamps the index before playing: with 3 entries, position 3 becomes 2 and position 4 becomes
     * 0. A local file that no longer exists is deleted from MusicLocalStore and from the list, and
     * nothing starts. Only randomPlay calls it, and always with an index below the size.
     */
    private void startMusicPlay(int position) {

        if (position == -1 || mSelectMusicList.size()==0) {
            return;
        }
        if (mSelectMusicList.size() == position) { //防止删除音乐越界
            position = position - 1;
        } else if (mSelectMusicList.size() < position) {
            position = 0;//防止删除音乐越界
        }
        AppMemContext.setPlayMusicPosition(position);
        if (mSelectMusicList.get(position) == null) {
            return;
        }
        String url = mSelectMusicList.get(position).getUrl();

        if (!mSelectMusicList.get(position).isOnlineMusic() &&
                !fileIsExists(url)) {
            ToastHelper.showText("音乐文件已经删除了");
            // playMusicPosition was just set to the clamped position, so this removes the same
            // entry that failed the check.
            MusicLocalStore.getInstance(this).deleteByUrl(mSelectMusicList.get(AppMemContext.playMusicPosition));
            mSelectMusicList.remove(AppMemContext.playMusicPosition);

        } else {
            startAudioMixing(mSelectMusicList.get(position).getUrl(),false,false,1);
        }

    }

    private void randomPlay(){
        int randomPosition;
        // With more than one item nextInt picks any index in [0, size); an empty list plays
        // nothing.
        if(mSelectMusicList.isEmpty()){
            return;
        }
        if(mSelectMusicList.size()==1){
            randomPosition=0;
        }else {
            // Random can return the track that just ended, so a repeat is possible.
            Random rand = new Random();
            randomPosition = rand.nextInt(mSelectMusicList.size());
        }
        AppLogger.logError("music","随机播放"+randomPosition);
        AppMemContext.setPlayMusicPosition(randomPosition);
        startMusicPlay(randomPosition);
        // If startMusicPlay removed the last entry, the index now equals the size; e.g. with 3
        // entries, removing index 2 leaves size 2, so no event is posted.
        if(AppMemContext.playMusicPosition>=mSelectMusicList.size()){
            return;
        }
        LiveBus.getInstance().postValue(LiveEventKeys.MUSIC_PLAYING_CHANGED,mSelectMusicList.get(AppMemContext.playMusicPosition));
    }

    /**
     * Wraps to the start: with 3 entries, index 2 goes to 0 and index 0 goes to 1. A missing local
     * file is removed from store and list and nothing starts, so no further finished report
     * arrives to continue the list.
     */
    private void nextMusicPlay() {
        AppLogger.logError("music","播放下一首");
        if (mSelectMusicList == null || mSelectMusicList.isEmpty()) {
            return;
        }
        String url;
        if (AppMemContext.playMusicPosition >= mSelectMusicList.size() - 1) {
            AppMemContext.setPlayMusicPosition(0);
            url = mSelectMusicList.get(AppMemContext.playMusicPosition).getUrl();
        } else {
            AppMemContext.setPlayMusicPosition(AppMemContext.playMusicPosition + 1);
            url = mSelectMusicList.get(AppMemContext.playMusicPosition).getUrl();
        }
        if (!mSelectMusicList.get(AppMemContext.playMusicPosition).isOnlineMusic() &&
                !fileIsExists(url)) {
            ToastHelper.showText("音乐文件已经删除了");
            MusicLocalStore.getInstance(this).deleteByUrl(mSelectMusicList.get(AppMemContext.playMusicPosition));
            mSelectMusicList.remove(AppMemContext.playMusicPosition);
            return;
        }

        AppLogger.logError("Builder", "nextMusicPlay: play ==" + url);
        startAudioMixing(url,false,false,1);
        LiveBus.getInstance().postValue(LiveEventKeys.MUSIC_PLAYING_CHANGED,mSelectMusicList.get(AppMemContext.playMusicPosition));
    }


    /**
     * 判断是 文件是否存在
     */
    public boolean fileIsExists(String strFile) {
        // Checks existence only; any exception, such as the NullPointerException new File throws
        // for a null path, counts as missing.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                AppLogger.logError("音乐文件已经不存在！");
                return false;
            }
        } catch (Exception e) {
            AppLogger.logError("音乐文件已经不存在！");
            return false;
        }
        return true;
    }

}
