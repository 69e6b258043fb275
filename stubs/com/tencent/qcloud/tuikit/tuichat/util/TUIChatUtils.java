// Stand-in for Tencent TUIChat's TUIChatUtils: conversation id of a user ("c2c_" + id) or group ("group_" + id).
package com.tencent.qcloud.tuikit.tuichat.util;

/**
 * Id 42 gives c2c_42, or group_42 for a group.
 */
public class TUIChatUtils {
    public static String getConversationIdByUserId(String id, boolean isGroup) {
        return (isGroup ? "group_" : "c2c_") + id;
    }
}
