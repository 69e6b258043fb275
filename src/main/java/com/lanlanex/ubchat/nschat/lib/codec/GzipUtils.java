/*
 * Compresses and decompresses data in two formats. deflate, deflateTo, inflate and inflateStream
 * work on the zlib stream that Deflater writes and Inflater reads. compressString and
 * decompressString wrap text in GZIP and carry it as Base64 through Base64FileUtils, so each
 * string method reverses the other. On failure the byte-array methods give back their input
 * unchanged, while inflateStream and the string methods give null.
 */
package com.lanlanex.ubchat.nschat.lib.codec;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * Gzip压缩解压工具类
 */
public abstract class GzipUtils {

    public static final int BUFFER_SIZE = 1024;

    public static byte[] deflate(byte[] src) {
        Deflater compresser = new Deflater();
        compresser.reset();
        //通过压缩字节数组来设置这个压缩的输入
        compresser.setInput(src);
        // finish marks the input as complete; without it deflate keeps waiting for more input,
        // finished never turns true and the loop below never ends.
        compresser.finish();
        byte[] ret;
        // The source length is only a starting capacity; the stream grows if the output is larger.
        ByteArrayOutputStream out = new ByteArrayOutputStream(src.length);
        try {
            byte[] buf = new byte[1024];
            while (!compresser.finished()) {
                int i = compresser.deflate(buf);
                out.write(buf, 0, i);
            }
            ret = out.toByteArray();
        } catch (Exception e) {
            ret = src;
        } finally {
            try {
                out.close();
            } catch (IOException e) {
            }
        }
        // end frees the native zlib memory held by the Deflater; it sits after the try so it runs
        // after both success and a caught failure.
        compresser.end();
        return ret;
    }

    public static void deflateTo(byte[] src, OutputStream target) {
        DeflaterOutputStream out = new DeflaterOutputStream(target);
        try {
            out.write(src, 0, src.length);
            // finish writes the remaining compressed data and the zlib trailer but, unlike close,
            // leaves target open for the caller; write errors are swallowed.
            out.finish();
            out.flush();
        } catch (IOException e) {
        }
    }

    public static byte[] inflate(byte[] src) {
        Inflater decompresser = new Inflater();
        decompresser.reset();
        //设置待解压的输入
        decompresser.setInput(src);
        byte[] ret;
        ByteArrayOutputStream out = new ByteArrayOutputStream(src.length);
        try {
            byte[] buf = new byte[1024];
            // On truncated input inflate returns 0 without setting finished, so the loop treats
            // a stall that needs more input or a dictionary as malformed data.
            while (!decompresser.finished()) {
                int i = decompresser.inflate(buf);
                if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    throw new DataFormatException("incomplete compressed data");
                }
                out.write(buf, 0, i);
            }
            ret = out.toByteArray();
        } catch (Exception e) {
            // Any failure, including the incomplete-input case thrown above, returns the
            // compressed input itself.
            ret = src;
        } finally {
            try {
                out.close();
            } catch (IOException e) {
            }
        }
        decompresser.end();
        return ret;
    }

    public static byte[] inflateStream(InputStream in) {
        InflaterInputStream inflaterIn = new InflaterInputStream(in);
        int n = BUFFER_SIZE;
        ByteArrayOutputStream out = new ByteArrayOutputStream(BUFFER_SIZE);
        try {
            byte[] buf = new byte[BUFFER_SIZE];
            while (true) {
                n = inflaterIn.read(buf, 0, n);
                if (n <= 0) {
                    break;
                }
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            // A stream that fails or holds corrupt data gives null, as decompressString does, not
            // the bytes gathered so far.
            return null;
        }
        return out.toByteArray();
    }

    public static String decompressString(String compresseString) {
        if (TextUtils.isEmpty(compresseString)) {
            return null;
        }
        // If decoding fails this empty array stays, and GZIPInputStream then throws an IOException
        // on the missing header, so the method returns null.
        byte[] decompresessData = new byte[0];
        try {
            decompresessData = Base64FileUtils.decodeBase64(compresseString);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayInputStream in = new ByteArrayInputStream(decompresessData);
            GZIPInputStream ginzip = new GZIPInputStream(in);
            byte[] buffer = new byte[1024];
            int offset = -1;
            while ((offset = ginzip.read(buffer, 0, BUFFER_SIZE)) > 0) {
                out.write(buffer, 0, offset);
            }
            ginzip.close();
            in.close();
            out.close();
            // toString decodes with the platform default charset, the same one getBytes uses in
            // compressString, so a round trip keeps the text only when both run with the same
            // default.
            return out.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String compressString(String primStr) {
        if (TextUtils.isEmpty(primStr)) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream ginzip = new GZIPOutputStream(out);
            ginzip.write(primStr.getBytes());
            ginzip.close();
            // The bytes are taken only after ginzip.close, which writes the GZIP trailer; taking
            // them earlier would give an incomplete stream.
            byte[] compressedBytes = out.toByteArray();
            out.flush();
            out.close();
            return Base64FileUtils.encodeBase64(compressedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
