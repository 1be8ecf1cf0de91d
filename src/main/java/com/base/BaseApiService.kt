package com.base

/**
 * Marks the app's Retrofit service interfaces.
 */
interface BaseApiService
