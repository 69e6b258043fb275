/*
 * Picks a size by handing the candidates, the screen size as a reference, the screen orientation
 * and the camera rotation degree to CameraUtils.selectByOrientation, then wrapping the result in a
 * new FeatureValue.
 */
package com.webank.mbank.wecamera.config.selector;

import android.content.Context;

import com.webank.mbank.wecamera.device.CameraContext;
import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.FeatureValue;
import com.webank.mbank.wecamera.utils.CameraUtils;

import java.util.List;

/**
 * description: Select the optimal {@link FeatureValue} from List<FeatureValue> by orientation given by context.
 */
public class OrientationSizeSelector implements Selector<FeatureValue> {
    private Context context;

    public OrientationSizeSelector(Context context) {
        this.context = context;
    }

    @Override
    public FeatureValue select(List<FeatureValue> featureValues, CameraContext cameraContext) {
        return selectOrientation(featureValues, cameraContext);
    }

    /**
     * Both angles are read on each call, so a selector kept across a rotation uses the current
     * values rather than those at construction.
     */
    public FeatureValue selectOrientation(List<FeatureValue> featureValues, CameraContext cameraContext) {
        int rotation = cameraContext.getRotationDegree(); //sensorOrientation：相机传感器的安装角度；rotationDegree：相机画面的顺时针待旋转角度
        int cameraOritation = CameraUtils.getScreenOrientation(context); //cameraOritation：界面方向角度，参考值为：0/90/180/270

        return new FeatureValue(CameraUtils.selectByOrientation(featureValues,
                new FeatureValue(CameraUtils.getScreenSize(context)), cameraOritation,
                rotation));
    }
}
