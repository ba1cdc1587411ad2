/*
 * Plain ViewHolder that only wraps the given item view.
 */
package com.priratix.commonlib.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseNoneFootHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
