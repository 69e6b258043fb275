// Stand-in for the Tencent IM SDK (V2TIM): offline push info of a sent message (no push here).
package com.tencent.imsdk.v2;

/**
 * Empty here; the real class carries the push title, description and extension of the message.
 */
public class V2TIMOfflinePushInfo {
}
