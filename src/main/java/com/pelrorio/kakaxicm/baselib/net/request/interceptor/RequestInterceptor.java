/*
 * A hook that runs on the builder before its URL is built; throwing stops the build.
 */
package com.pelrorio.kakaxicm.baselib.net.request.interceptor;

import com.pelrorio.kakaxicm.baselib.net.request.ZRequestBuilder;

public interface RequestInterceptor {

    void interceptRequest(ZRequestBuilder ZRequestBuilder) throws Exception;

}
