/*
 * Holds binding id constant 0, which DataBinderMapperImpl names "_all".
 */
package com.lanlanex.ubchat;

public class BindingIds {
  public static final int ALL = 0;

  public BindingIds() {
  }
}
