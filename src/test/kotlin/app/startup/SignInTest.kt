package app.startup

import android.app.Activity
import backend.AuthApi
import com.ralmetia.auth.controllers.AuthenticationMainActivity
import com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The start and sign-in, end to end: the launcher named by the manifest, the seeded borrower
 * (stubs/backend/seed.json) signing in through the sign-in screens against the backend stand-in,
 * and the borrower dashboard opening as the signed-in home.
 */
@RunWith(AppTestRunner::class)
class SignInTest : JobTest() {
    @Test
    fun borrowerSignsInToTheDashboard() {
        val (activity, path) = signIn("borrower@example.com", "password1")
        assertEquals("screens: $path", TalreDorComposeActivity::class.java, activity.javaClass)
    }

    /** A user with two-factor sign-in: after the password the form asks for the code, and the right code signs in. */
    @Test
    fun twoFactorUserSignsInWithTheCode() {
        val (activity, path) = signIn("twofactor@example.com", "password3", code = "123456")
        assertEquals("screens: $path", TalreDorComposeActivity::class.java, activity.javaClass)
    }

    /** A wrong password: the stand-in refuses, the form stays and shows the refusal above it. */
    @Test
    fun wrongPasswordIsRefusedOnTheForm() {
        val (activity, path) = signIn("borrower@example.com", "wrong")
        assertEquals("screens: $path", AuthenticationMainActivity::class.java, activity.javaClass)
        val shown = Screens.texts(activity)
        assertTrue("shown: $shown", AuthApi.WRONG_CREDENTIALS in shown)
    }

    /**
     * From the launcher, on each screen: fill what it asks for, press its Sign In, Continue or Verify
     * button, go where it leads. Returns the screen reached and the screens passed.
     */
    private fun signIn(email: String, password: String, code: String = ""): Pair<Activity, List<String>> {
        var activity: Activity = Screens.startLauncher()
        val path = mutableListOf(activity.javaClass.simpleName)
        repeat(8) {
            if (activity is TalreDorComposeActivity) return@repeat
            Screens.fill(activity, "email", email)
            Screens.fill(activity, "password", password)
            if (code.isNotEmpty()) Screens.fill(activity, "code", code)
            Screens.button(activity, "Sign In", "Continue", "Verify")?.performClick()
            activity = Screens.next(activity)?.also { path += it.javaClass.simpleName } ?: activity
        }
        return activity to path
    }
}
