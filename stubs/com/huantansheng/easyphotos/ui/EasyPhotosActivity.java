// Stand-in for EasyPhotos (not served): the album screen. Lists the device's images (and videos when
// asked) from MediaStore, lets the user tick up to the given count and returns them as Photo items.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class EasyPhotosActivity extends Activity {
    public static final String EXTRA_CAMERA = "keyOfEasyPhotosCamera";
    public static final String EXTRA_AUTHORITY = "keyOfEasyPhotosAuthority";
    public static final String EXTRA_COUNT = "keyOfEasyPhotosCount";
    public static final String EXTRA_TYPES = "keyOfEasyPhotosTypes";
    public static final String EXTRA_SELECTED = "keyOfEasyPhotosSelected";
    public static final String EXTRA_GIF = "keyOfEasyPhotosGif";
    public static final String EXTRA_VIDEO_SECONDS = "keyOfEasyPhotosVideoSeconds";

    private final ArrayList<Photo> photos = new ArrayList<>();
    private ListView listView;
    private Button doneButton;
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        count = Math.max(1, intent.getIntExtra(EXTRA_COUNT, 1));
        ArrayList<String> types = intent.getStringArrayListExtra(EXTRA_TYPES);
        boolean video = types != null && types.contains("video");
        boolean image = types == null || types.contains("image");
        if (image) {
            load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, intent.getBooleanExtra(EXTRA_GIF, true), 0);
        }
        if (video) {
            load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false, intent.getIntExtra(EXTRA_VIDEO_SECONDS, 0) * 1000L);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        root.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayList<String> names = new ArrayList<>();
        for (Photo photo : photos) {
            names.add(photo.name);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        ArrayList<Photo> selected = intent.getParcelableArrayListExtra(EXTRA_SELECTED);
        if (selected != null) {
            for (Photo photo : selected) {
                int index = photos.indexOf(photo);
                if (index >= 0) {
                    listView.setItemChecked(index, true);
                }
            }
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listView.getCheckedItemCount() > count) {
                listView.setItemChecked(position, false);
            }
            updateDone();
        });
        doneButton.setOnClickListener(v -> finishWithSelection());
        updateDone();
    }

    /** Adds the items of one collection; maxDurationMs > 0 leaves out longer videos. */
    private void load(Uri contentUri, boolean gif, long maxDurationMs) {
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DURATION};
        try (Cursor cursor = getContentResolver().query(contentUri, projection, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String type = cursor.getString(3);
                if ((!gif && type != null && type.endsWith("gif")) || (maxDurationMs > 0 && cursor.getLong(4) > maxDurationMs)) {
                    continue;
                }
                Uri uri = ContentUris.withAppendedId(contentUri, cursor.getLong(0));
                photos.add(new Photo(cursor.getString(1), uri, cursor.getString(2), type));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void updateDone() {
        doneButton.setText("完成(" + listView.getCheckedItemCount() + "/" + count + ")");
        doneButton.setEnabled(listView.getCheckedItemCount() > 0);
    }

    private void finishWithSelection() {
        ArrayList<Photo> result = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            if (listView.isItemChecked(i)) {
                result.add(photos.get(i));
            }
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, result));
        finish();
    }
}
