/*
 * Declares a view holder for one photo item, with no members beyond BaseViewHolder.
 */
package com.ui.example.pixabay

import android.view.View

import com.base.BaseViewHolder

class PhotoItemViewHolder(itemView: View) : BaseViewHolder(itemView)
