package com.lanlanex.ubchat.arch;

/**
 * Constants for the release build; DEBUG is false.
 */
public final class ArchConfig {
  // Fields from build type: release
  public static final String PACKAGE_NAME = "com.lanlanex.ubchat.arch";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
