/*
 * Base class for Robolectric tests of the running app's home screen. Before each test it starts
 * AppRun and opens the home activity for store 1. After each test it puts the work mode back to
 * online, finishes the activity and stops AppRun. In between, subclasses locate RecyclerView rows
 * by their text and find shown dialogs by walking the fragment tree. Waits use AppRun.await, with
 * takeIf turning a mismatch into null, and failed waits are rethrown with what the screen showed
 * at the time.
 */
package com.priratix.meal.home

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.meal.pos.AppRun
import com.priratix.meal.pos.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before

/** The home screen of store 1 from the app's start, with finders for the dish screens. */
abstract class DishesScreen {
    lateinit var home: AppCompatActivity
    val repo: CommonStoreRepository get() = AppRun.repo
    /**
     * Runs the suspend block on Dispatchers.IO and blocks the calling test thread until it returns
     * its value.
     */
    fun <T> io(block: suspend () -> T) = runBlocking(Dispatchers.IO) { block() }

    @Before
    fun start() {
        AppRun.start()
        home = AppRun.home(store = 1)
    }

    @After
    fun stop() {
        // A test may switch to offline work mode, so online mode is saved before the app stops.
        io { repo.saveWorkMode(true) }
        // The activity is finished before AppRun is stopped.
        home.finish()
        AppRun.stop()
    }

    val root: View get() = home.window.decorView
    /**
     * Keeps only children with an adapter position of at least zero, dropping views with no
     * position. A missing RecyclerView gives an empty list, not an error.
     */
    fun rows(id: Int, under: View = root) = under.findViewById<RecyclerView>(id)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.filter { rv.getChildAdapterPosition(it) >= 0 } } ?: emptyList()
    /**
     * The match is on a TextView's whole text, so "(Extra ice)" finds the row whose tag line reads
     * exactly that.
     */
    fun row(id: Int, text: String, under: View = root) = AppRun.await { rows(id, under).firstOrNull { v -> v.all().any { it is TextView && it.text.toString() == text } } }
    fun text(id: Int, under: View = root) = under.findViewById<TextView>(id).text.toString()
    /**
     * Each row becomes name + " x" + quantity + tag description, e.g. "Iced Lemon Tea" + " x" +
     * "2" + "(No ice)" gives "Iced Lemon Tea x2(No ice)".
     */
    fun cart() = AppRun.await<List<String>> { rows(R.id.rvShoppingCartList).map { text(R.id.tvProductName, it) + " x" + text(R.id.tvProductQuantity, it) + text(R.id.tvProductTagDesc, it) } }
    /**
     * With no arguments it waits for an empty cart; a timeout is rethrown showing the cart as last
     * read.
     */
    fun cartIs(vararg want: String) = try { AppRun.await { cart().takeIf { it == want.toList() } } } catch (e: AssertionError) { throw AssertionError("cart " + cart()) }
    /**
     * Depth first: each fragment comes right before the fragments of its child manager, so nested
     * dialogs are found too.
     */
    fun fragments(f: List<Fragment> = home.supportFragmentManager.fragments): List<Fragment> = f.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
    /**
     * Takes the last matching dialog that is showing, so the newest of several instances wins.
     */
    inline fun <reified T : DialogFragment> dialog() = AppRun.await { fragments().filterIsInstance<T>().lastOrNull { it.dialog?.isShowing == true } }
    inline fun <reified T : DialogFragment> dialogView() = dialog<T>().dialog!!.window!!.decorView
    /**
     * Only performs the click; callers check its effect with their own waits such as cartIs or
     * shows.
     */
    fun click(v: View) { v.performClick(); AppRun.await<Boolean> { true } }
    /** The view with that id in the dialog, once its content is there. */
    inline fun <reified T : DialogFragment> inDialog(id: Int) = AppRun.await { dialogView<T>().findViewById<View>(id) }
    /** Waits until the view with that id shows the text. */
    fun shows(id: Int, want: String, under: View = root) = try { AppRun.await { text(id, under).takeIf { it == want } } } catch (e: AssertionError) { throw AssertionError("shows " + text(id, under)) }
}
