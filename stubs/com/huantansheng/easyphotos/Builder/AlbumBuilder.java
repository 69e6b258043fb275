// Stand-in for EasyPhotos (not served): album options; g(requestCode) opens EasyPhotosActivity for a result.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class AlbumBuilder {
    public static ImageEngine imageEngine;
    private final Activity activity;
    private final Fragment fragment;
    private final Intent intent;

    public AlbumBuilder(Activity activity, Fragment fragment, boolean isShowCamera, ImageEngine engine) {
        this.activity = activity;
        this.fragment = fragment;
        imageEngine = engine;
        intent = new Intent(activity, EasyPhotosActivity.class).putExtra(EasyPhotosActivity.EXTRA_CAMERA, isShowCamera);
    }

    /** setFileProviderAuthority */
    public AlbumBuilder a(String authority) {
        intent.putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, authority);
        return this;
    }

    /** setCount */
    public AlbumBuilder a(int count) {
        intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, count);
        return this;
    }

    /** filter: the media types offered ("image", "video") */
    public AlbumBuilder a(String... types) {
        intent.putStringArrayListExtra(EasyPhotosActivity.EXTRA_TYPES, new ArrayList<>(Arrays.asList(types)));
        return this;
    }

    /** setSelectedPhotos */
    public AlbumBuilder a(ArrayList<Photo> selected) {
        intent.putParcelableArrayListExtra(EasyPhotosActivity.EXTRA_SELECTED, selected);
        return this;
    }

    /** setPuzzleMenu */
    public AlbumBuilder b(boolean show) {
        return this;
    }

    /** setCleanMenu */
    public AlbumBuilder c(boolean show) {
        return this;
    }

    /** setGif */
    public AlbumBuilder e(boolean show) {
        intent.putExtra(EasyPhotosActivity.EXTRA_GIF, show);
        return this;
    }

    /** setVideoMaxSecond */
    public AlbumBuilder f(int seconds) {
        intent.putExtra(EasyPhotosActivity.EXTRA_VIDEO_SECONDS, seconds);
        return this;
    }

    /** start(requestCode) */
    public void g(int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
