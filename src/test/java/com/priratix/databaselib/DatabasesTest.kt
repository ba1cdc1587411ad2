/*
 * Robolectric tests of the Room databases as DatabaseModule builds them. The common database is
 * used directly. The store and order databases come from DatabaseHelper once useDB has chosen a
 * store id and code. The tests cover DAO inserts, lookups, Flow emissions and paging sources. A
 * migration test rewrites the database files with raw SQLite, marks them as an older version and
 * reopens them through the helper. All database work runs on Dispatchers.IO through io().
 */
package com.priratix.databaselib

import android.app.Application
import com.priratix.commonlib.TestApplication
import android.database.sqlite.SQLiteDatabase
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import com.priratix.databaselib.common.entity.PrinterEntity
import com.priratix.databaselib.common.entity.ServerHostEntity
import com.priratix.databaselib.common.entity.UserEntity
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.store.entity.DiningTableEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The three databases as the app builds them: DatabaseModule for the common one, DatabaseHelper per store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class DatabasesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val module = DatabaseModule()

    // Room refuses the main thread, which is the test thread under Robolectric.
    private fun <T> io(block: suspend CoroutineScope.() -> T): T = runBlocking(Dispatchers.IO, block)

    /**
     * Each call builds a helper on a fresh common database; every test calls it once.
     */
    private fun helper() = module.provideDatabaseHelper(app, module.provideCommonDatabase(app))

    /**
     * Only orderNo, orderState and createDate vary. userId 7 and payDateStr "2024-01-02" are the
     * values the not-uploaded query below searches by.
     */
    private fun order(no: String, state: Int, createDate: Long) = OrderEntity(
        orderNo = no, orderState = state, roomId = 1, tableId = 2, totalQuantity = 1, totalPrice = 9.5,
        withTaxPrice = 9.5, fullPrice = 9.5, fullWithServicePrice = 9.5, payablePrice = 9.5, totalTaxRate = 0.0,
        erase = 0.0, payPrice = 9.5, moneyId = 1, moneyName = "EUR", moneyHead = true, moneyExchangeRate = 1.0,
        todayIndex = 3, createDate = createDate, tableOpenDate = 0, payDate = 0, payDateStr = "2024-01-02",
        printTableOrder = false, printKitchenOrder = false, userId = 7, userName = "amy", roomName = "A",
        tableName = "T2", tablePeopleNumber = 2, tablePeopleRealNumber = 2, roomSnapshotJson = "",
        tableSnapshotJson = "", discount = 0.0
    )

    /**
     * Only id, name and state vary. The second argument, 1, is also the value given first to
     * findAllTableByParamsAsPaging below.
     */
    private fun table(id: Long, name: String, state: Int) = DiningTableEntity(id, 1, name, 4, state, null, 0, -1, -1, 0)

    /**
     * Runs a single refresh load with a null key and up to 20 rows, and returns its rows. The cast
     * throws if the load returns an Error.
     */
    private fun <V : Any> PagingSource<Int, V>.firstPage() =
        runBlocking { (load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page).data }

    @Test
    fun commonDatabaseHoldsUsersPrintersHostsAndCache() = io {
        val db = module.provideCommonDatabase(app)
        val user = UserEntity(5, "Amy", "cellPhone", "cn", "amy", "pw", "boss", "zh", "ok", false, "k", "t", 0, -1, "CN")
        db.userDao().insert(user)
        // Looking the user up by the values it was inserted with returns an entity equal to the
        // inserted one.
        assertEquals(user, db.userDao().findUserByParams("amy", "cn", "pw"))
        // accessToken is mutable; update writes the changed value for the row with the same id.
        user.accessToken = "t2"
        db.userDao().update(user)
        assertEquals("t2", db.userDao().findUserById(5)?.accessToken)
        db.printerDao().insert(PrinterEntity(1, "WIFI:/10.0.0.2:9100"))
        // An update with the same id replaces the stored path.
        db.printerDao().update(PrinterEntity(1, "BT:/00:11"))
        assertEquals("BT:/00:11", db.printerDao().find(1)?.printerPath)
        db.printerDao().delete(1)
        // After the delete, findAll must return an empty list: a null result would make `?.size`
        // null and fail the check.
        assertEquals(0, db.printerDao().findAll()?.size)
        // The cache stores an arbitrary object under a key and reads it back as the requested
        // generic type.
        db.noSqlDao().saveCache("key_settings_ticket", arrayListOf("a", "b"))
        assertEquals(listOf("a", "b"), db.noSqlDao().getCache<ArrayList<String>>("key_settings_ticket"))
        db.serverHostDao().insert(listOf(ServerHostEntity("CN", "China", "http://h/b")))
        assertEquals("http://h/b", db.serverHostDao().findServerByCode("CN")?.server)
        db.serverHostDao().deleteAll()
        assertEquals(0, db.serverHostDao().findAll()?.size)
        db.close()
    }

    @Test
    fun storeDatabaseTablesByIdFlowAndPaging() = io {
        val helper = helper()
        assertTrue(helper.useDB(12, "cn"))
        val tables = helper.getStoreDB().diningTableDao()
        tables.insert(table(1, "A1", 0))
        tables.insert(table(2, "B2", 2))
        assertEquals("B2", tables.find(2)?.name)
        // The Flow's first emission lists both tables in id order.
        assertEquals(listOf(1L, 2L), tables.findAllAsFlow().first().map { it.id })
        // Filtering by name "B" with state −1 keeps B2. An empty name with state 0 keeps only A1,
        // which drops B2 at state 2.
        assertEquals(listOf("B2"), tables.findAllTableByParamsAsPaging(1, "B", -1).firstPage().map { it.name })
        assertEquals(listOf("A1"), tables.findAllTableByParamsAsPaging(1, "", 0).firstPage().map { it.name })
        helper.getStoreDB().storeCacheDao().saveCache("key_sync_date", "2024-01-02")
        assertEquals("2024-01-02", helper.getStoreDB().storeCacheDao().getCache<String>("key_sync_date"))
        // another store gets its own files
        assertTrue(helper.useDB(13, "cn"))
        assertNull(helper.getStoreDB().diningTableDao().find(2))
    }

    @Test
    fun orderDatabaseOrdersAndCarts() = io {
        val helper = helper()
        assertTrue(helper.useDB(20, "cn"))
        val orders = helper.getOrderDB().orderDao()
        // insert returns the new row id, used in the lookups below.
        val id = orders.insert(order("C1", 1, 100))
        orders.insert(order("C2", 0, 200))
        assertEquals("C1", orders.find(id)?.orderNo)
        assertEquals(id, orders.findByOrderNo("C1", "")?.id)
        // Of the two orders, one is counted as not uploaded. The query for user 7 on "2024-01-02"
        // returns C1, the state-1 order.
        assertEquals(1, orders.findNotUploadOrderSize())
        assertEquals(listOf("C1"), orders.findNotUploadOrderListByDate(7, "2024-01-02")?.map { it.orderNo })
        // The paging source lists newer createDate first: C2 (200) before C1 (100).
        assertEquals(listOf("C2", "C1"), orders.findOrderListAsPaging().firstPage().map { it.orderNo })
        assertEquals(listOf("C1"), orders.findAllAsFlow(id).first().map { it.orderNo })
        // Deletes by the id after C1's. The next check expects one order counted afterwards.
        orders.deleteUnpaidByOrderId(id + 1)
        assertEquals(1, orders.findPageSizeBySearch())
        val carts = helper.getOrderDB().shoppingCartDao()
        // insert returns the cart's id, which both the lookup by id and the Flow by table 2
        // return.
        val cartId = carts.insert(ShoppingCartEntity(tableId = 2, createDate = 1, moneyId = 1, moneyName = "EUR", moneyHead = true, moneyExchangeRate = 1.0, discount = 0.0))
        assertEquals(2L, carts.find(cartId)?.tableId)
        assertEquals(listOf(cartId), carts.findByTableIdAsFlow(2).first().map { it.id })
    }

    /** Takes the columns a migration adds out again and sets the old version, then reopens through DatabaseHelper. */
    private fun downgrade(path: String, version: Int, vararg sql: String) {
        val db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE)
        sql.forEach { db.execSQL(it) }
        db.version = version
        db.close()
    }

    @Test
    fun oldDatabasesMigrateKeepingRows() = io {
        val helper = helper()
        assertTrue(helper.useDB(30, "cn"))
        val orderId = helper.getOrderDB().orderDao().insert(order("C9", 1, 100))
        helper.getStoreDB().diningTableDao().insert(table(4, "D4", 1))
        // The file paths are read while the databases are still open; both are closed next so the
        // raw edits do not contend with Room's connections.
        val orderPath = helper.getOrderDB().openHelper.writableDatabase.path!!
        val storePath = helper.getStoreDB().openHelper.writableDatabase.path!!
        helper.getOrderDB().close()
        helper.getStoreDB().close()
        // order.db at 33: before OrderPayEntity.payBalancePrice (33→34) and the points (34→35)
        downgrade(orderPath, 33, "ALTER TABLE OrderPayEntity DROP COLUMN payBalancePrice",
            "ALTER TABLE OrderEntity DROP COLUMN givePoint", "ALTER TABLE OrderEntity DROP COLUMN pointBalance")
        // store.db at 9: before BannerEntity and DiningTableEntity.payablePrice (9→10) and kitchenPrinterId (10→11)
        downgrade(storePath, 9, "DROP TABLE BannerEntity", "ALTER TABLE DiningTableEntity DROP COLUMN payablePrice",
            "ALTER TABLE ProductEntity DROP COLUMN kitchenPrinterId")
        // Reopening through useDB must migrate order.db from 33 to 35 and store.db from 9 to 11.
        // The rows inserted before must still be found.
        assertTrue(helper.useDB(30, "cn"))
        assertEquals("C9", helper.getOrderDB().orderDao().find(orderId)?.orderNo)
        assertEquals(35, helper.getOrderDB().openHelper.readableDatabase.version)
        assertEquals("D4", helper.getStoreDB().diningTableDao().find(4)?.name)
        assertEquals(11, helper.getStoreDB().openHelper.readableDatabase.version)
    }
}
