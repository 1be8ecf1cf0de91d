/*
 * Helpers that prepare outgoing requests: they build a URL from a path and parameters with a
 * random _r value and sign it when a token is given, form-encode name/value pairs into a body, and
 * find or merge headers. The URL builders pass the merged parameters to ZUrl and then to
 * SignUtils. getParamsBytes relies on canonicalize for percent-encoding. Only static final fields
 * exist, so calls share no state and need no order.
 */
package com.pelrorio.kakaxicm.baselib.net.request.utils;

import com.pelrorio.kakaxicm.baselib.net.request.model.ZHttpHeader;
import com.pelrorio.kakaxicm.baselib.net.request.model.ZNameValuePair;
import com.pelrorio.kakaxicm.baselib.net.request.model.ZPostBody;
import com.pelrorio.kakaxicm.baselib.net.url.ZUrl;
import com.pelrorio.kakaxicm.baselib.uitils.CollectionUtils;
import com.pelrorio.kakaxicm.baselib.uitils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okio.Buffer;

public class RequestUtils {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Characters that getParamsBytes always percent-encodes in names and values. Control,
     * non-ASCII and '%' characters are encoded by canonicalize's own rules on top of these.
     */
    private static final String FORM_ENCODE_SET = " \"':;<=>@[]^`{}|/\\?#&!$(),~";

    private static final String KEY_CONTENT_TYPE = "Content-Type";

    /**
     * Caller params are copied over a fresh _r value, so a caller-supplied _r replaces it.
     * ZUrl.buildJsonUrl then shapes the builder that starts with url, the result is signed only
     * when key is non-empty, and base is prepended as plain text.
     */
    public static String buildFullUrl(String base, String url, String key, Map<String, String> params) {
        final String version = "4.7";
        StringBuilder builder = new StringBuilder(url);
        Map<String, String> urlParams = new HashMap<>();
        // A UUID with its dashes removed gives 32 hex characters, so each call carries a different
        // _r value.
        urlParams.put("_r", UUID.randomUUID().toString().replace("-", ""));
        if (!CollectionUtils.isEmpty(params)) {
            for(Map.Entry<String,String> entry : params.entrySet()) {
                urlParams.put(entry.getKey(), entry.getValue());
            }
        }
        ZUrl.buildJsonUrl(builder, version, urlParams, true, null);
        return base + sign(builder.toString(), key);
    }

    /**
     * Same sequence as buildFullUrl, but uses ZUrl.buildFJsonUrl and fsign, which hashes the token
     * before the path and query.
     */
    public static String buildFFullUrl(String base, String url, String key, Map<String, String> params) {
        final String version = "4.7";
        StringBuilder builder = new StringBuilder(url);
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("_r", UUID.randomUUID().toString().replace("-", ""));
        if (!CollectionUtils.isEmpty(params)) {
            for(Map.Entry<String,String> entry : params.entrySet()) {
                urlParams.put(entry.getKey(), entry.getValue());
            }
        }
        ZUrl.buildFJsonUrl(builder, version, urlParams, true, null);
        return base + fsign(builder.toString(), key);
    }

    /**
     * A null or empty contentType yields the immutable empty list, so callers must not add to it;
     * otherwise the result is a mutable one-element list.
     */
    public static List<ZHttpHeader> createHeaderListWithContentType(String contentType) {
        if (StringUtils.isEmpty(contentType))
            return Collections.emptyList();
        List<ZHttpHeader> headers = new ArrayList<ZHttpHeader>();
        headers.add(new ZHttpHeader(KEY_CONTENT_TYPE, contentType, false));
        return headers;
    }

    /**
     * Writes name=value pairs joined by '&'; e.g. [("a b","x+y"),("c","")] gives a%20b=x%2By.
     * Pairs that are null or have an empty name or value are dropped. A null or empty list returns
     * null, while a list whose pairs are all dropped returns an empty array.
     */
    public static byte[] getParamsBytes(List<ZNameValuePair> paramList) {
        if (CollectionUtils.isEmpty(paramList)) {
            return null;
        }
        Buffer buffer = new Buffer();
        for (ZNameValuePair pair : paramList) {
            if (pair != null && !StringUtils.isEmpty(pair.getName())
                    && !StringUtils.isEmpty(pair.getValue())) {
                // The separator goes only before pairs after the first one written, so skipped
                // pairs never leave a stray '&'.
                if (buffer.size() > 0) {
                    buffer.writeByte('&');
                }
                canonicalize(buffer, pair.getName(), 0, pair.getName().length(), FORM_ENCODE_SET, false, true, true);
                buffer.writeByte('=');
                canonicalize(buffer, pair.getValue(), 0, pair.getValue().length(), FORM_ENCODE_SET, false, true, true);
            }
        }
        return buffer.readByteArray();

    }

