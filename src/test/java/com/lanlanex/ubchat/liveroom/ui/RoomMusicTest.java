/*
 * Tests the room's background music. A fake media store lists a song written into the public music
 * folder. The room's music panel starts the music player service, which the test creates and binds
 * by hand. The song is uploaded from the local page and must appear in the recommended list with
 * its uploader. It is then added to the play list and played, which must announce to the room over
 * the socket and set the host's self-playing flag. Pausing must freeze the RTC engine's mixing
 * position, and the volume control must show. Robolectric only records service starts, so each
 * requested start is matched with `nextStarted` and run by the test.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.agora.AgoraRtcManager;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.service.UploadMusicService;
import com.lanlanex.ubchat.liveroom.ui.music.LocalMusicFragment;
import com.lanlanex.ubchat.liveroom.ui.music.MusicActivity;
import com.lanlanex.ubchat.liveroom.ui.music.MusicPlayingService;
import com.lanlanex.ubchat.liveroom.ui.music.RecommendMusicFragment;
import com.lanlanex.ubchat.liveroom.ui.music.UploadMusicActivity;
import com.lanlanex.ubchat.liveroom.widget.IndicatorSeekBarNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import io.agora.rtc.RtcEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

/**
 * Background music: the footer's 音乐 opens the play list; the song in the phone's music folder is uploaded and shows in
 * the recommended list, is added to the play list, played through the RTC engine's audio mixing, paused and its volume
 * moved.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomMusicTest {

    /** The phone's media store: the audio files in its music folder (the length from each file's metadata). */
    public static class MusicFolder extends ContentProvider {
        /**
         * Reports the provider as ready as soon as it is registered.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // One row per file, built fresh on each query; the selection, arguments and sort order
            // are ignored.
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "title", "artist", "duration", "_size", "_data", "album", "album_id", "is_music"});
            // `listFiles` returns null when the folder does not exist; the loop condition then
            // yields an empty cursor.
            File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                // Artist and length come from the file's metadata, which the test registers on the
                // shadow retriever.
                MediaMetadataRetriever meta = new MediaMetadataRetriever();
                meta.setDataSource(files[i].getPath());
                String name = files[i].getName();
                // The title drops the extension, so a file written as 晴天.mp3 lists as 晴天. The
                // duration key must be present, since it is parsed as a long.
                c.addRow(new Object[]{i + 1L, name.substring(0, name.lastIndexOf('.')), meta.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST),
                        Long.parseLong(meta.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)), files[i].length(), files[i].getPath(), "专辑", 1L, 1});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same MIME type.
            return "audio/mpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider does not write; inserts, deletes and updates change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void backend() {
        // Starts the backend once for the class.
        AppTestSupport.startBackend();
    }

    @Test
    public void uploadAddPlayPause() throws Exception {
        // The folder the provider reads, created in case it is missing.
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        folder.mkdirs();
        File song = new File(folder, "晴天.mp3");
        try (FileOutputStream out = new FileOutputStream(song)) {
            // 4096 zero bytes are enough, because length and artist come from registered metadata,
            // not the file's content.
            out.write(new byte[4096]);
        }
        // 183700 ms on the song's metadata; the upload check below expects it as 183 whole
        // seconds.
        ShadowMediaMetadataRetriever.addMetadata(song.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "183700");
        ShadowMediaMetadataRetriever.addMetadata(song.getPath(), MediaMetadataRetriever.METADATA_KEY_ARTIST, "周杰伦");
        // Registers the fake under authority "media", the media store's authority, so the app's
        // media store queries reach it.
        Robolectric.setupContentProvider(MusicFolder.class, "media");
        // Grants storage permissions up front so the local music page can read the folder without
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.logIn("13800000001");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.open("20001", "10001").room;

        // Created before the panel opens so a bind from the app gets this instance's binder, not
        // nothing.
        ServiceController<MusicPlayingService> player = Robolectric.buildService(MusicPlayingService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicPlayingService.class), player.get().onBind(null));

        AppTestSupport.tap(room.get().findViewById(R.id.tv_music));
        Dialog panel = RoomSteps.latestDialogWith(R.id.tv_add_music);
        // Consumes the panel's start request for the player service, then runs `onStartCommand` on
        // the created instance, since Robolectric does not run started services.
        nextStarted(MusicPlayingService.class);
        player.startCommand(0, 1);
        AppTestSupport.tap(panel.findViewById(R.id.tv_add_music)); // the play list is empty: 添加音乐
        // The music screen is started by intent; the test builds it from that intent and runs it
        // to resumed.
        AppCompatActivity music = Robolectric.buildActivity(MusicActivity.class, AppTestSupport.waitForStart(MusicActivity.class)).setup().get();
        // The local page's list, found through the screen's attached fragments.
        RecyclerView local = page(music, LocalMusicFragment.class).findViewById(R.id.rv_list);
        AppTestSupport.waitUntil("the local song", 5000, () -> AppTestSupport.texts(local).contains("晴天"));

        // upload it from the 本地音乐 page: the upload screen, then the upload service
        tab(music, "本地音乐");
        // The first row is the only song in the folder.
        AppTestSupport.tap(local.getChildAt(0).findViewById(R.id.cpv_music_upload));
        Activity upload = Robolectric.buildActivity(UploadMusicActivity.class, AppTestSupport.waitForStart(UploadMusicActivity.class)).setup().get();
        AppTestSupport.tap(RoomSteps.textView(upload.getWindow().getDecorView(), "上传"));
        // The upload screen asks for the upload service by intent; the test builds that service
        // from it and runs its start command.
        Robolectric.buildService(UploadMusicService.class, nextStarted(UploadMusicService.class)).create().startCommand(0, 1);
        // Waits for exactly one stored song; this assumes the class starts with no uploads.
        AppTestSupport.waitUntil("the song uploaded", 10000, () -> BackendServer.store().songsForTest().size() == 1);
        Map<String, Object> uploaded = BackendServer.store().songsForTest().get(0);
        assertEquals("晴天", uploaded.get("music_name"));
        assertEquals("周杰伦", uploaded.get("music_singer"));
        // Worked value: the 183700 ms set on the metadata is expected as "183", whole seconds as a
        // string.
        assertEquals("183", uploaded.get("music_duration"));
        // the recommended list, pulled to refresh, shows it with its uploader
        tab(music, "热门歌单");
        View recommendPage = page(music, RecommendMusicFragment.class);
        RecyclerView recommended = recommendPage.findViewById(R.id.rv_list);
        ((SmartRefreshLayout) recommendPage.findViewById(R.id.srl_music)).k();
        // The recommended row must name the uploader, the logged-in owner.
        AppTestSupport.waitUntil("the uploaded song recommended", 10000, () -> AppTestSupport.texts(recommended).contains("上传者：兰兰"));

        // add the local song to the play list, back to the room's panel, play it, pause it, move the volume
        tab(music, "本地音乐");
        AppTestSupport.tap(local.getChildAt(0).findViewById(R.id.iv_add_music));
        // Finishing the music screen returns to the room's panel, which must now list the added
        // song.
        music.finish();
        RecyclerView playList = panel.findViewById(R.id.rv_list);
        AppTestSupport.waitUntil("the song in the play list", 5000, () -> AppTestSupport.texts(playList).contains("晴天"));
        AppTestSupport.tap(playList.getChildAt(0));
        // Polls the backend's socket log for a message body whose uid is 10001 and whose
        // `notifyType` is 1. `String.valueOf` lets numbers and strings both match.
        AppTestSupport.waitUntil("the room told the owner plays music", 10000, () -> BackendServer.store().socketMessages().stream()
                .map(m -> m.get("msgbody")).anyMatch(b -> b instanceof Map && "10001".equals(String.valueOf(((Map<?, ?>) b).get("uid")))
                        && "1".equals(String.valueOf(((Map<?, ?>) b).get("notifyType")))));
        // The local mic state must also mark the host as playing music.
        assertTrue(MicStatusManager.getInstance().getHostStatus().isSelfPlayingMusic());
        ImageView play = panel.findViewById(R.id.iv_play_middle_bt);
        AppTestSupport.tap(play);
        // After the tap, the middle button shows the play icon, meaning playback is paused.
        assertEquals(R.mipmap.play_music_btn_middle, shadowOf(play.getDrawable()).getCreatedFromResId());
        RtcEngine engine = AgoraRtcManager.getInstance().getRtcEngine();
        int pausedAt = engine.getAudioMixingCurrentPosition();
        // Two seconds of main-looper time pass; a paused mix must not advance its position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(pausedAt, engine.getAudioMixingCurrentPosition());
        AppTestSupport.tap(panel.findViewById(R.id.iv_control_the_volume));
        // The volume tap must reveal the volume row before the seek bar is moved.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.rl_volume_control).getVisibility());
        ((IndicatorSeekBarNew) panel.findViewById(R.id.beauty_progress)).getSeekBar().setProgress(60);
    }

    /** The next service start of that class the app asked for. */
    private static Intent nextStarted(Class<?> service) {
        // Walks the queue of started services, dropping any start of another class. Dropped starts
        // are gone for later calls too.
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !service.getName().equals(started.getComponent().getClassName()));
        // Fails with the service's simple name when the queue runs out without a match.
        assertTrue(service.getSimpleName() + " started", started != null);
        return started;
    }

    /** Taps a tab of the music screen and lets its page slide in. */
    private static void tab(Activity music, String title) {
        AppTestSupport.tap(RoomSteps.textView(music.findViewById(R.id.tab_music), title));
        // Draws frames so the tab's page slide finishes before its views are read.
        AppTestSupport.drawFrames(music.getWindow().getDecorView());
    }

    /** A page of the music screen. */
    private static View page(AppCompatActivity music, Class<?> page) {
        // Scans the screen's attached fragments for the requested page type.
        for (Fragment f : music.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                // Returns the page's view, which is null if the fragment has not created it yet.
                return f.getView();
            }
        }
        // No attached fragment of that type; the error message names the page class.
        throw new AssertionError(page.getSimpleName());
    }
}
