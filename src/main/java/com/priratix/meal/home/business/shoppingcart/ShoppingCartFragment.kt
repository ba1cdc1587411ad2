/*
 * Displays the cart products for one table id and attach scene in a swipeable list, and sends
 * every cart edit to ShoppingCartViewModel with that same id and scene. newInstance stores the
 * values in arguments. initView reads them into fields and prepares the list and loading layout.
 * initListener then wires view-model state, adapter item events and the product flow, which drives
 * the list contents, the empty or content switch and the refresh indicator.
 */
package com.priratix.meal.home.business.shoppingcart

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import com.priratix.commonbusiness.data.ProductData
import com.priratix.commonbusiness.widget.SwipeItemLayout
import com.priratix.commonlib.ext.GsonExt
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.removeAllAnimation
import com.priratix.commonlib.ext.setDefaultColorSchemeColors
import com.priratix.databaselib.data.ChooseTag
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity
import com.priratix.meal.databinding.MealFragmentShoppingCartBinding
import com.priratix.meal.home.business.product.dialog.ProductEditTagDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ShoppingCartFragment : Hilt_ShoppingCartFragment<MealFragmentShoppingCartBinding>() {

    private val mViewModel by viewModels<ShoppingCartViewModel>()

    /**
     * This value is read from arguments in initView. -1 is accepted and triggers the explicit
     * initial load in initListener.
     */
    private var mTableId: Long = -1

    private var mAttachSences: Int = 0

    private var mTablePeopleNumber = 0

    private val mShoppingCartProductListAdapter by lazy { ShoppingCartProductListAdapter() }

    private var mProductEditTagDialog: ProductEditTagDialog? = null

    companion object {
        private const val KEY_TABLE_ID = "key_table_id"

        private const val KEY_TABLE_PEOPLE_NUMBER = "key_table_people_number"

        private const val KEY_ATTACH_SCENES = "key_attach_scenes"

        /**
         *@param tableId 桌台id 可能为-1
         */
        fun newInstance(tableId: Long, tablePeopleNumber: Int, scenes: Int): ShoppingCartFragment {
            // The values go into arguments rather than fields so that initView can read them back
            // after the fragment is recreated.
            return ShoppingCartFragment().apply {
                arguments = Bundle().apply {
                    putLong(KEY_TABLE_ID, tableId)
                    putInt(KEY_TABLE_PEOPLE_NUMBER, tablePeopleNumber)
                    putInt(KEY_ATTACH_SCENES, scenes)
                }
            }
        }
    }

    override fun bindView(inflater: LayoutInflater): MealFragmentShoppingCartBinding {
        return MealFragmentShoppingCartBinding.inflate(inflater)
    }

    override fun initView() {
        // This throws only when the arguments bundle itself is missing. An absent key makes
        // getLong return 0, not -1.
        mTableId = arguments?.getLong(KEY_TABLE_ID)
            ?: throw java.lang.IllegalStateException("table id not null!!!")

        mTablePeopleNumber = arguments?.getInt(KEY_TABLE_PEOPLE_NUMBER) ?: 0

        mAttachSences = arguments?.getInt(KEY_ATTACH_SCENES) ?: 0

        mBinding.refreshLayout.setDefaultColorSchemeColors()
        // The pull gesture is disabled here, but the refresh indicator is still toggled from
        // view-model state and from the product flow below.
        mBinding.refreshLayout.isEnabled = false

        mBinding.loadLayout.showLoading()

        with(mBinding.rvShoppingCartList) {
            removeAllAnimation()
            // This lets rows built on SwipeItemLayout react to swipe gestures inside this list.
            addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this@ShoppingCartFragment.context))
            adapter = mShoppingCartProductListAdapter
        }
    }

    override fun initListener() {
        observe(mViewModel.loadState, ::changeLoadingState)

        // Each adapter event code maps to one view-model call. Codes 3 and 2 both change the
        // quantity, differing only in the boolean flag (false or true), 4 removes the product, and
        // 1 opens the tag editor. Any other code is ignored.
        observe(mShoppingCartProductListAdapter.observeItemEvent()) { event ->
            when (event.event) {
                3 -> {
                    mViewModel.modifyPurchasedProductQuantity(
                        mTableId,
                        event.data,
                        false,
                        mAttachSences
                    )
                }
                2 -> {
                    mViewModel.modifyPurchasedProductQuantity(
                        mTableId,
                        event.data,
                        true,
                        mAttachSences
                    )
                }
                4 -> {
                    mViewModel.removeProduct(mTableId, event.data, mAttachSences)
                }
                1 -> {
                    showProductTagDialog(event.data)
                }
            }
        }

        observe(mViewModel.shoppingCartLoadState) { pullState ->
            mBinding.refreshLayout.isRefreshing = pullState
        }

        // 下拉刷新时重新加载购物车数据
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.loadShoppingCartData(mTableId, mAttachSences)
        }

        // The flow runs on the view lifecycle scope, so collection stops when the view is
        // destroyed. The flow is built with the table id and scene held at launch, so a later
        // changeTable does not change this subscription.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            //监听购物车产品数据
            mViewModel.observableShoppingCartProductModify(mTableId, mAttachSences)
                .collect { products ->
                    val itemSame: Boolean =
                        if (mShoppingCartProductListAdapter.itemCount > 0
                            && products.isNotEmpty()
                        ) {
                            ShoppingCartProductListAdapter.diffCallBack.areItemsTheSame(
                                mShoppingCartProductListAdapter.currentList[0],
                                products[0]
                            )
                        } else {
                            false
                        }
                    // The scroll runs in the commit callback so that it happens after the diff has
                    // been applied.
                    mShoppingCartProductListAdapter.submitList(products) {
                        //刷新list内容 且不是最上面一个内容变化时 滚动回top
                        if (!itemSame) {
                            mBinding.rvShoppingCartList.scrollToPosition(0)
                        }
                    }

                    // Both branches also replace the loading view shown in initView.
                    if (products.isEmpty()) {
                        mBinding.loadLayout.showEmpty()
                    } else {
                        mBinding.loadLayout.showContent()
                    }

                    //刷新完毕
                    mBinding.refreshLayout.isRefreshing = false
                }
        }

        // A -1 table id requests data explicitly here. Any other id relies on what the observed
        // flow emits.
        if (mTableId == -1L) {
            mViewModel.loadShoppingCartData(mTableId, mAttachSences)
        }
    }

    /**
     * 显示产品标签编辑框
     */
    private fun showProductTagDialog(product: ShoppingCartProductEntity) {
        // This prevents a second dialog from being shown while one is still attached.
        if (mProductEditTagDialog?.isAdded == true) {
            return
        }
        // The product is rebuilt from its snapshot JSON with Gson and passed together with its
        // currently chosen labels.
        mProductEditTagDialog = ProductEditTagDialog.newInstance(
            true,
            GsonExt.INSTANCE.fromJson(
                product.productSnapshotJson,
                ProductData::class.java
            ),
            product.labelChoosed
        )
        // mTableId is read when the callback fires, so a changeTable made while the dialog is open
        // applies to the tag change.
        mProductEditTagDialog?.setOnCallBack {
            mViewModel.modifyPurchasedProductTag(mTableId, product, it)
        }
        mProductEditTagDialog?.show(
            childFragmentManager,
            ProductEditTagDialog::class.java.name
        )
    }

    /**
     * 添加产品到购物车
     */
    fun addProduct(product: ProductData, chooseTagList: List<ChooseTag>? = null) {
        // The people count used here comes only from arguments, read in initView.
        mViewModel.addProductToShoppingCart(
            mTableId,
            mTablePeopleNumber,
            product,
            chooseTagList,
            mAttachSences
        )
    }

    /**
     * 切换购物车与桌台的关联
     */
    fun changeTable(tableId: Long, tableName: String) {
        mTableId = tableId
        // Writing the id into arguments as well keeps the new table after recreation, because
        // initView reads it from there.
        arguments?.putLong(KEY_TABLE_ID, tableId)
    }

    fun clearShoppingCart() {
        // This clears whichever table id is current at the time, including -1.
        mViewModel.clearShoppingCart(mTableId, mAttachSences)
    }
}
