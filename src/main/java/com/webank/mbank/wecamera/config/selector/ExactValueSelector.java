package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.device.CameraContext;
import com.webank.mbank.wecamera.config.Selector;

import java.util.List;

/**
 * description: Select a certain value. If the specified value is not supported, null will be return.
 *
 */
public class ExactValueSelector<T> implements Selector<T> {

    private T value;

    /**
     * The field is set before the null check, but a null target still aborts construction, so
     * select can call equals without a null guard.
     */
    public ExactValueSelector(T target) {
        this.value = target;
        if (target == null) {
            throw new IllegalArgumentException("target cannot be null");
        }
    }

    @Override
    public T select(List<T> supportedValues, CameraContext cameraContext) {
        if (supportedValues == null || supportedValues.size() == 0) {
            return null;
        }


        //CAUSION: 'exactly the same will do' instead of 'gt or ls'
        for (T supported : supportedValues) {
            if (value.equals(supported)) {
                // Returns its own value, which equals the supported one under equals.
                return value;
            }
        }

        return null;
    }

}
