/*
 * Picks the first supported value regardless of camera context, so the caller's list order decides
 * the result; null or empty input yields null.
 */
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.device.CameraContext;
import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.FeatureValue;

import java.util.List;

/**
 * description: Select the first size in supported feature.
 *
 */
public class FirstSelector implements Selector<FeatureValue> {
    @Override
    public FeatureValue select(List<FeatureValue> featureValues, CameraContext cameraContext) {
        return selectFirst(featureValues,cameraContext);
    }

    public FeatureValue selectFirst(List<FeatureValue> featureValues,
                                              CameraContext cameraContext) {
        // Checking the size before get(0) avoids an exception on an empty list.
        if(featureValues != null && featureValues.size() > 0) {
            return featureValues.get(0);
        }
        return null;
    }

}
