/*
 * Picks a size by passing the candidates, the target size, the screen resolution and the camera
 * rotation degree to CameraUtils.selectByPoint, and wraps the returned Point in a FeatureValue.
 * The target is set through the chaining setTarget, as Selectors.previewSelector does.
 */
package com.webank.mbank.wecamera.config.selector;

import android.content.Context;
import android.graphics.Point;

import com.webank.mbank.wecamera.device.CameraContext;
import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.FeatureValue;
import com.webank.mbank.wecamera.utils.CameraUtils;

import java.util.List;

/**
 * description: Select a {@link FeatureValue} from List<FeatureValue> by the target, the screen
 * and the camera rotation.
 */
public class PointSizeSelector implements Selector<FeatureValue> {
    private FeatureValue target;
    private Context context;  //一定要赋值

    public PointSizeSelector(Context context) {
        this.context = context;
    }

    /**
     * Set target size
     * @param target
     */
    public PointSizeSelector setTarget(FeatureValue target) {
        // Returns this so construction and target setting fit in one expression; select uses
        // whatever target was set last.
        this.target = target;
        return this;
    }

    @Override
    public FeatureValue select(List<FeatureValue> featureValues, CameraContext cameraContext) {
        return selectPoint(featureValues,cameraContext);
    }

    public FeatureValue selectPoint(List<FeatureValue> featureValues,
                             CameraContext cameraContext) {
        Point point = CameraUtils.selectByPoint(featureValues, target, CameraUtils.getScreenResolution(context),
                cameraContext.getRotationDegree());
        return new FeatureValue(point);
    }

}
