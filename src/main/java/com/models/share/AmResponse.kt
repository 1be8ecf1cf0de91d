/*
 * Generic reply envelope; T types data.detail, U types data.list, with pagination alongside.
 */
package com.models.share

data class AmResponse<T,U>(
    val code: Int,
    val msg: String,
    val data: ApiData<T,U>
){
    data class ApiData<out T,out U>(
        val detail:T,
        val list:U,
        val common:Any,
        val pagination:AmDataPagination
    )
}
