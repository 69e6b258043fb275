/*
 * Rewrites every outgoing request in order: it chooses a host by the url_name header, restores the
 * base scheme if the result is still the base host and port, stamps token, time and ncode into the
 * query, then proceeds and turns a failed reply into an ApiException. buildNcode and
 * buildRequestJson expose the same signing to code outside OkHttp.
 */
package com.lanlanex.ubchat.common.network;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.network.exception.ApiException;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each Retrofit request to the current host (ApiUrls.defaultApiHost, or payHost / h5Host
 * for methods with the header url_name:pay / url_name:h5), adds the common parameters (token,
 * time, ncode) to the query, and turns an HTTP error reply into an ApiException.
 * <p>
 * A URL on the host and port of the base URL (ApiUrls.API_HOST) takes the base URL's scheme: the
 * splash builds "https://" hosts from the server's answer, and a plain-http base URL (the
 * backend stand-in on this machine) keeps those requests on plain http.
 */
public class CommonParamsInterceptor implements Interceptor {

    private final HttpUrl base;

    public CommonParamsInterceptor(HttpUrl base) {
        this.base = base;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String urlName = request.header("url_name");
        // Only base-host URLs are redirected; an absolute URL to another host keeps its host.
        if (isBaseHost(url)) {
            String host = "pay".equals(urlName) ? ApiUrls.payHost : "h5".equals(urlName) ? ApiUrls.h5Host : ApiUrls.defaultApiHost;
            // A host string that cannot be parsed gives null, and the request stays on the base
            // host.
            HttpUrl target = HttpUrl.parse(host);
            if (target != null) {
                // Path and query are kept, so any path in the chosen host string is not used.
                url = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            }
        }
        // A host string without a port takes its scheme's default, e.g. 443 for https, so it keeps
        // https unless it names the base's own host and port.
        if (isBaseHost(url)) {
            url = url.newBuilder().scheme(base.scheme()).build();
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        // setQueryParameter replaces an existing value of that name, so a caller's own token, time
        // or ncode is overwritten, not repeated.
        for (Map.Entry<String, String> param : commonParams(System.currentTimeMillis()).entrySet()) {
            urlBuilder.setQueryParameter(param.getKey(), param.getValue());
        }
        // The routing header is removed so that the server never receives it.
        Response response = chain.proceed(request.newBuilder().removeHeader("url_name").url(urlBuilder.build()).build());
        if (!response.isSuccessful()) {
            throw toApiException(response);
        }
        return response;
    }

    private boolean isBaseHost(HttpUrl url) {
        return url.host().equals(base.host()) && url.port() == base.port();
    }

    private static ApiException toApiException(Response response) {
        int code = response.code();
        String message = response.message();
        try {
            BaseResponse<?> body = new Gson().fromJson(response.body().string(), BaseResponse.class);
            // A code of 0 counts as no code and keeps the HTTP status; e.g. a 500 reply whose body
            // carries code 1001 gives ApiException(1001, the body's message).
            if (body != null && body.getCode() != 0) {
                code = body.getCode();
                message = body.getMessage();
            }
        } catch (Exception ignored) {
            // a body that is not a BaseResponse leaves the HTTP status and reason
        } finally {
            // Closed on every path, since the caller gets only the exception.
            response.close();
        }
        return new ApiException(code, message);
    }

    private static Map<String, String> commonParams(long time) {
        String token = AppMemContext.getToken();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", token == null ? "" : token);
        params.put("time", String.valueOf(time));
        params.put("ncode", buildNcode(time));
        return params;
    }

    /**
     * Request signature for a time in milliseconds: the MD5 hex of token + time.
     */
    public static String buildNcode(long time) {
        String token = AppMemContext.getToken();
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(((token == null ? "" : token) + time).getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as positive, and %032x pads leading zeros, so the result
            // is always 32 hex digits.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform; this only rewraps the checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The common parameters plus the user id and the room id, as JSON, for web pages.
     */
    public static String buildRequestJson(int roomId) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> param : commonParams(System.currentTimeMillis()).entrySet()) {
            json.addProperty(param.getKey(), param.getValue());
        }
        // uid is empty when no user is stored; rid is written as a number, and the other values as
        // strings.
        json.addProperty("uid", AppMemContext.getUserEntity() == null ? "" : AppMemContext.getUserEntity().getUid());
        json.addProperty("rid", roomId);
        return json.toString();
    }
}
