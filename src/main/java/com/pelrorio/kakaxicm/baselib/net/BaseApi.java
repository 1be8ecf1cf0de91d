/*
 * Base class for API clients. Each request method gets a ZRequestBuilder from
 * createDefaultBuilder, sets the HTTP method and, for POST, a body, and then builds and runs the
 * request. GET helpers turn the result into an object, a list or a FetchMoreResponse. POST helpers
 * differ only in how the body is wrapped. ApiException, HttpException and InternalException are
 * rethrown unchanged where caught, and any other exception is wrapped in an InternalException.
 */
package com.pelrorio.kakaxicm.baselib.net;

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

// APi 父类
//所有模块的API类, 可以往里面添加东西, 所有的api 都要继承这个东西

public abstract class BaseApi {

    /**
     * Interceptors are kept in registration order, and createDefaultBuilder hands these lists to
     * every request builder, so an interceptor added later applies to requests built after that.
     */
    private final List<RequestInterceptor> requestInterceptors = new ArrayList<RequestInterceptor>();
    private final List<ResponseInterceptor> responseInterceptors = new ArrayList<ResponseInterceptor>();


    protected void addRequestInterceptor(RequestInterceptor requestInterceptor) {
        // Null is ignored, and these two methods are the only writers of the private lists, so
        // neither list holds a null entry.
        if (requestInterceptor == null) {
            return;
        }
        this.requestInterceptors.add(requestInterceptor);
    }

    protected void addResponseInterceptor(ResponseInterceptor responseInterceptor) {
        if (responseInterceptor == null) {
            return;
        }
        this.responseInterceptors.add(responseInterceptor);
    }

    protected abstract String getApiHost();

    protected abstract String getSignKey();

    /**
     * Hook for subclasses; the default null is passed unchanged to the builder by
     * createDefaultBuilder.
     */
    protected ZRequestConfig getRequestConfig() {
        return null;
    }

    /**
     * Hook for subclasses; the default null is passed unchanged to the builder by
     * createDefaultBuilder.
     */
    protected Map<String, String> getExtraParams() {
        return null;
    }

    /**
     * Returns the raw response body from execute(), unlike httpGet, which uses submit() to get an
     * ApiResponse.
     */
    private String httpGetString(String url)
            throws ApiException, HttpException, InternalException {


        try {
            ZRequestBuilder builder = createDefaultBuilder(url);
            builder.setHttpMethod(ZRequest.HttpMethod.GET);
            return builder.build().execute();

        } catch (InternalException | HttpException e) {
            throw e;
        }catch (Exception e) {
            throw new InternalException(e);
        }

    }

    /**
     * Parses the raw body directly into clazz with fastjson, without the ApiResponse wrapper that
     * httpGetData goes through.
     */
    protected <T> T httpGetModel(String url, Class<T> clazz)
            throws InternalException, ApiException, HttpException {
        String s = httpGetString(url);
        return JSONObject.parseObject(s, clazz);
    }

    /**
     * Shared GET path for httpGetData, httpGetDataList and httpGetFetchMoreResponse, and for
     * LBaseApi.get.
     */
    protected ApiResponse httpGet(String url)
            throws ApiException, HttpException, InternalException {
        ApiResponse apiResponse;
        try {
            ZRequestBuilder builder = createDefaultBuilder(url);
            builder.setHttpMethod(ZRequest.HttpMethod.GET);
            apiResponse = builder.build().submit();
        } catch (ApiException | InternalException | HttpException e) {
            throw e;
        } catch (Exception e) {
            throw new InternalException(e);


        }
        return apiResponse;
    }

    /**
     * 列表类型的数据：
     * 1.如果你的接口不会对列表类型的数据做分页,或者返回后端存储的所有数据
     * 2.那么调用 {@link #httpGetDataList(String, Class)}
     * 3.否则你要自定义你的请求参数类型（默认通过 {@link ApiUtils#buildFetchMoreParams(StringBuilder, FetchMoreRequest)}创建），自定义返回值类型, 并在业务层做好解析处理
     */
    protected <T> T httpGetData(String url, Class<T> clazz)
            throws InternalException, ApiException, HttpException {
        // Any request or API failure is thrown by httpGet before getData is reached.
        ApiResponse response = httpGet(url);
        return response.getData(clazz);
    }

    protected <T> List<T> httpGetDataList(String url, Class<T> clazz)
            throws InternalException, ApiException, HttpException {
        ApiResponse response = httpGet(url);
        return response.getDataArray(clazz);
    }

