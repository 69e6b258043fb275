// Stand-in for Agora RTC SDK 3.x io.agora.rtc.live.LiveTranscoding: the CDN transcoding layout the app fills in.
package io.agora.rtc.live;

public class LiveTranscoding {
    public int width = 360;
    public int height = 640;
    public int videoBitrate = 400;
    public int audioChannels = 1;

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public float alpha = 1;
        public int audioChannel;
    }
}
