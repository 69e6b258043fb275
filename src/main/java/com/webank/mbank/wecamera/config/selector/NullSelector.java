/*
 * Selector whose select returns null whatever the supported values or context, so it chooses
 * nothing; INSTANCE is one shared instance.
 */
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.device.CameraContext;
import com.webank.mbank.wecamera.config.Selector;

import java.util.List;

public class NullSelector<T> implements Selector<T>{
    public static NullSelector INSTANCE = new NullSelector();
    public T select(List<T> supportedValues, CameraContext cameraContext){
        return null;
    }
}
