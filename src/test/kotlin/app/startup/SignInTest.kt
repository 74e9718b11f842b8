package app.startup

import android.app.Activity
import backend.Backend
import com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * The start and sign-in, end to end: the launcher named by the manifest, the seeded borrower
 * (stubs/backend/seed.json) signing in through the sign-in screens against the backend stand-in,
 * and the borrower dashboard opening as the signed-in home.
 */
@RunWith(AppTestRunner::class)
class SignInTest {
    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun borrowerSignsInToTheDashboard() {
        val app = RuntimeEnvironment.getApplication()
        Screens.setUp(app)
        var activity: Activity = Screens.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val path = mutableListOf(activity.javaClass.simpleName)
        // On each screen: fill what it asks for, press its Sign In or Continue button, go where it leads.
        repeat(8) {
            if (activity is TalreDorComposeActivity) return@repeat
            Screens.fill(activity, "email", "borrower@example.com")
            Screens.fill(activity, "password", "password1")
            Screens.button(activity, "Sign In", "Continue")?.performClick()
            activity = Screens.next(activity)?.also { path += it.javaClass.simpleName } ?: activity
        }
        assertEquals("screens: $path", TalreDorComposeActivity::class.java, activity.javaClass)
    }
}
