package com.pelrorio.kakaxicm.baselib.net.exception;

import com.pelrorio.kakaxicm.baselib.net.response.ApiResponse;

/**
 * The server answered, but not with success: its response (code and message) goes with it.
 */
public class ApiException extends Exception {
    private final ApiResponse apiResponse;

    public ApiException(ApiResponse apiResponse) {
        super(apiResponse == null ? "no response" : apiResponse.getMessage());
        this.apiResponse = apiResponse;
    }

    public ApiResponse getApiResponse() {
        return apiResponse;
    }
}
