/*
 * A hook that runs on each parsed response; throwing stops submit from returning that response.
 */
package com.pelrorio.kakaxicm.baselib.net.request.interceptor;

import com.pelrorio.kakaxicm.baselib.net.request.ZRequest;
import com.pelrorio.kakaxicm.baselib.net.response.ApiResponse;

public interface ResponseInterceptor {

    void interceptResponse(ApiResponse response, ZRequest ZRequest) throws Exception;

}
