/*
 * Adds no members to UserIntimacyInfo; it is only a subtype of it in this package.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.systemmsg;

import com.lanlanex.ubchat.common.data.model.UserIntimacyInfo;

public class IMUserIntimacyInfo extends UserIntimacyInfo {
}
