// Stand-in for AlphaPlayer (ByteDance, not served): how the video fits its view.
package com.ss.ugc.android.alpha_player.model;

public enum ScaleType {
    ScaleToFill, ScaleAspectFitCenter, ScaleAspectFill, TopFill, BottomFill, LeftFill, RightFill, TopFit, BottomFit, LeftFit, RightFit;

    public static ScaleType of(int index) {
        return index >= 0 && index < values().length ? values()[index] : ScaleToFill;
    }
}
