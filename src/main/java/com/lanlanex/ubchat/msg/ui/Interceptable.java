/*
 * Contract for objects that report, through one boolean, whether they intercept.
 */
package com.lanlanex.ubchat.msg.ui;

public interface Interceptable {
    boolean isIntercept();
}
