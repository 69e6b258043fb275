/*
 * Reads the publish screen's media list to tell what kind of post it is: getMediaType takes the
 * type of the first entry that is not the add tile, and hasMedia asks it for a non-zero answer.
 */
package com.lanlanex.ubchat.user.utils;

import com.lanlanex.ubchat.user.data.model.LocalDeployMediaData;

import java.util.List;

/**
 * What a post being published holds: its media type (0 text only, 1 pictures, 2 a video) and whether it holds
 * any picture or video besides the grid's add tile.
 */
public class DeployUtils {

    /**
     * Scans in list order and stops at the first real entry, so a list of only the add tile, or an
     * empty list, gives 0.
     */
    public static int getMediaType(String title, List<LocalDeployMediaData> dataList) {
        for (LocalDeployMediaData data : dataList) {
            if (data.mediaType != LocalDeployMediaData.TYPE_ADD) {
                return data.mediaType;
            }
        }
        return 0;
    }

    public static boolean hasMedia(List<LocalDeployMediaData> dataList) {
        return getMediaType(null, dataList) != 0;
    }
}
