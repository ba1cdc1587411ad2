package com.priratix.meal.pos

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stubs.server.PrinterStub
import stubs.server.StubServer
import com.priratix.login.StandIn
import com.priratix.meal.home.all
import java.io.File
import java.time.Duration

/**
 * The start command (README): the stand-in server and printer, then the app from the manifest's
 * launcher; after the start and after each step it writes what the screen shows under target/start/
 * (NN-Activity.png and .txt). Steps (-Dsteps, separated by ';'): tap:ID, tap:ID*N, tap:ID=TEXT, type:ID=TEXT,
 * back, wait:MS. Run only when named: mvn -q test -Dtest=StartApp -Dsteps='...'.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    /**
     * Deleted and made again on each run, so shot numbering starts at 01 with no files left from a
     * previous run.
     */
    private val out = File("target/start")
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The activity in front; open() first sets it from start(), so settle(), step() and shot()
     * must not run before that.
     */
    private lateinit var controller: ActivityController<out Activity>
    /**
     * Counts shots over the whole run; the pre-increment in shot() makes the first file 01.
     */
    private var shots = 0
    /**
     * Number of toasts already reported; shot() writes a toast line only when the shown count has
     * grown past it.
     */
    private var toasts = 0

    @Test
    fun start() {
        out.deleteRecursively()
        out.mkdirs()
        StandIn.start()
        // the device is online (Robolectric's network has no capabilities of its own)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // The printer stub is given printer.bin in the output folder as its path, and the port it
        // reports is printed so the app can be pointed at it.
        val printer = PrinterStub.start(0, File(out, "printer.bin").toPath())
        println("stand-in server http://127.0.0.1:${StubServer.httpPort()}, printer WIFI:/127.0.0.1:${printer.port()}")
        try {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // No component is set on this intent, so open() resolves the launcher activity through
            // the package manager.
            open(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName))
            // Three seconds lets a first screen start the next activity, and settle() follows it,
            // before the first shot is taken.
            settle(3000)
            shot("start")
            // A missing steps property gives no steps, so only the start shot is taken. Entries
            // are trimmed and blanks dropped: 'tap:llOther; back' runs the steps tap:llOther and
            // back.
            System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach {
                step(it)
                settle(2000)
                shot(it)
            }
        } finally {
            printer.stop()
            StandIn.stop()
        }
    }

    /**
     * Resolves the activity class, stops the activity in front and builds the new one through
     * setup(). When no activity answers the intent, or the class cannot be loaded, it only prints
     * a line and keeps the current controller.
     */
    private fun open(intent: Intent) {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: return println("no activity answers $intent")
        // The resolved name is set on the intent, so the built activity receives an intent naming
        // its own class.
        intent.component = ComponentName(app.packageName, name)
        @Suppress("UNCHECKED_CAST")
        val type = runCatching { Class.forName(name) as Class<Activity> }.getOrNull()
            ?: return println("$name is not in the build")
        // An activity that is already finishing is skipped here, because settle() destroys such an
        // activity itself before it calls open().
        if (::controller.isInitialized && !controller.get().isFinishing) controller.pause().stop()
        controller = Robolectric.buildActivity(type, intent).setup()
    }

    /** Runs the main thread for a while, following each activity the current one starts. */
    private fun settle(ms: Long) {
        // Each pass of this wall-clock loop idles 50 ms of looper time, then sleeps 50 ms so that
        // background threads can post their results back.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            val activity = controller.get()
            // nextStartedActivity hands each started intent out once, so every start is followed a
            // single time.
            val next = shadowOf(activity).nextStartedActivity
            if (next != null) {
                // The shot is taken before the switch, so it records the screen that started the
                // next one.
                shot("opens ${next.component?.className ?: next.action}")
                // An activity that finishes itself is fully destroyed; one that stays open is only
                // paused and stopped by open().
                if (activity.isFinishing) controller.pause().stop().destroy()
                open(next)
            }
        }
    }

    private fun step(step: String) {
        // Splits at the first colon only, so the argument may itself contain colons; a step with
        // no colon gets an empty argument, so 'back' becomes (back, "").
        val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (verb) {
            "tap" -> {
                // For tap the id comes before '*', the count after it (1 when absent, and toInt
                // throws on non-digits), and the text after '='. For example, 'tap:btn*3=OK' taps
                // the view btn showing OK three times.
                val (id, times) = arg.substringBefore('=').split('*').let { it[0] to (it.getOrNull(1)?.toInt() ?: 1) }
                // Clicks the nearest clickable view, starting at the found view and moving up
                // through its parents, so a tap on a label reaches the row that handles it. The
                // safe cast ends the walk at the view root. If nothing is clickable, the view
                // itself is clicked. Each repeat looks the view up again.
                repeat(times) { find(id, arg.substringAfter('=', "").ifEmpty { null }).let { v -> generateSequence(v) { it.parent as? android.view.View }.firstOrNull { it.isClickable }?.performClick() ?: v.performClick() } }
            }
            "type" -> arg.split('=', limit = 2).let { (find(it[0]) as EditText).setText(it[1]) }
            "back" -> (controller.get() as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            "wait" -> settle(arg.toLong())
            else -> error("unknown step $step")
        }
    }

    /**
     * Lists the activity window first, then each showing dialog, then the latest showing popup;
     * shot() relies on the activity window being first.
     */
    private fun roots(): List<View> =
        listOf(controller.get().window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView } +
            listOfNotNull(shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.rootView)

    /** The first view with that id on screen; with a text, the first that shows it, itself or in a view it holds. */
    private fun find(id: String, text: String? = null): View {
        // getIdentifier returns 0 for an id name that is not in the app's resources.
        val res = app.resources.getIdentifier(id, "id", app.packageName)
        // The roots are reversed so the topmost windows are searched first: the popup, then the
        // dialogs, then the activity. A text match counts the view itself or any view in its all()
        // list.
        return roots().reversed().flatMap { it.all() }
            .firstOrNull { it.id == res && (text == null || it.all().any { t -> t is TextView && t.text.toString().trim() == text }) } ?: error("no view $id ${text ?: ""} on screen")
    }

    /**
     * Draws every root on one 720×1280 white canvas and writes the picture and a text dump of the
     * view trees. Both files are named by the shot number and the class of the activity in front,
     * for example 03-LoginActivity.png and 03-LoginActivity.txt.
     */
    private fun shot(label: String) {
        val name = "%02d-%s".format(++shots, controller.get().javaClass.simpleName)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val text = StringBuilder("step: $label\nscreen: ${controller.get().javaClass.name}\n")
        roots().forEach { root ->
            if (root.width == 0) {
                // A root that has no size yet, such as a new dialog window, is measured within
                // 720×1280 and laid out at its own size so that it can be drawn.
                root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            }
            canvas.save()
            // The activity window sits at the top, centred across; any other root is also centred
            // down. For example, a 600×400 dialog is moved by (60, 440).
            canvas.translate((720 - root.width) / 2f, if (root === roots()[0]) 0f else (1280 - root.height) / 2f)
            root.draw(canvas)
            canvas.restore()
            dump(root, 0, text)
        }
        // The shown count is compared with the count at the last shot, so the latest toast is
        // written only when a new toast has appeared since then.
        val shown = shadowOf(app).shownToasts.size
        if (shown > toasts) text.append("toast: ${ShadowToast.getTextOfLatestToast()}\n")
        toasts = shown
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "$name.txt").writeText(text.toString())
        println("$name: $label")
    }

    /**
     * Writes one line per visible view, indented two spaces per level, with its class, id name,
     * text, hint, checked state, and an invisible or disabled mark. GONE views and their children
     * are left out. For example, a checked CheckBox with id rb_remember at depth 2 gives '
     * CheckBox #rb_remember "Remember" [x]'.
     */
    private fun dump(v: View, depth: Int, sb: StringBuilder) {
        if (v.visibility == View.GONE) return
        sb.append("  ".repeat(depth)).append(v.javaClass.simpleName)
        // An id that has no resource entry is printed as its number.
        if (v.id != View.NO_ID) sb.append(" #").append(runCatching { app.resources.getResourceEntryName(v.id) }.getOrDefault(v.id.toString()))
        if (v is TextView && v.text.isNotEmpty()) sb.append(" \"").append(v.text).append('"')
        if (v is EditText && v.hint != null) sb.append(" hint=\"").append(v.hint).append('"')
        if (v is Checkable) sb.append(if (v.isChecked) " [x]" else " [ ]")
        if (v.visibility == View.INVISIBLE) sb.append(" (invisible)")
        if (!v.isEnabled) sb.append(" (disabled)")
        sb.append('\n')
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, sb)
    }
}
