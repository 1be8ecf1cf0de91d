/*
 * Empty view holder that only passes its item view to BaseViewHolder.
 */
package com.ui.zjz.zjzindex

import android.view.View
import com.base.BaseViewHolder

class DataSizeViewHolder(itemView: View) : BaseViewHolder(itemView){


}
