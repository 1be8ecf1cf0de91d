/*
 * Holds one HTTP call in final fields and runs it. submit sends the request through a ZHttpClient,
 * parses the body text as JSON into an ApiResponse, then hands that response to each response
 * interceptor in list order. An interceptor that throws stops the chain, and the response is never
 * returned. Failures come out as one of three exception types: HttpException, ApiException and
 * InternalException. execute() gives the raw body text with no parsing and no interceptors.
 */
package com.pelrorio.kakaxicm.baselib.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelrorio.kakaxicm.baselib.net.exception.ApiException;
import com.pelrorio.kakaxicm.baselib.net.exception.HttpException;
import com.pelrorio.kakaxicm.baselib.net.exception.InternalException;
import com.pelrorio.kakaxicm.baselib.net.http.ZHttpClient;
import com.pelrorio.kakaxicm.baselib.net.request.interceptor.ResponseInterceptor;
import com.pelrorio.kakaxicm.baselib.net.request.model.ZHttpHeader;
import com.pelrorio.kakaxicm.baselib.net.request.model.ZPostBody;
import com.pelrorio.kakaxicm.baselib.net.request.model.ZRequestConfig;
import com.pelrorio.kakaxicm.baselib.net.response.ApiResponse;
import com.pelrorio.kakaxicm.baselib.uitils.CollectionUtils;

import java.io.IOException;
import java.util.List;

public final class ZRequest {

    public enum HttpMethod {
        GET, POST
    }

    private final HttpMethod httpMethod;
    private final String url;
    private final ZPostBody postBody;
    private final List<ZHttpHeader> headers;
    private final ZRequestConfig config;
    private final List<ResponseInterceptor> responseInterceptors;

    public ZRequest(HttpMethod httpMethod,
                    String url,
                    ZPostBody postBody,
                    List<ZHttpHeader> headers,
                    List<ResponseInterceptor> responseInterceptors,
                    ZRequestConfig config) {
        this.httpMethod = httpMethod;
        this.url = url;
        this.postBody = postBody;
        this.headers = CollectionUtils.copy(headers);
        this.config = config;
        this.responseInterceptors = CollectionUtils.unmodifiableList(responseInterceptors);
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public String getUrl() {
        return url;
    }

    public ZPostBody getPostBody() {
        return postBody;
    }

    public List<ZHttpHeader> getHeaders() {
        return headers;
    }

    /**
     * An IOException from the transport becomes an HttpException, and the three declared types
     * pass through untouched. Anything else, such as a JSON parse error or an unchecked exception
     * from an interceptor, becomes an InternalException.
     */
    public ApiResponse submit() throws InternalException, ApiException, HttpException {
        try {
            String result = execute(url);
            ApiResponse response = parseResponse(result);
            interceptResult(response);
            return response;
        } catch (IOException e) {
            throw new HttpException(e.getMessage(), e);
        } catch (ApiException | HttpException | InternalException e) {
            throw e;
        } catch (Exception e) {
            throw new InternalException(e);
        }
    }

    private ApiResponse parseResponse(String responseContent) throws Exception {
        JSONObject jsonObject = JSON.parseObject(responseContent);
        return new ApiResponse(jsonObject);
    }

    private String execute(String url) throws IOException, HttpException {
        String result;
        // Any method other than GET posts postBody, so a null method also posts.
        if (this.httpMethod == HttpMethod.GET) {
            result = getExecuteClient().get(url, headers);
        } else {
            result = getExecuteClient().post(url, postBody, headers);
        }
        return result;
    }

    /**
     * Returns the raw response text, and an IOException is not wrapped here.
     */
    public String execute() throws IOException, HttpException {
        return execute(url);
    }

    private ZHttpClient getExecuteClient() {
        // With no config, every call uses the shared default client; with a config, a new client
        // is built on each execution.
        if (config == null) {
            return ZHttpClient.getDefault();
        }
        return new ZHttpClient.Builder().setConfig(config).build();
    }

    private void interceptResult(ApiResponse response) throws Exception {
        if (CollectionUtils.isEmpty(responseInterceptors)) {
            return;
        }
        // The builder appends ApiSuccessInterceptor after the custom interceptors, so they also
        // see failed responses before the success check throws.
        for (ResponseInterceptor responseInterceptor : responseInterceptors) {
            responseInterceptor.interceptResponse(response, this);
        }
    }
}
