/*
 * Supplies focus-mode selectors that each match one mode string exactly, plus photo and video
 * presets built with FlashModes.firstOf, which try modes in priority order and return the first
 * supported one.
 */
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.config.Selector;

public class FocusModes {
    public static ExactValueSelector<String> fixedFocus() {
        return exact("fixed");
    }

    public static ExactValueSelector<String> autoFocus() {
        return exact("auto");
    }

    public static ExactValueSelector<String> continuousPicture() {
        return exact("continuous-picture");
    }

    public static ExactValueSelector<String> continuousVideo() {
        return exact("continuous-video");
    }

    public static ExactValueSelector<String> edofFocus() {
        return exact("edof");
    }

    public static ExactValueSelector<String> infinityFocus() {
        return exact("infinity");
    }

    public static ExactValueSelector<String> macroFocus() {
        return exact("macro");
    }

    private static ExactValueSelector<String> exact(String mode) {
        return new ExactValueSelector<>(mode);
    }

    /**
     * Tries continuous-picture, then auto, then fixed; with supported [auto, fixed] the result is
     * auto. videoFocus does the same but starts with continuous-video.
     */
    public static Selector<String> photoFocus(){
        return FlashModes.firstOf(continuousPicture(),autoFocus(),fixedFocus());
    }

    public static Selector<String> videoFocus(){
        return FlashModes.firstOf(continuousVideo(),autoFocus(),fixedFocus());
    }
}
