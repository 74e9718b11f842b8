package app.startup

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import android.widget.TextView
import backend.Backend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the app as Android does, under Robolectric, with the backend
 * stand-in running, prints the texts on each screen it reaches and saves a PNG of each.
 * Not part of the test suite (surefire runs it only when named):
 *
 *   mvn -B test -Dtest=StartApp [-Dstart.signIn=borrower@example.com:password1] [-Dstart.out=target/start]
 *
 * Robolectric creates the Application named in the manifest (AppTestRunner: with the manifest's
 * content providers, as Android does); the launcher activity is found from its MAIN/LAUNCHER intent
 * filter. The app is pointed at the stand-in through its own environment setting (the environment
 * key "local", http://localhost:3000; Screens.useBackendStandIn).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val out = File(System.getProperty("start.out") ?: "target/start")
    private var shots = 0

    @Test
    fun start() {
        val backend = Backend.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            println("Application: ${app.javaClass.name}")
            Screens.setUp(app)

            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("The manifest names no MAIN/LAUNCHER activity")
            var activity = show(launch)

            val signIn = System.getProperty("start.signIn") ?: return
            val (email, password) = signIn.split(":", limit = 2)
            // Sign in as the screens ask: on each screen fill the email and password fields it shows,
            // then press its "Sign In" or "Continue" button, until a screen has neither.
            repeat(6) {
                Screens.fill(activity, "email", email)
                Screens.fill(activity, "password", password)
                val button = Screens.button(activity, "Sign In", "Continue") ?: return
                println("Pressing \"${button.text}\"")
                button.performClick()
                activity = follow(activity)
            }
        } finally {
            backend.stop()
        }
    }

    /** Starts the activity that [intent] names, lets it settle, then prints and saves its screen. */
    private fun show(intent: Intent): Activity = follow(Screens.start(intent).also { report(it) })

    /** Shows the activity [activity] started, if it started one; else reports [activity] again. */
    private fun follow(activity: Activity): Activity =
        Screens.next(activity)?.let { report(it); follow(it) } ?: activity.also { report(it) }

    private fun report(activity: Activity) {
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        Screens.views(root).filterIsInstance<TextView>().filter { Screens.onScreen(it) != null }.forEach { view ->
            val text = view.text?.toString().orEmpty().ifBlank { view.hint?.toString()?.let { "[$it]" } ?: "" }
            if (text.isNotBlank()) println("  ${if (view is Button) "button" else "text"}: $text")
        }
        out.mkdirs()
        val file = File(out, "%02d-%s.png".format(++shots, activity.javaClass.simpleName))
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${file.path}")
    }
}
