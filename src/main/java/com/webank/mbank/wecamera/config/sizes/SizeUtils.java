package com.webank.mbank.wecamera.config.sizes;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.feature.CameraFeature;
import com.webank.mbank.wecamera.config.feature.FeatureValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * description: The utility class of {@link android.hardware.Camera.Size} to {@link CameraFeature}.
 */
public class SizeUtils {
    public static List<CameraFeature> toSizes(List<int[]> fps) {
        if(fps == null){
            // A shared immutable empty list, unlike the fresh mutable list returned otherwise.
            return  Collections.emptyList();
        }
        List<CameraFeature> to = new ArrayList<>();
        for (int[] fp : fps) {
            // Entries that are null or shorter than two ints are dropped; only the first two ints
            // are used.
            if(fp != null && fp.length >= 2){
                to.add(new CameraFeature(fp[0],fp[1]));
            }
        }
        return to;
    }


    /**
     * Turn versus sizes to sorted ones.
     * @param sizes
     * @return
     */
    public static List<FeatureValue> sortedSizes(List<Camera.Size> sizes) {
        List<FeatureValue> sorted = new ArrayList<>();

        if(sizes != null && sizes.size() > 0) {
            for (Camera.Size size : sizes) {
                if(size != null) {
                    sorted.add(toSize(size));
                }
            }
        }
        //if size be null or size is empty, return empty list instead of null
        Collections.sort(sorted, new Comparator<FeatureValue>() {
            @Override
            public int compare(FeatureValue a, FeatureValue b) {
                // Descending area: a 1920x1080 (2073600) sorts before 1280x720 (921600).
                // Subtraction works only while areas stay far below the int range.
                return b.area() - a.area();
            }
        });

        return sorted;
    }


    /**
     * Transform {@link android.hardware.Camera.Size}  to a short {@link FeatureValue}
     * @param size
     * @return
     */
    public static FeatureValue toSize(Camera.Size size){
        // Null stays null here; sortedSizes already skips null sizes before calling.
        if(size == null){
            return null;
        }
        return new FeatureValue(size.width, size.height);
    }


}
