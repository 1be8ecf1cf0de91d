package com.base

/**
 * Base of the app's repositories; each one keeps its own view model and API service.
 */
open class BaseRepository
