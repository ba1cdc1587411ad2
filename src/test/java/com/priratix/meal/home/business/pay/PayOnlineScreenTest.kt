/*
 * Starts the whole app with AppRun and opens a PayScreen signed in online to store 1, then drives
 * pay through its views. One test checks that the pay settings dialog hides the preview and
 * banknotes, saves that choice to MMKV, and applies it the next time pay opens. One test stops
 * StandIn during a payment, retries the upload twice, restarts the server and signs in again to
 * upload, then checks receipt and label printing, and finally ignores a second failure. One test
 * pays partly with a customer's points and checks the server's point balance afterwards. stop()
 * restores the MMKV pay settings and closes the screen before AppRun stops.
 */
package com.priratix.meal.home.business.pay

import android.view.View
import android.widget.TextView
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonElement
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.http.NetStore
import com.priratix.commonlib.http.Results
import com.priratix.meal.home.all
import com.priratix.meal.home.business.pay.ui.PayFragment
import com.priratix.meal.home.business.pay.ui.PayViewModel
import okhttp3.OkHttpClient
import stubs.server.StubServer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonbusiness.data.LabelSettingsData
import com.priratix.commonlib.utils.MMKVUtil
import com.priratix.login.StandIn
import com.priratix.meal.R
import com.priratix.meal.home.business.pay.dailog.PayUploadFailDialog
import com.priratix.meal.home.business.customer.dialog.CustomerChooseDialog
import com.priratix.meal.pos.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import stubs.server.PrinterStub
import java.nio.file.Files

