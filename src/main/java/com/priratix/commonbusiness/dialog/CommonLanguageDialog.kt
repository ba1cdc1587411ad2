/*
 * Shows a bottom sheet listing CommonConstants.languageList through a CommonLanguageAdapter, with
 * the language passed to newInstance marked as selected. Each item event from the adapter moves
 * the mark to the tapped language and passes that LanguageData to the block given to
 * setOnCallBackBlock, if one is set.
 */
package com.priratix.commonbusiness.dialog

import android.os.Bundle
import android.view.LayoutInflater
import com.priratix.commonbusiness.CommonConstants
import com.priratix.commonbusiness.LanguageData
import com.priratix.commonbusiness.databinding.CommonbusinessDialogLanguageBinding
import com.priratix.commonlib.base.dialog.BaseBottomSheetDialogFragment
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.removeAllAnimation

class CommonLanguageDialog : BaseBottomSheetDialogFragment<CommonbusinessDialogLanguageBinding>() {

    /**
     * Stays null until setOnCallBackBlock is called, and a tap with no block still moves the mark.
     * It is a plain field, so it is not restored if the system re-creates the fragment.
     */
    private var onCallBackBlock: ((LanguageData) -> Unit)? = null

    companion object {
        private const val REQ_LANGUAGE = "req_language"
        /**
         * The default locale is stored in arguments so that it survives the framework re-creating
         * the fragment.
         */
        fun newInstance(defaultLanguage: String): CommonLanguageDialog {
            val dialog = CommonLanguageDialog()
            val args = Bundle()
            args.putString(REQ_LANGUAGE, defaultLanguage)
            dialog.arguments = args
            return dialog
        }
    }

    override fun bindView(inflater: LayoutInflater): CommonbusinessDialogLanguageBinding {
        return CommonbusinessDialogLanguageBinding.inflate(inflater)
    }

    override fun initialize() {
        mBinding.rvLanguageList.removeAllAnimation()
    }

    override fun setEventAfterInit() {
        val adapter = CommonLanguageAdapter(CommonConstants.languageList)
        adapter.setDefaultLanguage(arguments?.getString(REQ_LANGUAGE, ""))
        mBinding.rvLanguageList.adapter = adapter
        observe(adapter.observerItemEvent()) {
            // The mark follows the tapped item's locale before the caller is told.
            adapter.setDefaultLanguage(it.languageLocale)
            onCallBackBlock?.invoke(it)
        }
    }


    fun setOnCallBackBlock(block: (LanguageData) -> Unit) {
        onCallBackBlock = block
    }

}
