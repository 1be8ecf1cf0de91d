/*
 * Compresses and decompresses strings and byte arrays with GZIP in memory, using UTF-8 for text;
 * failures are logged and returned as null.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip压缩/解压缩工具类
 */
@SuppressWarnings("all")
public class CompressUtils {
	/**
	 * 使用gzip进行压缩
	 */
	public static byte[] gzipCompress(String str) {
		if (str == null) return null;
		return gzipCompress(str.getBytes(Charset.forName("UTF-8")));
	}

	/**
	 * 使用gzip进行压缩
	 */
	public static byte[] gzipCompress(byte[] data) {
		// An empty array returns null, the same as a failed compression.
		if (data == null || data.length == 0) return null;
		ByteArrayOutputStream out = null;
		GZIPOutputStream gzip = null;
		try {
			out = new ByteArrayOutputStream();
			gzip = new GZIPOutputStream(out);
			gzip.write(data);
			// finish writes the GZIP trailer, so the bytes taken right after form a complete
			// stream.
			gzip.finish();
			return out.toByteArray();
		} catch (OutOfMemoryError e) {
			LogUtils.d("默认替换", e);
			return null;
		} catch (IOException e) {
			LogUtils.d("默认替换", e);
			return null;
		} finally {
			IOUtils.close(gzip);
		}
	}

	/**
	 * 使用gzip进行解压缩
	 */
	public static String gzipDecompressText(byte[] data) {
		if (data == null) return null;
		byte[] decompressed = gzipDecompressData(data);
		if (decompressed == null) return null;
		return new String(decompressed, Charset.forName("UTF-8"));
	}

	/**
	 * 使用gzip进行解压缩
	 */
	public static byte[] gzipDecompressData(byte[] data) {
		// Input that is not valid or complete GZIP ends in the catch and yields null.
		if (data == null) {
			return null;
		}

		ByteArrayOutputStream out = null;
		GZIPInputStream gzip = null;
		try {
			gzip = new GZIPInputStream(new ByteArrayInputStream(data));
			out = new ByteArrayOutputStream();
			DataUtils.copy(gzip, out);
			return out.toByteArray();
		} catch (Exception e) {
			LogUtils.d("默认替换", e);
			return null;
		} finally {
			IOUtils.close(out);
			IOUtils.close(gzip);
		}
	}

}
