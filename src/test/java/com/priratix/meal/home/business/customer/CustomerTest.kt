/*
 * Finds one customer through the list paging source, then seats that customer on table 5 while
 * offline, so the cart and its customer are stored only locally. The test then switches to online
 * mode and gives that cart an online order id, so a later customer change must go to the server
 * first. Clearing the customer in that state has to return false and leave the stored customer
 * name as it was. The steps share one database and one repository, and they only work in this
 * order.
 */
package com.priratix.meal.home.business.customer

import androidx.paging.PagingSource
import com.priratix.commonlib.TestApplication
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.meal.home.StandIn
import com.priratix.meal.home.business.customer.list.CustomerListLocalDataSource
import com.priratix.meal.home.business.customer.list.CustomerListPagingSource
import com.priratix.meal.home.business.customer.list.CustomerListRemoteDataSource
import com.priratix.meal.home.business.customer.list.SearchCustomer
import com.priratix.meal.home.business.customer.part.CustomerPartLocalDataSource
import com.priratix.meal.home.business.customer.part.CustomerPartRemoteDataSource
import com.priratix.meal.home.business.customer.part.CustomerPartRepository
import com.priratix.meal.home.io
import com.priratix.meal.home.ioOnMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A table's cart that holds an order on the server: the server is told first, and its refusal changes nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CustomerTest {
    /**
     * Each test instance gets its own StandIn, and stop() tears it down after each test.
     */
    private val standIn = StandIn()
    private val app = standIn.app

    @After
    fun stop() = standIn.stop()

    @Test
    fun aCloudRefusalChangesNothing() {
        // This one repository serves both the offline call and the online call, so the only
        // difference between them is the stored work mode and the cart's order id.
        val part = CustomerPartRepository(CustomerPartRemoteDataSource(standIn.netStore), CustomerPartLocalDataSource(app, standIn.repo))
        // The Refresh load has no key and asks for up to 30 rows. The cast to Page fails the test
        // on an error result, and single() fails it unless the search returns exactly one
        // customer.
        val zhang = ioOnMainLooper {
            val source = CustomerListPagingSource(SearchCustomer("Zhang"), CustomerListRemoteDataSource(standIn.netStore), CustomerListLocalDataSource(standIn.repo))
            (source.load(PagingSource.LoadParams.Refresh(null, 30, false)) as PagingSource.LoadResult.Page).data.single()
        }
        // Offline mode first, so the first customer change is written locally without asking the
        // server.
        io { app.putToDataStore(PreferencesKeys.KEY_WORK_MODE, false) }
        // This call creates the cart for table 5 that findByTableId reads below.
        part.let { io { it.changeTableCustomer(5, 2, zhang, ShoppingCartEntity.SCENES_TABLE, false) } }
        io {
            app.putToDataStore(PreferencesKeys.KEY_WORK_MODE, true)
            // The !! fails the test if the offline change left no cart for table 5.
            val cart = standIn.repo.getOrderDB().shoppingCartDao().findByTableId(5)!!
            cart.onlineOrderId = 987654
            standIn.repo.getOrderDB().shoppingCartDao().update(cart)
        }
        // With an online order id on the cart, removing the customer goes to the server first; its
        // refusal makes the call return false.
        assertFalse(io { part.changeTableCustomer(5, 2, null, ShoppingCartEntity.SCENES_TABLE, true) })
        // The customer set offline is still the one loaded for table 5.
        assertEquals("Zhang Wei", io { part.loadCustomerInfo(5, -1)!!.name })
    }
}
