/*
 * Immutable record holding identifier strings, a Success flag and an ordered Traces list of nested
 * Trace entries.
 */
package com.ui.zjz.models

data class AmDataExpressProgress(
    val EBusinessID: String,
    val LogisticCode: String,
    val OrderCode: String,
    val Reason: Any,
    val ShipperCode: String,
    val State: String,
    val Success: Boolean,
    val Traces: List<Trace>
) {
    /**
     * Remark, like Reason above, is typed Any, so readers must cast it.
     */
    data class Trace(
        val AcceptStation: String,
        val AcceptTime: String,
        val Remark: Any
    )
}
