/*
 * Runs the store repository against Room databases under Robolectric. setUp seeds a user, a store
 * with a 10 % service rate, a room and table 11, and orderFromCart turns a two-line cart into an
 * order. The tests check the order's prices and numbering, the receipt bitmap, the exact ESC/POS
 * and TSPL bytes that reach PrinterStub instances, product sync, and the upload built from an
 * order. Database work goes through io, which returns the block's value.
 */
package com.priratix.commonbusiness

import android.app.Application
import android.graphics.Color
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.priratix.commonbusiness.data.RoomData
import com.priratix.commonbusiness.data.StoreInfo
import com.priratix.commonbusiness.data.StoreSettingsData
import com.priratix.commonbusiness.data.SyncProductData
import com.priratix.commonbusiness.data.SyncTableData
import com.priratix.commonbusiness.print.CommonPrintHelper
import com.priratix.commonbusiness.print.MultiplePrinterManager
import com.priratix.commonbusiness.print.label.LabelData
import com.priratix.commonbusiness.print.label.LabelHelper
import com.priratix.commonbusiness.print.label.LabelTemplate
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.TestApplication
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.formatDate
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.databaselib.DatabaseModule
import com.priratix.databaselib.common.entity.PrinterEntity
import com.priratix.databaselib.common.entity.UserEntity
import com.priratix.databaselib.data.ChooseTag
import com.priratix.databaselib.data.LabelData as ProductLabel
import com.priratix.databaselib.data.TagData
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity
import com.priratix.meal.home.io
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.PrinterStub
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CommonBusinessTest {
    private lateinit var app: Application
    private lateinit var repo: CommonStoreRepository
    /**
     * The table every test orders from; setUp saves it in room 1.
     */
    private val tableId = 11L

    // Room's blocking DAOs refuse the main thread, as in the app the repository runs on IO.

    private fun seed(): JsonObject = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        val common = DatabaseModule().provideCommonDatabase(app)
        repo = CommonStoreRepository(app, DatabaseModule().provideDatabaseHelper(app, common))
        // One currency with 2 decimals is the store's cost currency and all three sale currencies,
        // so every amount below is in cents of one currency.
        val money = """{"id":1,"name":"€","code":"EUR","exchangeRate":1.0,"decimals":2}"""
        val store = Gson().fromJson(
            """{"server":"cn","role":"Boss","storeId":5,"name":"Demo","bossId":1,"code":"D5","timezone":"UTC","gmt":"+0",
              "type":"Restaurant","warehouseId":1,"isPackageExpires":false,"costSettings":{"packageExpiresTime":0},
              "costCurrency":$money,"currency1":$money,"currency2":$money,"currency3":$money,"privileges":{}}""",
            StoreInfo::class.java
        )
        // deepCopy leaves the parsed seed unchanged. SaleServiceRate 10.0 is the rate behind the
        // 3.08 service charge and the upload's serviceRate.
        val settings = seed().getAsJsonObject("settings").deepCopy().apply {
            addProperty("SaleServiceRate", 10.0)
            listOf("BaseCurrency", "SecondCurrency", "ThirdCurrency").forEach { add(it, JsonParser.parseString(money)) }
        }
        io {
            // User 3, also stored as the last user, is the salerId the upload reports.
            common.userDao().insert(UserEntity(3, "Ann", "", "cn", "ann", "", "Boss", "en", "", false, "", "", 0, -1, "CN"))
            app.putToDataStore(PreferencesKeys.KEY_LAST_USER_ID, 3L)
            // POS id 7 gives the 007 part of each order number.
            app.putToDataStore(PreferencesKeys.KEY_POS_ID, 7)
            repo.saveAndUseStore(3, store, "http://127.0.0.1/b", "cn")
            repo.saveStoreSettings(Gson().fromJson(settings, StoreSettingsData::class.java))
            repo.saveRoomList(listOf(RoomData(1, "Hall", "")))
            repo.saveTable(SyncTableData(tableId, 1, "T1", "", 4, 0, 0, "Ready", 0, 0, "", null))
        }
    }

    /** Adds a cart line the way the dish screen does: sale price = (price + tags) less the discount. */
    private suspend fun addToCart(cart: ShoppingCartEntity, id: Long, price: Double, tax: Double, discount: Double, count: Int, tags: List<TagData>, kitchen: Int = 3) {
        // One Size label offers every tag and all of them are chosen; with no tags both lists stay
        // empty.
        val labels = if (tags.isEmpty()) emptyList() else listOf(ProductLabel(1, "Size", false, tags))
        val chosen = if (tags.isEmpty()) emptyList() else listOf(ChooseTag(1, tags.map { it.tagId }))
        val tagPrice = CommonPriceUtils.calcProductTotalTagPrice(labels, chosen)
        // kitchen defaults to 3, so product 100 goes to kitchen printer 3 and product 101 to
        // printer 4 in the kitchen test.
        repo.getOrderDB().shoppingCartProductDao().insert(
            ShoppingCartProductEntity(
                shoppingCartId = cart.id, productId = id, productName = "P$id", categoryId = 1, productNumber = "N$id",
                productPrice = price, productUrl = "", labelList = labels, labelChoosed = chosen, moneyId = 1,
                moneyName = "€", moneyHead = true, moneyDecimals = 2, taxRate = tax, buyCount = count,
                productSnapshotJson = "", tagTotalPrice = tagPrice, updateTime = 0, kitchenPrinterId = kitchen,
                discount = discount, soPrice = CommonPriceUtils.calcProductSoPrice(price, tagPrice, discount, 2)
            )
        )
    }

    private fun orderFromCart() = io {
        val cart = repo.getNotNullShoppingCartByTable(tableId, 2, ShoppingCartEntity.SCENES_TABLE)
        // 10 + tag 2, 25 % off = 9.00 each, 10 % tax on top; 11.00 with 10 % tax included
        addToCart(cart, 100, 10.0, 10.0, 25.0, 2, listOf(TagData(7, 1, "Large", 2.0, 1, "€", true)))
        // A tax rate of -10 means the tax is included in the price: 11.00 holds 1.00 of tax, since
        // 11 / 1.1 = 10.
        addToCart(cart, 101, 11.0, -10.0, 0.0, 1, emptyList(), kitchen = 4)
        // Builds the order from the cart lines; afterwards the cart is empty.
        repo.createLocalOrder(tableId)
    }

    @Test
    fun cartIsPricedWithTagsTaxDiscountAndServiceCharge() {
        val order = orderFromCart()
        // Two of product 100 plus one of product 101.
        assertEquals(3, order.totalQuantity)
        assertEquals(29.0, order.totalPrice, 0.0) // 2 x 9.00 + 11.00 before tax
        assertEquals(2.8, order.totalTaxRate, 1e-9) // 1.80 added + 1.00 included
        // Included tax counts in totalTaxRate but not in fullPrice: 29 + 1.80 = 30.8.
        assertEquals(30.8, order.fullPrice, 1e-9)
        // the store's 10 % service charge
        assertEquals(3.08, order.serverChargePrice, 1e-9)
        // 30.8 + 3.08 = 33.88, because the 10 % service charge is taken on the full price 30.8,
        // not on 29.
        assertEquals(33.88, order.payablePrice, 1e-9)
        // The third argument comes off the payable amount: 33.88 - 0.88 = 33.0.
        val detail = repo.getOrderDetailPrice(order, order.serviceCharge, 0.88)
        assertEquals(33.0, detail.payablePrice, 1e-9)
        // Creating the order emptied table 11's cart.
        assertEquals(0, io { repo.getOrderDB().shoppingCartProductDao().findAllByTableId(tableId)!!.size })
    }

    @Test
    fun orderNumberCountsTheOrdersOfTheDay() {
        // An order number is C, the day as yyMMdd, the POS id padded to 007, then the day's index
        // padded to three digits.
        val day = System.currentTimeMillis().formatDate("yyMMdd")
        // Asking for a number does not use it up: before any order the pair is 1 and ...001, the
        // order made next still takes 001, and only after it does the next index become 2.
        assertEquals(1 to "C${day}007001", io { repo.createPosOrderNoWithIndex(System.currentTimeMillis()) })
        val order = orderFromCart()
        assertEquals("C${day}007001", order.orderNo)
        assertEquals(2 to "C${day}007002", io { repo.createPosOrderNoWithIndex(System.currentTimeMillis()) })
    }

    @Test
    fun receiptBitmapIsBuiltForAnOrder() {
        val order = orderFromCart()
        val products = io { repo.loadOrderProductList(order.id, tableId, false) }
        val bitmap = io { repo.createTicketPreviewBitmap(order, products, order.serviceCharge, 0.0, null) }!!
        // 560 pixels wide makes 70 bytes per raster row in the printing test.
        assertEquals(560, bitmap.width)
        // the order-number barcode sits near the bottom, centred: dark bars in its middle row
        val row = IntArray(bitmap.width).also { bitmap.getPixels(it, 0, bitmap.width, 0, bitmap.height - 80, bitmap.width, 1) }
        // Counts a pixel as dark when its red channel is below 128; more than 50 such pixels in
        // the row 80 pixels above the bottom stand for bars.
        assertTrue(row.count { Color.red(it) < 128 } > 50)
        assertTrue(bitmap.height > 600)
    }

    @Test
    fun ticketAndLabelReachTheNetworkPrinter() {
        val out = Files.createTempFile("printer", ".bin")
        // Every byte the stub receives is also written to out; slots 1 and 2 are both opened on
        // this one stub.
        val stub = PrinterStub.start(0, out)
        try {
            val helper = CommonPrintHelper(app, MultiplePrinterManager(app), repo)
            assertTrue(helper.openPrinter(1, "WIFI:/127.0.0.1:${stub.port()}"))
            assertTrue(helper.openPrinter(2, "WIFI:/127.0.0.1:${stub.port()}"))
            val order = orderFromCart()
            val products = io { repo.loadOrderProductList(order.id, tableId, false) }
            // The service charge is 0.0 here, unlike in the preview test.
            val ticket = io { repo.createTicketPreviewBitmap(order, products, 0.0, 0.0, null) }!!

            assertTrue(io { helper.printCashBitmap(ticket) })
            // One bit per pixel: 560 pixels make 70 bytes per row.
            val rowBytes = ticket.width / 8
            val ticketBytes = stub.awaitBytes(13 + 8 + rowBytes * ticket.height, 5000)
            // The 13-byte header is ESC @ (reset), ESC a 1 (centre), then GS v 0 with mode 0, the
            // row bytes as xL xH and the height as yL yH; a height of 1000 gives 0xE8, 0x03.
            assertArrayEquals(byteArrayOf(0x1B, 0x40, 0x1B, 0x61, 1, 0x1D, 0x76, 0x30, 0, rowBytes.toByte(), 0,
                (ticket.height and 0xFF).toByte(), (ticket.height shr 8).toByte()), ticketBytes.copyOfRange(0, 13))
            // The 7-byte trailer is ESC d 3, which feeds three lines, then GS V 66 0, which cuts
            // the paper.
            assertArrayEquals(byteArrayOf(0x1B, 0x64, 3, 0x1D, 0x56, 0x42, 0), ticketBytes.copyOfRange(ticketBytes.size - 7, ticketBytes.size))
            // 5 + 8 header bytes, the raster, then the 7 trailer bytes; nothing else is sent.
            assertEquals(5 + 8 + rowBytes * ticket.height + 7, ticketBytes.size)
            // The raster is not blank.
            assertTrue(ticketBytes.copyOfRange(13, ticketBytes.size - 7).any { it != 0.toByte() })

            // Empties only the stub's buffer for the label; out keeps the ticket.
            stub.clear()
            val label = io { LabelHelper(app, repo).getBitmap(LabelData(LabelTemplate.TEMP_DEFAULT.value, order, products[0], 1, 3)) }!!
            assertTrue(io { helper.printLabelBitmap(label) })
            // The label is scaled to 320 dots, 40 bytes per row, keeping its aspect ratio: a 640 x
            // 480 bitmap gives 480 * 320 / 640 = 240 rows.
            val height = label.height * 320 / label.width
            // TSPL setup for a 40 x 30 mm label with a 2 mm gap, then BITMAP at 0,0 with width in
            // bytes, height in dots and mode 0.
            val head = "SIZE 40 mm,30 mm\r\nGAP 2 mm,0 mm\r\nDIRECTION 1,0\r\nREFERENCE 0,0\r\nSET TEAR ON\r\n" +
                "DENSITY 10\r\nCLS\r\nBITMAP 0,0,40,$height,0,"
            val labelBytes = stub.awaitBytes(head.length + 40 * height + 13, 5000)
            assertEquals(head, String(labelBytes, 0, head.length, Charsets.US_ASCII))
            // The 13-byte trailer, PRINT 1,1, prints the label once.
            assertEquals("\r\nPRINT 1,1\r\n", String(labelBytes, labelBytes.size - 13, 13, Charsets.US_ASCII))
            assertEquals(head.length + 40 * height + 13, labelBytes.size)
            // what the stand-in kept in its file is the ticket and the label together
            assertEquals(ticketBytes.size + labelBytes.size, Files.size(out).toInt())
        } finally {
            stub.stop()
        }
    }

    @Test
    fun kitchenTicketGoesToEachDishPrinter() {
        val main = PrinterStub.start(0, null)
        val second = PrinterStub.start(0, null)
        try {
            val helper = CommonPrintHelper(app, MultiplePrinterManager(app), repo)
            // Printer 3 is main and printer 4 is second, matching the kitchen ids of products 100
            // and 101.
            helper.initPrinter(listOf(PrinterEntity(3, "WIFI:/127.0.0.1:${main.port()}"), PrinterEntity(4, "WIFI:/127.0.0.1:${second.port()}")))
            val order = orderFromCart()
            io { helper.printKitchenOrder(order, repo.loadOrderProductList(order.id, tableId, false)) }
            // one ticket (init, centre, GS v 0 raster) on each printer; the print has returned, so all its bytes are sent
            val start = byteArrayOf(0x1B, 0x40, 0x1B, 0x61, 1, 0x1D, 0x76, 0x30)
            // The start sequence is searched for at every offset, so a count of exactly 1 means
            // one ticket on that printer, neither none nor two.
            listOf(main, second).forEach { stub ->
                val bytes = stub.awaitBytes(Int.MAX_VALUE, 500)
                assertEquals(1, (0..bytes.size - start.size).count { bytes.copyOfRange(it, it + start.size).contentEquals(start) })
            }
            // a dish printed on its own with no kitchen printer set goes to the main kitchen printer, as in the whole ticket
            main.clear()
            // kitchenPrinterId 0 stands for no kitchen printer set; copy changes only that field.
            val unset = io { repo.loadOrderProductList(order.id, tableId, false) }[0].copy(kitchenPrinterId = 0)
            io { helper.printKitchenSingleOrder(order, listOf(unset)) }
            val single = main.awaitBytes(Int.MAX_VALUE, 500)
            assertEquals(1, (0..single.size - start.size).count { single.copyOfRange(it, it + start.size).contentEquals(start) })
        } finally {
            main.stop()
            second.stop()
        }
    }

    @Test
    fun productSyncKeepsNamesLabelsTagsAndKitchenPrinter() {
        val seed = seed()
        // The seed's first product gets the first seed label as its attribute, the EUR cost
        // currency and extraAttr1 printer2, which the save stores as kitchen printer 4.
        val product = seed.getAsJsonArray("products")[0].asJsonObject.deepCopy().apply {
            add("attributes", com.google.gson.JsonArray().apply { add(seed.getAsJsonArray("labels")[0]) })
            add("costCurrency", JsonParser.parseString("""{"id":1,"name":"€","code":"EUR","exchangeRate":1.0,"decimals":2}"""))
            addProperty("extraAttr1", "printer2")
        }
        io { repo.saveProductList(listOf(Gson().fromJson(product, SyncProductData::class.java))) }
        val saved = io { repo.getStoreDB().productDao().find(1) }!!
        assertEquals("Kung Pao Chicken", saved.name)
        assertEquals("/files/product_1_s.png", saved.thumbnailUrl)
        assertEquals(4, saved.kitchenPrinterId)
        // The label id from the attribute is kept in labelArr, and the label is saved with its
        // tags.
        assertEquals(listOf(1L), saved.labelArr.toList())
        val label = io { repo.getStoreDB().labelDao().findLabelWithTag(listOf(1L)) }!!.single()
        assertEquals("Spiciness", label.label.name)
        // Only the first two tags are checked, in the order they were saved.
        assertEquals(listOf("Mild", "Medium"), label.tagList.map { it.name }.take(2))
    }

    @Test
    fun orderUploadCarriesItsLinesAndIsMarkedSynced() {
        val order = orderFromCart()
        val upload = io { repo.createUploadOrderByOrder(order) }
        assertEquals(order.orderNo, upload.posOrderNo)
        // batchId is the order number followed by a dash and further text.
        assertTrue(upload.batchId.startsWith(order.orderNo + "-"))
        // salerId is user 3 from setUp.
        assertEquals(3L, upload.salerId)
        assertEquals(3.08, upload.serviceCharge, 1e-9) // the amount; the rate goes as serviceRate
        assertEquals(10.0, upload.serviceRate, 0.0)
        // One detail per cart line, in cart order: 2 of product 100, then 1 of product 101.
        assertEquals(listOf(2, 1), upload.details.map { it.unitNumber })
        // The chosen tag is sent with its name and price.
        assertEquals(listOf("Large" to 2.0), upload.details[0].attributeInfos.map { it.name to it.price1 })

        // Marks the order as synced under the server's number W-88 and id 88.
        io { repo.updataOrderSyncState(order.orderNo, "W-88", 88) }
        val synced = io { repo.getOrderDB().orderDao().find(order.id) }!!
        assertTrue(synced.isSync)
        assertEquals(88L, synced.onlineOrderId)
        assertEquals("W-88", synced.onlineOrderNO)
    }
}
