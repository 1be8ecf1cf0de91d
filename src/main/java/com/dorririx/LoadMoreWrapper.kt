/*
 * Wraps another RecyclerView adapter and adds one footer row that shows loading progress or an
 * end-of-list message. Every position but the last goes to the wrapped adapter. setFooterState
 * switches which footer views are visible and then rebinds the whole list.
 */
package com.dorririx

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garsalin.myphoto.R

/**
 * 上拉加载包装器
 *
 */
class LoadMoreWrapper(private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds a LoadState name. A string matching no name leaves the footer's views as they were.
     */
    private var loadState = LoadState.LOADING_SUCCESS.name

    /**
     * 取item的type, 给是否最后一项赋值
     */
    override fun getItemViewType(position: Int): Int {
        // The last position is the footer: with 10 wrapped items, itemCount is 11 and position 10
        // gets the footer type. The wrapped adapter always receives the list type, never its own
        // view types.
        return if (position+1 == itemCount) ItemType.ITEM_FOOTER.key else ItemType.ITEM_LIST.key
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var viewHolder: RecyclerView.ViewHolder

        //待优化，取出子项的维护，现在做的都是单布局进行数据加载

        //底部
        if (viewType==ItemType.ITEM_FOOTER.key) {
            val layout =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_refresh_footer,parent,false)
            viewHolder =
                FooterViewHolder(
                    layout
                )
        }else{
            viewHolder = adapter.onCreateViewHolder(parent,viewType)
        }

        return viewHolder

    }

    override fun getItemCount(): Int {
        // The extra row is the footer, so an empty wrapped adapter still shows one row.
        return adapter.itemCount+1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //底部
        if (holder is FooterViewHolder){
            if (loadState == LoadState.LOADING.name){
                holder.txt.visibility = View.VISIBLE
                holder.progressBar.visibility = View.VISIBLE
            }else if (loadState == LoadState.LOADING_SUCCESS.name){
                holder.txt.visibility = View.GONE
                holder.progressBar.visibility = View.GONE
            }else if (loadState == LoadState.LOADING_END.name){
                holder.txt.visibility = View.VISIBLE
                holder.txt.text = "没有更多了"
                holder.progressBar.visibility = View.GONE
            }
        }else{
            adapter.onBindViewHolder(holder,position)
        }
    }

    /**
     * 给底部footer赋值
     */
    fun setFooterState(state: String){
        loadState = state
        notifyDataSetChanged()
    }


    /**
     * 底部布局的Holder
     */
    private class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txt =  view.findViewById<TextView>(R.id.moreLoadingTxt)
        val progressBar = view.findViewById<ProgressBar>(R.id.moreLoadingProgressBar)
    }

}
