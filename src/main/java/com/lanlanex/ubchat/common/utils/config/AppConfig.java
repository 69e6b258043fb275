/*
 * Holds app-wide settings as static fields: a log tag, identifiers and keys read by other code, a
 * certificate text, a file provider authority and three cache directory paths. Most fields are
 * literals fixed at compile time. The three directory paths are instead computed during class
 * initialization by moviesBaseDir, which asks ApplicationHolder for the application and its
 * storage directories. So the first read of a path field, or of an alias that copies one,
 * initializes the class and runs moviesBaseDir once for each path field.
 */
package com.lanlanex.ubchat.common.utils.config;

import android.os.Environment;

import java.io.File;

import com.lanlanex.ubchat.arch.mvvm.util.ApplicationHolder;

public class AppConfig {

    /**
     * 数据加密密码
     */
    public static final String cipherKey = "YOUR_CIPHER_KEY";

    /**
     * 日志打印标签
     */
    public static final String appTag = "uban";
    /**
     * A single-line literal; consumers receive exactly these characters, so wrapping, splitting or
     * trimming it changes the value they get.
     */
    public static final String certificate = "MIIDOzCCAiOgAwIBAgIBMDANBgkqhkiG9w0BAQUFADA4MQswCQYDVQQGEwJDTjENMAsGA1UECwwEQ05DQjEaMBgGA1UEAwwRZS5iYW5rLmVjaXRpYy5jb20wHhcNMTgwMjExMDg0NTIyWhcNMzgwMjA2MDg0NTIyWjA4MQswCQYDVQQGEwJDTjENMAsGA1UECwwEQ05DQjEaMBgGA1UEAwwRZS5iYW5rLmVjaXRpYy5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCkF+2AicVKj7SaHw3dbJt3i6fkL1WfLw1WRqe8r8Cc7qJOshaqNvCzW1qRX6E5H/umtl1Uj99V07uewUFk96xY/+s/GuBnbGoSrcu3OAHDgEGuY5atZo+umIk7LufAif2VUcNGY3nWxGcig20ExO/6nAf/G3Xxo4QL8fBdPG/prOXxSvtJiPls1Qg9zzSgAH+HMCAINMsuJmzDQiTt6Me8k7YHts+jWQF7KF25plITcW1Qmy3Aw8qYjVhbHn8KTAEeuQhmM5RS6KP1Hu71q4DYOWcx44QThSbiAYwG1JQBBwM8XnBfVYMpr6Qi0owibNYoZ/S6xwfRFGB0W1HeG9WfAgMBAAGjUDBOMB0GA1UdDgQWBBT0iLEXY9HIKNy5DG4d72l+R7Nf1zAfBgNVHSMEGDAWgBT0iLEXY9HIKNy5DG4d72l+R7Nf1zAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQB5MWz1RGFG537rJCtHp+LqxR9iJSFsHiW3ZoLIAeyD0oJ69RcL2gE/TNWmE9zYUkd9TdNtXqxlNPpj1P1/+x781neWnGou/n/XFS82T5S339X3DIjHc/IqOzwnxEOKH2V0NmK9iKgx6H05Q9MMvUXFsL3QK2hDMAVY28roRiC4S1yfJJaA08DfvXZf6cVx1xfWl+ks57+3knkoWap1rjwh1RdGk5ChPbzD0AnAcWTMWRCbjuJnttlmWZnI1I6mhcQUKUEMoj8sR8m11YJ5woscYPsIle/rJOOosuMghczD1vRcg3eLUaWn1A5rsBa82RyxhiuYocEQVX59Hy6v3npT";

    public static final String shumeiOrgFlag = "smsdkshumeiorganizationflag";

    /**
     * 微信相关
     */
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";

    /**
     * 小米推送
     */
    public static final String xiaomiAppId = "YOUR_XIAOMI_APP_ID";

    public static final String oemAppId = "YOUR_OEM_APP_ID";

    public static final String signatureToken = "YOUR_SIGNATURE_TOKEN";

    public static final String sdkId = "YOUR_SDK_ID";
    public static final String apiKeyPrimary = "YOUR_API_KEY_PRIMARY";
    public static final String apiKeySecondary = "YOUR_API_KEY_SECONDARY";
    public static final String apiKeyTertiary = "YOUR_API_KEY_TERTIARY";
    public static final String mchId = "YOUR_MCH_ID";
    public static final String apiKeyQuaternary = "YOUR_API_KEY_QUATERNARY";
    public static final String apiKeyQuinary = "YOUR_API_KEY_QUINARY";
    public static final String sdkSecret = "YOUR_SDK_SECRET";

    /**
     * Built once at class load under the app's external Movies directory. The trailing slash lets
     * callers append a file name directly. getExternalFilesDir can return null when storage is
     * unavailable, in which case the app's internal files directory is used instead.
     */
    public static final String carImageDir = moviesBaseDir() + "/u_cache/img/car/";

    /**
     * Uses the same base directory as carImageDir, with its own subfolder and trailing slash. It
     * makes its own moviesBaseDir call, so each path field does a separate storage lookup during
     * class initialization.
     */
    public static final String badgeImageDir = moviesBaseDir() +  "/u_cache/img/badge/";

    public static final String carVideoDir = moviesBaseDir() +  "/u_cache/mp4/car/";

    /**
     * Returns an absolute path without a trailing slash, which is why every suffix above begins
     * with one; for a base B, carVideoDir becomes B + "/u_cache/mp4/car/".
     */
    private static String moviesBaseDir() {
        File dir = ApplicationHolder.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = ApplicationHolder.getApplication().getFilesDir();
        }
        return dir.getAbsolutePath();
    }
    /**
     * These aliases copy values computed at run time, so they must stay declared after their
     * sources. Static fields are assigned in textual order, and a qualified read of a field
     * declared later would still see null here.
     */
    public static final String U_CACHE_CAR_FILE_DIR = carVideoDir;
    public static final String CAR_IMAGE_DIR = carImageDir;
    public static final String BADGE_IMAGE_DIR = badgeImageDir;

    /**
     * When passed to FileProvider.getUriForFile, this must equal the authority declared for the
     * provider; otherwise that call throws IllegalArgumentException.
     */
    public static final String fileProviderAuthority = "com.lanlanex.ubchat.fileprovider";

    public static final String encryptedBlob = "YOUR_ENCRYPTED_BLOB";

    //qq
    public static final String qqAppId = "YOUR_QQ_APP_ID";

    public static final String qqAppKey = "YOUR_QQ_APP_KEY";

    public static final String wechatPayAppId = "YOUR_WECHAT_PAY_APP_ID";
    public static final String shareAppSecret = "YOUR_SHARE_APP_SECRET";
    public static final String shareAppToken = "YOUR_SHARE_APP_TOKEN";

    /**
     * 腾讯bugly appId
     */
    public static final String crashReportAppId = "YOUR_CRASH_REPORT_APP_ID";
    /**
     * im app id
     */
    public static final int imAppId = 1400287745;
}
