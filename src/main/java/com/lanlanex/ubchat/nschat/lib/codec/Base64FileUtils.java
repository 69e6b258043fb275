/*
 * Converts between byte arrays, Base64 text and files. readFileAsBase64 reads a whole file through
 * readFile and then encodes it, and saveBase64ToFile decodes text and writes it through writeFile.
 * Both Base64 directions use Android's Base64 with NO_WRAP, so encoded text has no line breaks.
 */
package com.lanlanex.ubchat.nschat.lib.codec;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base64编码解码和文件读写工具类
 */
public class Base64FileUtils {

	/**
	 * Base64 字符串解码为字节数组
	 */
	public static byte[] decodeBase64(String binaryData) throws Exception {
		// Input that is not valid Base64 makes Android's decoder throw IllegalArgumentException,
		// which passes out through the throws clause.
		return Base64.decode(binaryData, Base64.NO_WRAP);
	}
	/**
	 * 字节数组编码为 Base64 字符串
	 */
	public static String encodeBase64(byte[] data) throws Exception {
		return new String(Base64.encode(data, Base64.NO_WRAP));
	}


	/**
	 * 读取文件为 Base64 String
	 */
	public static String readFileAsBase64(String fileName) throws Exception {
		byte[] data = readFile(fileName);
		return encodeBase64(data);
	}

	/**
	 * 将 Base64 内容解码后保存到文件
	 *
	 * @param fileName   文件名
	 * @param base64Data Base64 内容
	 */
	public static void saveBase64ToFile(String fileName, String base64Data) throws Exception {
		byte[] data = decodeBase64(base64Data);
		writeFile(data, fileName);
	}

	/*
	 * 读取文件内容为字节数组，文件不存在时返回空数组
	 */
	public static byte[] readFile(String fileName) throws Exception {
		// A missing file gives this empty array rather than null or an exception, so
		// readFileAsBase64 then returns an empty string.
		byte[] binaryData = new byte[]{};
		File file = new File(fileName);
		if (file.exists()) {
			InputStream inputStream = new FileInputStream(file);
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream(2048);
			byte[] buffer = new byte[BUFFER_SIZE];
			int len = 0;
			while ((len = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, len);
				outputStream.flush();
			}
			outputStream.close();
			inputStream.close();
			return outputStream.toByteArray();
		}
		return binaryData;
	}

	/*
	 * 数据流写入指定文件，没有文件则创建文件并写入
	 */
	public static void writeFile(byte[] byteData, String fileName) throws Exception {
		InputStream inputStream = new ByteArrayInputStream(byteData);
		File file = new File(fileName);
		if (!file.getParentFile().exists()) {    // 文件夹路径不存在则创建
			file.getParentFile().mkdirs();
		}
		// createNewFile returns false when the file already exists; FileOutputStream then
		// truncates it, so old content is replaced, not appended to.
		file.createNewFile();                 // 文件路径不存在则创建文件
		OutputStream ouputStream = new FileOutputStream(file);
		byte[] buffer = new byte[BUFFER_SIZE];
		int len = 0;
		while ((len = inputStream.read(buffer)) != -1) {
			ouputStream.write(buffer, 0, len);
			ouputStream.flush();
		}
		ouputStream.close();
		inputStream.close();
	}

	private final static int BUFFER_SIZE = 1024;

}
