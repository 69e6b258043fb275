// Stand-in for YImagePicker (app-modified, not served): one picked photo or video.
package com.ypx.imagepicker.bean;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.Serializable;

public class ImageItem implements Serializable {
    public long id;
    public String path;
    public String mimeType;
    public int width;
    public int height;
    public long duration;
    public long time;
    private String uriString;

    public Uri getUri() {
        return uriString == null ? null : Uri.parse(uriString);
    }

    public void setUri(Uri uri) {
        uriString = uri == null ? null : uri.toString();
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isVideo() {
        return MimeType.isVideo(mimeType);
    }

    /** An item for a file on disk; the mime type is read from the file name. */
    public static ImageItem withPath(Context context, String path) {
        ImageItem item = new ImageItem();
        item.path = path;
        item.mimeType = MimeType.fromPath(path);
        if (path != null && !path.startsWith("http")) {
            item.setUri(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
        }
        return item;
    }
}
