package com.priratix.meal.home.business.customer

import androidx.paging.PagingSource
import com.priratix.commonlib.TestApplication
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.http.Results
import com.priratix.databaselib.data.CustomerData
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.meal.home.StandIn
import com.priratix.meal.home.business.customer.list.CustomerListLocalDataSource
import com.priratix.meal.home.business.customer.list.CustomerListPagingSource
import com.priratix.meal.home.business.customer.list.CustomerListRemoteDataSource
import com.priratix.meal.home.business.customer.list.CustomerListRepository
import com.priratix.meal.home.business.customer.list.RechargeInfo
import com.priratix.meal.home.business.customer.list.SearchCustomer
import com.priratix.meal.home.business.customer.part.CustomerPartLocalDataSource
import com.priratix.meal.home.business.customer.part.CustomerPartRemoteDataSource
import com.priratix.meal.home.business.customer.part.CustomerPartRepository
import com.priratix.meal.home.business.operator.list.OperatorListRemoteDataSource
import com.priratix.meal.home.business.operator.list.SearchOperator
import com.priratix.meal.home.io
import com.priratix.meal.home.ioOnMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Customers of the boss's restaurant on the stand-in: list, search, add, recharge, attach to a table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CustomerTest {
    private val standIn = StandIn()
    private val app = standIn.app
    private val remote = CustomerListRemoteDataSource(standIn.netStore)
    private val list = CustomerListRepository(remote, CustomerListLocalDataSource(standIn.repo))

    @After
    fun stop() = standIn.stop()

    private fun page(keyword: String): List<CustomerData> = ioOnMainLooper {
        val source = CustomerListPagingSource(SearchCustomer(keyword), remote, CustomerListLocalDataSource(standIn.repo))
        (source.load(PagingSource.LoadParams.Refresh(null, 30, false)) as PagingSource.LoadResult.Page).data
    }

    @Test
    fun customersAreListedSearchedAddedAndRecharged() {
        val all = page("")
        val zhang = all.first { it.name == "Zhang Wei" }
        val money = io { list.loadMoneyInfo() }
        assertTrue(zhang.balanceFormat!!.contains("200"))
        assertEquals(listOf("Zhang Wei"), page("Zhang").map { it.name })

        val refused = io { list.addCustomer(CustomerData.createCustomer(name = "Nobody")) }
        assertEquals("a phone number or e-mail is required", (refused as Results.Failure).desc)
        val added = io { list.addCustomer(CustomerData.createCustomer(name = "Ada", phone = "13900000099", gender = "Female")) }
        assertTrue(added is Results.Success)
        assertEquals(all.size + 1, page("").size)

        assertTrue(io { list.customerRecharge(RechargeInfo(0, money, zhang), 50.555) }.state)
        assertEquals(250.56, zhang.balance, 0.0)
        assertEquals(250.56, page("Zhang").single().balance, 0.01)
    }

    @Test
    fun aCustomerIsAttachedToATableAndACloudRefusalChangesNothing() {
        val part = CustomerPartRepository(CustomerPartRemoteDataSource(standIn.netStore), CustomerPartLocalDataSource(app, standIn.repo))
        val zhang = page("Zhang").single()
        io {
            app.putToDataStore(PreferencesKeys.KEY_WORK_MODE, false)
        }
        assertTrue(io { part.changeTableCustomer(5, 2, zhang, ShoppingCartEntity.SCENES_TABLE, false) })
        assertEquals("Zhang Wei", io { part.loadCustomerInfo(5, -1)!!.name })

        // Online, with a placed order the cloud does not know: refused, nothing changes.
        io {
            app.putToDataStore(PreferencesKeys.KEY_WORK_MODE, true)
            val cart = standIn.repo.getOrderDB().shoppingCartDao().findByTableId(5)!!
            cart.onlineOrderId = 987654
            standIn.repo.getOrderDB().shoppingCartDao().update(cart)
        }
        assertFalse(io { part.changeTableCustomer(5, 2, null, ShoppingCartEntity.SCENES_TABLE, true) })
        assertEquals("Zhang Wei", io { part.loadCustomerInfo(5, -1)!!.name })
    }

    @Test
    fun deliveryPeopleAreTheStoreOperatorsFoundBySearch() {
        val remote = OperatorListRemoteDataSource(standIn.netStore)
        val everyone = io { remote.fetchOperatorList(SearchOperator(""), 1, 30) } as Results.Success
        assertTrue(everyone.data.data.list!!.size >= 2)
        val found = io { remote.fetchOperatorList(SearchOperator("5550000002"), 1, 30) } as Results.Success
        assertEquals(listOf("5550000002"), found.data.data.list!!.map { it.cellphone })
    }
}
