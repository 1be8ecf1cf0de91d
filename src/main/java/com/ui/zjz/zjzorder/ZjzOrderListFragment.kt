package com.ui.zjz.zjzorder

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Keys for the fragment's initialization argument bundle.
 */
private const val ARG_PARAM2 = "param2"