    /**
     * Appends input[pos, limit) to out one code point at a time. With alreadyEncoded set, tab,
     * newline, form feed and carriage return are dropped and '%' is kept. With plusIsSpace set,
     * '+' is written as "+" if already encoded and as %2B otherwise. Controls, DEL, non-ASCII when
     * strict, members of encodeSet and a raw '%' become %XX per UTF-8 byte; e.g. é (U+00E9) gives
     * %C3%A9.
     */
    private static void canonicalize(Buffer out, String input, int pos, int limit,
                                     String encodeSet, boolean alreadyEncoded, boolean plusIsSpace, boolean strict) {
        Buffer encodedCharBuffer = null;
        for (int i = pos; i < limit; ) {
            int codePoint = input.codePointAt(i);
            if (alreadyEncoded
                    && (codePoint == '\t' || codePoint == '\n' || codePoint == '\f' || codePoint == '\r')) {
                // Skip this character.
            } else if (codePoint == '+' && plusIsSpace) {
                out.writeUtf8(alreadyEncoded ? "+" : "%2B");
            } else if (codePoint < 0x20 || codePoint == 0x7f || (codePoint >= 0x80 && strict)
                    || encodeSet.indexOf(codePoint) != -1
                    || (codePoint == '%' && !alreadyEncoded)) {
                // Percent encode this character.
                if (encodedCharBuffer == null) {
                    encodedCharBuffer = new Buffer();
                }

                encodedCharBuffer.writeUtf8CodePoint(codePoint);

                for (byte raw : encodedCharBuffer.readByteArray()) {
                    // Bytes are signed in Java, so masking to 0..255 keeps 0xC3 from becoming a
                    // negative index into HEX_DIGITS.
                    int b = raw & 0xff;
                    out.writeByte('%');
                    out.writeByte(HEX_DIGITS[(b >> 4) & 0xf]);
                    out.writeByte(HEX_DIGITS[b & 0xf]);
                }
            } else {
                // This character is fine to copy to the buffer as-is.
                out.writeUtf8CodePoint(codePoint);
            }
            // Stepping by charCount moves over both halves of a surrogate pair, so an emoji is
            // encoded once, as four UTF-8 bytes.
            i += Character.charCount(codePoint);
        }
    }


    public static byte[] encryptData(byte[] data) {
        return Riddle.encrypt(data);
    }

    public static String getContentType(List<ZHttpHeader> headerList) {
        if (CollectionUtils.isEmpty(headerList))
            return null;
        for (ZHttpHeader header : headerList) {
            if (KEY_CONTENT_TYPE.equalsIgnoreCase(header.getHeaderKey())) {
                return header.getHeaderValue();
            }
        }
        return null;
    }

    /**
     * Each body header with a non-empty key removes every header in headers with the same key,
     * ignoring case, and a copy is then appended. For example, [Content-Type: a, X: 1] merged with
     * body [content-type: b] gives [X: 1, content-type: b]. headers is changed in place; if it is
     * empty, the body's own list object is returned.
     */
    public static List<ZHttpHeader> mergeHeaders(List<ZHttpHeader> headers, ZPostBody postBody) {
        if (postBody == null || CollectionUtils.isEmpty(postBody.getHeader())) {
            return headers;
        }
        if (CollectionUtils.isEmpty(headers)) {
            return postBody.getHeader();
        }
        for (ZHttpHeader header : postBody.getHeader()) {
            String key = header.getHeaderKey();
            if (StringUtils.isEmpty(key)) {
                continue;
            }
            // Removing through the iterator avoids a ConcurrentModificationException. A later body
            // header with the same key also removes the copy added for an earlier one, so the last
            // one wins.
            for (Iterator<ZHttpHeader> iterator = headers.iterator(); iterator.hasNext(); ) {
                if (key.equalsIgnoreCase(iterator.next().getHeaderKey())) {
                    iterator.remove();
                }
            }
            headers.add(new ZHttpHeader(header.getHeaderKey(), header.getHeaderValue()));
        }
        return headers;
    }

    private static String sign(String url, String token) {
        if (!StringUtils.isEmpty(token)) {
            url = SignUtils.signUrl(url, token);
        }
        return url;
    }

    private static String fsign(String url, String token) {
        if (!StringUtils.isEmpty(token)) {
            url = SignUtils.fsignUrl(url, token);
        }
        return url;
    }

}
