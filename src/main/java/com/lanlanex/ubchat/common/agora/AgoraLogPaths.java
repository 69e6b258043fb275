/*
 * Builds the RTC engine's log file path under a log folder in the app's external Documents
 * directory, creating that folder when it is missing.
 */
package com.lanlanex.ubchat.common.agora;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.SDCardUtils;

import java.io.File;

public class AgoraLogPaths {

    private static final String LOG_DIR_NAME = "log";
    private static final String LOG_FILE_NAME = "agora-rtc.log";

    /**
     * 获取声网日志文件路径
     * @param context 上下文对象
     * @return 日志文件绝对路径，创建日志目录失败为空字符串
     */
    public static String getLogFilePath(Context context) {
        File agoraLogFileDir = null;
        boolean externalStorageWritable = SDCardUtils.isSDCardEnableByEnvironment();

        if (externalStorageWritable) {
            agoraLogFileDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), LOG_DIR_NAME);
        }

        // If storage is not writable the folder stays null, so the bare file name is made
        // absolute; an empty string comes back only when mkdir fails.
        if (agoraLogFileDir != null && !agoraLogFileDir.exists() && !agoraLogFileDir.mkdir()) {
            return "";
        }
        return new File(agoraLogFileDir, LOG_FILE_NAME).getAbsolutePath();
    }

}
