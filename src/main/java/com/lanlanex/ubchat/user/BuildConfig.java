package com.lanlanex.ubchat.user;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.lanlanex.ubchat.user";
  
  public static final String BUILD_TYPE = "release";
  
  public static final boolean DEBUG = false;
}
