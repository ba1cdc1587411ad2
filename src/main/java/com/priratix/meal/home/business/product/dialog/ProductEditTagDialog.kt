/*
 * Dialog that lets the user pick tags for a product, grouped by label, and passes the chosen tags
 * to a callback. newInstance stores the edit mode, the product and any earlier choice (as JSON) in
 * the arguments. initialize reads them back and gives the product's labels and a mutable list of
 * choices to ProductTagAdapter, which edits that list in place. The action button's text depends
 * on edit mode, and onActionClick reads the adapter's state before calling the base handler.
 */
package com.priratix.meal.home.business.product.dialog

import android.os.Bundle
import android.view.LayoutInflater
import com.google.gson.reflect.TypeToken
import com.priratix.commonbusiness.data.ProductData
import com.priratix.commonlib.base.dialog.BaseTitleDialogFragment
import com.priratix.commonlib.ext.GsonExt
import com.priratix.commonlib.ext.removeAllAnimation
import com.priratix.commonlib.ext.toJson
import com.priratix.databaselib.data.ChooseTag
import com.priratix.meal.R
import com.priratix.meal.databinding.MealDialogProductEditTagBinding

/**
 * Instances should come from newInstance so they keep their arguments when the
 * fragment is recreated.
 */
class ProductEditTagDialog : BaseTitleDialogFragment<MealDialogProductEditTagBinding>(widthWeight = 0.6f, heightWeight = 0.7f) {

    companion object {
        private const val KEY_PRODUCT = "key_product"
        private const val KEY_IS_EDIT = "key_is_edit"
        private const val KEY_CHOOSED = "key_choosed"

        fun newInstance(
            isEdit: Boolean,
            productData: ProductData,
            chooseTagList: List<ChooseTag>? = null
        ): ProductEditTagDialog {
            val bundle = Bundle().apply {
                putBoolean(KEY_IS_EDIT, isEdit)
                putSerializable(KEY_PRODUCT, productData)
                // A null or empty choice list stores no key, and initialize then starts from an
                // empty list.
                if (!chooseTagList.isNullOrEmpty()) {
                    putString(KEY_CHOOSED, chooseTagList.toJson())
                }
            }
            return ProductEditTagDialog().apply {
                arguments = bundle
            }
        }
    }

    override fun bindView(inflater: LayoutInflater): MealDialogProductEditTagBinding {
        return MealDialogProductEditTagBinding.inflate(inflater)
    }

    private var onCallBack: ((List<ChooseTag>) -> Unit)? = null

    private var mProductData: ProductData? = null
    private lateinit var mTagAdapter: ProductTagAdapter


    override fun initialize() {
        mProductData = arguments?.getSerializable(KEY_PRODUCT) as ProductData?

        val chooseList = arguments?.getString(KEY_CHOOSED)?.let {
            // The TypeToken keeps the ArrayList<ChooseTag> element type, so Gson builds ChooseTag
            // items rather than generic maps.
            GsonExt.INSTANCE.fromJson<ArrayList<ChooseTag>>(it, object : TypeToken<ArrayList<ChooseTag>>() {}.type)
        } ?: arrayListOf()

        mTagAdapter = ProductTagAdapter(mProductData?.labelList ?: emptyList(), chooseList)
        mBinding.rvProductTagList.apply {
            removeAllAnimation()
            adapter = mTagAdapter
        }
    }


    override fun setEventAfterInit() {
    }

    override fun setActionText(): String {
        // Missing arguments fall back to add mode.
        val isEdit = arguments?.getBoolean(KEY_IS_EDIT) ?: false
        return getString(
            when (isEdit) {
                true -> R.string.meal_confirm_modify
                false -> R.string.meal_join_in_shopping_cart
            }
        )
    }

    override fun setTitle(): String {
        return mProductData?.productName ?: ""
    }

    override fun onActionClick() {
        val tagChooseState = mTagAdapter.getProductTagChooseState()
        // In edit mode the callback fires only after at least one tag click; when adding to the
        // cart it always fires, even with no tags chosen.
        if (tagChooseState.isModify || arguments?.getBoolean(KEY_IS_EDIT) != true) {
            onCallBack?.invoke(tagChooseState.data)
        }
        super.onActionClick()
    }

    fun setOnCallBack(callback: ((List<ChooseTag>) -> Unit)?) {
        onCallBack = callback
    }
}
