/*
 * Keeps a typed ViewBinding whose root becomes the RecyclerView item view.
 */
package com.priratix.commonlib.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BaseBindingViewHolder<out VB : ViewBinding>(val binding: VB) :
    RecyclerView.ViewHolder(binding.root)
