/*
 * A screen for picking products for an order, made of five child fragments (table bar, customer,
 * cart, action bar, product list) that it looks up again by their class-name tags. initView must
 * run first: it creates the view model and mounts the children, and initListener and every public
 * method read that view model. Table changes flow one way: the view model emits table info, the
 * observer stores it in tableId and tableName and pushes it to each child. Discount and delivery
 * clicks ask the view model to load data, and its emissions open dialogs whose results are sent
 * back to the view model with the current table and sences.
 */
package com.priratix.meal.home.base

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.priratix.commonbusiness.data.ProductData
import com.priratix.commonbusiness.dialog.CommonDiscountDialog
import com.priratix.commonlib.ext.observe
import com.priratix.databaselib.data.ChooseTag
import com.priratix.meal.R
import com.priratix.meal.databinding.MealFragmentChooseProductBinding
import com.priratix.meal.home.base.dialog.ClearShoppingCartTipsDialog
import com.priratix.meal.home.business.customer.dialog.CustomerDeliveryInfoDialog
import com.priratix.meal.home.business.customer.part.ChangeCustomerGroup
import com.priratix.meal.home.business.customer.part.CustomerPartFragment
import com.priratix.meal.home.business.product.list.ProductListFragment
import com.priratix.meal.home.business.shoppingcart.ShoppingCartFragment
import com.priratix.meal.home.choosetable.chooseproduct.bar.TableInfoBarFragment
import com.priratix.meal.home.order.operate.OrderOperateFragment
import com.priratix.meal.home.order.operate.TakeAwayAdditionalInfo
import dagger.hilt.android.AndroidEntryPoint

/**
 * 选择商品Fragment
 */
