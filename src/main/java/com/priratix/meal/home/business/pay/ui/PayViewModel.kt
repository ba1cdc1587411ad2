/*
 * Drives the checkout screen for one order: it loads the order, store settings, service-charge
 * rate, customer wallet and pay types, then publishes display-ready prices, unpaid amounts, the
 * ticket preview and the pay state through LiveData. Service charge and wiped-zero amounts are
 * held in view-model fields, and every price refresh recomputes from them, so they must be set
 * before refreshOrderPrice runs. Edits go through runInCheckOrder, which requires a loaded, unpaid
 * order. doPay hands the inputs to the repository, and checkPayResult then records the pay state,
 * refreshes the preview and prints the ticket and, if enabled, labels.
 */
package com.priratix.meal.home.business.pay.ui

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priratix.commonbusiness.data.CustomerWallet
import com.priratix.commonbusiness.data.OrderDetailPriceData
import com.priratix.commonbusiness.data.StoreSettingsEntity
import com.priratix.commonbusiness.data.SyncOrderUploadData
import com.priratix.commonbusiness.print.CommonPrintHelper
import com.priratix.commonbusiness.print.label.LabelData
import com.priratix.commonbusiness.print.label.LabelHelper
import com.priratix.commonbusiness.print.label.LabelTemplate
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.commonlib.ext.formatMoney
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.commonlib.utils.LogUtil
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.meal.R
import kotlin.math.abs

/**
 * Unpaid amounts share one sign rule throughout: the amount received minus the amount payable, so
 * a negative value means money is still owed and a positive value is change to give back.
 */
