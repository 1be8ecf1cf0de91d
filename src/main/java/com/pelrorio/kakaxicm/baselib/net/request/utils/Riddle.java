/*
 * Computes the MD5 digest of the UTF-8 bytes of a path followed by a token; SignUtils.signUrl
 * hex-encodes that digest into its sign parameter.
 */
package com.pelrorio.kakaxicm.baselib.net.request.utils;

import com.pelrorio.kakaxicm.baselib.encode.Digests;

import java.nio.charset.Charset;

public class Riddle {
	
	public static byte[] md5Of(String path, String token) {
		byte[] bytes = (path + token).getBytes(Charset.forName("UTF-8"));
		return Digests.md5(bytes);
	}
	
	public static byte[] encrypt(byte[] content) {
		return null;
	}
	
	public static byte[] decrypt(byte[] content, String token) {
		return null;
	}
	
}
