/*
 * Final check on a response: a missing or unsuccessful ApiResponse is turned into an ApiException,
 * so ZRequest.submit does not return it.
 */
package com.pelrorio.kakaxicm.baselib.net.interceptor;

import com.pelrorio.kakaxicm.baselib.net.exception.ApiException;
import com.pelrorio.kakaxicm.baselib.net.request.ZRequest;
import com.pelrorio.kakaxicm.baselib.net.request.interceptor.ResponseInterceptor;
import com.pelrorio.kakaxicm.baselib.net.response.ApiResponse;

/**
 * 该类的内部创建，会自动添加到拦截器末尾
 */
public class ApiSuccessInterceptor implements ResponseInterceptor {
    @Override
    public void interceptResponse(ApiResponse response, ZRequest request) throws Exception {
        // A null response is passed to ApiException as it is.
        if (response == null || !response.isSuccess()) {
            throw new ApiException(response);
        }
    }
}
