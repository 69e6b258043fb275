/*
 * Share targets the share dialog offers; ShareHelper maps each one to a share SDK platform.
 */
package com.lanlanex.ubchat.common.umeng;

/**
 * Share targets offered by the share dialog.
 */
public enum Platform {
    WECHAT, CIRCLE, QQ, QZONE
}
