// Stand-in for YImagePicker (app-modified, not served): the options of one pick.
package com.ypx.imagepicker.bean.selectconfig;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

public class BaseSelectConfig implements Serializable {
    public int maxCount = 9;
    public int columnCount = 4;
    public Set<MimeType> mimeTypes = MimeType.ofAll();
    public boolean showCamera;
    public boolean preview = true;
    public boolean singlePickAutoComplete;
    public int selectMode;
    public long maxVideoDuration = Long.MAX_VALUE;
    public ArrayList<ImageItem> lastImageList = new ArrayList<>();

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isSinglePickAutoComplete() {
        return singlePickAutoComplete;
    }

    public boolean accepts(ImageItem item) {
        for (MimeType m : mimeTypes) {
            if (m.type.equals(item.mimeType)) {
                return !item.isVideo() || item.duration <= maxVideoDuration;
            }
        }
        return false;
    }
}
