/*
 * Declares a private observe extension that takes an OkHttp Callback and has an empty body.
 */
@file:JvmName("CourseActivityKt")

package com.ui.zjz.zjzcourse

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import okhttp3.Callback

private fun <T> MutableLiveData<T>.observe(callback: Callback,observer: Observer<T>) {}
