// Stand-in for YImagePicker (app-modified, not served): a folder of media shown by the picker.
package com.ypx.imagepicker.bean;

import java.util.ArrayList;

public class ImageSet {
    public String name;
    public ArrayList<ImageItem> imageItems = new ArrayList<>();

    public boolean isAllVideo() {
        for (ImageItem item : imageItems) {
            if (!item.isVideo()) {
                return false;
            }
        }
        return !imageItems.isEmpty();
    }
}
