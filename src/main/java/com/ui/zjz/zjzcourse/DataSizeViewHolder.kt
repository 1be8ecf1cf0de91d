/*
 * Declares a view holder that adds nothing to BaseViewHolder beyond its constructor.
 */
package com.ui.zjz.zjzcourse

import android.view.View
import com.base.BaseViewHolder

internal class DataSizeViewHolder(itemView: View) : BaseViewHolder(itemView)
