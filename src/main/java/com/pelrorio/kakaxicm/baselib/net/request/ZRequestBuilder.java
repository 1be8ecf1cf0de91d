/*
 * Collects the parts of a request and turns them into a ZRequest through build or fbuild. Both
 * first run the request interceptors and hand them this builder, so they can change the URL,
 * method, params, body or headers before anything is read. Then RequestUtils assembles the full
 * URL from host, url, signKey and the extra params. After that an ApiSuccessInterceptor is
 * appended to the response interceptors and the request is constructed. Any exception on that path
 * is rethrown as an InternalException.
 */
package com.pelrorio.kakaxicm.baselib.net.request;

import com.pelrorio.kakaxicm.baselib.net.exception.InternalException;
import com.pelrorio.kakaxicm.baselib.net.interceptor.ApiSuccessInterceptor;
import com.pelrorio.kakaxicm.baselib.net.request.interceptor.RequestInterceptor;
import com.pelrorio.kakaxicm.baselib.net.request.interceptor.ResponseInterceptor;
import com.pelrorio.kakaxicm.baselib.net.request.model.ZHttpHeader;
import com.pelrorio.kakaxicm.baselib.net.request.model.ZPostBody;
import com.pelrorio.kakaxicm.baselib.net.request.model.ZRequestConfig;
import com.pelrorio.kakaxicm.baselib.net.request.utils.RequestUtils;
import com.pelrorio.kakaxicm.baselib.uitils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZRequestBuilder {
    private ZRequest.HttpMethod httpMethod;
    private String host;
    private String url;
    private String signKey;
    private Map<String, String> extraParams;
    private ZPostBody postBody;
    private List<ZHttpHeader> headers;
    private ZRequestConfig config;
    private List<RequestInterceptor> requestInterceptors;
    private List<ResponseInterceptor> responseInterceptors;

    /**
     * The method defaults to GET, and every other field stays null until it is set.
     */
    public ZRequestBuilder(String host, String url, String signKey) {
        this.httpMethod = ZRequest.HttpMethod.GET;
        this.host = host;
        this.url = url;
        this.signKey = signKey;
    }

    /**
     * Request interceptors can call this to rewrite the path before the full URL is assembled.
     */
    public ZRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ZRequestBuilder setHttpMethod(ZRequest.HttpMethod httpMethod) {
        this.httpMethod = httpMethod;
        return this;
    }

    /**
     * The map is stored by reference, so putExtraParam later writes into the caller's map.
     */
    public ZRequestBuilder setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
        return this;
    }

    public ZRequestBuilder setPostBody(ZPostBody postBody) {
        this.postBody = postBody;
        return this;
    }

    /**
     * The list is stored by reference, and addHeader and setHeader append to this same list.
     */
    public ZRequestBuilder setHeaders(List<ZHttpHeader> headers) {
        this.headers = headers;
        return this;
    }

    public ZRequestBuilder setRequestInterceptors(List<RequestInterceptor> requestInterceptors) {
        this.requestInterceptors = requestInterceptors;
        return this;
    }

    /**
     * Replaces the whole list, including any interceptors added earlier.
     */
    public ZRequestBuilder setResponseInterceptors(List<ResponseInterceptor> responseInterceptors) {
        this.responseInterceptors = responseInterceptors;
        return this;
    }

    public ZRequestBuilder setConfig(ZRequestConfig config) {
        this.config = config;
        return this;
    }

    public ZRequest.HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public String getHost() {
        return host;
    }

    public String getUrl() {
        return url;
    }

    public String getSignKey() {
        return signKey;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public ZPostBody getPostBody() {
        return postBody;
    }

    public List<ZHttpHeader> getHeaders() {
        return headers;
    }

    public ZRequestConfig getConfig() {
        return config;
    }

    public List<RequestInterceptor> getRequestInterceptors() {
        return requestInterceptors;
    }

    public List<ResponseInterceptor> getResponseInterceptors() {
        return responseInterceptors;
    }

    /**
     * Creates a HashMap on first use; a repeated key replaces the earlier value.
     */
    public ZRequestBuilder putExtraParam(String key, String value) {
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        this.extraParams.put(key, value);
        return this;
    }

    /**
     * Creates the list lazily, and a duplicate key is appended, not merged.
     */
    public ZRequestBuilder addHeader(String headerKey, String headerValue) {
        if (headers == null) {
            headers = new ArrayList<>();
        }
        headers.add(new ZHttpHeader(headerKey, headerValue));
        return this;
    }

    public ZRequestBuilder setHeader(String headerKey, String headerValue) {
        if (headers == null) {
            headers = new ArrayList<>();
        }
        headers.add(new ZHttpHeader(headerKey, headerValue, false));
        return this;
    }

    /**
     * A null interceptor is ignored; the others run in insertion order during build.
     */
    public ZRequestBuilder addRequestInterceptor(RequestInterceptor requestInterceptor) {
        if (requestInterceptor == null) {
            return this;
        }
        if (requestInterceptors == null) {
            requestInterceptors = new ArrayList<>();
        }
        requestInterceptors.add(requestInterceptor);
        return this;
    }

    /**
     * A null interceptor is ignored; the others run in insertion order on each response.
     */
    public ZRequestBuilder addResponseInterceptor(ResponseInterceptor responseInterceptor) {
        if (responseInterceptor == null) {
            return this;
        }
        if (responseInterceptors == null) {
            responseInterceptors = new ArrayList<>();
        }
        responseInterceptors.add(responseInterceptor);
        return this;
    }

    /**
     * Order matters here. The interceptors run before the URL is built, so their changes to url
     * and the extra params reach it. The success check is appended after them, so it follows any
     * response interceptor they add.
     */
    public final ZRequest build() throws InternalException {
        try {
            interceptRequest();
            String fullUrl = RequestUtils.buildFullUrl(host, url, signKey, extraParams);
            addSuccessInterceptor();
            return new ZRequest(httpMethod, fullUrl, postBody, headers, responseInterceptors, config);
        } catch (Exception e) {
            throw new InternalException(e);
        }
    }

    /**
     * Takes the same steps as build, but gets the URL from RequestUtils.buildFFullUrl instead of
     * buildFullUrl.
     */
    public final ZRequest fbuild() throws InternalException {
        try {
            interceptRequest();
            String fullUrl = RequestUtils.buildFFullUrl(host, url, signKey, extraParams);
            addSuccessInterceptor();
            return new ZRequest(httpMethod, fullUrl, postBody, headers, responseInterceptors, config);
        } catch (Exception e) {
            throw new InternalException(e);
        }
    }

    /**
     * Runs each request interceptor on this builder in list order; the first exception stops the
     * build.
     */
    private void interceptRequest() throws Exception {
        if (CollectionUtils.isEmpty(requestInterceptors)) {
            return;
        }
        for (RequestInterceptor requestInterceptor : requestInterceptors) {
            requestInterceptor.interceptRequest(this);
        }
    }

    private void addSuccessInterceptor() {
        addResponseInterceptor(new ApiSuccessInterceptor());
    }
}
