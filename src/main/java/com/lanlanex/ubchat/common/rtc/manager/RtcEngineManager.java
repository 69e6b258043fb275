package com.lanlanex.ubchat.common.rtc.manager;

/**
 * The one-to-one call engine (rtc.engine.RtcEngineManager) under the name the beauty settings use.
 */
public class RtcEngineManager extends com.lanlanex.ubchat.common.rtc.engine.RtcEngineManager {
}
