package com.skt.logii

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import stub.server.StubServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The program's start, under Robolectric: the application comes from the manifest, the server
 * stand-in runs on this machine, and the launcher (or the intent given by `-Dstart=`) is started as
 * the system would. Each activity the app starts is started in turn until the app settles; then
 * the screen's visible views and texts are printed and a PNG is written (`-Dstart.png=`).
 *
 * `-Dstart=` takes an activity class name, a link (`scheme://host/path?comp=&inv=&url=`, resolved
 * through the manifest's intent filters), or `push:key=value&...` (the launcher with the extras a
 * notification tap hands it). See README.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        private lateinit var server: StubServer

        /** Before the application is created: its onCreate starts the reward SDK, which reads the setting then. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @Test
    fun start() {
        AppRunner.online()
        val screen = AppRunner.run(System.getProperty("start").orEmpty())
        println(AppRunner.describe(screen))
        val png = File(System.getProperty("start.png", "target/start-screen.png"))
        AppRunner.screenshot(screen, png)
        println("screenshot: ${png.absolutePath}")
    }
}

/** Starts activities the way the system does and follows the app from one screen to the next. */
object AppRunner {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The intent the system would deliver for the start spec (see [StartApp]). */
    fun intentFor(spec: String): Intent = when {
        spec.isEmpty() -> launcherIntent()
        spec.startsWith("push:") -> launcherIntent().apply {
            Uri.parse("push://extras?" + spec.removePrefix("push:")).let { uri ->
                uri.queryParameterNames.forEach { putExtra(it, uri.getQueryParameter(it)) }
            }
        }
        spec.contains("://") -> Intent(Intent.ACTION_VIEW, Uri.parse(spec))
        else -> Intent().setClassName(app, spec)
    }

    /** The device is online, as the screens that check for the internet (the SDK's hubs) expect. */
    fun online() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    private fun launcherIntent(): Intent = Intent(Intent.ACTION_MAIN)
        .addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.packageName)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /** Starts the intent, then every activity started after it, until the app settles. */
    fun run(spec: String, settle: Duration = Duration.ofSeconds(20)): Activity {
        var top = launch(intentFor(spec))
        val deadline = System.nanoTime() + settle.toNanos()
        var quietSince = System.nanoTime()
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(top).nextStartedActivity
            if (next != null && resolve(next) != null) {
                top = launch(next)
                quietSince = System.nanoTime()
            } else if (System.nanoTime() - quietSince > Duration.ofSeconds(3).toNanos()) {
                break
            } else {
                Thread.sleep(50)
            }
        }
        return top
    }

    private fun resolve(intent: Intent): ComponentName? =
        intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.let { ComponentName(it.packageName, it.name) }

    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity {
        val component = resolve(intent) ?: error("no activity answers $intent")
        val cls = Class.forName(component.className) as Class<out Activity>
        return Robolectric.buildActivity(cls, Intent(intent).setComponent(component)).setup().get()
    }

    /** The screen's visible views, one a line, with their ids and texts. */
    fun describe(activity: Activity): String = buildString {
        appendLine("screen: ${activity.javaClass.name}")
        fun walk(view: View, depth: Int) {
            if (view.visibility != View.VISIBLE) return
            append("  ".repeat(depth)).append(view.javaClass.simpleName)
            if (view.id != View.NO_ID) {
                runCatching { activity.resources.getResourceEntryName(view.id) }.onSuccess { append(" #").append(it) }
            }
            if (view is TextView && view.text.isNotEmpty()) append(" \"").append(view.text).append('"')
            if (view is WebView) view.url?.let { append(" url=").append(it) }
            appendLine()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(activity.window.decorView, 1)
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
