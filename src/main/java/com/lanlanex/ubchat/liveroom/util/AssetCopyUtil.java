/*
 * Copies one asset file, or a whole asset directory tree, from the app's bundled assets to a
 * file-system path. It recurses into each subdirectory it finds and writes each file through a
 * 1024-byte buffer.
 */
package com.lanlanex.ubchat.liveroom.util;

import android.content.Context;

import com.lanlanex.ubchat.common.utils.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetCopyUtil {

    /**
     * 拷贝assets文件到目标路径
     *
     * @param context
     * @param assetDirPath ：AndroidStudio项目中的assets目录路径 如:map/cs
     * @param targetPath   ：需要存储的文件路径  如：sdcard/temp.cs
     */
    public static void copyAssets(Context context, String assetDirPath,
                                  String targetPath) {
        try {
            String[] fileNames = context.getAssets().list(assetDirPath);
            // AssetManager.list returns the names under the path; a non-empty result is handled as
            // a directory, and anything else is opened as a single file.
            if (fileNames.length > 0) { // 如果是目录
                File file = new File(targetPath);
                file.mkdirs(); // 递归创建目录
                for (String fileName : fileNames) {
                    // The child name is appended to both paths, so the target mirrors the asset
                    // tree: copyAssets(ctx, "map", "/sdcard/m") lists "cs" and recurses with
                    // "map/cs" and "/sdcard/m/cs".
                    copyAssets(context, assetDirPath + "/" + fileName,
                            targetPath + "/" + fileName);
                }
            } else { // 如果是文件
                InputStream is = context.getAssets().open(assetDirPath);
                FileOutputStream fos = new FileOutputStream(new File(targetPath));
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) { // 循环从输入流读取 buffer字节
                    fos.write(buffer, 0, byteCount); // 将读取的输入流写入到输出流
                }
                fos.flush(); // 刷新缓冲区
                is.close();
                fos.close();
            }
            // This runs at the end of every call, recursive ones included, so a directory copy
            // logs success once per file and once per directory.
            AppLogger.logInfo("copy","success");
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logInfo("copy","false");
        }
    }


}
