/*
 * Runs the payment screen for one order or table. It reads the ids from its arguments and builds
 * an on-screen keyboard plus three lists: pay types, pay amount input rows and paper money. When
 * first visible, it asks PayViewModel to load data. Taps on adapter items and buttons go to the
 * view model together with the current input rows, and the fragment observes the view model's
 * LiveData to update text, adapters and keyboard focus. The pay input tag on the keyboard's
 * current EditText tells which pay type is being edited, and -1 means none. The parent PayDialog
 * is told the pay result and is closed when the keyboard's OK key is pressed.
 */
package com.priratix.meal.home.business.pay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.fragment.app.viewModels
import com.priratix.commonbusiness.data.SyncOrderUploadData
import com.priratix.commonbusiness.dialog.CommonDiscountDialog
import com.priratix.commonlib.R
import com.priratix.commonlib.ext.formatMoneyStr
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.removeAllAnimation
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.utils.LogUtil
import com.priratix.commonlib.utils.MMKVUtil
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.meal.databinding.MealFragmentPayBinding
import com.priratix.meal.home.business.pay.dailog.PayDialog
import com.priratix.meal.home.business.pay.dailog.PayUploadFailDialog
import com.priratix.meal.home.business.pay.ui.adapter.PayInputAdapter
import com.priratix.meal.home.business.pay.ui.adapter.PayInputHolder
import com.priratix.meal.home.business.pay.ui.adapter.PayPaperAdapter
import com.priratix.meal.home.business.pay.ui.adapter.PayTypeAdapter
import dagger.hilt.android.AndroidEntryPoint
import keyboard.KeyboardActionListener
import keyboard.KeyboardUtil
import com.priratix.meal.R as MealR

@AndroidEntryPoint
class PayFragment : Hilt_PayFragment<MealFragmentPayBinding>() {

    companion object {
        private const val KEY_ORDER_ID = "key_order_id"
        private const val KEY_TABLE_ID = "key_table_id"

        /**
         * Puts both ids into the arguments Bundle, which initView reads back, so the values are
         * there whenever the view is built.
         */
        fun newInstance(
            orderId: Long,
            tableId: Long
        ): PayFragment {
            return PayFragment().apply {
                this.arguments = Bundle().apply {
                    this.putLong(KEY_ORDER_ID, orderId)
                    this.putLong(KEY_TABLE_ID, tableId)
                }
            }
        }
    }

    /**
     * This is lateinit because the adapter is built with mKeyboardUtil, which exists only once
     * initView has run.
     */
    private lateinit var mPayInputAdapter: PayInputAdapter
    private val mPayTypeAdapter: PayTypeAdapter by lazy {
        PayTypeAdapter()
    }
    private val mPayPaperAdapter: PayPaperAdapter by lazy {
        PayPaperAdapter()
    }
    private val mViewModel: PayViewModel by viewModels()

    /**
     * Created in initView, and initListener assigns its keyboardListener, so initView must run
     * before initListener.
     */
    private lateinit var mKeyboardUtil: KeyboardUtil

    private var mCommonDiscountDialog: CommonDiscountDialog? = null
    private var mPayUploadFailDialog: PayUploadFailDialog? = null

    /**
     * An EditText that is never placed on screen and is tagged -1, so the keyboard has a target
     * that means "no pay input selected".
     */
    private lateinit var mTempEditText: EditText

    //订单id
    private var mOrderId: Long = -1L

    //台桌Id
    private var mTableId: Long = -2L


    /**
     * The isInitialized check lets this run only after initView has created the placeholder, and
     * it is skipped otherwise.
     */
    private fun attachDefaultView() {
        if (this::mTempEditText.isInitialized) {
            mKeyboardUtil.attachTo(mTempEditText)
            mKeyboardUtil.inputMode = 9
            LogUtil.d("attachTo def")
        }
    }

