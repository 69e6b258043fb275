/*
 * Static holder: init builds one OkHttp client and one Retrofit for a host, and getInstance builds
 * them on first use if init has not run. The context kept here also answers isNetworkConnected,
 * which ApiSubscriber checks before a request goes out.
 */
package com.lanlanex.ubchat.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanlanex.ubchat.common.base.AppMemContext;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit instance (OkHttp with CommonParamsInterceptor, Gson, RxJava 2) that
 * every repository creates its API interfaces from.
 */
public class RetrofitHelper {

    private static RetrofitHelper instance;

    private final Context context;
    private final Retrofit retrofit;

    private RetrofitHelper(Context context, String host) {
        this.context = context;
        // The interceptor's base is this same host, so requests made from relative paths count as
        // base-host requests there.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new CommonParamsInterceptor(HttpUrl.get(host)))
                .build();
        // Retrofit rejects a base URL whose path does not end in /, so host must carry its
        // trailing slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static void init(Context context, String host) {
        // Each call replaces the instance; services created before that keep the old Retrofit and
        // its host.
        instance = new RetrofitHelper(context, host);
    }

    /**
     * Before init (a repository used without the Application) it builds the client for
     * ApiUrls.API_HOST.
     */
    public static RetrofitHelper getInstance() {
        if (instance == null) {
            init(AppMemContext.appContext, ApiUrls.API_HOST);
        }
        return instance;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> T create(Class<T> service) {
        return createService(service);
    }

    /**
     * True when the device reports a connected network (or when there is no context to ask).
     */
    public static boolean isNetworkConnected() {
        Context ctx = instance != null && instance.context != null ? instance.context : AppMemContext.appContext;
        if (ctx == null) {
            // With no context it answers true, so requests still go out.
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, which reads as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
