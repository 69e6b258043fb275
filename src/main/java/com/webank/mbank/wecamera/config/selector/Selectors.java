package com.webank.mbank.wecamera.config.selector;

import android.content.Context;

import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.FeatureValue;
import com.webank.mbank.wecamera.utils.CameraUtils;

/**
 * description: This tools is used for select result from supported value.
 * <p>
 * Note that this is main tools for user.
 *
 *
 */
public class Selectors {
    /**
     * Select fixed value for supported.
     * @param width
     * @param height
     * @return
     */
    public static Selector<FeatureValue> fixedSize(int width,int height){
        // Matches only an exact width and height in the supported list, otherwise null.
        return new ExactValueSelector<>(new FeatureValue(width,height));
    }


    public static Selector<FeatureValue> defaultPreview(Context context) {
        // Preview defaults to the screen size as the target, chosen by point rather than by
        // aspect.
        return previewSelector(context,new FeatureValue(
        		CameraUtils.getScreenSize(context)));
    }

    public static Selector<FeatureValue> defaultPicture(Context context){
        // Picture defaults to the screen size as target, chosen by aspect ratio with a 640x480
        // fallback.
        return pictureSelector(context,new FeatureValue(
        		CameraUtils.getScreenSize(context)));
    }

    /**
     * Get default selector for picture.
     * @param context
     * @param target
     * @return
     */
    public static Selector<FeatureValue> pictureSelector(Context context,FeatureValue target){
        // A new selector per call.
        return new AspectSizeSelector(context).setTarget(target);
    }

    /**
     * Get default selector for preview.
     * @param context
     * @param target
     * @return
     */
    public static Selector<FeatureValue> previewSelector(Context context,FeatureValue target) {
        return new PointSizeSelector (context).setTarget(target);
    }

    public static Selector<FeatureValue> orientationSelector(Context context) {
        return new OrientationSizeSelector(context);
    }


    /**
     * Relies on the list's order, which sortedSizes makes largest-area first.
     */
    public static Selector<FeatureValue>firstSize(){
        return new FirstSelector();
    }
}
