/*
 * Performs synchronous HTTP GET and POST calls on one OkHttp client per instance and returns each
 * response body as bytes or a UTF-8 string. Builder gathers timeouts, a TLS flag, user agent,
 * proxy and authenticator, and build applies them; a shared default instance uses only the
 * fallbacks. Each request gets default headers from prepareBuilder, then caller headers, then
 * flows through execute, toString and toBytes. In toBytes, non-2xx codes become HttpException, and
 * otherwise the body is decrypted, gunzipped, or both, according to response headers. A network
 * interceptor resends POST requests on 307 and hands redirects with non-web schemes to an Android
 * activity.
 */
package com.pelrorio.kakaxicm.baselib.net.http;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;
import com.pelrorio.kakaxicm.baselib.net.exception.HttpException;
import com.pelrorio.kakaxicm.baselib.net.request.model.ZHttpHeader;
import com.pelrorio.kakaxicm.baselib.net.request.model.ZPostBody;
import com.pelrorio.kakaxicm.baselib.net.request.model.ZRequestConfig;
import com.pelrorio.kakaxicm.baselib.net.request.utils.RequestUtils;
import com.pelrorio.kakaxicm.baselib.net.request.utils.Riddle;
import com.pelrorio.kakaxicm.baselib.uitils.CollectionUtils;
import com.pelrorio.kakaxicm.baselib.uitils.DataUtils;
import com.pelrorio.kakaxicm.baselib.uitils.IOUtils;
import com.pelrorio.kakaxicm.baselib.uitils.LogUtils;
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils;
import com.pelrorio.kakaxicm.baselib.uitils.StringUtils;
import com.squareup.okhttp.Authenticator;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class ZHttpClient {

    public static final String HEADER_LOCATION = "Location";
    public static final String REFERER = "Referer";

    public static final String APPLICATION_X_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded";

    public static final String METHOD_GET = "GET";

    public static final String METHOD_POST = "POST";


    public static final String SCHEME_HTTP = "http", SCHEME_HTTPS = "https";
    private static final int GZIP_THRESHOLD = 250;
    public static final String UTF_8 = "UTF-8";

    /**
     * Value sent as User-Agent on each request built by prepareBuilder; it starts as
     * getDefaultUA() and is replaced only by a non-empty builder value.
     */
    private String userAgent ;

    /**
     * Underlying OkHttp client used by every call of this instance; the interceptor, timeouts, SSL
     * settings, proxy and authenticator all live on it.
     */
    private OkHttpClient httpClient;


    /**
     * Built eagerly with no builder settings, so it gets 10000 ms connect, read and write
     * timeouts, the default user agent and the platform socket factory.
     */
    private static ZHttpClient defaultClient = new Builder().build();

    public static ZHttpClient getDefault() {
        return defaultClient;
    }


    /**
     * Collects settings with zero, false and null meaning unset; nothing takes effect until build
     * creates the client.
     */
    public static class Builder {

        private long connectTimeoutInMs;
        private long readTimeoutInMs;
        private long writeTimeoutInMs;
        private boolean trustAll;
        private String userAgent;

        private Proxy proxy;
        private Authenticator authenticator;

        public Builder setConnectTimeoutInMs(long connectTimeoutInMs) {
            this.connectTimeoutInMs = connectTimeoutInMs;
            return this;
        }

        public Builder setReadTimeoutInMs(long readTimeoutInMs) {
            this.readTimeoutInMs = readTimeoutInMs;
            return this;
        }

        public Builder setWriteTimeoutInMs(long writeTimeoutInMs) {
            this.writeTimeoutInMs = writeTimeoutInMs;
            return this;
        }

        public Builder setTrustAll(boolean trustAll) {
            this.trustAll = trustAll;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setProxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        /**
         * Copies all seven settings from config and overwrites earlier setter calls, even with
         * zero or null values, which build then treats as unset.
         */
        public Builder setConfig(ZRequestConfig config) {
            this.connectTimeoutInMs = config.getConnectTimeoutInMs();
            this.readTimeoutInMs = config.getReadTimeoutInMs();
            this.writeTimeoutInMs = config.getWriteTimeoutInMs();
            this.trustAll = config.isTrustAll();
            this.userAgent = config.getUserAgent();
            this.proxy = config.getProxy();
            this.authenticator = config.getAuthenticator();
            return this;
        }

        /**
         * Each timeout falls back to HttpConfig.DEFAULT_TIMEOUT unless it is strictly positive: a
         * read timeout of 0 or -5 becomes 10000 ms, while 3000 stays 3000.
         */
        public ZHttpClient build() {
            ZHttpClient client = new ZHttpClient(trustAll);
            if (this.connectTimeoutInMs > 0) {
                client.setConnectTimeout(connectTimeoutInMs);
            } else {
                client.setConnectTimeout(HttpConfig.DEFAULT_TIMEOUT);
            }

            if (this.readTimeoutInMs > 0) {
                client.setReadTimeout(readTimeoutInMs);
            } else {
                client.setReadTimeout(HttpConfig.DEFAULT_TIMEOUT);
            }

            if (this.writeTimeoutInMs > 0) {
                client.setWriteTimeout(writeTimeoutInMs);
            } else {
                client.setWriteTimeout(HttpConfig.DEFAULT_TIMEOUT);
            }


            // Unless a non-empty user agent was given, the default set by the constructor stays.
            if (StringUtils.isNotEmpty(userAgent)) {
                client.setUserAgent(userAgent);
            }

            // Proxy and authenticator go straight onto the OkHttp client, since ZHttpClient keeps
            // no fields of its own for them.
            if (proxy != null) {
                client.getHttpClient().setProxy(proxy);
            }

            if (authenticator != null) {
                client.getHttpClient().setAuthenticator(authenticator);
            }
            return client;
        }
    }

    /**
     * Subclass entry point with trustAll false; unlike build, it sets no timeouts, so OkHttp's own
     * defaults apply.
     */
    protected ZHttpClient() {
        this(false);
    }

    /**
     * Sets the default user agent, creates the OkHttp client and registers the redirect
     * interceptor; with trustAll, it then swaps the socket factory and turns on redirect
     * following.
     */
    private ZHttpClient(boolean trustAll) {
        this.userAgent = getDefaultUA();
        httpClient = new OkHttpClient();
        httpClient.networkInterceptors().add(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                // Network interceptors see each raw response, so this runs before OkHttp decides
                // whether to follow a redirect.
                Response originalResponse = chain.proceed(chain.request());
                int code = originalResponse.code();
                //对于307的重定向问题处理
                if (code == 307 && chain.request().method().equalsIgnoreCase("POST")) {
                    String location = originalResponse.header(HEADER_LOCATION);
                    if (location == null) {
                        return null;
                    }
                    URL url;
                    if (location.startsWith("http://") || location.startsWith("https://")) {
                        url = new URL(location);
                    } else {
                        url = new URL(chain.request().url(), location);
                    }
                    // Only http and https targets are followed. A scheme change, such as https to
                    // http, is followed only when SSL redirects are enabled on the client, which
                    // sslTrustAll turns on.
                    if (!url.getProtocol().equals(SCHEME_HTTPS) && !url.getProtocol().equals(SCHEME_HTTP)) {
                        return null;
                    }
                    if (!url.getProtocol().equals(chain.request().url().getProtocol()) && !httpClient.getFollowSslRedirects()) {
                        return null;
                    }
                    // The rebuilt request keeps the original method, headers and body; only the
                    // URL changes.
                    Request request = chain.request().newBuilder().url(url).build();
                    // Runs the redirect on a clone whose network interceptors are cleared, so this
                    // interceptor does not catch its own follow-up call; the result replaces the
                    // 307 response.
                    OkHttpClient newClient = httpClient.clone();
                    newClient.networkInterceptors().clear();
                    Call redirectCall = newClient.newCall(request);
                    Response redirectResponse = redirectCall.execute();
                    originalResponse = redirectResponse.newBuilder().networkResponse(null).build();
                } else if (code == 307 || code == 308 || code == 300 || code == 301 || code == 302 || code == 303 || code == 304) {
                    String location = originalResponse.header(HEADER_LOCATION);
                    if (location == null) {
                        return originalResponse;
                    }
                    // A Location whose scheme is neither http nor https, such as an app deep link,
                    // is opened in an Activity if one can handle it. A relative Location has a
                    // null scheme and also reaches this check.
                    final Uri uri = Uri.parse(location);
                    String scheme = uri.getScheme();
                    if (!SCHEME_HTTP.equals(scheme) && !SCHEME_HTTPS.equals(scheme)) {
                        PackageManager packageManager = ZConfig.getContext().getPackageManager();
                        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on
                        // a context that is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL).size() > 0) {
                            // The launch is posted through MainThreadUtils rather than made on the
                            // calling thread, which is the thread executing the HTTP call.
                            MainThreadUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    ZConfig.getContext().startActivity(intent);
                                }
                            });
                            return null;
                        }

                    }
                }
                // Any other status, and redirects with no matching activity, pass through
                // unchanged to OkHttp.
                return originalResponse;
            }
        });
        if (trustAll) {
            sslTrustAll();
        }
    }


    private void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    private void setConnectTimeout(long connectTimeoutInMs) {
        httpClient.setConnectTimeout(connectTimeoutInMs, TimeUnit.MILLISECONDS);
    }

    private void setReadTimeout(long readTimeoutInMs) {
        httpClient.setReadTimeout(readTimeoutInMs, TimeUnit.MILLISECONDS);
    }

    private void setWriteTimeout(long writeTimeoutInMs) {
        httpClient.setWriteTimeout(writeTimeoutInMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Replaces the socket factory with one from a TLS context initialised with the platform's
     * default key and trust managers, which is what the null arguments select. It also enables
     * both plain and cross-protocol redirects; if the context cannot be created, the failure is
     * only logged and redirects are still enabled.
     */
    private void sslTrustAll() {
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            httpClient.setSslSocketFactory(sslSocketFactory);
        } catch (Exception e) {
            LogUtils.d("Exception", null, e);
        }
        httpClient.setFollowRedirects(true);
        httpClient.setFollowSslRedirects(true);

    }

    /**
     * Returns the live client field, so settings changed on it apply to later calls of this
     * instance.
     */
    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * 获取请求默认userAgent
     */
    public static String getDefaultUA() {
        // Result has the shape android(<release>;<sdk>)-Mozilla(Linux;Chrome)-<brand>.<model>
        // followed by a fixed suffix; for example, Android 9 on SDK 28 starts
        // "android(9;28)-Mozilla(Linux;Chrome)-".
        String defa_ = "android(" + Build.VERSION.RELEASE + ";" + Build.VERSION.SDK_INT + ")-Mozilla(Linux;Chrome)";
        return new StringBuilder().append(defa_).append("-").append(Build.BRAND).append(".").append(Build.MODEL).append("-yuanxiao").toString();

    }

    /**
     * Caller headers are added after the defaults, so a non-duplicate header of the same name,
     * such as User-Agent, replaces the default; the body comes back as a decoded UTF-8 string.
     */
    public String get(String requestUrl, List<ZHttpHeader> zHttpHeaders) throws IOException, HttpException {
        Request.Builder builder = prepareBuilder();
        builder.url(requestUrl);
        addCustomHeader(builder, zHttpHeaders);
        Request request = builder.build();

        String response = execute(request);
        return response;

    }


    /**
     * Request headers come from RequestUtils.mergeHeaders over the caller headers and the body,
     * while the media type comes from RequestUtils.getContentType over the caller headers alone.
     * With a null postBody no body is attached, and the builder keeps OkHttp's default GET method.
     */
    public String post(String requestUrl, ZPostBody postBody, List<ZHttpHeader> zHttpHeaders) throws IOException, HttpException {
        Request.Builder builder = prepareBuilder();
        builder.url(requestUrl);
        List<ZHttpHeader> zHttpHeaderList = RequestUtils.mergeHeaders(zHttpHeaders, postBody);

        addCustomHeader(builder, zHttpHeaderList);
        if (postBody != null) {
            RequestBody requestBody;
            // A file body is read from postBody.getFile() when the request is written; otherwise
            // getBody() supplies the content.
            if (postBody.isPostFile()) {
                requestBody = RequestBody.create(MediaType.parse(RequestUtils.getContentType(zHttpHeaders)), postBody.getFile());
            } else {
                requestBody = RequestBody.create(MediaType.parse(RequestUtils.getContentType(zHttpHeaders)), postBody.getBody());
            }
            builder.post(requestBody);
        }
        Request request = builder.build();

        String response = execute(request);
        return response;

    }

    /**
     * HttpException is rethrown as it is, so callers keep the status code. Any other failure,
     * including network IOExceptions, is logged and wrapped in a new IOException, and the success
     * log line includes the full decoded body.
     */
    private String execute(Request request) throws IOException, HttpException {

        String resultStr;
        try {
            resultStr = toString(request);
            LogUtils.d("HttpLog", request.method() + " , url = " + request.httpUrl() + " , content = " + resultStr);
        } catch (HttpException e) {
            throw e;
        } catch (Exception e) {
            LogUtils.d("默认替换", e);
            throw new IOException("网络连接失败", e);
        }
        return resultStr;
    }

    String toString(Request request) throws IOException, HttpException {
        return toString(request, UTF_8);
    }
    /**
     * Returns null only when toBytes yields null; the charset name must be supported, or the
     * String constructor throws UnsupportedEncodingException.
     */
    String toString(Request request, String charset) throws IOException, HttpException {
        byte[] bytes = toBytes(request);
        if (bytes == null) {
            return null;
        }

        return new String(bytes, charset);
    }

    /**
     * Executes the call synchronously on the caller's thread. A status outside 200..299, such as
     * 404 or a 304 passed through by the interceptor, first closes the body to release the
     * connection, then throws HttpException carrying that code.
     */
    protected byte[] toBytes(Request request) throws IOException, HttpException {
        Call call = httpClient.newCall(request);
        Response response = call.execute();
        if (response == null) {
            throw new IOException("response is null");
        }
        if (response.code() < 200 || response.code() >= 300) {
            closeResponse(response);
            throw new HttpException("http code is not 2XX , code is = " + response.code(), response.code());
        }

        byte[] data = null;
        try {
            // Decoding errors of any kind surface as IOException, and the response is closed in
            // every case, even after bytes() has consumed the body.
            data = decodeToBytes(response);
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            closeResponse(response);
        }
        return data;
    }

    /**
     * Reads the whole body into memory, then decodes it using all response headers as a
     * name-to-values map.
     */
    public static byte[] decodeToBytes(Response response) throws Exception {
        byte[] bytes = response.body().bytes();
        return decodeToBytesFromHeader(bytes, response.headers().toMultimap());
    }

    /**
     * Null or empty headers, or null content, return the input unchanged. Header names match
     * case-insensitively, and only the first value of each is used; absent values default to
     * text/plain, "default" and null, so the contains checks below never see null.
     */
    private static byte[] decodeToBytesFromHeader(byte[] responseContentWrapper, Map<String, List<String>> headers) throws Exception {
        if (CollectionUtils.isEmpty(headers) || responseContentWrapper == null) {
            return responseContentWrapper;
        }

        List<String> contentTypeList = getHeaderValue("Content-Type", headers);
        List<String> contentEncodingList = getHeaderValue("Content-Encoding", headers);
        List<String> tokenList = getHeaderValue("X-Simple-Token", headers);

        String contentType = "text/plain";
        String contentEncoding = "default";
        String token = null;

        if (!CollectionUtils.isEmpty(contentTypeList)) {
            contentType = contentTypeList.get(0);
        }

        if (!CollectionUtils.isEmpty(contentEncodingList)) {
            contentEncoding = contentEncodingList.get(0);
        }

        if (!CollectionUtils.isEmpty(tokenList)) {
            token = tokenList.get(0);
        }

        byte[] data = responseContentWrapper;

        // Checks run in order: gzip-enc-stream content is decrypted then gunzipped, enc-stream
        // content is only decrypted, and only when neither matches does a gzip Content-Encoding
        // trigger decompression. For example, Content-Type application/gzip-enc-stream with an
        // X-Simple-Token header runs the token cipher and then GZIP. Matching uses contains, so a
        // type with a charset suffix still matches.
        if(contentType.contains("application/gzip-enc-stream")){
            data = decryptData(data, token);
            data = decompress(data);
        } else if (contentType.contains("application/enc-stream"))
        {
            data = decryptData(data, token);
        } else if (contentEncoding.contains("gzip")) {
            data = decompress(data);
        }

        return data;
    }
    /**
     * With a non-empty token, data is decrypted by the token-derived DESede cipher only when its
     * length is a multiple of the 8-byte block: 24 bytes decrypt, but 25 bytes come back
     * unchanged. Without a non-empty token, decryption is delegated to Riddle.
     */
    private static byte[] decryptData(byte[] data, String token) throws Exception {
        if (StringUtils.isNotEmpty(token)) {
            Cipher cipher = createCipher(token);
            if (cipher != null && (data.length % 8 == 0)) {
                return cipher.doFinal(data);
            }
        } else {
            return Riddle.decrypt(data, "");
        }

        return data;

    }
    /**
     * Inflates the whole GZIP stream into a new array; malformed input throws an IOException from
     * GZIPInputStream, which toBytes wraps, and both streams are closed in finally.
     */
    private static byte[] decompress(byte[] data) throws Exception {
        BufferedInputStream in = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            in = new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(data)));
            byteArrayOutputStream = new ByteArrayOutputStream();
            DataUtils.copy(in, byteArrayOutputStream);
            return byteArrayOutputStream.toByteArray();
        } finally {
            IOUtils.close(byteArrayOutputStream);
            IOUtils.close(in);
        }
    }

    /**
     * Builds the 24-byte DESede key from the token: the 16-byte MD5 digest followed by the first 8
     * of the 20 SHA-1 bytes, both taken over the token's UTF-8 bytes. The cipher uses ECB with
     * PKCS5 padding and is already in decrypt mode, so doFinal strips the padding.
     */
    private static Cipher createCipher(String token) throws Exception {

        byte[] md5 = md5(token);
        byte[] sha1 = sha1(token);
        byte[] keyBuffer = new byte[24];
        System.arraycopy(md5, 0, keyBuffer, 0, 16);
        System.arraycopy(sha1, 0, keyBuffer, 16, 8);
        DESedeKeySpec dESedeKeySpec = new DESedeKeySpec(keyBuffer);
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DESede");
        SecretKey secretKey = secretKeyFactory.generateSecret(dESedeKeySpec);

        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        return cipher;
    }

    private static byte[] md5(String s) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] digest = md.digest(s.getBytes("UTF-8"));
        return digest;
    }


    /**
     * Produces the 20-byte SHA-1 digest, of which createCipher uses only the first 8 bytes.
     */
    private static byte[] sha1(String s) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        byte[] digest = md.digest(s.getBytes("UTF-8"));
        return digest;
    }

    /**
     * Case-insensitive lookup that returns the first matching entry's values, or null when nothing
     * matches or when name or headers are empty.
     */
    private static List<String> getHeaderValue(String name, Map<String, List<String>> headers) {
        List<String> value = null;
        if (!CollectionUtils.isEmpty(headers) && !StringUtils.isEmpty(name)) {
            for(Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (name.equalsIgnoreCase(entry.getKey())) {
                    value= headers.get(entry.getKey());
                    break;
                }
            }
        }
        return value;
    }
    /**
     * Closing the body releases the underlying connection; a response without a body is left
     * alone.
     */
    private void closeResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body != null) {
            body.close();
        }
    }

    /**
     * get, post and httpGetBytes all start from here, so the default headers are set before any
     * caller headers.
     */
    public Request.Builder prepareBuilder() {
        Request.Builder builder = new Request.Builder();
        addDefaultHeader(builder);
        return builder;
    }


    /**
     * If OkHttp rejects the user-agent value, for example because it has characters not allowed in
     * headers, the request goes out without a User-Agent instead of failing.
     */
    private void addDefaultHeader(Request.Builder builder) {
        try {
            builder.header("User-Agent", userAgent);
        } catch (IllegalArgumentException e) {
            LogUtils.d("默认替换", e);
        }

        // Because Accept-Encoding is set explicitly, OkHttp does not decompress gzip bodies
        // transparently, which is why decodeToBytesFromHeader gunzips when Content-Encoding
        // contains gzip.
        builder.header("Accept-Encoding", "gzip");
    }

    /**
     * Entries with an empty key or value are skipped. Non-duplicated entries replace any existing
     * value of that name, including defaults and earlier entries in the list; duplicated ones
     * append, so two entries with the same name both go out.
     */
    private void addCustomHeader(Request.Builder builder, List<ZHttpHeader> zHttpHeaders) {
        if (builder != null && !CollectionUtils.isEmpty(zHttpHeaders)) {
            for (ZHttpHeader zHttpHeader : zHttpHeaders) {
                if (StringUtils.isEmpty(zHttpHeader.getHeaderKey()) || StringUtils.isEmpty(zHttpHeader.getHeaderValue())) {
                    continue;
                }

                if (!zHttpHeader.isSupportDuplicated()) {
                    builder.header(zHttpHeader.getHeaderKey(), zHttpHeader.getHeaderValue());
                } else {
                    builder.addHeader(zHttpHeader.getHeaderKey(), zHttpHeader.getHeaderValue());
                }
            }
        }
    }


    /**
     * Returns decoded bytes with no charset conversion and no custom headers. Because Exception is
     * caught, a non-2xx HttpException also arrives as an IOException, unlike get, which keeps it.
     */
    public byte[] httpGetBytes(String url) throws IOException, HttpException {
        Request.Builder builder = prepareBuilder();
        builder.url(url);
        byte[] response = null;
        try {
            response = toBytes(builder.build());
        } catch (Exception e) {
            LogUtils.d("默认替换", e);
            throw new IOException("网络连接失败", e);
        }
        return response;

    }
}
