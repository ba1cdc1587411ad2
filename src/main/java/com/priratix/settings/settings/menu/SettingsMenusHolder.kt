/*
 * Holds one menu row view and looks up its TextView once, so binding can reuse it.
 */
package com.priratix.settings.settings.menu

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.settings.R

class SettingsMenusHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvMenuItem = itemView.findViewById<TextView>(R.id.tvMenuItem)
}