    /**
     * urlBuilder belongs to the caller and is handed to ApiUtils.buildFetchMoreParams before
     * toString(). The requested URL therefore includes whatever that call writes into it, and the
     * builder keeps those changes afterwards.
     */
    protected <T> FetchMoreResponse<T> httpGetFetchMoreResponse(StringBuilder urlBuilder, FetchMoreRequest params, Class<T> clazz)
            throws InternalException, ApiException, HttpException {
        //把参数拼接到 urlBuilde 的字符串中
        ApiUtils.buildFetchMoreParams(urlBuilder, params);
        //返回值类型是 ApiResponse
        //然后调用 ParseFetchMoreResponse 这个方法，得到并返回 FetchMoreResponse
        ApiResponse response = httpGet(urlBuilder.toString());
        return response.parseFetchMoreResponse(clazz);
    }


    //传入的param类型是文件，用 ZPostBody 封装
    protected ApiResponse httpPost(String url, File bodyContent)
            throws ApiException, HttpException, InternalException {
        // A failure while wrapping the file in ZPostBody is caught below like a request failure,
        // so it reaches the caller as an InternalException.
        ApiResponse apiResponse;
        try {
            ZRequestBuilder builder = createDefaultBuilder(url);
            builder.setHttpMethod(ZRequest.HttpMethod.POST);

            //上传的文件
            builder.setPostBody(ZPostBody.createFromFile(bodyContent));
            apiResponse = builder.build().submit();
        } catch (ApiException | InternalException | HttpException e) {
            throw e;
        } catch (Exception e) {
            throw new InternalException(e);
        }
        return apiResponse;
    }

    protected ApiResponse httpPost(String url, byte[] bodyContent)
            throws ApiException, HttpException, InternalException {

        // Defaults to an uncompressed body.
        return httpPost(url, bodyContent, false);
    }

    //传入的param类型是 byte 数组，用 ZPostBody 封装
    protected ApiResponse httpPost(String url, byte[] bodyContent, boolean zipped)
            throws ApiException, HttpException, InternalException {
        ApiResponse apiResponse;
        try {
            ZRequestBuilder builder = createDefaultBuilder(url);
            builder.setHttpMethod(ZRequest.HttpMethod.POST);//post方法取值
            // The same bytes are passed either way; only the ZPostBody factory changes.
            if (zipped) {
                builder.setPostBody(ZPostBody.createFromByteArrayForGzip(bodyContent));
            } else {
                builder.setPostBody(ZPostBody.createFromByteArray(bodyContent));
            }
            apiResponse = builder.build().submit();
        } catch (ApiException | InternalException | HttpException e) {
            throw e;
        } catch (Exception e) {
            throw new InternalException(e);
        }
        return apiResponse;
    }

    protected ApiResponse httpPost(String url, List<ZNameValuePair> params)
            throws ApiException, HttpException, InternalException {
        ApiResponse apiResponse;
        try {
            ZRequestBuilder builder = createDefaultBuilder(url);
            builder.setHttpMethod(ZRequest.HttpMethod.POST);//post方法取值

            // The name-value pairs become the body through ZPostBody.createFromParams.
            builder.setPostBody(ZPostBody.createFromParams(params));
            apiResponse = builder.build().submit();
        } catch (ApiException | InternalException | HttpException e) {
            throw e;
        } catch (Exception e) {
            throw new InternalException(e);
        }
        return apiResponse;
    }

    protected ApiResponse httpPostEncrypted(String url, String jsonStr)
            throws HttpException, ApiException, InternalException {
        ApiResponse apiResponse;
        try {
            ZRequestBuilder builder = createDefaultBuilder(url);
            builder.setHttpMethod(ZRequest.HttpMethod.POST);//post方法取值
            // A null jsonStr throws NullPointerException here, and the generic catch turns it into
            // an InternalException.
            byte[] bodyContent = jsonStr.getBytes("UTF-8");
            builder.setPostBody(ZPostBody.createFromByteArrayForEncrypted(bodyContent));
            apiResponse = builder.build().submit();
        } catch (ApiException | InternalException | HttpException e) {
            throw e;
        } catch (Exception e) {
            throw new InternalException(e);
        }
        return apiResponse;
    }

    /**
     * Called once for each request, so host, sign key, extra params and config are re-read from
     * the overridable hooks every time. The interceptor lists passed here are the same objects
     * each time.
     */
    private ZRequestBuilder createDefaultBuilder(String url) {
        ZRequestBuilder builder = new ZRequestBuilder(getApiHost(), url, getSignKey());

        builder.setExtraParams(getExtraParams());

        builder.setConfig(getRequestConfig());

        builder.setRequestInterceptors(requestInterceptors);

        builder.setResponseInterceptors(responseInterceptors);

        return builder;
    }


}
