package com.lanlanex.ubchat.user.data.model;

import android.net.Uri;

/**
 * One tile of the post editor's media grid: the "add" tile, a picture or a video, with its local
 * file and, once uploaded, the id the server gave it.
 */
public class LocalDeployMediaData {
    public static final int TYPE_ADD = 0;
    public static final int TYPE_PIC = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * Expected to hold one of the TYPE_ constants above, but nothing here enforces that.
     */
    public int mediaType;
    public String mediaPath;
    public String fileName;
    public Uri uri;
    /**
     * Starts at 0, the int default, until the upload result is stored.
     */
    public int qnId;
}
