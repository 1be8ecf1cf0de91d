/*
 * Carries paging state: the current page, page size and total count.
 */
package com.models.share

data class AmDataPagination(
    val current: Int,
    val pageSize: Int,
    val total: Int
)
