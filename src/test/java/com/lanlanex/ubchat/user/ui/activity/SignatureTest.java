/*
 * Records and uploads a voice signature from the edit-profile screen, then checks that it shows as
 * under review. The test pretends to be the device: it grants the microphone, taps record, and
 * writes a small file at the path the recorder uses. It registers that file with the shadow media
 * player as 5 seconds long, then stops and confirms. The upload finishing the record screen is the
 * signal to check the edit-profile screen's voice state.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.friend.ui.RecordVoiceActivity;
import com.lanlanex.ubchat.user.ui.mine.MineTabTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/** Voice signature from the edit-profile screen: record, upload, and it shows as under review. */
@RunWith(RobolectricTestRunner.class)
public class SignatureTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void recordAndUploadVoiceSignature() throws Exception {
        Activity main = MineTabTest.openMineTab("13800000002");
        AppTestSupport.tap(main.findViewById(R.id.iv_head));
        Activity user = Robolectric.buildActivity(UserActivity.class, AppTestSupport.waitForStart(UserActivity.class)).setup().get();
        AppTestSupport.tap(user.findViewById(R.id.ll_voice));
        Activity record = Robolectric.buildActivity(RecordVoiceActivity.class, AppTestSupport.waitForStart(RecordVoiceActivity.class)).setup().get();
        TextView script = record.findViewById(R.id.tv_content);
        // The script text comes from the backend, so recording starts only once it has loaded.
        AppTestSupport.waitUntil("the script to read", 10000, () -> script.getText().length() > 0);

        // the device: a microphone the user allowed, which records 5 seconds into the app's file
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // audio_temp.mp3 in the app's files directory is the path this test writes to and
        // registers, which is where the recorder's output is expected.
        File take = new File(RuntimeEnvironment.getApplication().getFilesDir(), "audio_temp.mp3");
        AppTestSupport.tap(record.findViewById(R.id.btn_recording));
        // The bytes are written between the start and stop taps, so the file exists with content
        // by the time recording stops.
        Files.write(take.toPath(), new byte[]{1, 2, 3, 4});
        // Registering a 5000 ms duration lets the app read a length from the take.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        AppTestSupport.tap(record.findViewById(R.id.btn_recording));
        AppTestSupport.tap(record.findViewById(R.id.btn_recording_ok));
        // The record screen finishes only after the upload, so this wait covers the upload.
        AppTestSupport.waitUntil("the upload", 10000, record::isFinishing);

        TextView state = user.findViewById(R.id.tv_voice_state);
        // The edit-profile screen must read "审核中" once the upload is accepted.
        AppTestSupport.waitUntil("the voice signature under review", 10000, () -> "审核中".contentEquals(state.getText()));
    }
}
