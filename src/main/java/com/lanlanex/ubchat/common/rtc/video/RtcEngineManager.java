package com.lanlanex.ubchat.common.rtc.video;

/**
 * The one-to-one call engine (rtc.engine.RtcEngineManager) under the name the fate call page uses.
 */
public class RtcEngineManager extends com.lanlanex.ubchat.common.rtc.engine.RtcEngineManager {
}
