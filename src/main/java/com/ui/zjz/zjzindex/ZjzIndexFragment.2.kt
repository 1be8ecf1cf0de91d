package com.ui.zjz.zjzindex

/**
 * Bundle keys for the two fragment arguments, read back by the same names.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
