/*
 * DensityHelper adds nothing, so it behaves exactly like DisplayUtils.DensityHelper.
 */
package com.lanlanex.ubchat.common.utils;

/**
 * dp/px conversion as SkinSettingImgCycleUtils.DensityHelper; DisplayUtils does the work.
 */
public class SkinSettingImgCycleUtils {

    public static class DensityHelper extends DisplayUtils.DensityHelper {
    }
}
