/*
 * Delegates to RetrofitHelper.getInstance(), so both names lazily build and share the same object.
 */
package com.lanlanex.ubchat.common.network;

/**
 * Second name some callers use for the shared Retrofit instance; it is RetrofitHelper's.
 */
public class RetrofitClient {
    public static RetrofitHelper getInstance() {
        return RetrofitHelper.getInstance();
    }
}
