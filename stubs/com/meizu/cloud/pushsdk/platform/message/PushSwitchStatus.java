// Stand-in for Meizu push com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus: a status the Meizu push service reports.
package com.meizu.cloud.pushsdk.platform.message;

/**
 * No fields here; the Meizu SDK class exposes the reported status.
 */
public class PushSwitchStatus {
}
