/*
 * Shows a code-built form to confirm a song's title and artist. It then hands the edited
 * MusicEntity to UploadMusicService and closes itself, so the upload outlives this screen.
 */
package com.lanlanex.ubchat.liveroom.ui.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.liveroom.data.model.MusicEntity;
import com.lanlanex.ubchat.liveroom.service.UploadMusicService;

/**
 * 上传本地歌曲：确认歌名和歌手后交给 UploadMusicService 上传。
 */
public class UploadMusicActivity extends AppCompatActivity {

    private static final String KEY_MUSIC = "music";

    private MusicEntity music;
    private EditText titleEdit;
    private EditText artistEdit;

    public static Intent newInstance(Context context, MusicEntity musicEntity) {
        Intent intent = new Intent(context, UploadMusicActivity.class);
        intent.putExtra(KEY_MUSIC, musicEntity);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as a service or the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        music = getIntent().getParcelableExtra(KEY_MUSIC);
        // Without the parcelable extra there is nothing to upload, so the screen closes before
        // building any views.
        if (music == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleEdit = new EditText(this);
        titleEdit.setHint("歌名");
        titleEdit.setText(music.getTitle());
        artistEdit = new EditText(this);
        artistEdit.setHint("歌手");
        artistEdit.setText(music.getArtist());
        Button upload = new Button(this);
        upload.setText("上传");
        upload.setOnClickListener(v -> startUpload());
        root.addView(titleEdit);
        root.addView(artistEdit);
        root.addView(upload);
        setContentView(root);
    }

    private void startUpload() {
        String title = titleEdit.getText().toString().trim();
        String artist = artistEdit.getText().toString().trim();
        // Input is trimmed first, so a field of only spaces counts as empty and blocks the upload.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(artist)) {
            ToastHelper.showText("请填写歌名和歌手");
            return;
        }
        music.setTitle(title);
        music.setArtist(artist);
        Intent intent = new Intent(this, UploadMusicService.class);
        // The edited song is passed on under the same extra key this activity received it with.
        intent.putExtra(KEY_MUSIC, music);
        startService(intent);
        finish();
    }
}
