// Stand-in for AlphaPlayer (ByteDance, not served): the video file (a base directory plus the
// portrait and landscape file names, each with a scale type).
package com.ss.ugc.android.alpha_player.model;

import android.text.TextUtils;

public class DataSource {
    public String baseDir;
    public String portraitPath;
    public String landscapePath;
    public ScaleType portraitScaleType = ScaleType.ScaleToFill;
    public ScaleType landscapeScaleType = ScaleType.ScaleToFill;

    /** setBaseDir */
    public DataSource d(String dir) {
        baseDir = dir.endsWith("/") ? dir : dir + "/";
        return this;
    }

    /** setPortraitPath */
    public DataSource a(String name, int scaleType) {
        portraitPath = baseDir + name;
        portraitScaleType = ScaleType.of(scaleType);
        return this;
    }

    /** setLandscapePath */
    public DataSource b(String name, int scaleType) {
        landscapePath = baseDir + name;
        landscapeScaleType = ScaleType.of(scaleType);
        return this;
    }

    /** isValid */
    public boolean f() {
        return !TextUtils.isEmpty(portraitPath) || !TextUtils.isEmpty(landscapePath);
    }
}
