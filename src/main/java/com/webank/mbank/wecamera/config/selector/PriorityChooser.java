/*
 * Runs the given selectors in array order and returns the first non-null result, skipping null
 * entries; if every selector returns null, it returns null.
 */
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.device.CameraContext;
import com.webank.mbank.wecamera.config.Selector;

import java.util.List;

/**
 * description: Choose first available result.
 */
public class PriorityChooser<T> implements Selector<T> {

    private Selector<T>[] selectors;

    public PriorityChooser(Selector<T>[] priorities) {
        this.selectors = priorities;
        // A null or empty array throws, so a chooser is never built with nothing to try.
        if (priorities == null || priorities.length == 0) {
            throw new IllegalArgumentException("priorities must 1 element at least");
        }
    }

    @Override
    public T select(List<T> supportedValues, CameraContext cameraContext) {

        for (Selector<T> selector : selectors) {
            if (selector == null) {
                continue;
            }

            T result = selector.select(supportedValues, cameraContext);
            if (result != null) {
                return result;
            }
        }

        return null;
    }
}
