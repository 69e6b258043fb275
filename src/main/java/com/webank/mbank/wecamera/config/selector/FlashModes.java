/*
 * Builds flash-mode selectors: each mode string is wrapped in an ExactValueSelector, and firstOf
 * chains several into a PriorityChooser that returns the first one the camera supports.
 */
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.CameraFacing;

public class FlashModes {
    public static Selector<String> onMode() {
        return exact("on");
    }

    public static Selector<String> offMode() {
        return exact("off");
    }

    public static Selector<String> autoMode() {
        return exact("auto");
    }

    public static Selector<String> torchMode() {
        return exact("torch");
    }

    public static Selector<String> redEyeMode() {
        return exact("red-eye");
    }

    public static Selector<String> exact(String targetMode){
        return new ExactValueSelector<>(targetMode);
    }

    public static <T>  Selector<T> firstOf(Selector<T>... selectors) {
        return new PriorityChooser<>(selectors);
    }

    /**
     * Front cameras get only off; others try red-eye, then auto, then off, so supported [auto,
     * off] yields auto, and none matching yields null.
     */
    public static Selector<String> flashFor(CameraFacing facing) {
        if (facing.isFront()) {
            return FlashModes.offMode();
        }
        return FlashModes.firstOf(redEyeMode(),autoMode(),offMode());
    }
}
