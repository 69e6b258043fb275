/*
 * Singleton that wraps a MediaRecorder for recording to a file, a MediaPlayer for playing one file
 * at a time, and a SoundPool for one bundled short sound. The recording flag blocks a second
 * startRecord while one runs. The playerIdle flag blocks playVoice until the previous clip
 * completes or stopPlayer or releaseAll clears it. Playback completion is announced by posting
 * true on the LiveBus event named in playVoice. The sound effect needs loadSound first, and
 * playSound plays only after onLoadComplete has marked the pool ready.
 */
package com.lanlanex.ubchat.friend.ui;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.friend.R;

import java.io.IOException;

public class VoiceRecorderManager implements SoundPool.OnLoadCompleteListener {
    private static final String TAG = "a";
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile VoiceRecorderManager        instance;
    private final                   ArrayMap<Integer, Integer> loadedSounds = new ArrayMap<>();
    private                         MediaPlayer                player;
    private                         MediaRecorder              recorder;
    private                         SoundPool                  soundPool;
    private                         int                        soundId;
    private                         boolean                    recording;
    /**
     * True when the player can accept a new data source.
     */
    private                         boolean                    playerIdle;
    /**
     * Set as soon as a load is requested; soundPoolReady marks when loading has finished.
     */
    private                         boolean                    soundLoaded;


    public VoiceRecorderManager() {
        player = new MediaPlayer();
        playerIdle = true;
    }

    /**
     * The lock is taken only while no instance exists, and the second null check stops two threads
     * from both creating one.
     */
    public static VoiceRecorderManager getInstance() {
        if (instance == null) {
            synchronized (VoiceRecorderManager.class) {
                if (instance == null) {
                    instance = new VoiceRecorderManager();
                }
            }
        }
        return instance;
    }

    public void startRecord(String file) {
        AppLogger.logError("RecordVoiceActivity", "showRecordFinishUi:filepath=====" + file);

        // A call made while recording is ignored, including its file argument.
        if(recording){
            return;
        }
        // Each recording gets a new recorder, because source, format and encoder must be set
        // before setOutputFile and prepare.
        setupRecorder();
        recorder.setOutputFile(file);
        try {
            recorder.prepare();
            recorder.start();
            recording = true;
            AppLogger.logError("RecordVoiceActivity","showRecordFinishUi: 2020/3/31+ 开始录制声音");
        } catch (IOException | IllegalStateException e) {
            AppLogger.logError("RecordVoiceActivity", "startRecord record fail:+ " + e.toString());
        }
    }

    private void setupRecorder() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        // Stopping is skipped unless a recorder exists and has actually started.
        if (!recording) {
            return;
        }

        recorder.setOnErrorListener(null);
        recorder.setOnInfoListener(null);
        recorder.setPreviewDisplay(null);

        // recording and recorder are always cleared; if stop() throws, the recorder is still
        // released so the next startRecord() can begin a new recording.
        try {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recording = false;
            recorder = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            recording = false;
        }
    }

    public void initSoundPool() {
        if (soundPool == null) {
            // API 21 and later use the builder with media attributes; older versions use the
            // legacy constructor. Both allow 16 streams.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(16)
                        .setAudioAttributes(audioAttributes)
                        .build();
            } else {
                soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
            }
            // The listener is registered only once, when the pool is created.
            soundPool.setOnLoadCompleteListener(this);
        }
    }


    //播放录音
    public void playVoice(final String event, String filePath) {
        // An empty event name or path returns without touching the player.
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            if (player == null) {
                player = new MediaPlayer();
            }
            // While a clip is in progress, further calls are ignored, so a different file will not
            // play until completion resets the flag.
            if (playerIdle) {
                AppLogger.logError(TAG, "isFinishPlay");
                playerIdle = false;
                player.setDataSource(filePath);
                player.prepareAsync();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // Once preparation finishes, playback starts, or pauses if the player is
                        // already playing.
                        if (player.isPlaying()) {
                            player.pause();
                        } else {
                            player.start();
                        }
                    }
                });
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        try {
                            // Completion notifies observers, frees the idle flag and resets the
                            // player so the next call can set a new data source.
                            LiveBus.getInstance().postEvent(event, true);
                            playerIdle = true;
                            mediaPlayer.reset();
                        } catch (Exception e) {
                            AppLogger.logError("onCompletion e =");
                        }

                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failed setup frees the idle flag and resets the player, so a later call can try again.
            playerIdle = true;
            player.reset();
            AppLogger.logError(TAG, ex.getMessage());
        }
    }

    /**
     * The player is released and nulled, so the next playVoice builds a new one.
     */
    public void stopPlayer() {
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
            playerIdle = true;
        }
    }

    /**
     * Observers are notified before stopping, the same way they are when a clip ends naturally.
     */
    public void finishPlay(final String event) {
        LiveBus.getInstance().postEvent(event, true);
        stopPlayer();
    }

    public void releaseAll() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }

        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        playerIdle = true;
    }


    public void loadSound(Context context) {
        if (soundPool == null) {
            initSoundPool();
        }
        // The raw sound is loaded at most once per instance, with priority 1.
        if (!soundLoaded) {
            soundId = soundPool.load(context.getApplicationContext(), R.raw.friend_load, 1);
            soundLoaded = true;
        }
    }

    public void playSound(Context context) {
        if (soundPool == null) {
            initSoundPool();
        }
        // Plays at volume 0.3 on both channels with priority 16, no loop and normal rate.
        if (soundPoolReady) {
            soundPool.play(soundId, 0.3f, 0.3f, 16, 0, 1);
        }
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Any load completion marks the pool ready, as long as the pool still exists.
        if (this.soundPool != null) {
            markSoundLoaded();
        }
    }

    /**
     * Frees the pool and clears the singleton, so the next getInstance builds a fresh manager with
     * all flags reset.
     */
    public void release() {
        if (soundPool != null) {
            soundPool.stop(soundId);
            soundPool.release();
            soundPool = null;
        }
        instance = null;
    }

    private void markSoundLoaded() {
        soundPoolReady = true;
    }

    public boolean isSoundLoaded() {
        return soundPoolReady;
    }

    /**
     * Set only by onLoadComplete, and it gates playSound.
     */
    private boolean soundPoolReady;

}
