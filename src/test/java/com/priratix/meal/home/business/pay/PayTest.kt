/*
 * Calls PayViewModel and PayLocalDataSource directly on a PayFixture that is built for each test
 * and closed after it. The online case pays a placed order in cash and checks the upload; the card
 * case checks an amount against a wallet balance.
 */
package com.priratix.meal.home.business.pay

import com.priratix.commonbusiness.data.CustomerWallet
import com.priratix.commonlib.TestApplication
import com.priratix.meal.R
import com.priratix.meal.home.business.pay.ui.PayInputData
import com.priratix.meal.home.business.pay.ui.PayLocalDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Paying through the view model where the screen tests (PayScreenTest, PayOnlineScreenTest) don't go:
 * an online pay uploaded straight away, and a member-card amount over the card's balance (no pay type
 * on screen offers the card).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class PayTest {
    private lateinit var fx: PayFixture

    @Before
    fun setUp() {
        fx = PayFixture(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = fx.close()

    @Test
    fun onlinePayUploadsTheOrder() {
        fx.goOnline()
        val order = fx.placedOrder()
        val vm = fx.payViewModel()
        vm.initData(order.id, -2)
        // doPay is called only after the pay type list has arrived.
        fx.await(vm.payTypeListLiveData)
        vm.doPay(listOf(PayInputData(0, "Cash", 20.0)))
        val uploaded = fx.await(vm.payStateLiveData)
        // The expected result is state 1 with isUpload true, after which the stored order holds a
        // server id above zero.
        assertEquals(1, uploaded.state)
        assertTrue(uploaded.isUpload)
        assertTrue(fx.io { fx.repo.getOrderDB().orderDao().find(order.id)!!.onlineOrderId } > 0)
    }

    @Test
    fun aCardAmountOverTheCardBalanceIsRefused() {
        val order = fx.placedOrder()
        // A card row of 20.0 against a wallet balance of 12.5: since 20.0 > 12.5, the check fails
        // with the insufficient-balance message.
        val check = fx.io { PayLocalDataSource(fx.app, fx.repo).checkOrderPayPrice(order, listOf(PayInputData(3, "Card", 20.0)), 0.0, 0.0, CustomerWallet(12.5)) }
        assertEquals(false to fx.app.getString(R.string.meal_vip_card_balance_insufficient), check.state to check.msg)
    }
}