    override fun initListener() {
        observe(mViewModel.loadState, ::changeLoadingState)
        // The parent is told the result before the failure check, so it is updated on failure
        // (state 0) as well as on success.
        observe(mViewModel.payStateLiveData) {
            val parent = parentFragment
            if (parent is PayDialog) {
                parent.modifyPayState(it.state != 0, it.isOnLine)
            }

            if (it.state == 0) {
                //拆单或者结算失败直接返回
                showToast(it.msg)
                return@observe
            } else {
                //拆单或者结算成功直接更新
                if (it.order != null) {
                    // A settled or split order replaces the ids, and table -2 is stored. Writing
                    // them into the arguments too means initView picks up the new order if the
                    // view is rebuilt.
                    mOrderId = it.order.id
                    mTableId = -2L
                    arguments?.putLong(KEY_ORDER_ID, it.order.id)
                    arguments?.putLong(KEY_TABLE_ID, -2L)
                }
                mBinding.llPayInput.visibility = View.GONE
                mBinding.llPayResult.visibility = View.VISIBLE
                mBinding.tvPayable.text = it.paymentPrice
                // The offline label appears only when the order was not uploaded.
                mBinding.tvSaveOffline.visibility = if (it.isUpload) View.GONE else View.VISIBLE
                //上传后台失败
                if (it.order != null && it.uploadOrder != null && it.state != 1) {
                    showSaveOfflineOrderTips(it.order, it.uploadOrder, it.paymentPrice)
                }
            }

        }
        observe(mViewModel.payTypeListLiveData) {
            mPayTypeAdapter.submitList(it)
        }
        mKeyboardUtil.keyboardListener = object : KeyboardActionListener {
            // When the focused field's tag is missing or -1 (the placeholder), a key press only
            // prompts the user to pick a pay method first.
            override fun onClick() {
                //键盘聚焦失败 当前没有选中结算输入框
                if ((mKeyboardUtil.editText.getTag(MealR.id.meal_pay_input_id) as Int?
                        ?: -1) == -1
                ) {
                    showToast(MealR.string.meal_select_pay_method)
                }
            }

            override fun onOkClick() {
                //点击完成关闭弹窗
                val parent = parentFragment
                if (parent is PayDialog) {
                    parent.dismissDialog()
                }
            }
        }
        observe(mPayTypeAdapter.observeItemEvent()) {
            // Sends the current input rows so the view model can add or select a row for the
            // tapped pay type.
            mViewModel.execPayTypeEvent(mPayInputAdapter.currentList, it)
        }
        observe(mPayInputAdapter.observeItemEvent()) {
            // Event 0 means an amount was edited and is recalculated with false. Event 1 means a
            // row was deleted and is recalculated with true after the list changes.
            when (it.event) {
                //修改结算金额
                0 -> {
                    //重新计算
                    mViewModel.modifyPayMoney(mPayInputAdapter.currentList, it.data, false)
                }
                //删除当前列表
                1 -> {
                    //调整选中状态
                    mPayTypeAdapter.modifyChooseState(it.data.payType, false)

                    val itemList = mPayInputAdapter.currentList
                    // Each item is copied before defaultChoosed is set, so the adapter's current
                    // items stay unchanged until submitList. remove still finds the deleted row
                    // because a data class copy is equal to its original.
                    val list = itemList.map { data -> data.copy() }
                    val newList = list.toMutableList().apply { this.remove(it.data) }
                    //更新选中状态
                    if (newList.size > 0) {
                        val tag = mKeyboardUtil.editText.getTag(MealR.id.meal_pay_input_id)
                        val editTag = tag as Int? ?: -1
                        //如果选中了输入框 则进行判断 如果是当前删除了一个才点亮下一个
                        if (editTag == it.data.payType || editTag == -1) {
                            //当编辑的输入框被删除 则默认关闭设置选中
                            attachDefaultView()
                            newList.firstOrNull { data ->
                                data.payType != 8
                            }?.let { data ->
                                //更新选中状态
                                data.defaultChoosed = true
                            }
                        }
                    } else {
                        // If no rows are left, the keyboard goes back to the placeholder and
                        // nothing is marked chosen.
                        attachDefaultView()
                    }

                    mPayInputAdapter.submitList(newList)
                    mViewModel.modifyPayMoney(newList, it.data, true)
                }
            }
        }
        observe(mViewModel.payTypeEventLiveData) {
            // Event 0 replaces the input rows. Event 1 focuses the row at the given position. In
            // both cases the pay type is then shown as chosen.
            when (it.event) {
                0 -> {
                    mPayInputAdapter.submitList(it.list)
                }
                //选中输入框
                1 -> {
                    if (it.position >= 0) {
                        // findViewHolderForAdapterPosition gives null for a row that is not laid
                        // out, and then neither focus nor the keyboard moves.
                        val holder = mBinding.rvPayInput
                            .findViewHolderForAdapterPosition(it.position) as PayInputHolder?
                        holder?.let { holder ->
                            //选中输入框
                            holder.etPayMoney.requestFocus()
                            mKeyboardUtil.attachTo(holder.etPayMoney)
                        }
                    }

                }
            }
            //切换对应选中状态
            mPayTypeAdapter.modifyChooseState(it.payType, true)
        }
        observe(mViewModel.orderPriceLiveData) {
            mBinding.tvFinal.text = it.priceText
            mBinding.btnWipedZero.text = it.wipedZeroText
            mBinding.btnCharge.text = it.serverChargeText
            mBinding.btnCharge.visibility =
                if (it.switchServerCharge) View.VISIBLE else View.GONE
            mBinding.tvFinalDesc.text = it.priceDescText
        }
        observe(mViewModel.unpaidPriceLiveData) {
            mBinding.tvChangerCur.text = it.priceFormat
            // A price above 0.0 selects the first label and the main color. A price of 0.0 or
            // below selects the other label and color.
            val colorR = if (it.price > 0.0) {
                mBinding.tvChangerLabel.text = getString(MealR.string.meal_change_cur)
                com.priratix.commonlib.R.color.commonlib_color_main
            } else {
                mBinding.tvChangerLabel.text = getString(MealR.string.meal_bad)
                com.priratix.commonlib.R.color.commonlib_color_selector_true
            }
            mBinding.tvChangerCur.setTextColor(resources.getColor(colorR))
        }
        observe(mViewModel.showWipedZeroDialogLiveData, ::showWipedZeroDialog)
        mBinding.btnTicket.setOnClickListener {
            mViewModel.printTicket(mOrderId)
        }
        mBinding.btnDrawer.setOnClickListener { }
        mBinding.btnFiscal.setOnClickListener { }
        mBinding.btnPay.setOnClickListener {
            mViewModel.doPay(mPayInputAdapter.currentList)
        }
        mBinding.btnWipedZero.setOnClickListener {
            mViewModel.showWipedZero()
        }
        mBinding.btnCharge.setOnClickListener {
            mViewModel.showServerCharge()
        }
        observe(mViewModel.payPaperListLiveData) {
            mPayPaperAdapter.submitList(it)
        }
        observe(mPayPaperAdapter.observeItemEvent()) {
            //当前选中那个输入框
            val editTag = mKeyboardUtil.editText.getTag(MealR.id.meal_pay_input_id)
            val editText = editTag as Int? ?: -1
            // When no input is selected, the tag -1 is sent as 0.
            mViewModel.paperEvent(it, mPayInputAdapter.currentList, if (editText == -1) 0 else editText)
        }
        observe(mViewModel.payPaperModifyLiveData) {
            // Updates the paper item's count and writes the resulting amount, formatted to
            // moneyDigit places, into the matching input row, with the caret placed at the end.
            mPayPaperAdapter.modifyItem(it.paperPosition, it.paperCode, it.paperNumber)
            if (it.inputPosition >= 0) {
                val holder = mBinding.rvPayInput.findViewHolderForAdapterPosition(it.inputPosition) as PayInputHolder?
                holder?.let { holder ->
                    val finalStr = it.inputPrice.formatMoneyStr(it.moneyDigit)
                    holder.etPayMoney.setText(finalStr)
                    holder.etPayMoney.setSelection(finalStr.length)
                }
            }
        }
        observe(mViewModel.showServerChargeDialogLiveData, ::showServerChargeDialog)
        observe(mViewModel.previewImageLiveData) {
            mBinding.ivPreview.setImageBitmap(it)
        }
        observe(mViewModel.customerBalanceLiveData) {
            mBinding.tvSelectCustomer.visibility = if (it.showCustomer) View.VISIBLE else View.GONE
            mBinding.tvSelectCustomer.text = it.customerInfo
            mBinding.tvCustomer.visibility = if (it.showCustomer) View.VISIBLE else View.GONE
            mBinding.tvCustomer.text = it.customerInfo
        }
    }

