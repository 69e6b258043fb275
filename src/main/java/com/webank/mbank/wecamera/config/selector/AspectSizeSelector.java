package com.webank.mbank.wecamera.config.selector;

import android.content.Context;

import com.webank.mbank.wecamera.device.CameraContext;
import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.FeatureValue;
import com.webank.mbank.wecamera.utils.CameraUtils;

import java.util.List;

/**
 * description: Select the optimal FeatureValue from List<FeatureValue> by aspect ratio. It will choice
 * a FeatureValue which rations is the closest to target FeatureValue.
 *
 * @see #selectAspect(List, CameraContext).
 */
public class AspectSizeSelector implements Selector<FeatureValue> {
    public static final int DEFAULT_WIDTH = 640;            //默认尺寸
    public static final int DEFAULT_HEIGHT = 480;
    private Context context;
    private FeatureValue target;


    public AspectSizeSelector(Context context) {
        this.context = context;
    }

    /**
     * Set target FeatureValue
     *
     * @param target
     */
    public AspectSizeSelector setTarget(FeatureValue target) {
        this.target = target;
        return this;
    }


    @Override
    public FeatureValue select(List<FeatureValue> featureValues, CameraContext cameraContext) {
        return selectAspect(featureValues, cameraContext);
    }

    public FeatureValue selectAspect(List<FeatureValue> featureValues,
                                     CameraContext cameraContext) {
        // Candidates come from the camera's preview sizes as well as the passed values, and the
        // current preview size is also passed in.
        List<FeatureValue> previewSizes = cameraContext.getFeatures().getPreviewSizes();
        int rotation = cameraContext.getRotationDegree();
        int orientation = CameraUtils.getScreenOrientation(context);

        FeatureValue nowTarget = target;
        // swap width and height when the camera rotation and the screen orientation differ
        if (rotation % 180 !=  orientation % 180) {
            // target must be set before selecting, otherwise this line and the comparison below
            // fail on null.
            nowTarget = new FeatureValue(target.height, target.width);
        }

        FeatureValue featureValue = CameraUtils.selectByAspect(previewSizes, featureValues,
                cameraContext.getFeatures().getPreviewSize(), nowTarget);
        // Falls back to 640x480 so this selector never yields null, which also stops a
        // PriorityChooser from trying later selectors.
        if(featureValue == null){
            featureValue = new FeatureValue(DEFAULT_WIDTH,DEFAULT_HEIGHT);
        }
        return featureValue;

    }


}
