// Stand-in for Agora RTC SDK 3.x io.agora.rtc.video.VideoCanvas: the view a local or remote video is bound to.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
