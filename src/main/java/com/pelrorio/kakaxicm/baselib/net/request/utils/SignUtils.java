/*
 * Rebuilds a URL with a sign query parameter computed from its raw path and query. Any existing
 * sign= value is cut out, the remaining path and query are hashed with a token, and the hex digest
 * is appended. The scheme, host and port are then put back in front. signUrl and fsignUrl differ
 * only in the hashing step. Any exception, such as one from a malformed URL, is logged and yields
 * a null result.
 */
package com.pelrorio.kakaxicm.baselib.net.request.utils;

import com.pelrorio.kakaxicm.baselib.encode.Encodes;
import com.pelrorio.kakaxicm.baselib.encode.Digests;
import com.pelrorio.kakaxicm.baselib.uitils.LogUtils;

import java.net.URI;

public class SignUtils {

    public static String signUrl(String url, String token) {
        try {
            URI uri = new URI(url);
            String pathAndQuery = uri.getRawPath();
            if (uri.getRawQuery() != null) {
                // Every '+' in the query becomes %20, both in the hashed text and in the returned
                // URL.
                pathAndQuery = pathAndQuery + "?" + uri.getRawQuery().replace("+", "%20");
            }
            // Finds the first occurrence of sign= and scans its value up to the next '&' or the
            // end of the text.
            int start = pathAndQuery.indexOf("sign=");
            int end = -1;
            if (start != -1) {
                end = start + "sign=".length();
                while (end < pathAndQuery.length()) {
                    if (pathAndQuery.charAt(end) == '&') {
                        break;
                    }
                    end++;
                }
            }
            StringBuilder bu = new StringBuilder(pathAndQuery);
            if (start != -1) {
                if (end != -1) {
                    // Cutting sign=value and then the character just before it joins the rest back
                    // up: /a?x=1&sign=ab&y=2 becomes /a?x=1&&y=2 and then /a?x=1&y=2.
                    bu.delete(start, end);
                } else {
                    bu.delete(start, pathAndQuery.length());
                }
                if (bu.charAt(start - 1) == '&' || bu.charAt(start - 1) == '?') {
                    bu.deleteCharAt(start - 1);
                }
            }
            String pathQuery2 = bu.toString();
            int pos = pathQuery2.indexOf('?');
            // If a '?' is present, '&' is added before the new parameter unless the text ends with
            // '?'. If there is no '?', one is added, so /a?x=1 becomes /a?x=1&sign=<hex> and /a
            // becomes /a?sign=<hex>.
            if (pos != -1) {
                if (pos < pathQuery2.length() - 1) {
                    bu.append("&");
                }
            } else {
                bu.append("?");
            }
            bu.append("sign=");
            // The digest covers pathQuery2, the text with the old sign parameter removed, so an
            // old sign value never feeds into the new one.
            bu.append(Encodes.encodeHex(Riddle.md5Of(pathQuery2, token)));
            if (uri.getPort() > 0) {
                bu.insert(0, ":" + uri.getPort());
            }
            if (uri.getHost() != null) {
                bu.insert(0, uri.getHost());
            }
            if (uri.getScheme() != null) {
                bu.insert(0, uri.getScheme() + "://");
            }
            return bu.toString();
        } catch (Exception e) {
            LogUtils.d("默认替换", e);
        }
        return null;
    }

    /**
     * Same rebuild as signUrl, but the hash input is token followed by path and query, hex-encoded
     * from the bytes of Digests.md5's string result.
     */
    public static String fsignUrl(String url, String token) {
        try {
            URI uri = new URI(url);
            String pathAndQuery = uri.getRawPath();
            if (uri.getRawQuery() != null) {
                pathAndQuery = pathAndQuery + "?" + uri.getRawQuery().replace("+", "%20");
            }
            int start = pathAndQuery.indexOf("sign=");
            int end = -1;
            if (start != -1) {
                end = start + "sign=".length();
                while (end < pathAndQuery.length()) {
                    if (pathAndQuery.charAt(end) == '&') {
                        break;
                    }
                    end++;
                }
            }
            StringBuilder bu = new StringBuilder(pathAndQuery);
            if (start != -1) {
                if (end != -1) {
                    bu.delete(start, end);
                } else {
                    bu.delete(start, pathAndQuery.length());
                }
                if (bu.charAt(start - 1) == '&' || bu.charAt(start - 1) == '?') {
                    bu.deleteCharAt(start - 1);
                }
            }
            String pathQuery2 = bu.toString();
            int pos = pathQuery2.indexOf('?');
            if (pos != -1) {
                if (pos < pathQuery2.length() - 1) {
                    bu.append("&");
                }
            } else {
                bu.append("?");
            }
            // The token comes first here, the reverse of signUrl's path-then-token order.
            String pathQueryToken = token + pathQuery2;
            bu.append("sign=");
            bu.append(Encodes.encodeHex(Digests.md5(pathQueryToken).getBytes()));
            if (uri.getPort() > 0) {
                bu.insert(0, ":" + uri.getPort());
            }
            if (uri.getHost() != null) {
                bu.insert(0, uri.getHost());
            }
            if (uri.getScheme() != null) {
                bu.insert(0, uri.getScheme() + "://");
            }
            return bu.toString();
        } catch (Exception e) {
            LogUtils.d("默认替换", e);
        }
        return null;
    }
}
