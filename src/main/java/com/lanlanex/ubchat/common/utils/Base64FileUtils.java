/*
 * Converts between files, byte arrays and Base64 strings using android.util.Base64 with NO_WRAP,
 * so encoded text has no line breaks. readFileToBase64 reads the whole file through readFileBytes
 * before encoding, and writeBase64ToFile decodes completely before writeFileBytes writes, so the
 * full content is held in memory in both directions.
 */
package com.lanlanex.ubchat.common.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Base64FileUtils {

    /**
     * 缓冲区
     */
    private static final int BUFFER_SIZE = 1024;


    /**
     * base 64解码
     */
    public static byte[] decodeBase64(String base64) throws Exception {        
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    /**
     * base 64编码
     */
    public static String encodeBase64(byte[] bytes) {
        // Base64 output is ASCII, so building the string with the default charset keeps it intact.
        String base64 = new String(Base64.encode(bytes, Base64.NO_WRAP));
        return base64;
    }

    /**
     * 将文件转成base64 字符串
     *
     * @param path 文件路径
     */
    public static String readFileToBase64(String path) throws Exception {
        byte[] bytes = readFileBytes(path);
        return encodeBase64(bytes);
    }

    /**
     * 将base64字符解码保存文件
     *
     * @param targetPath 保存的文件路径
     * @param base64Code base64字符串
     */
    public static void writeBase64ToFile(String targetPath, String base64Code) throws Exception {
        byte[] buffer = decodeBase64(base64Code);
        writeFileBytes(buffer, targetPath);
    }
    
    /**
     * 将文件转成byte[]
     */
    public static byte[] readFileBytes(String targetPath) throws Exception {
        byte[] buffer = new byte[]{};
        File file = new File(targetPath);
        // A missing path returns an empty array instead of throwing. The file is copied in
        // 1024-byte chunks into a buffer that starts at 2048 bytes and grows as needed.
        if (file.exists()) {
            FileInputStream in = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(BUFFER_SIZE * 2);
            byte[] bufByte = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(bufByte)) != -1) {
                bos.write(bufByte, 0, len);
                bos.flush();
            }
            bos.close();
            in.close();
            return bos.toByteArray();
        }
        return buffer;
    }

    /**
     * 将byte[]保存文件
     */
    public static void writeFileBytes(byte[] buffer, String targetPath) throws Exception {
        InputStream in = new ByteArrayInputStream(buffer);
        File file = new File(targetPath);
        //创建不存在的文件夹
        if(!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        file.createNewFile();
        OutputStream out = new FileOutputStream(file);
        byte[] bufByte = new byte[BUFFER_SIZE];
        int len;
        while ((len = in.read(bufByte)) != -1) {
            out.write(bufByte, 0, len);
            out.flush();
        }
        out.close();
        in.close();
    }
}
