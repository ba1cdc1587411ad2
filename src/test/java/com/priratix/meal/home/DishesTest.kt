/*
 * Robolectric tests that drive the cart, discount, order and option code through the repositories,
 * with no screen involved. setUp opens the database for store 1 and seeds a currency, a room,
 * table 5, user 3 and DataStore keys, leaving work mode off. Each test builds fresh repositories
 * over the same database and NetStore. Tests that need the server call signIn first, which
 * restarts the stub server and stores a token, host, store and online mode. The @After method
 * stops the server, and all database work runs through io.
 */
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
import com.priratix.databaselib.data.CustomerData
import com.priratix.databaselib.data.LabelData
import com.priratix.databaselib.data.TagData
import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.databaselib.store.entity.MoneyEntity
import com.priratix.databaselib.store.entity.RoomEntity
import com.priratix.databaselib.common.entity.UserEntity
import com.priratix.meal.home.base.BaseChooseProductLocalDataSource
import com.priratix.meal.home.base.BaseChooseProductRemoteDataSource
import com.priratix.meal.home.base.BaseChooseProductRepository
import com.priratix.meal.home.business.product.dialog.ProductTagAdapter
import com.priratix.meal.home.business.product.list.ProductListLocalDataSource
import com.priratix.meal.home.business.product.list.ProductListRemoteDataSource
import com.priratix.meal.home.business.product.list.ProductListRepository
import com.priratix.meal.home.business.product.list.SearchProductData
import com.priratix.meal.home.business.shoppingcart.ShoppingCartLocalDataSource
import com.priratix.meal.home.business.shoppingcart.ShoppingCartRemoteDataSource
import com.priratix.meal.home.business.shoppingcart.ShoppingCartRepository
import com.priratix.meal.home.order.operate.OrderOperateLocalDataSource
import com.priratix.meal.home.order.operate.OrderOperateRemoteDataSource
import com.priratix.meal.home.order.operate.OrderOperateRepository
import android.widget.FrameLayout
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** Choosing dishes and the cart, through the repositories the view models are built with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class DishesTest {
    /**
     * The running application; the repositories and DataStore writes all go through this one
     * instance.
     */
    private val app = BaseApplication.INSTANCE
    private lateinit var repo: CommonStoreRepository
    private lateinit var netStore: NetStore

    // Room refuses the main thread, which is the test thread under Robolectric.
    private fun <T> io(block: suspend CoroutineScope.() -> T): T = runBlocking(Dispatchers.IO, block)

    /**
     * Size's tags cost 2.0 (Big) and 0.0 (Small); the options test shows that only one of its tags
     * stays chosen at a time.
     */
    private val size = LabelData(1, "Size", false, listOf(TagData(11, 1, "Big", 2.0, 1, "EUR", true), TagData(12, 1, "Small", 0.0, 1, "EUR", true)))
    /**
     * Every product built here costs 10.0; the discount test's 8.5 follows from that price.
     */
    private fun product(id: Long, labels: List<LabelData> = emptyList()) =
        ProductData(id, "Dish $id", 1, "P$id", 10.0, "", 1, "EUR", true, 2, 0.1, labels, 3)

    @Before
    fun setUp() = io<Unit> {
        val module = DatabaseModule()
        // The helper is built over the common database, then pointed at store 1's database by
        // useDB.
        val helper = module.provideDatabaseHelper(app, module.provideCommonDatabase(app))
        helper.useDB(1, "test")
        repo = CommonStoreRepository(app, helper)
        netStore = NetStore(OkHttpClient(), app)
        // The store's currency is EUR, which the take-away info test reads back as its money.
        repo.getStoreDB().moneyDao().insert(MoneyEntity(1, 1, 0, "EUR", "EUR", 1.0, 2, true))
        repo.getStoreDB().roomDao().insert(RoomEntity(1, "Hall", null))
        // Table 5 ("A5") in room 1 is the table that the cart, discount and offline order tests
        // use.
        repo.getStoreDB().diningTableDao().insert(DiningTableEntity(5, 1, "A5", 4, 1, null, 2, -1, -1, 0))
        // User 3 is the one named as the last user by KEY_LAST_USER_ID below.
        repo.getCommonDB().userDao().insert(UserEntity(3, "Ann", "", "cn", "ann", "", "Boss", "en", "", false, "", "", 0, -1, "CN"))
        app.putToDataStore(PreferencesKeys.KEY_LAST_USER_ID, 3L)
        app.putToDataStore(PreferencesKeys.KEY_POS_ID, 7)
        // Work mode is off, so orders are placed locally unless signIn turns it on.
        app.putToDataStore(PreferencesKeys.KEY_WORK_MODE, false)
    }

    /**
     * A new repository on each call; the instances share only the database and DataStore.
     */
    private fun cart() = ShoppingCartRepository(ShoppingCartRemoteDataSource(netStore), ShoppingCartLocalDataSource(app, repo))
    /**
     * Built the same way as cart(), so orders see the cart rows that cart() wrote.
     */
    private fun orders() = OrderOperateRepository(OrderOperateRemoteDataSource(netStore), OrderOperateLocalDataSource(app, repo))

    /**
     * The server is stopped even if the test never signed in.
     */
    @After
    fun stop() = StubServer.stop()

    /** Sign in to the stand-in server and use store 1, online. */
    private suspend fun signIn() {
        // Stopping before starting gives each signed-in test a fresh server.
        StubServer.stop()
        StubServer.start()
        // Plain http on loopback, at whatever port the server took.
        val base = "http://127.0.0.1:${StubServer.httpPort()}"
        val login = mapOf("type" to "cellPhone", "area" to "86", "username" to "13800000001", "password" to "boss123")
        // Any result other than Success fails the cast and with it the test; the user object sits
        // two levels down, under data.data.
        val user = (netStore.post<JsonElement>("$base/api/user/login/password", login) as Results.Success).data.data.asJsonObject
        app.putToDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, user["accessToken"].asString)
        // Repository calls then go to the server under the /b path.
        app.putToDataStore(PreferencesKeys.KEY_HOST, "$base/b")
        app.putToDataStore(PreferencesKeys.KEY_STORE_ID, 1L)
        // Online mode, so the placing, discount and cancel calls below reach the server.
        app.putToDataStore(PreferencesKeys.KEY_WORK_MODE, true)
    }

    @Test
    fun theOpenTablesPayablePriceFollowsItsCart() = io<Unit> {
        val cart = cart()
        // A null from the DAO becomes an empty list.
        val rows = suspend { repo.getOrderDB().shoppingCartProductDao().findAllByTableId(5).orEmpty() }
        val payable = suspend { repo.getStoreDB().diningTableDao().find(5)!!.payablePrice }

        cart.addProductToShoppingCart(5, 2, product(1), null, 0)
        // ChooseTag(1, [11]) picks Big from the Size label.
        cart.addProductToShoppingCart(5, 2, product(2, listOf(size)), listOf(ChooseTag(1, mutableListOf(11L))), 0)
        // The table's payable price must equal the total with tax that CommonPriceUtils computes
        // over the cart rows, within 0.001.
        assertEquals(CommonPriceUtils.calcShoppingCartProductTotalPriceWithQuantity(rows()).totalWithTaxPrice, payable(), 0.001)
        assertTrue(payable() > 0)
        cart.clearShoppingCart(5, 0)
        assertTrue(rows().isEmpty())
        // Clearing the cart sets the payable price back to exactly zero.
        assertEquals(0.0, payable(), 0.0)
    }

    @Test
    fun discountIsSavedOnTheTableCart() = io<Unit> {
        val discount = BaseChooseProductRepository(BaseChooseProductRemoteDataSource(netStore), BaseChooseProductLocalDataSource(app, repo))
        // Asks for a 15 percent discount on table 5's cart.
        val result = discount.changeDiscount(5, 0, 2, 15.0)
        assertTrue(result.state)
        assertEquals(15.0, discount.loadCurrentDiscount(5, 0).discount, 0.0)
        assertEquals(15.0, repo.getShoppingCartByTable(5)!!.discount, 0.0)
        // dishes added afterwards are sold at the discount
        cart().addProductToShoppingCart(5, 2, product(1), null, 0)
        // A dish added after the discount is sold at 10.0 × (1 − 0.15) = 8.5.
        assertEquals(8.5, repo.getOrderDB().shoppingCartProductDao().findAllByTableId(5)!![0].soPrice, 0.001)
    }

    @Test
    fun placingOfflineMergesTheCartIntoTheTableOrder() = io<Unit> {
        cart().addProductToShoppingCart(5, 2, product(1), null, 0)
        val first = orders().createOrder(5, 0)
        assertTrue(first.msg, first.state)
        // Once the order is placed, the table no longer points at a cart (-1).
        assertEquals(-1L, repo.getStoreDB().diningTableDao().find(5)!!.shoppingCartId)

        cart().addProductToShoppingCart(5, 2, product(2), null, 0)
        val second = orders().createOrder(5, 0)
        // A second placing at the same table adds to the open order, not a new one, so the order
        // holds two products.
        assertEquals(first.orderId, second.orderId)
        assertEquals(2, repo.getOrderDB().orderProductDao().findAllByOrderId(first.orderId)!!.size)
        // The table's payable price is set from the merged order.
        assertTrue(repo.getStoreDB().diningTableDao().find(5)!!.payablePrice > 0)

        // take-away: a new order of its own
        cart().addProductToShoppingCart(-1, 0, product(1), null, 2)
        // Table -1 makes a take-away order of its own, kept with tableId -1.
        val takeAway = orders().createOrder(-1, 2)
        assertTrue(takeAway.msg, takeAway.state)
        assertNotEquals(first.orderId, takeAway.orderId)
        assertEquals(-1L, repo.getOrderDB().orderDao().find(takeAway.orderId)!!.tableId)
        // an unknown table gives no order
        assertFalse(orders().createOrder(99, 0).state)
    }

    @Test
    fun onlineTableOrdersDiscountGoesToTheServerAndSentDishesBlockCancel() = io<Unit> {
        signIn()
        // Table 1 must exist locally for the order to be placed on it.
        repo.getStoreDB().diningTableDao().insert(DiningTableEntity(1, 1, "A1", 4, 1, null, 2, -1, -1, 0))
        // the dishes as the grid shows them after the first online open
        val local = ProductListLocalDataSource(repo, app)
        // Fetches the categories and dishes from the server into the local store.
        ProductListRepository(ProductListRemoteDataSource(netStore), local).loadCategoryList()
        // A dish without labels goes into the cart without options.
        val dish = local.loadProductList(SearchProductData(0, ""), 1, 30).first { it.labelList.isEmpty() }
        cart().addProductToShoppingCart(1, 2, dish, null, 0)
        cart().addProductToShoppingCart(1, 2, dish, null, 0)
        val placed = orders().createOrder(1, 0)
        assertTrue(placed.msg, placed.state)
        val order = repo.getOrderDB().orderDao().find(placed.orderId)!!

        // a discount on a table with an online order goes to the server first
        val discount = BaseChooseProductRepository(BaseChooseProductRemoteDataSource(netStore), BaseChooseProductLocalDataSource(app, repo))
        // The discount has to succeed on the server before it is kept locally.
        assertTrue(discount.changeDiscount(1, 0, 2, 20.0).state)
        // Reads the order back from the server by its online id to check that the 20 percent
        // arrived there.
        val online = (netStore.get<JsonElement>("/api/store/restaurant/order", mapOf("id" to order.onlineOrderId.toString())) as Results.Success).data.data.asJsonObject
        assertEquals(20.0, online["discount"].asDouble, 0.0)
        assertEquals(20.0, repo.getOrderDB().orderDao().find(placed.orderId)!!.discount, 0.0)

        // an order with dishes sent is not cancelled
        val cancel = orders().cancelOrder(placed.orderId)
        assertFalse(cancel.state)
        assertTrue(cancel.msg, cancel.msg.contains("dishes"))
    }

    @Test
    fun optionsAreSingleOrMultipleChoicePerLabel() {
        val extras = LabelData(2, "Extras", true, listOf(TagData(21, 2, "Egg", 1.5, 1, "EUR", true), TagData(22, 2, "Ham", 2.0, 1, "EUR", true)))
        // Starts with no tag chosen.
        val adapter = ProductTagAdapter(listOf(size, extras), mutableListOf())
        // Each click binds a fresh holder to the label's position and clicks that tag's tvTag.
        fun click(label: Int, tag: Int) {
            val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
            adapter.onBindViewHolder(holder, label)
            holder.flexLayout.getChildAt(tag).findViewById<TextView>(com.priratix.meal.R.id.tvTag).performClick()
        }
        // The current choice as labelId → chosen tag ids.
        fun chosen() = adapter.getProductTagChooseState().data.associate { it.labelId to it.tagIdList.toList() }
        click(0, 0)
        click(0, 1)
        // Big and then Small leaves only Small (12), because Size keeps one tag.
        assertEquals(mapOf(1L to listOf(12L)), chosen())
        click(1, 0)
        click(1, 1)
        // Extras keeps both tags (21, 22).
        assertEquals(listOf(21L, 22L), chosen()[2L])
        click(1, 0)
        click(1, 1)
        // Clicking Egg and Ham again unchooses them, and Extras leaves the map entirely.
        assertEquals(mapOf(1L to listOf(12L)), chosen())
        // Changes that end back at no extras still count as a modification.
        assertTrue(adapter.getProductTagChooseState().isModify)
        // a tag shows its extra price
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(holder, 1)
        // Ham's label text starts with its name followed by "+".
        assertTrue((holder.flexLayout.getChildAt(1) as TextView).text.toString().startsWith("Ham +"))
    }

    @Test
    fun takeAwayDeliveryInfoIsKeptOnTheCart() = io<Unit> {
        val base = BaseChooseProductRepository(BaseChooseProductRemoteDataSource(netStore), BaseChooseProductLocalDataSource(app, repo))
        cart().addProductToShoppingCart(-1, 0, product(1), null, 2)
        val customer = CustomerData.createCustomer("Bob", phone = "555").apply {
            id = 8; fare = 3.5; shipperId = 2; shipperName = "Dan"
            receiverName = "Eve"; receiverPhone = "556"; receiverAddress = "1 Main St"; orderMemo = "ring twice"
        }
        // The customer is kept on the take-away cart, so a dish is added first.
        base.saveCustomer(customer, 2)
        val info = base.loadTakeAwayAdditionalInfo(2)
        assertEquals("EUR", info.money)
        with(info.customerData) {
            // All ten fields come back exactly as they were set.
            assertEquals(listOf<Any?>(8L, "Bob", "555", 3.5, 2L, "Dan", "Eve", "556", "1 Main St", "ring twice"),
                listOf<Any?>(id, name, phone, fare, shipperId, shipperName, receiverName, receiverPhone, receiverAddress, orderMemo))
        }
    }
}
