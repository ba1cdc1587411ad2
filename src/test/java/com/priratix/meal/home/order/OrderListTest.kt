/*
 * Checks how OrderListPagingSource handles an online order-number search when the same order was
 * placed and paid locally. Each test uses a fresh PayFixture for its network and repository, and
 * closes it afterwards. search builds a one-day window from a start time and loads one refresh
 * page of up to 50 rows. pay drives the pay view model to the end, waiting on its LiveData in
 * sequence.
 */
package com.priratix.meal.home.order

import androidx.paging.PagingSource
import com.priratix.commonlib.TestApplication
import com.priratix.commonlib.utils.TimeUtil
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.meal.home.business.pay.PayFixture
import com.priratix.meal.home.business.pay.ui.PayInputData
import com.priratix.meal.home.order.list.OrderListLocalDataSource
import com.priratix.meal.home.order.list.OrderListPagingSource
import com.priratix.meal.home.order.list.OrderListRemoteDataSource
import com.priratix.meal.home.order.list.OrderListSearch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The online search's merge rule for a paid local copy (the screen tests keep unpaid copies), through its paging source. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class OrderListTest {
    /**
     * Built fresh in setUp and closed in tearDown, so no test sees another's orders or payments.
     */
    private lateinit var fx: PayFixture
    private lateinit var remote: OrderListRemoteDataSource
    private lateinit var local: OrderListLocalDataSource

    @Before
    fun setUp() {
        fx = PayFixture(RuntimeEnvironment.getApplication())
        remote = OrderListRemoteDataSource(fx.netStore)
        local = OrderListLocalDataSource(fx.app, fx.repo)
    }

    @After
    fun tearDown() = fx.close()

    private fun search(type: Int, keyword: String, online: Boolean, start: Long = TimeUtil.getTodayStartTime()): List<OrderEntity> {
        // The end is inclusive: a start of 0 gives an end of 86,399,999, the last millisecond
        // before the next day.
        val source = OrderListPagingSource(OrderListSearch(type, keyword, start, start + 86_400_000 - 1, online), remote, local)
        // A single refresh load with no key, a load size of 50 and no placeholders; later pages
        // are never requested.
        val page = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 50, false)) }
        (page as? PagingSource.LoadResult.Error)?.let { throw it.throwable }
        return (page as PagingSource.LoadResult.Page).data
    }

    private fun pay(order: OrderEntity) {
        val vm = fx.payViewModel()
        // The pay type list has to load before doPay, or the cash row would not yet be there.
        vm.initData(order.id, -2)
        fx.await(vm.payTypeListLiveData)
        // One cash input of 20.0 at index 0; payStateLiveData is awaited before the loading state.
        vm.doPay(listOf(PayInputData(0, "Cash", 20.0)))
        fx.await(vm.payStateLiveData)
        // the pay prints its own receipt on the same printer before loading ends
        fx.await(vm.loadState) { !it }
    }

    @Test
    fun onlineSearchKeepsThePaidLocalCopyOfARemoteOrder() {
        fx.goOnline()
        // The order is placed after going online, so it gets a remote counterpart that the search
        // can find.
        val first = fx.placedOrder()
        pay(first)
        val found = search(OrderListSearch.TYPE_ORDER_NO, first.orderNo, true)
        // the paid local copy is kept for its remote order
        assertEquals(listOf(first.id), found.map { it.id })
        // A non-empty onlineOrderNO shows that the row kept is linked to its remote order.
        assertTrue(found[0].onlineOrderNO.isNotEmpty())
    }
}
