/*
 * Lists LanguageData rows and marks as checked the row whose languageLocale equals the stored
 * selection. Clicks are published through LiveData rather than changing that selection. A caller
 * must therefore call setDefaultLanguage to move the check mark.
 */
package com.priratix.commonbusiness.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonbusiness.LanguageData
import com.priratix.commonbusiness.R

class CommonLanguageAdapter(private val mDatas: List<LanguageData>) :
    RecyclerView.Adapter<CommonLanguageHolder>() {

    private var checkLanguageLocale: String? = null

    override fun onBindViewHolder(holder: CommonLanguageHolder, position: Int) {
        val data = mDatas[position]
        // A null selection matches only rows whose locale is also null.
        holder.bindHolde(data, data.languageLocale == checkLanguageLocale)
        // postValue delivers on the main thread later, so rapid clicks may surface only the last
        // item.
        holder.itemView.setOnClickListener { itemEventObservable.postValue(mDatas[position]) }
    }

    fun setDefaultLanguage(langLocale: String?) {
        this.checkLanguageLocale = langLocale
        // Rebinding every row redraws the check marks, and an empty list skips the notify.
        if (itemCount > 0) {
            this.notifyItemRangeChanged(0, itemCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonLanguageHolder {
        return CommonLanguageHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.commonbusiness_item_language, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    private val itemEventObservable = MutableLiveData<LanguageData>()

    fun observerItemEvent(): LiveData<LanguageData> {
        return itemEventObservable
    }
}
