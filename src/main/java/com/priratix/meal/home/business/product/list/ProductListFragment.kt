/*
 * Shows a category list and a paged product grid, and passes chosen products up to a parent
 * choosing fragment. Categories load first; each successful category result reloads products using
 * the chosen category id and search keyword, the two fields every product load reads. Category
 * taps and searchProduct update one field and reload. Refresh and retry restart the chain from the
 * category load.
 */
package com.priratix.meal.home.business.product.list

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.lifecycle.lifecycleScope
import com.priratix.commonbusiness.data.ProductData
import com.priratix.commonlib.base.adapter.BaseListLoadStateAdapter
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.removeAllAnimation
import com.priratix.commonlib.ext.setDefaultColorSchemeColors
import com.priratix.databaselib.data.ChooseTag
import com.priratix.meal.databinding.MealFragmentProductListBinding
import com.priratix.meal.home.base.BaseChooseProductFragment
import com.priratix.meal.home.business.product.dialog.ProductEditTagDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProductListFragment : Hilt_ProductListFragment<MealFragmentProductListBinding>() {

    companion object {
        private const val DEFAULT_SPAN_COUNT = 4
        private const val KEY_TABLE_ID = "key_table_id"
        private const val KEY_SPAN_COUNT = "key_span_count"

        /**
         * tableId is written only when non-null, so no table means no key; span count is always
         * stored, defaulting to 4 columns.
         */
        fun newInstance(tableId: Long? = null, spanCount: Int = DEFAULT_SPAN_COUNT) =
            ProductListFragment().apply {
                arguments = Bundle().apply {
                    if (tableId != null) {
                        putLong(KEY_TABLE_ID, tableId)
                    }
                    putInt(KEY_SPAN_COUNT, spanCount)
                }
            }
    }

    override fun bindView(inflater: LayoutInflater): MealFragmentProductListBinding {
        return MealFragmentProductListBinding.inflate(inflater)
    }

    private val mViewModel by viewModels<ProductListViewModel>()

    private val mCategoryAdapter by lazy { ProductListCategoryAdapter() }
    internal val mProductListAdapter by lazy { ProductListAdapter() }

    private var mCurrentChooseCategoryId: Long = 0
    private var mProductKeyword: String = ""

    override fun initView() {
        // The outer layout shows loading until the first category result, while the product layout
        // starts as content and later follows the paging load state.
        mBinding.loadLayout.showLoading()
        mBinding.loadProductLayout.showContent()
        mBinding.refreshLayout.setDefaultColorSchemeColors()
        mBinding.rvCategoryList.removeAllAnimation()
        mBinding.rvProductList.removeAllAnimation()

        mBinding.rvProductList.layoutManager = GridLayoutManager(
            requireContext(),
            arguments?.getInt(KEY_SPAN_COUNT) ?: DEFAULT_SPAN_COUNT
        )

        mBinding.rvCategoryList.adapter = mCategoryAdapter
        // withLoadStateFooter returns a combined adapter; the RecyclerView gets that wrapper,
        // while mProductListAdapter still receives paging data and item events.
        val productAdapter = mProductListAdapter.withLoadStateFooter(
            BaseListLoadStateAdapter(mProductListAdapter)
        )
        mBinding.rvProductList.adapter = productAdapter
    }

    override fun initListener() {
        observe(mViewModel.categoryListLivaData) { action ->
            if (action.state) {
                mCategoryAdapter.submitList(action.list)
                mBinding.loadLayout.run {
                    if (action.list.isNullOrEmpty()) {
                        showEmpty()
                    } else {
                        showContent()
                    }
                }
                mBinding.refreshLayout.isRefreshing = false
                loadProductList()
            } else {
                mBinding.loadLayout.showError()
                mBinding.refreshLayout.isRefreshing = false
            }
        }

        observe(mCategoryAdapter.observeItemEvent()) {
            // Ids below zero are ignored, so an item with id -1 never changes the chosen category.
            if (it != null && it.id > -1) {
                choosedCategory(it.id)
            }
        }

        observe(mViewModel.productListLivaData) {
            // submitData is bound to the fragment lifecycle, and each new paging stream replaces
            // the previous one.
            mProductListAdapter.submitData(lifecycle, it)
        }

        observe(mProductListAdapter.observeItemEvent(), ::checkProductTag)

        mBinding.refreshLayout.setOnRefreshListener { onFirstVisible() }
        mBinding.loadLayout.setOnClickLayoutListener { onFirstVisible() }
        lifecycleScope.launch {
            // use LoadState to change view
            mProductListAdapter.loadStateFlow.collectLatest {
                val refreshState = it.refresh
                // Empty versus content is decided only once the refresh is NotLoading, from the
                // adapter's item count; a keyword with no matches gives itemCount 0 and shows the
                // empty view.
                when {
                    refreshState is LoadState.NotLoading -> {
                        if (mProductListAdapter.itemCount > 0) {
                            mBinding.loadProductLayout.showContent()
                        } else {
                            mBinding.loadProductLayout.showEmpty()
                        }
                    }
                    refreshState is LoadState.Error -> {
                        mBinding.loadProductLayout.showError()
                    }
                    refreshState is LoadState.Loading -> {
                    }
                }
            }
        }
    }

    override fun onFirstVisible() {
        mViewModel.loadCategoryList()
    }

    fun searchProduct(keyword: String) {
        mProductKeyword = keyword
        loadProductList()
    }

    fun changeTable(tableId: Long, tableName: String) {
    }

    private fun choosedCategory(categoryId: Long) {
        this.mCurrentChooseCategoryId = categoryId
        loadProductList()
    }

    private fun loadProductList() {
        // Scrolling to the top first makes a new category or keyword start at its first item
        // instead of the old scroll position.
        mBinding.rvProductList.scrollToPosition(0)
        mViewModel.loadProductList(mCurrentChooseCategoryId, mProductKeyword)
    }

    private var mProductEditTagDialog: ProductEditTagDialog? = null
    internal fun checkProductTag(product: ProductData) {
        // Products with labels need tags chosen in the dialog first; others are added at once with
        // no tag list.
        if (product.labelList.isNotEmpty()) {
            showProductTagDialog(product)
        } else {
            addProductCallBack(product)
        }
    }

    private fun addProductCallBack(product: ProductData, chooseTagList: List<ChooseTag>? = null) {
        // Only a BaseChooseProductFragment parent receives the product; under any other parent the
        // choice is silently dropped.
        val fragment = parentFragment
        if (fragment is BaseChooseProductFragment) {
            fragment.addProduct(product, chooseTagList)
        }
    }

    private fun showProductTagDialog(product: ProductData) {
        // Prevents a second dialog when taps arrive while one is already shown.
        if (mProductEditTagDialog?.isAdded == true) {
            return
        }
        mProductEditTagDialog = ProductEditTagDialog.newInstance(isEdit = false, productData = product)

        // The callback captures this product, so the chosen tags are always paired with the
        // product that opened the dialog.
        mProductEditTagDialog?.setOnCallBack { chooseTagList -> addProductCallBack(product, chooseTagList)}

        mProductEditTagDialog?.show(childFragmentManager, ProductEditTagDialog::class.java.name)
    }


}
