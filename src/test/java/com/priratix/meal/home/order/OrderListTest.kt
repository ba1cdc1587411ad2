package com.priratix.meal.home.order

import androidx.paging.PagingSource
import com.priratix.commonbusiness.print.label.LabelHelper
import com.priratix.commonlib.TestApplication
import com.priratix.commonlib.utils.TimeUtil
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.meal.home.business.pay.PayFixture
import com.priratix.meal.home.business.pay.ui.PayInputData
import com.priratix.meal.home.order.list.OrderListLocalDataSource
import com.priratix.meal.home.order.list.OrderListPagingSource
import com.priratix.meal.home.order.list.OrderListRemoteDataSource
import com.priratix.meal.home.order.list.OrderListRepository
import com.priratix.meal.home.order.list.OrderListSearch
import com.priratix.meal.home.order.list.OrderListViewModel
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

/** The Orders tab's search and row actions, through its view model, repository and paging source. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class OrderListTest {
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
        val source = OrderListPagingSource(OrderListSearch(type, keyword, start, start + 86_400_000 - 1, online), remote, local)
        val page = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 50, false)) }
        (page as? PagingSource.LoadResult.Error)?.let { throw it.throwable }
        return (page as PagingSource.LoadResult.Page).data
    }

    private fun viewModel() = OrderListViewModel(fx.app, OrderListRepository(remote, local), LabelHelper(fx.app, fx.repo), fx.printHelper)

    private fun pay(order: OrderEntity) {
        val vm = fx.payViewModel()
        vm.initData(order.id, -2)
        fx.await(vm.payTypeListLiveData)
        vm.doPay(listOf(PayInputData(0, "Cash", 20.0)))
        fx.await(vm.payStateLiveData)
        // the pay prints its own receipt on the same printer before loading ends
        fx.await(vm.loadState) { !it }
    }

    @Test
    fun offlineSearchRemindAndReceipt() {
        val order = fx.placedOrder()
        assertEquals(listOf(order.id), search(OrderListSearch.TYPE_ORDER_NO, order.orderNo, false).map { it.id })
        assertEquals(emptyList<Long>(), search(OrderListSearch.TYPE_ORDER_NO, "nothing", false).map { it.id })
        assertEquals(emptyList<Long>(), search(OrderListSearch.TYPE_ORDER_NO, order.orderNo, false, start = 86_400_000).map { it.id })

        // remind the kitchen: the table is marked reminded
        val vm = viewModel()
        vm.reminderOrder(order, 0)
        assertTrue(fx.await(vm.reminderOrderLiveData))
        assertEquals(3, fx.io { fx.repo.getStoreDB().diningTableDao().find(fx.tableId)!!.useState })

        // the receipt of the order goes to printer 1
        pay(fx.io { fx.repo.getOrderDB().orderDao().find(order.id)!! })
        fx.printer.clear()
        vm.printTicket(fx.io { fx.repo.getOrderDB().orderDao().find(order.id)!! })
        assertTrue(fx.printer.awaitBytes(100, 15000).isNotEmpty())
    }

    @Test
    fun onlineSearchMergesRemoteOrdersAndTellsOfANewOne() {
        fx.goOnline()
        val first = fx.placedOrder()
        pay(first)
        val found = search(OrderListSearch.TYPE_ORDER_NO, first.orderNo, true)
        // the paid local copy is kept for its remote order
        assertEquals(listOf(first.id), found.map { it.id })
        assertTrue(found[0].onlineOrderNO.isNotEmpty())

        val local = OrderListLocalDataSource(fx.app, fx.repo)
        val source = { OrderListPagingSource(OrderListSearch(0, "", 0, 0, true), remote, local) }
        runBlocking { source().load(PagingSource.LoadParams.Refresh(null, 50, false)) }
        pay(fx.placedOrder())
        runBlocking { source().load(PagingSource.LoadParams.Refresh(null, 50, false)) }
        assertTrue(fx.await(local.observerHasNewOrder()).isNotEmpty())
    }
}
