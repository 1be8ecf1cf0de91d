/*
 * Base for API clients that turn a URL and an optional body into a ZRequest and return either a
 * raw string or an ApiResponse. Every request goes through createDefaultBuilder, which asks
 * subclass hooks for host, sign key, extra params and config, and attaches the two interceptor
 * lists this object owns. Each request method sets the HTTP method and body, builds and sends. It
 * passes the exception types it catches through unchanged and wraps anything else as
 * InternalException. The typed helpers add JSON or ApiResponse parsing on top of httpGetString and
 * httpGet.
 */
package com.pelrorio.kakaxicm.baselib.net.fapi;

import com.alibaba.fastjson.JSONObject;
import com.pelrorio.kakaxicm.baselib.net.context.ApiUtils;
import com.pelrorio.kakaxicm.baselib.net.exception.ApiException;
import com.pelrorio.kakaxicm.baselib.net.exception.HttpException;
import com.pelrorio.kakaxicm.baselib.net.exception.InternalException;
import com.pelrorio.kakaxicm.baselib.net.fetch.FetchMoreRequest;
import com.pelrorio.kakaxicm.baselib.net.request.ZRequest;
import com.pelrorio.kakaxicm.baselib.net.request.ZRequestBuilder;
import com.pelrorio.kakaxicm.baselib.net.request.interceptor.RequestInterceptor;
import com.pelrorio.kakaxicm.baselib.net.request.interceptor.ResponseInterceptor;
import com.pelrorio.kakaxicm.baselib.net.request.model.ZNameValuePair;
import com.pelrorio.kakaxicm.baselib.net.request.model.ZPostBody;
import com.pelrorio.kakaxicm.baselib.net.request.model.ZRequestConfig;
import com.pelrorio.kakaxicm.baselib.net.response.ApiResponse;
import com.pelrorio.kakaxicm.baselib.net.response.FetchMoreResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FBaseApi {

    /**
     * Shared by every request built from this instance; the same list objects are handed to each
     * builder in createDefaultBuilder.
     */
    private final List<RequestInterceptor> requestInterceptors = new ArrayList<RequestInterceptor>();
    private final List<ResponseInterceptor> responseInterceptors = new ArrayList<ResponseInterceptor>();

    /**
     * Registers the auth header interceptor first, so it sits ahead of any interceptor a subclass
     * adds later.
     */
    public FBaseApi() {
        requestInterceptors.add(new AuthTokenInterceptor());
    }

    /**
     * Null is ignored and duplicates are not checked, so adding the same interceptor twice lists
     * it twice.
     */
    protected void addRequestInterceptor(RequestInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }

        requestInterceptors.add(interceptor);
    }

    /**
     * Same null and duplicate rules as addRequestInterceptor.
     */
    protected void addResponseInterceptor(ResponseInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }

        responseInterceptors.add(interceptor);
    }

    /**
     * Uses fbuild and execute, returning the body as a plain string instead of an ApiResponse.
     * InternalException and HttpException pass through; any other exception, including one thrown
     * while building, is wrapped in InternalException.
     */
    protected String httpGetString(String url) throws ApiException, HttpException, InternalException {
        try {
            final ZRequestBuilder requestBuilder = createDefaultBuilder(url);
            requestBuilder.setHttpMethod(ZRequest.HttpMethod.GET);
            final ZRequest request = requestBuilder
                    .fbuild();
            return request.execute();
        } catch (InternalException e) {
            throw e;
        } catch (HttpException e) {
            throw e;
        } catch (Exception e) {
            throw new InternalException(e);
        }
    }

    /**
     * Parses the raw body with fastjson straight into clz; a parse failure surfaces as fastjson's
     * own runtime exception, not InternalException.
     */
    protected <T> T httpGetModel(final String url, final Class<T> clz) throws InternalException, ApiException, HttpException {
        return JSONObject.parseObject(httpGetString(url), clz);
    }

    /**
     * Uses build and submit to return an ApiResponse; the three declared exception types are
     * rethrown as they are and anything else becomes InternalException.
     */
    protected ApiResponse httpGet(String url) throws ApiException, HttpException, InternalException {
        try {
            final ZRequestBuilder requestBuilder = createDefaultBuilder(url);
            requestBuilder.setHttpMethod(ZRequest.HttpMethod.GET);
            final ZRequest request = requestBuilder
                    .build();
            return request.submit();
        } catch (ApiException e) {
            throw e;
        } catch (InternalException e) {
            throw e;
        } catch (HttpException e) {
            throw e;
        } catch (Exception e) {
            throw new InternalException(e);
        }
    }

    protected <T> T httpGetData(String url, Class<T> clz) throws InternalException, ApiException, HttpException {
        final ApiResponse response = httpGet(url);
        return response.getData(clz);
    }

    protected <T> List<T> httpGetDataList(String url, Class<T> clz) throws InternalException, ApiException, HttpException {
        final ApiResponse response = httpGet(url);
        return response.getDataArray(clz);
    }

    /**
     * The paging parameters are appended to the caller's uriBuilder, so that builder is modified
     * in place before the GET is sent.
     */
    protected <T> FetchMoreResponse<T> httpGetFetchMoreResponse(StringBuilder uriBuilder, FetchMoreRequest fetchMoreRequest,
                                                                Class<T> clz) throws InternalException, ApiException, HttpException {
        ApiUtils.buildFetchMoreParams(uriBuilder, fetchMoreRequest);
        final ApiResponse response = httpGet(uriBuilder.toString());
        return response.parseFetchMoreResponse(clz);
    }

    /**
     * Any other exception from ZPostBody.createFromFile or the send is wrapped in
     * InternalException, as in httpGet.
     */
    protected ApiResponse httpPost(String url, File file) throws ApiException, HttpException, InternalException {
        try {
            final ZRequestBuilder requestBuilder = createDefaultBuilder(url);
            requestBuilder.setHttpMethod(ZRequest.HttpMethod.POST);
            requestBuilder.setPostBody(
                    ZPostBody.createFromFile(file));
            final ZRequest request = requestBuilder
                    .build();
            return request.submit();
        } catch (ApiException e) {
            throw e;
        } catch (InternalException e) {
            throw e;
        } catch (HttpException e) {
            throw e;
        } catch (Exception e) {
            throw new InternalException(e);
        }
    }

    /**
     * Uncompressed body; same as the three-argument form with gzip false.
     */
    protected ApiResponse httpPost(String url, byte[] contentData) throws ApiException, HttpException, InternalException {
        return httpPost(url, contentData, false);
    }

    /**
     * gzip only chooses which ZPostBody factory wraps contentData; everything else about the
     * request is identical.
     */
    protected ApiResponse httpPost(String url, byte[] contentData, boolean gzip) throws ApiException, HttpException, InternalException {
        try {
            final ZRequestBuilder requestBuilder = createDefaultBuilder(url);
            requestBuilder.setHttpMethod(ZRequest.HttpMethod.POST);
            if (gzip) {
                requestBuilder.setPostBody(
                        ZPostBody.createFromByteArrayForGzip(contentData));
            } else {
                requestBuilder.setPostBody(
                        ZPostBody.createFromByteArray(contentData));
            }

            final ZRequest request = requestBuilder
                    .build();
            return request.submit();
        } catch (ApiException e) {
            throw e;
        } catch (InternalException e) {
            throw e;
        } catch (HttpException e) {
            throw e;
        } catch (Exception e) {
            throw new InternalException(e);
        }
    }

    protected ApiResponse httpPost(String url, List<ZNameValuePair> params) throws ApiException, HttpException, InternalException {
        try {
            final ZRequestBuilder requestBuilder = createDefaultBuilder(url);
            requestBuilder.setHttpMethod(ZRequest.HttpMethod.POST);
            requestBuilder.setPostBody(
                    ZPostBody.createFromParams(params));
            final ZRequest request = requestBuilder
                    .build();
            return request.submit();
        } catch (ApiException e) {
            throw e;
        } catch (InternalException e) {
            throw e;
        } catch (HttpException e) {
            throw e;
        } catch (Exception e) {
            throw new InternalException(e);
        }
    }

    /**
     * Content is encoded as UTF-8 first; a null content throws NullPointerException here, which
     * the catch-all turns into InternalException.
     */
    protected ApiResponse httpPostEncrypted(String url, String content) throws HttpException, ApiException, InternalException {
        try {
            final ZRequestBuilder requestBuilder = createDefaultBuilder(url);
            requestBuilder.setHttpMethod(ZRequest.HttpMethod.POST);
            requestBuilder.setPostBody(
                    ZPostBody.createFromByteArrayForEncrypted(
                            (content).getBytes("UTF-8")));
            final ZRequest request = requestBuilder
                    .build();
            return request.submit();
        } catch (ApiException e) {
            throw e;
        } catch (InternalException e) {
            throw e;
        } catch (HttpException e) {
            throw e;
        } catch (Exception e) {
            throw new InternalException(e);
        }
    }

    /**
     * Hooks are queried on every call, so a subclass may return different host, key, params or
     * config per request. Null values from the default hooks go to the builder as they are.
     */
    private ZRequestBuilder createDefaultBuilder(String url) {
        final ZRequestBuilder requestBuilder = new ZRequestBuilder(
                getApiHost(),
                url,
                getSignKey());
        requestBuilder.setExtraParams(getExtraParams());
        requestBuilder.setConfig(getRequestConfig());
        requestBuilder.setRequestInterceptors(requestInterceptors);
        requestBuilder.setResponseInterceptors(responseInterceptors);
        return requestBuilder;
    }

    /**
     * Default null is passed to the builder unchanged.
     */
    protected ZRequestConfig getRequestConfig() {
        return null;
    }

    protected Map<String, String> getExtraParams() {
        return null;
    }

    protected abstract String getApiHost();

    protected abstract String getSignKey();

    /**
     * Adds an Authorization header in Bearer form to every request built by the owning API, using
     * a fixed token string.
     */
    private class AuthTokenInterceptor implements RequestInterceptor {
        @Override
        public void interceptRequest(ZRequestBuilder requestBuilder) throws Exception {
            final String token = "YOUR_AUTH_TOKEN";
            requestBuilder.addHeader("Authorization", "Bearer " + token);
        }
    }

}
