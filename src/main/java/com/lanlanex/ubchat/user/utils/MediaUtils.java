/*
 * Says whether the publish grid holds a video by checking only its first entry; a null or empty
 * list answers false.
 */
package com.lanlanex.ubchat.user.utils;

import com.lanlanex.ubchat.user.data.model.LocalDeployMediaData;

import java.util.List;

/**
 * What the publish screen's media grid holds.
 */
public class MediaUtils {

    /** Whether the grid holds a video (a video is always alone in the grid). */
    public static boolean isVideoMediaList(List<LocalDeployMediaData> dataList) {
        return dataList != null && !dataList.isEmpty() && dataList.get(0).mediaType == LocalDeployMediaData.TYPE_VIDEO;
    }
}
