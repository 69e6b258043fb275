package com.lanlanex.ubchat.liveroom;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanlanex.ubchat.liveroom";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_LOG = false;
}