/** Pay online from the app's start: a quick order and a take-away, the pay settings, points, a failed upload retried or ignored, labels. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp")
class PayOnlineScreenTest {
    /**
     * A new PayScreen is built for each test in start().
     */
    private lateinit var s: PayScreen
    /**
     * Only the label test starts this printer, so stop() uses a null-safe call.
     */
    private var labels: PrinterStub? = null
    /**
     * Recursively collects each fragment and all of its child fragments, so dialog fragments
     * nested under other fragments are found.
     */
    private fun frags(f: List<Fragment> = (s.home as FragmentActivity).supportFragmentManager.fragments): List<Fragment> = f.flatMap { listOf(it) + frags(it.childFragmentManager.fragments) }
    private fun shown(id: Int) = s.views(id).isNotEmpty()
    /**
     * Only laid-out children of the first matching RecyclerView are searched. await keeps trying
     * until a row with that exact text is on screen.
     */
    private fun row(list: Int, text: String) = AppRun.await { (s.views(list).firstOrNull() as? RecyclerView)?.let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { r -> r.all().any { (it as? TextView)?.text?.toString() == text } } } }
    /**
     * Waits until the place-order action is enabled before clicking it.
     */
    private fun place() = AppRun.await { s.views(R.id.tvOrderAction).firstOrNull()?.takeIf { it.isEnabled } }.performClick()
    /**
     * Passing an earlier dialog skips it, so a retry waits for a new failure dialog rather than
     * the old one.
     */
    private fun failDialog(not: PayUploadFailDialog? = null) = AppRun.await { frags().filterIsInstance<PayUploadFailDialog>().firstOrNull { it !== not && it.dialog?.isShowing == true } }

    @Before
    fun start() {
        AppRun.start()
        s = PayScreen()
    }

    @After
    fun stop() {
        // MMKV keeps values between tests, so the pay settings go back to 7 after the first test
        // stores 4.
        MMKVUtil.saveValue("mvkey_pay_settings", 7)
        labels?.stop()
        // The screen closes before AppRun stops, while its repository is still reachable.
        s.close()
        AppRun.stop()
    }

    @Test
    fun quickOrderAndTakeAwayOpenPayThePaySettingsHidePreviewAndBanknotes() {
        s.open()
        // a quick order from the dishes grid goes on to pay: payable, the pay types and banknotes
        row(R.id.rvProductList, "Mineral Water").performClick()
        place()
        // Pay is on screen once the final amount starts with "Yuan".
        AppRun.await { s.text(R.id.tvFinal).takeIf { it.startsWith("Yuan") } }
        assertTrue(s.text(R.id.tvFinalDesc).contains("(" + AppRun.app.getString(R.string.meal_tax_rate) + ")"))
        // Waits until the pay-type list has exactly 5 entries.
        assertEquals(5, AppRun.await { s.views(R.id.rvPayType).firstOrNull()?.let { (it as RecyclerView).adapter!!.itemCount }?.takeIf { it == 5 } })
        assertTrue(shown(R.id.ivPreview) && shown(R.id.rvPayPaper))

        // the settings turn the preview and the banknotes off; saved, and read when pay opens next
        s.tap(R.id.ivSettings)
        s.view<CheckBox>(R.id.cbPreview).performClick()
        s.view<CheckBox>(R.id.cbPaper).performClick()
        // Unchecking preview and banknotes changes the stored value from 7 to 4 at once, before
        // the dialog closes.
        assertEquals(4, MMKVUtil.getIntValue("mvkey_pay_settings", 7))
        s.tap(R.id.ivDialogClose)
        // The edge tap leaves pay, so the take-away payment below opens it fresh and reads the
        // saved settings.
        s.tap(R.id.llEdge)

        s.tap(R.id.llTakeAway)
        row(R.id.rvProductList, "Mineral Water").performClick()
        place()
        AppRun.await { s.text(R.id.tvFinal).takeIf { it.startsWith("Yuan") } }
        assertTrue(!shown(R.id.nsvPreview) && !shown(R.id.rvPayPaper) && shown(R.id.rvPayType))
        s.tap(R.id.ivSettings)
        assertTrue(!s.view<CheckBox>(R.id.cbPreview).isChecked && !s.view<CheckBox>(R.id.cbPaper).isChecked)
    }

    @Test
    fun aFailedUploadIsRetriedOrIgnoredAndLabelsPrint() {
        s.open()
        labels = PrinterStub.start(0, Files.createTempFile("labels", ".bin"))
        // Labels go to printer 2 on their own stub, and label printing is enabled through the
        // cached label settings.
        assertTrue(s.hilt.commonPrintHelperProvider.get().openPrinter(2, "WIFI:/127.0.0.1:${labels!!.port()}"))
        s.io { s.repo.getCommonDB().noSqlDao().saveCache("key_settings_label", LabelSettingsData(labelPrint = true)) }

        // the server gone after a quick order opened pay: paid locally, saved offline, the upload failure offers a retry; retried while still gone, offered again
        payWithTheServerGone()
        val first = failDialog()
        // The payment was saved offline, so the save-offline marker shows behind the failure
        // dialog.
        AppRun.await { s.views(R.id.tvSaveOffline).firstOrNull() }
        first.dialog!!.findViewById<View>(R.id.tvRetryUpload).performClick()
        // StandIn is still stopped, so the retry fails again and a second dialog appears.
        val failed = failDialog(first)

        // back (signed in again on its fresh state), the retry uploads it; the receipt and a label per dish print
        StandIn.start()
        signIn()
        failed.dialog!!.findViewById<View>(R.id.tvRetryUpload).performClick()
        // The upload worked once the payable shows and the save-offline marker is gone.
        AppRun.await { s.views(R.id.tvPayable).firstOrNull()?.takeIf { !shown(R.id.tvSaveOffline) } }
        assertTrue(s.printer.awaitBytes(100, 20000).isNotEmpty())
        assertTrue(labels!!.awaitBytes(100, 20000).isNotEmpty())
        // Waits until the pay view model's load state turns false before leaving pay.
        AppRun.await { frags().filterIsInstance<PayFragment>().first().let { ViewModelProvider(it)[PayViewModel::class.java].loadState.value!!.takeIf { v -> !v } } }
        s.tap(R.id.llEdge)

        // failed again and ignored: saved offline
        payWithTheServerGone()
        // Ignoring the failure keeps the payment offline; the wait below checks that the failure
        // dialog is gone.
        failDialog().dialog!!.findViewById<View>(R.id.tvIgnore).performClick()
        AppRun.await { s.views(R.id.tvSaveOffline).firstOrNull()?.takeIf { frags().none { it is PayUploadFailDialog } } }
        // StandIn is started again before the test ends.
        StandIn.start()
    }

    @Test
    fun aCustomerWithPointsPaysPartWithPointsAndTheRestInCash() {
        s.open()
        // Zhang Wei (120 points, 0.01 each, at most 20% of the payable) chosen for a quick order
        s.tap(R.id.clChooseCustomer)
        val chooser = AppRun.await { frags().filterIsInstance<CustomerChooseDialog>().firstOrNull { it.dialog?.isShowing == true } }
        AppRun.await { s.views(R.id.clItemLayout, "Zhang Wei").firstOrNull() }.performClick()
        AppRun.await { chooser.takeIf { it.dialog?.isShowing != true } }
        // Closes the dialog that is left open after choosing the customer.
        AppRun.await { s.views(com.priratix.commonlib.R.id.ivDialogClose).firstOrNull() }.performClick()
        row(R.id.rvProductList, "Mineral Water").performClick()
        place()
        // pay lists the points with their deduction (20% of the stored payable 3.50, its service charge in); points and cash for the rest settle it
        val points = AppRun.await { s.views(R.id.rvPayType).firstOrNull()?.let { rv -> rv.all().firstOrNull { (it as? TextView)?.text?.startsWith("Points(") == true } } }
        // The deduction is 20% of 3.50, which is 0.70 and is shown as 0.7.
        assertEquals("Points(0.7)", (points as TextView).text.toString())
        // Walks up the parents from the label to the list row and clicks that row.
        generateSequence(points as View) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        // Choosing points adds exactly one pay input row.
        AppRun.await { s.views(R.id.rvPayInput).firstOrNull()?.let { (it as RecyclerView).adapter!!.itemCount }?.takeIf { it == 1 } }
        s.item(R.id.rvPayType, 0).performClick()
        // Cash as the first pay type covers the rest, so the change shows "Yuan0".
        AppRun.await { s.text(R.id.tvChangerCur).takeIf { it == "Yuan0" } }
        s.tap(R.id.btnPay)
        // 0.70 at 0.01 a point uses 70 points, so 120 − 70 leaves 50 on the server.
        AppRun.await { customerPoints().takeIf { it == 50.0 } }
        // The order id comes from the pay fragment's arguments and is set only once the order
        // exists.
        val id = AppRun.await { frags().filterIsInstance<PayFragment>().first().arguments!!.getLong("key_order_id").takeIf { it > 0 } }
        AppRun.await { s.order(id).takeIf { it.orderState == 1 && it.customerId == 1L } }
    }

    /**
     * Reads the customer with id 1 from the server and returns its points field.
     */
    private fun customerPoints() = s.io { (s.hilt.netStoreProvider.get().get<JsonElement>("/api/pos/customer", mapOf("id" to "1")) as Results.Success).data.data!!.asJsonObject["points"].asDouble }

    private fun payWithTheServerGone() {
        row(R.id.rvProductList, "Mineral Water").performClick()
        place()
        AppRun.await { s.text(R.id.tvFinal).takeIf { it.startsWith("Yuan") } }
        // The server stops after pay has opened, so the payment below fails to upload.
        StandIn.stop()
        s.item(R.id.rvPayType, 0).performClick()
        AppRun.await { s.text(R.id.tvChangerCur).takeIf { it == "Yuan0" } }
        s.tap(R.id.btnPay)
    }

    /**
     * Signs in again with the same account as before and stores only the new access token.
     */
    private fun signIn() = s.io {
        val login = mapOf("type" to "cellPhone", "area" to "86", "username" to "13800000001", "password" to "boss123")
        val user = (NetStore(OkHttpClient(), AppRun.app).post<JsonElement>("http://127.0.0.1:${StubServer.httpPort()}/api/user/login/password", login) as Results.Success).data.data.asJsonObject
        AppRun.app.putToDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, user["accessToken"].asString)
    }
}
