/*
 * Robolectric tests of two common-business UI pieces: the auth dialog's close behaviour, and
 * CommonListFragment's paged list with its error, empty and row layouts, plus the refresh key of
 * its paging source. JUnit makes a new instance for each test, so each test gets its own
 * AppCompatActivity, set up in field initialisers and destroyed afterwards. That activity hosts
 * the dialogs and fragments. Helpers idle the main looper so that fragment transactions and paging
 * results reach the views before the assertions read them.
 */
package com.priratix.commonbusiness

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.priratix.commonbusiness.data.PosData
import com.priratix.commonbusiness.dialog.CommonAuthDialog
import com.priratix.commonbusiness.list.CommonListFragment
import com.priratix.commonbusiness.list.CommonListSourceData
import com.priratix.commonbusiness.list.pagingsource.CommonListPagingSource
import com.priratix.commonlib.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CommonBusinessUiTest {
    /**
     * setup() takes the activity through create, start and resume, so its fragment manager can
     * show dialogs and commit fragments straight away.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val activity = controller.get()

    // A live activity would be recreated by a later test's night-mode switch, with fragments of this class.
    @org.junit.After
    fun destroy() {
        controller.destroy()
    }

    /**
     * Only the authorised flag and the times left vary. Every other constructor argument is fixed,
     * so the two dialogs in the test differ in just those two values.
     */
    private fun pos(authorized: Boolean, timesLeft: Int) =
        PosData(9, 5, "POS", "1", authorized, false, "00:11", null, timesLeft, "", null, "1.0", "cn")

    /**
     * Returns the dialog together with a lambda that reads `blocked` when called, not when built,
     * so a check made after a click sees whether the action callback ran during that click.
     */
    private fun showAuth(pos: PosData): Pair<CommonAuthDialog, () -> Boolean> {
        var blocked = false
        val dialog = CommonAuthDialog.newInstance(pos).apply { setActionCallback { blocked = true } }
        dialog.show(activity.supportFragmentManager, "auth")
        // show() commits the dialog asynchronously. Idling runs the pending main-thread work, so
        // the dialog's views exist before callers touch actionView or closeView.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog to { blocked }
    }

    @Test
    fun posWithoutAuthorisationOrUsesLeftIsBlocked() {
        // Not authorised but with 2 uses left: the action view shows, and closing does not run the
        // action callback.
        val (open, openBlocked) = showAuth(pos(authorized = false, timesLeft = 2))
        assertEquals(View.VISIBLE, open.actionView.visibility)
        open.closeView.performClick()
        assertFalse(openBlocked())

        // With 0 uses left, the action view is gone and the close click runs the action callback.
        val (shut, shutBlocked) = showAuth(pos(authorized = false, timesLeft = 0))
        assertEquals(View.GONE, shut.actionView.visibility)
        shut.closeView.performClick()
        assertTrue(shutBlocked())
    }

    /**
     * The whole row is one TextView, so visibleTexts collects each bound row's text.
     */
    class Row(val text: TextView) : ViewBinding {
        override fun getRoot(): View = text
    }

    /**
     * Every load asks `source` for the requested page number; the limit is ignored.
     */
    class Names(private val source: suspend (Int) -> CommonListSourceData<String>) :
        CommonListFragment<String, Row>({ inflater: LayoutInflater, _: ViewGroup, _: Boolean -> Row(TextView(inflater.context)) }) {
        // Strings are compared by equality for both identity and contents, so two equal strings
        // count as the same row.
        override fun getDiffCallBack() = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }

        override fun onBindHolder(holder: Row, data: String, position: Int) {
            holder.text.text = data
        }

        override fun getPagingSource(keyword: String): PagingSource<Int, String> = object : CommonListPagingSource<String>() {
            override suspend fun loadData(page: Int, limit: Int) = source(page)
        }
    }

    /** The visible texts once they read as expected, or after 3 s. */
    private fun shownText(fragment: Names, expected: List<String>): List<String> {
        // Polls by idling the main looper, then sleeping 10 ms so work outside the looper can
        // progress. On timeout it still returns the last read, so assertEquals shows the actual
        // texts rather than a bare timeout.
        var texts = visibleTexts(fragment)
        val end = System.currentTimeMillis() + 3000
        while (texts != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            texts = visibleTexts(fragment)
        }
        return texts
    }

    /**
     * Depth-first walk in child order. It collects the text of every visible TextView, including
     * those in the error and empty layouts, not only the rows.
     */
    private fun visibleTexts(fragment: Names): List<String> {
        val texts = ArrayList<String>()
        fun walk(v: View) {
            // A hidden view hides its whole subtree, so the walk stops here instead of reading the
            // texts inside it.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(fragment.requireView())
        return texts
    }

    @Test
    fun pagedListShowsRowsEmptyAndErrorLayouts() {
        // This first answer is one the test expects to bring up the error layout.
        var answer = CommonListSourceData<String>(false, "down")
        // `answer` is read on every load, so reassigning it changes what the next load returns.
        // Each item gets the page appended, so "a" on page 1 becomes "a1".
        val fragment = Names { page -> answer.copy(list = answer.list.map { "$it$page" }) }
        // commitNow attaches the fragment synchronously, so requireView works at once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The expected visible text is exactly the retry string, which means no rows and no empty
        // message show alongside it.
        val error = listOf(activity.getString(R.string.commonbusiness_load_error_retry))
        assertEquals(error, shownText(fragment, error))

        // a tap on the error layout loads again
        answer = CommonListSourceData(true, list = emptyList<String>())
        // The test takes the last child of loadLayout to be the error layout and clicks it.
        fragment.requireView().findViewById<View>(R.id.loadLayout).let { (it as ViewGroup).getChildAt(it.childCount - 1) }.performClick()
        // A successful load with an empty list shows only the empty message.
        val empty = listOf(activity.getString(R.string.commonbusiness_load_empty))
        assertEquals(empty, shownText(fragment, empty))

        answer = CommonListSourceData(true, list = listOf("a", "b"))
        // onSearch loads again from the first page, key 1, so items "a" and "b" show as "a1" and
        // "b1".
        fragment.onSearch()
        assertEquals(listOf("a1", "b1"), shownText(fragment, listOf("a1", "b1")))
    }

    @Test
    fun refreshAfterScrollingPastPageTwoStartsAgainAtPageOne() {
        // prepend loads nothing, so a refresh keyed on an earlier page would never show the rows before it
        val source = Names { CommonListSourceData(true, list = emptyList()) }.getPagingSource("")
        // Three loaded pages keyed 1 to 3, each holding one row. Page n has prevKey n−1 (null for
        // page 1) and nextKey n+1.
        val pages = (1..3).map { PagingSource.LoadResult.Page(listOf("r$it"), if (it == 1) null else it - 1, it + 1) }
        // anchorPosition 2 falls on the third page's row "r3", yet the refresh key must be null,
        // so a refresh starts from the initial key.
        assertNull(source.getRefreshKey(PagingState(pages, 2, PagingConfig(1), 0)))
    }
}
