/*
 * Fixed build flags for the friend module: release build, debugging off.
 */
package com.lanlanex.ubchat.friend;

public final class FriendBuildConfig {
  public static final boolean debug = false;
  public static final String APPLICATION_ID = "com.lanlanex.ubchat.friend";
  public static final String BUILD_TYPE = "release";
}
