package com.lanlanex.ubchat.common.utils;

/**
 * Repeated-click guard under the name some pages use; ClickUtils does the work.
 */
public class ClickGuard extends ClickUtils {
}
