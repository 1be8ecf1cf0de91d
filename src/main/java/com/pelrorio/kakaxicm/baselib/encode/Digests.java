/*
 * Computes SHA-1 and MD5 digests of byte arrays, strings and input streams. All byte-array
 * overloads go through one private digest that hashes an optional salt and the input together,
 * then rehashes the result for any further iterations. The String overloads encode the text as
 * UTF-8 and return the digest hex-encoded through Encodes. The stream overloads read the data in
 * 8192-byte blocks. Checked algorithm and encoding exceptions are rethrown as unchecked ones
 * through Exceptions.unchecked.
 */
package com.pelrorio.kakaxicm.baselib.encode;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * 支持SHA-1/MD5消息摘要的工具类.
 */
public class Digests
{

    private static final String SHA1                  = "SHA-1";
    private static final String MD5                   = "MD5";
    /**
     * 随机数生成器
     */
    private static final SecureRandom random          = new SecureRandom();

    /**
     * 对输入字符串进行sha1散列.
     */
    public static byte[] sha1(byte[] input)
    {
        return digest(input, SHA1, null, 1);
    }

    /**
     * 对输入字符串进行sha1散列.
     */
    public static byte[] sha1(byte[] input, byte[] salt)
    {
        return digest(input, SHA1, salt, 1);
    }

    /**
     * 对输入字符串进行sha1散列.
     */
    public static byte[] sha1(byte[] input, byte[] salt, int iterations)
    {
        return digest(input, SHA1, salt, iterations);
    }

    /**
     * 对字符串进行sha1散列.
     */
    public static String sha1(String input)
    {
        try
        {
            // getBytes with a charset name throws a checked UnsupportedEncodingException, hence
            // the try block.
            return Encodes.encodeHex(sha1(input.getBytes("UTF-8")));
        } catch (Exception e)
        {
            throw Exceptions.unchecked(e);
        }
    }

    /**
     * 对文件进行sha1散列.
     */
    public static byte[] sha1(InputStream input) throws IOException
    {
        return digest(input, SHA1);
    }

    /**
     * 对输入字符串进行md5散列.
     */
    public static String md5(String input)
    {
        try
        {
            return Encodes.encodeHex(md5(input.getBytes("UTF-8")));
        } catch (Exception e)
        {
            throw Exceptions.unchecked(e);
        }
    }

    /**
     * 对输入字符串进行md5散列.
     */
    public static byte[] md5(byte[] input)
    {
        return digest(input, MD5, null, 1);
    }

    /**
     * 对输入字符串进行md5散列.
     */
    public static byte[] md5(byte[] input, byte[] salt)
    {
        return digest(input, MD5, salt, 1);
    }

    /**
     * 对输入字符串进行md5散列.
     */
    public static byte[] md5(byte[] input, byte[] salt, int iterations)
    {
        return digest(input, MD5, salt, iterations);
    }

    /**
     * 对文件进行md5散列.
     */
    public static byte[] md5(InputStream input) throws IOException
    {
        return digest(input, MD5);
    }

    /**
     * 对输入字符串进行散列, 支持md5与sha1算法.
     */
    private static byte[] digest(byte[] input, String algorithm, byte[] salt, int iterations)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance(algorithm);

            // The salt goes in before the input, so the first round hashes salt followed by input;
            // a null salt hashes the input alone.
            if (salt != null)
            {
                digest.update(salt);
            }

            // digest(input) adds the input, finishes the hash and leaves the MessageDigest ready
            // for the next round.
            byte[] result = digest.digest(input);

            // An iterations value of 1 or less gives a single hash; with 3 the result is
            // H(H(H(salt + input))), and the salt enters only the first round.
            for (int i = 1; i < iterations; i++)
            {
                digest.reset();
                result = digest.digest(result);
            }
            return result;
        } catch (GeneralSecurityException e)
        {
            throw Exceptions.unchecked(e);
        }
    }

    /**
     * 对文件进行散列, 支持md5与sha1算法.
     */
    private static byte[] digest(InputStream input, String algorithm) throws IOException
    {
        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; the stream is left open for
            // the caller to close.
            int bytesRead = input.read(buffer, 0, 8192);
            while (bytesRead > -1)
            {
                messageDigest.update(buffer, 0, bytesRead);
                bytesRead = input.read(buffer, 0, 8192);
            }
            return messageDigest.digest();
        } catch (GeneralSecurityException e)
        {
            throw Exceptions.unchecked(e);
        }
    }

    /**
     * 生成随机的Byte[]作为salt.
     *
     * @param numBytes byte数组的大小
     */
    public static byte[] generateSalt(int numBytes)
    {
        // A negative numBytes throws NegativeArraySizeException; zero returns an empty array.
        byte[] bytes = new byte[numBytes];
        random.nextBytes(bytes);
        return bytes;
    }
}
