/*
 * Renders one load-state footer row: binds sets the progress bar and status text for the state and
 * makes a click retry the paging adapter after an error.
 */
package com.priratix.commonlib.base.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonlib.R

class BaseListLoadStateHolder<T : Any, VH : RecyclerView.ViewHolder>(
    itemView: View,
    private val adapter: PagingDataAdapter<T, VH>?
) : RecyclerView.ViewHolder(itemView) {

    private val pbLoading: ProgressBar = itemView.findViewById(R.id.pbLoading)
    private val tvState: TextView = itemView.findViewById(R.id.tvState)

    fun binds(loadState: LoadState) {
        // NotLoading falls through to else, which hides both views and clears the text; Loading
        // shows the spinner and text, and Error hides the spinner but keeps the retry prompt.
        tvState.text =
            when (loadState) {
                is LoadState.Loading -> {
                    pbLoading.visibility = View.VISIBLE
                    tvState.visibility = View.VISIBLE
                    tvState.context.getString(R.string.commonlib_loading)
                }

                is LoadState.Error -> {
                    pbLoading.visibility = View.GONE
                    tvState.visibility = View.VISIBLE
                    tvState.context.getString(R.string.commonlib_load_fail_click_try_again)
                }

                else -> {
                    tvState.visibility = View.GONE
                    pbLoading.visibility = View.GONE
                    ""
                }
            }
        // Retry loading when the item is clicked after an error
        itemView.setOnClickListener {
            if (loadState is LoadState.Error) {
                adapter?.retry()
            }
        }
    }
}
