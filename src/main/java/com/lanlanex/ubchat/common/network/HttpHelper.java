/*
 * Callback bridge for calls that return a raw ResponseBody: every outcome, whether success, empty
 * body, parse error or transport failure, is posted through MAIN to the ResultCallback.
 */
package com.lanlanex.ubchat.common.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a Retrofit Call in the background, parses the body as the given class with Gson, and
 * reports to the callback on the main thread.
 */
public class HttpHelper {

    /**
     * Posting here puts the callback on the main looper, whatever thread Retrofit delivers on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void enqueue(Call<ResponseBody> call, Class<T> clazz, ResultCallback<T> callback) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // try-with-resources closes the body even when parsing throws.
                try (ResponseBody body = response.body()) {
                    // Retrofit leaves body() null for a non-2xx reply, so such replies end here
                    // with their status code.
                    if (body == null) {
                        fail("empty reply " + response.code());
                        return;
                    }
                    // An empty body parses to null, which reaches onSuccess as null; malformed
                    // JSON throws and goes to onFail.
                    T data = new Gson().fromJson(body.string(), clazz);
                    MAIN.post(() -> callback.onSuccess(data));
                } catch (IOException | RuntimeException e) {
                    fail(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                fail(t.getMessage());
            }

            private void fail(String message) {
                MAIN.post(() -> callback.onFail(message));
            }
        });
    }
}
