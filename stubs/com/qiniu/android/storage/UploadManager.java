// Stand-in for Qiniu upload SDK com.qiniu.android.storage.UploadManager (Qiniu's cloud is not reachable here). put()
// stores the file under <java.io.tmpdir>/qiniu-stub/<key> (see storageDir) on a background thread and answers on
// the main looper, as Qiniu's upload server would: the upload token (AccessKey:Sign:base64url(putPolicy)) decides the
// response body, following Qiniu's documented put policy - with "callbackUrl" the callbackBody is POSTed there and
// the app server's JSON answer is returned; with "returnBody" its magic variables ($(key), $(etag), $(fname),
// $(fsize), $(mimeType), $(bucket), $(avinfo.format.duration)) and custom variables ($(x:...)) are filled in; otherwise {"key","hash"}. A token
// without a put policy is accepted with the default body; an empty token, a missing or empty file, or a cancelled
// upload fail with the SDK's negative status codes.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UploadManager {
    private static final int BLOCK_SIZE = 4 * 1024 * 1024;
    private static final Handler main = new Handler(Looper.getMainLooper());

    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    /** Where uploaded objects are stored: one file per key. */
    public static File storageDir() {
        return new File(System.getProperty("java.io.tmpdir"), "qiniu-stub");
    }

    /**
     * Only a File can be uploaded here, while the SDK's UploadManager also accepts a byte array or
     * a file path.
     */
    public void put(File file, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        final UploadOptions opts = options != null ? options : new UploadOptions(null, null, false, null, null);
        new Thread(() -> {
            final String[] finalKey = {key};
            ResponseInfo info;
            JSONObject response = null;
            try {
                response = upload(file, finalKey, token, opts);
                info = new ResponseInfo(200, null, UUID.randomUUID().toString().replace("-", ""));
            } catch (UploadError e) {
                info = new ResponseInfo(e.statusCode, e.getMessage(), null);
            }
            final ResponseInfo result = info;
            final JSONObject body = response;
            main.post(() -> {
                // Progress is reported once, as 1.0 and only after a successful upload, whereas
                // the SDK reports it repeatedly as data is sent.
                if (result.isOK() && opts.progressHandler != null) {
                    opts.progressHandler.progress(finalKey[0], 1.0);
                }
                if (completionHandler != null) {
                    completionHandler.complete(finalKey[0], result, body);
                }
            });
        }, "qiniu-stub-upload").start();
    }

    private static final class UploadError extends Exception {
        final int statusCode;

        UploadError(int statusCode, String message) {
            super(message);
            this.statusCode = statusCode;
        }
    }

    private static JSONObject upload(File file, String[] key, String token, UploadOptions opts) throws UploadError {
        if (token == null || token.isEmpty()) {
            throw new UploadError(ResponseInfo.InvalidToken, "invalid token");
        }
        if (file == null || !file.isFile()) {
            throw new UploadError(ResponseInfo.InvalidFile, "file does not exist");
        }
        if (file.length() == 0) {
            throw new UploadError(ResponseInfo.ZeroSizeFile, "file or data size is zero");
        }
        // The signal is asked only once, before any work is done, while the SDK keeps asking it as
        // the upload runs.
        if (opts.cancellationSignal != null && opts.cancellationSignal.isCancelled()) {
            throw new UploadError(ResponseInfo.Cancelled, "cancelled by user");
        }
        // Only the policy part of the token is read; its access key, signature and deadline are
        // never checked, while Qiniu's server refuses tokens that fail them.
        JSONObject policy = readPolicy(token);
        try {
            String hash = etag(file);
            // With no key the object is named by its etag, as Qiniu names a keyless upload by its
            // hash, but a saveKey in the policy is not applied here.
            if (key[0] == null) {
                key[0] = hash;
            }
            File root = storageDir().getCanonicalFile();
            File dest = new File(root, key[0]).getCanonicalFile();
            if (!dest.toPath().startsWith(root.toPath()) || dest.equals(root)) {
                throw new UploadError(ResponseInfo.InvalidArgument, "invalid key");
            }
            dest.getParentFile().mkdirs();
            Files.copy(file.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);

            Map<String, String> vars = new HashMap<>(opts.params);
            vars.put("key", key[0]);
            vars.put("etag", hash);
            vars.put("fname", file.getName());
            vars.put("fsize", String.valueOf(file.length()));
            vars.put("mimeType", opts.mimeType);
            vars.put("avinfo.format.duration", audioSeconds(file)); // an audio file's length in seconds, as Qiniu's avinfo gives it
            String scope = policy == null ? "" : policy.optString("scope");
            vars.put("bucket", scope.contains(":") ? scope.substring(0, scope.indexOf(':')) : scope);

            if (policy != null && !policy.optString("callbackUrl").isEmpty()) {
                return callback(policy, vars);
            }
            if (policy != null && !policy.optString("returnBody").isEmpty()) {
                return new JSONObject(fill(policy.optString("returnBody"), vars, true));
            }
            JSONObject body = new JSONObject();
            body.put("key", key[0]);
            body.put("hash", hash);
            return body;
        } catch (IOException | JSONException e) {
            throw new UploadError(599, e.toString());
        }
    }

    private static JSONObject readPolicy(String token) {
        String[] parts = token.split(":");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new JSONObject(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }

    /** Qiniu's callback mode: POST the filled-in callbackBody to callbackUrl and return the app server's answer. */
    private static JSONObject callback(JSONObject policy, Map<String, String> vars) throws IOException, JSONException, UploadError {
        String bodyType = policy.optString("callbackBodyType", "application/x-www-form-urlencoded");
        boolean json = bodyType.startsWith("application/json");
        byte[] body = fill(policy.optString("callbackBody"), vars, json).getBytes(StandardCharsets.UTF_8);
        // Only the first of several semicolon-separated callback URLs is tried, while Qiniu moves
        // on to the next one when a callback fails.
        HttpURLConnection conn = (HttpURLConnection) new URL(policy.optString("callbackUrl").split(";")[0]).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", bodyType);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int code = conn.getResponseCode();
            // The request goes out without the Authorization header that Qiniu signs its callbacks
            // with, and any status other than 200 fails the upload with 579.
            if (code != 200) {
                throw new UploadError(579, "callback failed with HTTP " + code);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    data.write(buf, 0, n);
                }
                return new JSONObject(data.toString("UTF-8"));
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Fills $(name) variables: in JSON, inside a string the escaped text, outside a string a JSON value (fsize as a
     * number, unknown names as null); in a form body the URL-encoded text.
     */
    private static String fill(String template, Map<String, String> vars, boolean json) throws IOException {
        StringBuilder sb = new StringBuilder();
        boolean inString = false;
        for (int i = 0; i < template.length(); i++) {
            char c = template.charAt(i);
            int end = c == '$' && i + 1 < template.length() && template.charAt(i + 1) == '(' ? template.indexOf(')', i) : -1;
            if (end > 0) {
                String name = template.substring(i + 2, end);
                String value = vars.get(name);
                if (!json) {
                    sb.append(value == null ? "" : URLEncoder.encode(value, "UTF-8"));
                } else if (inString) {
                    String quoted = JSONObject.quote(value == null ? "" : value);
                    sb.append(quoted, 1, quoted.length() - 1);
                } else if (value == null) {
                    sb.append("null");
                } else {
                    sb.append(name.equals("fsize") ? value : JSONObject.quote(value));
                }
                i = end;
                continue;
            }
            if (json && c == '"' && (i == 0 || template.charAt(i - 1) != '\\')) {
                inString = !inString;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /** The audio's length in seconds ("183.7"), read from the file's metadata; null when it has none. */
    private static String audioSeconds(File file) {
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String ms = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? null : String.valueOf(Long.parseLong(ms) / 1000.0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Qiniu's etag: SHA-1 over 4 MB blocks, prefixed 0x16 (one block) or 0x96 (SHA-1 of the block digests). */
    private static String etag(File file) throws IOException {
        try {
            List<byte[]> digests = new ArrayList<>();
            try (InputStream in = new FileInputStream(file)) {
                byte[] block;
                while ((block = in.readNBytes(BLOCK_SIZE)).length > 0) {
                    digests.add(MessageDigest.getInstance("SHA-1").digest(block));
                }
            }
            byte[] out = new byte[21];
            if (digests.size() == 1) {
                out[0] = 0x16;
                System.arraycopy(digests.get(0), 0, out, 1, 20);
            } else {
                MessageDigest all = MessageDigest.getInstance("SHA-1");
                for (byte[] d : digests) {
                    all.update(d);
                }
                out[0] = (byte) 0x96;
                System.arraycopy(all.digest(), 0, out, 1, 20);
            }
            return Base64.getUrlEncoder().encodeToString(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
