/*
 * String helpers around URLs: host extraction, plus encoding and decoding that fall back to a
 * default instead of throwing, and typed reads of one query parameter. Each reader parses the URL
 * with android.net.Uri and logs any exception. The numeric, boolean and getStringWithoutEmpty
 * readers return defaultValue for an empty URL, a missing or empty parameter, or a failed
 * conversion.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL相关工具类
 *
 */
public class URIUtils {

    /**
     * A parse failure is logged and gives an empty string rather than an exception.
     */
    public static String getHost(String url) {
        try {
            Uri uri = Uri.parse(url);
            return uri.getHost();
        } catch (Exception e) {
            LogUtils.d("默认替换", e);
            return "";
        }
    }
    /**
     * Null gives an empty string, and an unknown charset name returns the input unencoded.
     * URLEncoder uses form encoding, so a space becomes +.
     */
    public static String safeURLEncode(String str, String enc) {
        if (null == str) {
            return "";
        }
        try {
            return URLEncoder.encode(str, enc);
        } catch (UnsupportedEncodingException e) {
            LogUtils.d("默认替换", e);
            return str;
        }
    }

    /**
     * Null stays null here, unlike safeURLEncode. Catching Exception also covers malformed percent
     * sequences, for which the input is returned unchanged.
     */
    public static String safeURLDecode(String str, String enc) {
        if (null == str) {
            return null;
        }
        try {
            return URLDecoder.decode(str, enc);
        } catch (Exception e) {
            LogUtils.d("默认替换", e);
            return str;
        }
    }


    /**
     * E.g. ?id=42 gives 42, while ?id=abc throws inside the try and falls back to defaultValue.
     */
    public long getLong(String url, String paramName,  long defaultValue){
        if (StringUtils.isEmpty(url)){
            return defaultValue;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String param = uri.getQueryParameter(paramName);
                if (!StringUtils.isEmpty(param)) {
                    return Long.parseLong(param);
                }
            }
        }catch (Exception e){
            LogUtils.d("默认替换", e);
        }
        return defaultValue;
    }
    /**
     * Boolean.parseBoolean does not throw: true in any letter case gives true, and any other
     * non-empty value, such as yes, gives false rather than defaultValue.
     */
    public boolean getBoolean(String url, String paramName,  boolean defaultValue){
        if (StringUtils.isEmpty(url)){
            return defaultValue;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String param = uri.getQueryParameter(paramName);
                if (!StringUtils.isEmpty(param)) {
                    return Boolean.parseBoolean(param);
                }
            }
        }catch (Exception e){
            LogUtils.d("默认替换", e);
        }
        return defaultValue;
    }
    public double getDouble(String url, String paramName, double defaultValue){
        if (StringUtils.isEmpty(url)){
            return defaultValue;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String param = uri.getQueryParameter(paramName);
                if (!StringUtils.isEmpty(param)) {
                    return Double.parseDouble(param);
                }
            }
        }catch (Exception e){
            LogUtils.d("默认替换", e);
        }
        return defaultValue;
    }
    /**
     * The parameter is returned as found, even when it is empty or absent; defaultValue is used
     * only for an empty url or an exception.
     */
    public String getString(String url, String paramName, String defaultValue){
        if (StringUtils.isEmpty(url)){
            return defaultValue;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                return uri.getQueryParameter(paramName);
            }
        }catch (Exception e){
            LogUtils.d("默认替换", e);
        }
        return defaultValue;
    }
    public String getStringWithoutEmpty(String url, String paramName, String defaultValue){
        if (StringUtils.isEmpty(url)){
            return defaultValue;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String param = uri.getQueryParameter(paramName);
                if (!StringUtils.isEmpty(param)){
                    return param;
                }
            }
        }catch (Exception e){
            LogUtils.d("默认替换", e);
        }
        return defaultValue;
    }
}