    /**
     * Shared by the server charge and wipe-zero dialogs through one field. While a dialog is
     * added, a second request returns early and keeps the first dialog's callback.
     */
    private fun showCommonDiscountDialog(
        title: String,
        number: Double,
        maxNumber: Double,
        unit: String,
        block: (Double) -> Unit
    ) {
        //防止多次添加
        if (mCommonDiscountDialog?.isAdded == true) {
            return
        }
        mCommonDiscountDialog =
            CommonDiscountDialog.newInstance(title, number, maxNumber, unit)
        mCommonDiscountDialog?.setOnValueChangeListener {
            block(it)
        }
        mCommonDiscountDialog?.show(
            childFragmentManager,
            CommonDiscountDialog::class.java.name
        )
    }

    /**
     * Only one retry dialog can be added at a time. Its callback re-uploads the order, upload data
     * and price that were captured when it was shown.
     */
    private fun showSaveOfflineOrderTips(
        orderEntity: OrderEntity,
        uploadOrder: SyncOrderUploadData,
        paymentPrice: String
    ) {
        //防止多次添加
        if (mPayUploadFailDialog?.isAdded == true) {
            return
        }
        mPayUploadFailDialog = PayUploadFailDialog.newInstance()
        mPayUploadFailDialog?.setActionCallback {
            mViewModel.reUploadOrder(orderEntity, uploadOrder, paymentPrice)
        }
        mPayUploadFailDialog?.show(childFragmentManager, PayUploadFailDialog::class.java.name)
    }

