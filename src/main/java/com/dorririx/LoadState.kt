package com.dorririx

/**
 * 加载状态
 */
enum class LoadState {
    //加载中
    LOADING,
    //加载成功
    LOADING_SUCCESS,
    //加载结束
    LOADING_END
}