@AndroidEntryPoint
abstract class BaseChooseProductFragment :
    Hilt_BaseChooseProductFragment<MealFragmentChooseProductBinding>() {

    /**
     * 清空时的弹窗显示
     */
    var mShoppingCartClearDialog: ClearShoppingCartTipsDialog? = null

    /**
     * 是否追加
     */
    abstract val appendProduct: Boolean

    /**
     * 桌台Id
     */
    abstract var tableId: Long


    /**
     * 桌台名称
     */
    abstract var tableName: String

    /**
     * 订单类型
     */
    abstract val orderType: Int

    abstract val sences: Int

    abstract val orderState: Int

    /**
     * 桌台人数
     */
    abstract val tableRealPeopleNumber: Int

    private var mCustomerDeliveryInfoDialog: CustomerDeliveryInfoDialog? = null

    private var mDiscountDialog: CommonDiscountDialog? = null

    /**
     * Assigned only in initView; any read before that throws because it is lateinit.
     */
    private lateinit var mViewModel: BaseChooseProductViewModel

    override fun bindView(inflater: LayoutInflater): MealFragmentChooseProductBinding {
        return MealFragmentChooseProductBinding.inflate(inflater)
    }

    /**
     * All five children go in one transaction under tags equal to their class names, which is how
     * every later lookup finds them. commit is asynchronous, so a lookup that runs before the
     * transaction executes gets null and the safe call does nothing.
     */
    override fun initView() {
        mViewModel = ViewModelProvider(this)[BaseChooseProductViewModel::class.java]
        childFragmentManager.beginTransaction()
            //添加订单信息状态栏
            .replace(
                R.id.frameTableInfoBar,
                TableInfoBarFragment.newInstance(tableName, orderState, orderType == 4),
                TableInfoBarFragment::class.java.name
            )
            //添加用户part
            // Order id -1: a cart stays local until it is placed, so it has no server order to tell.
            .replace(
                R.id.frameCustomer,
                CustomerPartFragment.newInstance(tableId, -1, sences, tableRealPeopleNumber),
                CustomerPartFragment::class.java.name
            )
            //购物车列表
            .replace(
                R.id.frameShoppingCart,
                ShoppingCartFragment.newInstance(tableId, tableRealPeopleNumber, sences),
                ShoppingCartFragment::class.java.name
            )
            //动作栏
            .replace(
                R.id.frameAction,
                OrderOperateFragment.newInstance(tableId, -1, orderType, sences),
                OrderOperateFragment::class.java.name
            )
            //商品列表
            .replace(
                R.id.frameProductList,
                ProductListFragment.newInstance(tableId, 3),
                ProductListFragment::class.java.name
            )
            .commit()
    }


    /**
     * 查找到购物车列表
     */
    private fun findShoppingCartFragment(): ShoppingCartFragment? {
        return childFragmentManager.findFragmentByTag(ShoppingCartFragment::class.java.name) as ShoppingCartFragment?
    }

    /**
     * Observers are registered before loadTableInfo is called at the end, so the first table-info
     * emission from that call already has a receiver.
     */
    override fun initListener() {
        // This observer is the only place in this class that updates tableId and tableName. Later
        // discount, customer and reload calls read them, so they use the most recently emitted
        // table.
        observe(mViewModel.tableInfoLiveData) { tableInfo ->
            tableId = tableInfo.tableId
            tableName = tableInfo.tableName
            // The delivery-information button shows only while tableId is -1; any real table id
            // hides it.
            mBinding.tvDeliveryInformation.visibility = if (tableId == -1L) View.VISIBLE else View.GONE
            (childFragmentManager.findFragmentByTag(TableInfoBarFragment::class.java.name) as TableInfoBarFragment?)
                ?.changeTableName(tableInfo.tableName)
            (childFragmentManager.findFragmentByTag(CustomerPartFragment::class.java.name) as CustomerPartFragment?)
                ?.changeTable(tableInfo.tableId, tableInfo.tableName)
            (childFragmentManager.findFragmentByTag(ShoppingCartFragment::class.java.name) as ShoppingCartFragment?)
                ?.changeTable(tableInfo.tableId, tableInfo.tableName)
            (childFragmentManager.findFragmentByTag(OrderOperateFragment::class.java.name) as OrderOperateFragment?)
                ?.changeTable(tableInfo.tableId, tableInfo.tableName)
            (childFragmentManager.findFragmentByTag(ProductListFragment::class.java.name) as ProductListFragment?)
                ?.changeTable(tableInfo.tableId, tableInfo.tableName)
        }

        observe(mViewModel.orderDiscountLiveData) {
            mBinding.tvDiscount.visibility = if (it.enableDiscount) View.VISIBLE else View.GONE
            // A percent is appended only when discount is enabled and above zero. For example,
            // discount 15.0 gives the label followed by "-(15.0%)", while 0.0 leaves the bare
            // label.
            mBinding.tvDiscount.text = if (it.enableDiscount && it.discount > 0.0) {
                getString(R.string.meal_discount) + "-(${it.discount}%)"
            }else {
                getString(R.string.meal_discount)
            }
        }
        observe(mViewModel.showDiscountLiveData) {
            showDiscountDialog(it)
        }

        // Each emission of additional info opens the delivery dialog unless one is already
        // showing.
        observe(mViewModel.additionalInfoLiveData, ::showDeliveryInformationDialog)
        mBinding.tvClear.setOnClickListener {
            showClearShoppingCartDialog()
        }
        mBinding.tvDiscount.setOnClickListener {
            // The discount dialog is not opened here. It opens when showDiscountLiveData emits
            // after this load.
            mViewModel.loadCurrentDiscount(tableId, sences)
        }
        mBinding.tvDeliveryInformation.setOnClickListener {
            mViewModel.loadCustomerAdditionalInfo(sences)
        }
        mViewModel.loadTableInfo(tableId, sences)
    }

    /**
     * 配送信息的弹窗
     */
    private fun showDeliveryInformationDialog(additionalInfo: TakeAwayAdditionalInfo) {
        // Without this guard, a repeated emission or a fast second tap would stack a second dialog
        // on top of the first.
        if (mCustomerDeliveryInfoDialog?.isAdded == true) {
            return
        }
        mCustomerDeliveryInfoDialog = CustomerDeliveryInfoDialog.newInstance(additionalInfo.money, additionalInfo.customerData)
        // The chosen customer is sent with the tableId and sences that are current when the
        // callback fires, not when the dialog opened.
        mCustomerDeliveryInfoDialog?.setOnCustomerInfoCallBack {
            mViewModel.changeCustomer(tableId, sences, it)
        }
        mCustomerDeliveryInfoDialog?.show(childFragmentManager, CustomerDeliveryInfoDialog::class.java.name)
    }

    /**
     * 折扣的弹窗显示
     */
    private fun showDiscountDialog(discountInfo: ShowDiscountInfo) {
        // Same guard as the delivery dialog: the dialog is only rebuilt once the previous one is
        // no longer added.
        if (mDiscountDialog?.isAdded == true) {
            return
        }
        mDiscountDialog = CommonDiscountDialog.newInstance(discountInfo.title, discountInfo.defDiscount, 100.0, "%",
            false,discountInfo.confirmText, null)
        // Each value from the dialog goes straight to the view model together with the current
        // table id, sences and people count. The label refreshes only when orderDiscountLiveData
        // emits.
        mDiscountDialog?.setOnValueChangeListener { discount ->
            mViewModel.changeDiscount(tableId, sences, tableRealPeopleNumber, discount)
        }
        mDiscountDialog?.show(childFragmentManager, CommonDiscountDialog::class.java.name)
    }

    /**
     * 添加商品
     */
    fun addProduct(productEntity: ProductData, chooseTagList: List<ChooseTag>? = null) {
        // If the cart child cannot be found yet, the product is dropped silently.
        findShoppingCartFragment()?.addProduct(productEntity, chooseTagList)
    }

    /**
     * 回调清空购物车
     */
    fun callbackClearShoppingCart() {
        // Clears without asking; the confirming path is showClearShoppingCartDialog, whose
        // callback ends here.
        findShoppingCartFragment()?.clearShoppingCart()
    }

    /**
     * 拦截清空回调清空购物车里面东西
     */
    fun clickClear() {
        // Goes through the confirmation dialog, the same path as the clear button.
        showClearShoppingCartDialog()
    }

    /**
     * 显示清空购物车弹窗
     */
    fun showClearShoppingCartDialog() {
        if (mShoppingCartClearDialog?.isAdded == true) {
            return
        }
        // A new dialog instance is built each time, and its callback is the only route from the
        // dialog to the cart clear.
        mShoppingCartClearDialog = ClearShoppingCartTipsDialog.newInstance()
        mShoppingCartClearDialog?.setOnCallBack {
            callbackClearShoppingCart()
        }
        mShoppingCartClearDialog?.show(childFragmentManager, ClearShoppingCartTipsDialog::class.java.name)
    }

    /**
     * 搜索商品
     */
    fun searchProduct(keyword: String) {
        (childFragmentManager.findFragmentByTag(ProductListFragment::class.java.name) as ProductListFragment?)
            ?.searchProduct(keyword)
    }

    /**
     * 切换桌台
     */
    fun changeTable(tableId: Long, tableName: String) {
        // Does not touch tableId or tableName directly. They change only when the view model emits
        // table info to the observer in initListener.
        mViewModel.changeTable(tableId, tableName, sences)
    }

    /**
     * 切换会员
     */
    fun changeCustomerGroup(newCustomer: ChangeCustomerGroup) {
        // Uses the current tableId, so a table switch that has not yet been emitted still targets
        // the old table.
        mViewModel.changeCustomerGroup(tableId, sences, newCustomer)
    }

    /**
     * 重新加载用户数据
     */
    fun reloadCustomer() {
        (childFragmentManager.findFragmentByTag(CustomerPartFragment::class.java.name) as CustomerPartFragment?)
            ?.reloadCustomer()
    }

    /**
     * Reloads the discount for the current tableId and sences without opening the dialog, unlike
     * the discount button, which calls loadCurrentDiscount.
     */
    fun reloadDiscount() {
        mViewModel.loadDiscount(tableId, sences)
    }

}
