package com.lanlanex.ubchat;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanlanex.ubchat";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2871;
  public static final String VERSION_NAME = "2.8.7.1";
}