class PayViewModel(
    private val mRepository: PayRepository,
    val app: Application,
    private val labelHelper: LabelHelper,
    private val mPrintHelper: CommonPrintHelper
) : BaseViewModel() {
    /**
     * Set by initData and replaced by checkPayResult; while it is null, runInCheckOrder refuses
     * every edit and payment.
     */
    var mOrderEntity: OrderEntity? = null
    /**
     * Becomes true when the loaded order already has orderState 1, or after any pay result whose
     * state is not 0.
     */
    private var mPayState = false
    /**
     * A percentage rate: refreshOrderPrice shows it as "+x%", and it is passed as the rate to the
     * payable-price calculations.
     */
    private var mServerCharge = 0.0
    /**
     * Starts from the order's erase value and is replaced by setWipedZero, rounded to the order's
     * decimals.
     */
    private var mWipedZeroPrice = 0.0
    private var mStoreSettings: StoreSettingsEntity? = null
    var mCustomerWallet: CustomerWallet? = null


    private val _payStateLiveData = MutableLiveData<OrderPayState>()
    val payStateLiveData: LiveData<OrderPayState> = _payStateLiveData

    private val _payTypeListLiveData = MutableLiveData<List<PayTypeData>>()
    val payTypeListLiveData: LiveData<List<PayTypeData>> = _payTypeListLiveData

    /**
     * Internal rather than private, so code in this module that is given this view model can post
     * pay-type events to it.
     */
    internal val _payTypeEventLiveData = MutableLiveData<PayTypeEvent>()
    val payTypeEventLiveData: LiveData<PayTypeEvent> = _payTypeEventLiveData

    private val _orderPriceLiveData = MutableLiveData<OrderPrice>()
    val orderPriceLiveData: LiveData<OrderPrice> = _orderPriceLiveData

    private val _unpaidPriceLiveData = MutableLiveData<OrderUnpaidPrice>()
    val unpaidPriceLiveData: LiveData<OrderUnpaidPrice> = _unpaidPriceLiveData

    /**
     * Dialog signals use SingleLiveEvent; a posted value with a false flag tells the screen to
     * close the dialog.
     */
    private val _showWipedZeroDialogLiveData = SingleLiveEvent<WipedZeroData>()
    val showWipedZeroDialogLiveData: LiveData<WipedZeroData> = _showWipedZeroDialogLiveData

    private val _payPaperListLiveData = MutableLiveData<List<PaperData>>()
    val payPaperListLiveData: LiveData<List<PaperData>> = _payPaperListLiveData

    internal val _payPaperModifyLiveData = MutableLiveData<PaperModifyEvent>()
    val payPaperModifyLiveData: LiveData<PaperModifyEvent> = _payPaperModifyLiveData

    private val _showServerChargeDialogLiveData = SingleLiveEvent<ServerChargeData>()
    val showServerChargeDialogLiveData: LiveData<ServerChargeData> = _showServerChargeDialogLiveData

    private val _previewImageLiveData = MutableLiveData<Bitmap>()
    val previewImageLiveData: LiveData<Bitmap> = _previewImageLiveData

    private val _customerBalanceLiveData = MutableLiveData<CustomerBalance>()
    val customerBalanceLiveData: LiveData<CustomerBalance> = _customerBalanceLiveData


    /**
     * Returns without posting anything if the repository finds no order. The fields are filled
     * before refreshOrderPrice and createTicketPreviewBitmap run, because both read mServerCharge
     * and mWipedZeroPrice.
     */
    fun initData(orderId: Long, tableId: Long) {
        loadLaunch {
            val entity = mRepository.loadOrderDetail(orderId, tableId) ?: return@loadLaunch
            mOrderEntity = entity
            mStoreSettings = mRepository.loadStoreSettings()
            mPayState = entity.orderState == 1
            mWipedZeroPrice = entity.erase
            mServerCharge = mRepository.getServerChargeRate().toDouble()
            // An empty input list means nothing has been received yet, so the unpaid amount starts
            // as the negative payable price.
            refreshOrderPrice(entity, emptyList())
            loadPaper()

            mCustomerWallet = mRepository.getCustomerWalletInfo(
                entity.customerId, entity.payablePrice, entity.decimals
            )
            // Gives, for example, "Name-555" when a phone is present, or just "Name" when the
            // phone is empty.
            var customerName = entity.customerName + if (entity.customerPhone.isNotEmpty()) {
                "-${entity.customerPhone}"
            } else ""
            // A customerId of 0 means no customer, so the balance row is hidden; a customer with
            // no wallet still shows the name, without a balance.
            val customerBalance = if (entity.customerId == 0L) {
                CustomerBalance(false)
            } else {
                val curWallet = mCustomerWallet
                if (curWallet != null) {
                    val balanceStr = app.getString(R.string.meal_balance)
                    customerName =
                        "$customerName $balanceStr: ${CommonUtils.showPrice(curWallet.balance, entity.moneyName, entity.moneyHead, digit = entity.decimals)}"
                    CustomerBalance(true, customerName)
                } else {
                    CustomerBalance(true, customerName)
                }
            }
            _customerBalanceLiveData.postValue(customerBalance)

            val previewImage = mRepository.createTicketPreviewBitmap(
                entity, mServerCharge, mWipedZeroPrice, mCustomerWallet
            )
            _previewImageLiveData.postValue(previewImage)

            // With no wallet, or no points on it, the pay-type list is loaded with a deduction of
            // 0.
            val pointDeductionPrice = mCustomerWallet?.point?.pointDeductionPrice ?: 0.0
            val payTypeList = mRepository.loadPayTypeList(pointDeductionPrice)
            _payTypeListLiveData.postValue(payTypeList)
        }
    }

    private suspend fun loadPaper() {
        val paperList = mRepository.loadPaperList()
        _payPaperListLiveData.postValue(paperList)
    }


    fun execPayTypeEvent(oldPayInputList: List<PayInputData>, newPayType: PayTypeData) {
        loadLaunch(
            execPayTypeEventBlock(
                oldPayInputList, newPayType, this
            )
        )
    }

    /**
     * 格式化纸币 计算钞票数字
     * @param price Double
     */
    suspend fun calcPaperNumber(price: Double) {
        // Greedy split over the paper list in the order it is loaded: toInt truncates, and each
        // note takes as many as fit into what remains. For example, 187.6 becomes 187; with values
        // 100, 50, 20, 10, 5 and 1 this gives 1, 1, 1, 1, 1 and 2 notes, with 0 left over.
        val finalPrice = price.toInt()
        val paperDataList = mRepository.loadPaperList()
        var number: Int
        var surplus = finalPrice
        val array = paperDataList.iterator()
        while (array.hasNext()) {
            val data: PaperData = array.next()
            number = surplus / data.value
            if (number > 0) {
                data.number = number
                surplus %= data.value
            } else {
                data.number = 0
            }
        }

        // A fresh list is loaded on every call, so counts from an earlier call are never added to.
        _payPaperListLiveData.postValue(paperDataList)
    }

    /**
     * 计算未留存金额
     * 正数：多找零（多收）
     * 负数：少付
     * 0：无需找零（收款金额剛好等於訂單應收最終結帐金额或未知）
     * @param list List<PayInputData>
     */
    suspend fun calcUnpaidPrice(list: List<PayInputData>) {
        // Uses the current service-charge rate and wiped-zero amount through getPayablePrice's
        // defaults.
        val payablePrice = getPayablePrice()

        var payMoney = 0.0
        list.forEach {
            payMoney += it.payMoney
        }
        val uselessUnpaidPrice = payablePrice - payMoney
        // Both branches equal payMoney minus payablePrice. With 100 payable, 80 paid gives -20
        // (still owed) and 120 paid gives 20 (change).
        sendUnpaidPrice(if (uselessUnpaidPrice > 0) -uselessUnpaidPrice else abs(uselessUnpaidPrice))
    }

    /**
     * Builds the price breakdown hint, one line per adjustment that applies, and the labels for
     * the service-charge and wipe-zero buttons; it then re-sends the unpaid amount against the
     * inputs passed in.
     */
    private suspend fun refreshOrderPrice(orderEntity: OrderEntity, payInputList: List<PayInputData>) {
        val orderPriceData = getOrderDetailPrice(serverChargeRate = mServerCharge, wipedZeroPrice = mWipedZeroPrice)

        var payDetailHint = ""
        //税率
        if (orderEntity.totalTaxRate != 0.0) {
            // abs keeps the tax line printed as "+amount" whatever the sign of taxRatePrice.
            payDetailHint = appendNewLine(
                payDetailHint,
                "+${
                    CommonUtils.showPrice(
                        abs(orderPriceData.taxRatePrice),
                        orderEntity.moneyName,
                        orderEntity.moneyHead,
                        digit = orderEntity.decimals
                    )
                }(${app.getString(R.string.meal_tax_rate)})"
            )
        }
        //服务费
        val serverCharge = if (mServerCharge > 0) {
            // The button label puts the rate on a second line, while the hint line keeps it inline
            // after the amount.
            val text = app.getString(R.string.meal_server_charge) + "\n+${mServerCharge}%"
            val dialogTitle = app.getString(R.string.meal_server_charge) + "+${mServerCharge}%"
            payDetailHint = appendNewLine(
                payDetailHint,
                "+${
                    CommonUtils.showPrice(
                        orderPriceData.serverChargePrice,
                        orderEntity.moneyName,
                        orderEntity.moneyHead,
                        digit = orderEntity.decimals
                    )
                }($dialogTitle)"
            )
            text
        } else {
            app.getString(R.string.meal_server_charge)
        }
        //抹零
        val wipedZeroPrice = if (orderPriceData.wipedZeroPrice > 0) {
            val wipedZeroPrice = CommonUtils.showPrice(
                orderPriceData.wipedZeroPrice,
                orderEntity.moneyName,
                orderEntity.moneyHead,
                digit = orderEntity.decimals
            )
            payDetailHint = appendNewLine(
                payDetailHint, "-${wipedZeroPrice}(${app.getString(R.string.meal_wipe_zero)})"
            )
            app.getString(R.string.meal_wipe_zero) + "\n-$wipedZeroPrice"
        } else {
            app.getString(R.string.meal_wipe_zero)
        }
        //订单支付价格
        val isOpenServerCharge = mRepository.getServerChargeSwitch()
        val orderPayPrice = CommonUtils.showPrice(
            orderPriceData.payablePrice,
            orderEntity.moneyName,
            orderEntity.moneyHead,
            digit = orderEntity.decimals
        )
        _orderPriceLiveData.postValue(
            OrderPrice(
                isOpenServerCharge, orderPayPrice, wipedZeroPrice, serverCharge, payDetailHint
            )
        )
        //更新未留存金额
        var payMoney = 0.0
        payInputList.forEach {
            payMoney += it.payMoney
        }
        // Same sign rule as calcUnpaidPrice: with 50 payable and nothing received, -50 is sent.
        sendUnpaidPrice(-(orderPriceData.payablePrice - payMoney))
    }

    /**
     * 设置服务费
     * @param serverCharge Double
     */
    fun setServerCharge(serverCharge: Double, payInputList: List<PayInputData>) {
        // The close-dialog event is posted before the order checks, so the dialog is dismissed
        // even when the change is refused.
        _showServerChargeDialogLiveData.postValue(ServerChargeData(false, 0.0))
        runInCheckOrder { orderEntity ->
            mServerCharge = serverCharge
            refreshOrderPrice(orderEntity, payInputList)
        }
    }

    /**
     * 显示服务费设置对话框
     */
    fun showServerCharge() {
        runInCheckOrder {
            _showServerChargeDialogLiveData.postValue(
                ServerChargeData(true, mServerCharge)
            )

        }
    }

    /**
     * 点击抹零
     */
    fun showWipedZero() = runInCheckOrder { orderEntity ->
        val payablePrice = getPayablePrice()
        _showWipedZeroDialogLiveData.postValue(
            WipedZeroData(
                true, mWipedZeroPrice, payablePrice, orderEntity.moneyName
            )
        )
    }

    /**
     * 设置抹零信息
     * @param wipedZeroPrice Double
     * @param payInputList List<PayInputData>
     */
    fun setWipedZero(wipedZeroPrice: Double, payInputList: List<PayInputData>) {
        // Closes the dialog first, just as setServerCharge does; the stored amount is rounded to
        // the order's decimals before prices are refreshed.
        _showWipedZeroDialogLiveData.postValue(WipedZeroData(false, 0.0, 0.0, ""))
        runInCheckOrder { orderEntity ->
            //设置全局抹零信息
            mWipedZeroPrice = wipedZeroPrice.formatMoney(orderEntity.decimals)
            refreshOrderPrice(orderEntity, payInputList)
        }
    }

    /**
     * 在列表开头添加一条新的支付输入
     * @param newInputList MutableList<PayInputData>
     * @param addPrice Double
     * @param needPrice Double
     * @param payType Int
     * @param payName String
     */
    suspend fun addNewPayInput(
        newInputList: MutableList<PayInputData>, addPrice: Double, needPrice: Double,
        payType: Int, payName: String
    ): PayInputData {
        // Type 8 flips the two boolean flags; every other type gets true then false.
        val newInputData = PayInputData(
            payType, payName, addPrice,
            payType != 8, payType == 8
        )
        // The new input goes at index 0, and the event reports index 0 so the screen can insert it
        // at the top.
        newInputList.add(0, newInputData)
        _payTypeEventLiveData.postValue(
            PayTypeEvent(0, payType, 0, newInputList)
        )
        // Keeps the sign rule: adding 30 against 50 needed sends -20.
        val unpaidPrice = addPrice - needPrice
        sendUnpaidPrice(unpaidPrice)
        return newInputData
    }

    /**
     * Defaults take the fields' values when the call is made, so a call with no arguments reflects
     * the latest service charge and wipe-zero. A missing order counts as a full price of 0.
     */
    internal fun getPayablePrice(
        orderEntity: OrderEntity? = mOrderEntity,
        serverChargeRate: Double = mServerCharge,
        wipedZeroPrice: Double = mWipedZeroPrice
    ): Double {
        return CommonPriceUtils.getPayablePriceAsBasicPrice(
            orderEntity?.fullPrice ?: 0.0, serverChargeRate, wipedZeroPrice
        )
    }

    private fun getOrderDetailPrice(
        orderEntity: OrderEntity? = mOrderEntity,
        serverChargeRate: Double,
        wipedZeroPrice: Double
    ): OrderDetailPriceData {
        return mRepository.getOrderDetailPrice(orderEntity, serverChargeRate, wipedZeroPrice)
    }

    private fun appendNewLine(text: String, appedText: String): String {
        // The two strings are joined with a line break between them; an empty text returns
        // appedText alone.
        if (text.isNotEmpty()) {
            return "$text\n$appedText"
        }
        return appedText
    }

    /**
     * Both checks run at once on the calling thread, with a toast for each refusal; only after
     * both pass is the block launched with the non-null order.
     */
    private fun runInCheckOrder(block: suspend (orderEntity: OrderEntity) -> Unit) {
        val orderEntity = mOrderEntity ?: let {
            showToast(R.string.meal_load_order_fail_please_retry)
            return
        }

        if (checkOrderPayState()) {
            //订单已支付
            showToast(R.string.meal_order_pay_tips)
            return
        }

        loadLaunch {
            block(orderEntity)
        }
    }

    /**
     * The edit itself is built by modifyPayMoneyBlock, which receives this view model;
     * runInCheckOrder only gates and launches it.
     */
    fun modifyPayMoney(list: List<PayInputData>, data: PayInputData, isRemove: Boolean) {
        runInCheckOrder(
            modifyPayMoneyBlock(
                data, isRemove, this, list
            )
        )
    }


    fun paperEvent(event: PaperEvent, list: List<PayInputData>, inputPayType: Int) {
        LogUtil.d("curr input type: $inputPayType,  listSIze:${list.size}")
        runInCheckOrder(
            paperEventBlock(
                event, list, inputPayType, this
            )
        )
    }

    /**
     * The current in-memory wipe-zero amount, service-charge rate and wallet are what get
     * submitted with the inputs.
     */
    fun doPay(list: List<PayInputData>) {
        runInCheckOrder { orderEntity ->
            val paySubmitResult = mRepository.doPay(
                orderEntity, list, mWipedZeroPrice, mServerCharge, mCustomerWallet
            )
            checkPayResult(paySubmitResult)
        }
    }

    /**
     * Reloads the order by id with table id -2 and builds the preview from the order's saved
     * serviceCharge and erase, not from the in-memory fields.
     */
    private suspend fun reloadTicketPreviewBitmap(orderId: Long): Bitmap? {
        val orderEntity = mRepository.loadOrderDetail(orderId, -2)!!
        val orderServiceChargeRate = orderEntity.serviceCharge
        val wipedZero = orderEntity.erase
        val previewBitmap = mRepository.createTicketPreviewBitmap(
            orderEntity, orderServiceChargeRate, wipedZero, mCustomerWallet
        )
        return previewBitmap
    }

    /**
     * The reverse of runInCheckOrder's gate: printing needs a paid order, and an id of -1 is
     * turned away with its own message.
     */
    fun printTicket(orderId: Long) {
        if (!checkOrderPayState()) {
            showToast(R.string.meal_order_not_pay_tips)
            return
        }
        if (orderId == -1L) {
            showToast(R.string.meal_order_not_pay_tips_1)
            return
        }

        loadLaunch {
            val ticketBitmap = reloadTicketPreviewBitmap(orderId)
            doPrintTicket(ticketBitmap)
        }
    }

    /**
     * Re-sends an order whose upload failed; the result goes through the same checkPayResult
     * handling as doPay.
     */
    fun reUploadOrder(
        orderEntity: OrderEntity, uploadOrder: SyncOrderUploadData, paymentPrice: String
    ) {

        loadLaunch {
            val paySubmitResult = mRepository.uploadOrder(orderEntity, uploadOrder, paymentPrice)
            checkPayResult(paySubmitResult)
        }
    }

    private fun checkOrderPayState(): Boolean {
        // Also true when a pay result has set mPayState, even if the stored order has not been
        // replaced.
        return mPayState || mOrderEntity?.orderState == 1
    }

    private fun sendUnpaidPrice(unpaidPrice: Double) {
        // Without a loaded order, the amount is shown with no currency name, the name is not
        // placed at the head, and 2 decimals are used.
        val moneyName = mOrderEntity?.moneyName ?: ""
        val moneyHead = mOrderEntity?.moneyHead ?: false
        val decimals = mOrderEntity?.decimals ?: 2
        val unpaidPriceShow = CommonUtils.showPrice(
            unpaidPrice, moneyName, moneyHead, digit = decimals
        )
        _unpaidPriceLiveData.postValue(OrderUnpaidPrice(unpaidPrice, unpaidPriceShow))
    }

    private suspend fun checkPayResult(paySubmitResult: OrderPayState) {
        // mPayState is set before anything is posted, so a successful pay blocks further edits
        // through runInCheckOrder.
        // States 2 and 3 settled the order locally and only its upload failed: it is paid too.
        mPayState = paySubmitResult.state != 0
        _payStateLiveData.postValue(paySubmitResult)

        // Any state other than 1, or a result without an order, ends here with the message toast;
        // a returned order still replaces the stored one so later checks see it.
        if (paySubmitResult.state != 1 || paySubmitResult.order == null) {
            paySubmitResult.order?.let { mOrderEntity = it }
            showToast(paySubmitResult.msg)
            return
        }
        mOrderEntity = paySubmitResult.order!!

        val orderId = paySubmitResult.order!!.id
        // The preview is rebuilt from the saved order, so the ticket shows the settled amounts;
        // the ticket is printed before any labels.
        val ticketBitmap = reloadTicketPreviewBitmap(orderId)
        _previewImageLiveData.postValue(ticketBitmap)
        //打印小票
        doPrintTicket(ticketBitmap)

        //打印标签
        val storeSettings = mRepository.loadLabelSettings()
        // Labels print only when the loaded label settings are present and labelPrint is true.
        if (storeSettings?.labelPrint == true) {
            doPrintLabel(paySubmitResult.order!!.id)
        }

    }

    /**
     * Reloading the paper list resets the note counts to their loaded values, undoing
     * calcPaperNumber.
     */
    suspend fun clearPaperNumber() {
        loadPaper()
    }

    private suspend fun doPrintTicket(ticketBitmap: Bitmap?) {
        // A null bitmap prints nothing, and no error is shown.
        ticketBitmap?.let { mPrintHelper.printCashBitmap(it) }
    }

    private suspend fun doPrintLabel(orderId: Long) {
        val orderEntity = mRepository.loadOrderDetail(orderId, -2)
        // One label per product, numbered from 1 out of the list size, so the third of five items
        // prints as 3 of 5. A null product list prints no labels, and any label whose bitmap is
        // null is skipped.
        val productList = mRepository.loadOrderProductList(orderId) ?: return
        productList.forEachIndexed { index, order ->
            val labelBitmap = labelHelper.getBitmap(
                LabelData(
                    LabelTemplate.TEMP_DEFAULT.value, orderEntity!!, order, index + 1, productList.size
                )
            )
            if (labelBitmap != null) {
                mPrintHelper.printLabelBitmap(labelBitmap)
            }
        }
    }

}
