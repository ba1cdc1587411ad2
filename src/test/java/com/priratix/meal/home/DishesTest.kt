package com.priratix.meal.home

import com.google.gson.JsonElement
import com.priratix.commonbusiness.data.ProductData
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.TestApplication
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.http.NetStore
import com.priratix.commonlib.http.Results
import com.priratix.databaselib.DatabaseModule
import com.priratix.databaselib.data.ChooseTag
import com.priratix.databaselib.data.LabelData
import com.priratix.databaselib.data.TagData
import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.databaselib.store.entity.MoneyEntity
import com.priratix.databaselib.store.entity.RoomEntity
import com.priratix.meal.home.business.product.list.ProductListLocalDataSource
import com.priratix.meal.home.business.product.list.ProductListPagingSource
import com.priratix.meal.home.business.product.list.ProductListRemoteDataSource
import com.priratix.meal.home.business.product.list.ProductListRepository
import com.priratix.meal.home.business.product.list.SearchProductData
import com.priratix.meal.home.business.shoppingcart.ShoppingCartLocalDataSource
import com.priratix.meal.home.business.shoppingcart.ShoppingCartRemoteDataSource
import com.priratix.meal.home.business.shoppingcart.ShoppingCartRepository
import androidx.paging.PagingSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** Choosing dishes and the cart (issue 9), through the repositories the view models are built with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class DishesTest {
    private val app = BaseApplication.INSTANCE
    private lateinit var repo: CommonStoreRepository
    private lateinit var netStore: NetStore

    // Room refuses the main thread, which is the test thread under Robolectric.
    private fun <T> io(block: suspend CoroutineScope.() -> T): T = runBlocking(Dispatchers.IO, block)

    private val size = LabelData(1, "Size", false, listOf(TagData(11, 1, "Big", 2.0, 1, "EUR", true), TagData(12, 1, "Small", 0.0, 1, "EUR", true)))
    private fun product(id: Long, labels: List<LabelData> = emptyList()) =
        ProductData(id, "Dish $id", 1, "P$id", 10.0, "", 1, "EUR", true, 2, 0.1, labels, 3)

    @Before
    fun setUp() = io<Unit> {
        val module = DatabaseModule()
        val helper = module.provideDatabaseHelper(app, module.provideCommonDatabase(app))
        helper.useDB(1, "test")
        repo = CommonStoreRepository(app, helper)
        netStore = NetStore(OkHttpClient(), app)
        repo.getStoreDB().moneyDao().insert(MoneyEntity(1, 1, 0, "EUR", "EUR", 1.0, 2, true))
        repo.getStoreDB().roomDao().insert(RoomEntity(1, "Hall", null))
        repo.getStoreDB().diningTableDao().insert(DiningTableEntity(5, 1, "A5", 4, 1, null, 2, -1, -1, 0))
    }

    @After
    fun stop() = StubServer.stop()

    /** Sign in to the stand-in server and use store 1, online. */
    private suspend fun signIn() {
        StubServer.start()
        val base = "http://127.0.0.1:${StubServer.httpPort()}"
        val login = mapOf("type" to "cellPhone", "area" to "86", "username" to "13800000001", "password" to "boss123")
        val user = (netStore.post<JsonElement>("$base/api/user/login/password", login) as Results.Success).data.data.asJsonObject
        app.putToDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, user["accessToken"].asString)
        app.putToDataStore(PreferencesKeys.KEY_HOST, "$base/b")
        app.putToDataStore(PreferencesKeys.KEY_STORE_ID, 1L)
        app.putToDataStore(PreferencesKeys.KEY_WORK_MODE, true)
    }

    @Test
    fun cartAddsMergesRemovesAndPricesTheOpenTable() = io<Unit> {
        val cart = ShoppingCartRepository(ShoppingCartRemoteDataSource(netStore), ShoppingCartLocalDataSource(app, repo))
        val rows = suspend { repo.getOrderDB().shoppingCartProductDao().findAllByTableId(5).orEmpty().sortedBy { it.autoId } }
        val payable = suspend { repo.getStoreDB().diningTableDao().find(5)!!.payablePrice }

        cart.addProductToShoppingCart(5, 2, product(1), null, 0)
        cart.addProductToShoppingCart(5, 2, product(1), null, 0)
        val big = listOf(ChooseTag(1, mutableListOf(11L)))
        cart.addProductToShoppingCart(5, 2, product(2, listOf(size)), big, 0)
        cart.addProductToShoppingCart(5, 2, product(2, listOf(size)), listOf(ChooseTag(1, mutableListOf(12L))), 0)
        assertEquals(listOf(2, 1, 1), rows().map { it.buyCount })
        assertEquals(2.0, rows()[1].tagTotalPrice, 0.0)
        assertEquals(CommonPriceUtils.calcShoppingCartProductTotalPriceWithQuantity(rows()).totalWithTaxPrice, payable(), 0.001)
        assertTrue(payable() > 0)

        // the small one changed to big merges into the big row
        cart.modifyPurchasedProductTag(5, rows()[2], big)
        assertEquals(listOf(2, 2), rows().map { it.buyCount })
        // minus down to zero removes the row
        cart.modifyPurchasedProductQuantity(5, rows()[1], false, 0)
        cart.modifyPurchasedProductQuantity(5, rows()[1], false, 0)
        assertEquals(listOf(1L), rows().map { it.productId })
        cart.removeProduct(5, rows()[0], 0)
        assertTrue(rows().isEmpty())
        cart.addProductToShoppingCart(5, 2, product(1), null, 0)
        cart.clearShoppingCart(5, 0)
        assertTrue(rows().isEmpty())
        assertEquals(0.0, payable(), 0.0)
    }

    @Test
    fun productGridFetchesWhenNeverSyncedAndPagesByCategoryAndKeyword() = io<Unit> {
        signIn()
        val local = ProductListLocalDataSource(repo, app)
        val categories = ProductListRepository(ProductListRemoteDataSource(netStore), local).loadCategoryList()
        assertTrue(categories.state)
        assertEquals("All", categories.list!!.first().name)
        assertEquals(0L, categories.list!!.first().id)
        assertTrue(categories.list!!.size > 1)

        suspend fun page(search: SearchProductData) =
            (ProductListPagingSource(search, local).load(PagingSource.LoadParams.Refresh(null, 30, false)) as PagingSource.LoadResult.Page).data
        val all = page(SearchProductData(0, ""))
        assertTrue(all.isNotEmpty())
        val first = all.first()
        assertTrue(page(SearchProductData(first.categoryId, "")).all { it.categoryId == first.categoryId })
        assertEquals(listOf(first.productId), page(SearchProductData(0, first.productName)).map { it.productId })
        // products with options come with their labels and tags
        assertTrue(all.any { it.labelList.isNotEmpty() && it.labelList[0].tagList.isNotEmpty() })
    }
}