    fun showServerChargeDialog(data: ServerChargeData) {
        // A show flag that is false dismisses whichever discount dialog is held, because both
        // dialogs share mCommonDiscountDialog.
        if (data.show) {
            // The value is a percentage, capped at 100.
            showCommonDiscountDialog(
                getString(MealR.string.meal_server_charge),
                data.serverCharge,
                100.00,
                "%"
            ) {
                // The current input rows are read when the value changes, not when the dialog
                // opens.
                mViewModel.setServerCharge(it, mPayInputAdapter.currentList)
            }
        } else {
            //关闭弹窗
            mCommonDiscountDialog?.dismiss()
        }
    }

    fun showWipedZeroDialog(data: WipedZeroData) {
        if (data.show) {
            // The cap and unit come from the view model's data, unlike the fixed 100 % for the
            // server charge.
            showCommonDiscountDialog(
                getString(MealR.string.meal_wipe_zero),
                data.price,
                data.maxPrice,
                data.moneyName
            ) {
                mViewModel.setWipedZero(it, mPayInputAdapter.currentList)
            }
        } else {
            //关闭弹窗
            mCommonDiscountDialog?.dismiss()
        }
    }

    override fun bindView(inflater: LayoutInflater): MealFragmentPayBinding {
        return MealFragmentPayBinding.inflate(inflater)
    }

    override fun initView() {
        // Bundle.getLong returns 0 for a missing key, so -1 and -2 are used only when arguments is
        // null.
        mOrderId = arguments?.getLong(KEY_ORDER_ID) ?: -1L
        mTableId = arguments?.getLong(KEY_TABLE_ID) ?: -2L

        // Must be created before PayInputAdapter, which receives it, and before attachDefaultView.
        mKeyboardUtil = KeyboardUtil(
            requireActivity(),
            mBinding.keyboardView,
            R.xml.commonlib_keyboard_key_pay,
            false
        )

        mTempEditText = EditText(requireActivity())
        mTempEditText.let {
            it.setTag(MealR.id.meal_pay_input_id, -1)
            it.setTag(MealR.id.meal_keyboard_id)
        }

        mBinding.rvPayType.removeAllAnimation()
        mBinding.rvPayType.adapter = mPayTypeAdapter
        mBinding.rvPayInput.removeAllAnimation()
        mPayInputAdapter =
            PayInputAdapter(mKeyboardUtil)
        mBinding.rvPayInput.adapter = mPayInputAdapter
        mBinding.rvPayPaper.removeAllAnimation()
        mBinding.rvPayPaper.adapter = mPayPaperAdapter
        //初始化 视图显隐
        val settings =
            MMKVUtil.getIntValue("mvkey_pay_settings", 7)
        initViewVisible(settings)
        //初始化完成后把键盘附着到默认标签上
        attachDefaultView()
    }

    fun initViewVisible(settingsConfig: Int) {
        mBinding.nsvPreview.visibility =
            if ((settingsConfig and 1) > 0) View.VISIBLE else View.GONE

        mBinding.rvPayPaper.visibility =
            if ((settingsConfig and 2) > 0) View.VISIBLE else View.GONE
    }

    override fun onFirstVisible() {
        // Loads data for the ids read in initView. A table id of -2 marks that the load is by
        // order.
        mViewModel.initData(mOrderId, mTableId)
    }
}
