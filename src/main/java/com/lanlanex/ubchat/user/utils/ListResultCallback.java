/*
 * Passes a success flag with a raw, untyped List of results.
 */
package com.lanlanex.ubchat.user.utils;

import java.util.List;

public interface ListResultCallback {
    void onResult(boolean isSuccess, List data);
}
