/*
 * Defines ALL, binding id 0, which the mapper names "_all".
 */
package com.lanlanex.ubchat.user;

public class BindingConstants {
  public static final int ALL = 0;
}
