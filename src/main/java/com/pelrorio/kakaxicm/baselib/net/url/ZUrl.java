package com.pelrorio.kakaxicm.baselib.net.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the query of an API url: the API version and the params, in key order.
 */
public class ZUrl {
    /**
     * Appends "_v=version" and the params to url (after "?" or "&"), encoding the values when
     * encode is true; keys in skip are left out.
     */
    public static void buildJsonUrl(StringBuilder url, String version, Map<String, String> params, boolean encode, Collection<String> skip) {
        Map<String, String> query = new TreeMap<>();
        if (params != null) query.putAll(params);
        if (version != null) query.put("_v", version);
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (skip != null && skip.contains(entry.getKey())) continue;
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(entry.getKey()).append('=')
                    .append(encode ? encode(entry.getValue()) : entry.getValue());
        }
    }

    /**
     * The same query for the APIs signed with fsign.
     */
    public static void buildFJsonUrl(StringBuilder url, String version, Map<String, String> params, boolean encode, Collection<String> skip) {
        buildJsonUrl(url, version, params, encode, skip);
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
