package app.startup

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextSwitcher
import android.widget.TextView
import com.ralmetia.auth.controllers.SSOActivity
import org.robolectric.Shadows.shadowOf
import java.net.URL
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
        // The company's own texts (custom strings) come from the server after sign-in.
        assertEquals("help@lendingapp.example", component.customStrings.getString("support_email"))
    }

    /** A user with two-factor sign-in: after the password the form asks for the code, and the right code signs in. */
    @Test
    fun twoFactorUserSignsInWithTheCode() {
        val (activity, path) = signIn("twofactor@example.com", "password3", code = "123456")
        assertEquals("screens: $path", TalreDorComposeActivity::class.java, activity.javaClass)
    }

    /** A wrong password: the stand-in refuses, the form stays and shows the refusal above it; an empty one the form refuses. */
    @Test
    fun wrongPasswordIsRefusedOnTheForm() {
        val (activity, path) = signIn("borrower@example.com", "wrong")
        assertEquals("screens: $path", AuthenticationMainActivity::class.java, activity.javaClass)
        val shown = Screens.texts(activity)
        assertTrue("shown: $shown", AuthApi.WRONG_CREDENTIALS in shown)
        // Each step of the form showed its title, above the fields.
        assertTrue("titles: $titles", titles.size >= 3 && titles.all { it == "Sign In" })
        val switcher = Screens.views(activity.window.decorView).filterIsInstance<TextSwitcher>().single()
        val fields = Screens.views(activity.window.decorView).filterIsInstance<EditText>().first { it.isShown }
        assertTrue(Screens.onScreen(switcher)!!.bottom <= Screens.onScreen(fields)!!.top)
        // An emptied field is refused on the form itself, by its name.
        Screens.fill(activity, "password", "")
        Screens.button(activity, "Sign In")!!.performClick()
        Screens.settleUntil { "Password is required." in Screens.texts(activity) }
        assertTrue("shown: ${Screens.texts(activity)}", "Password is required." in Screens.texts(activity))
    }

    /**
     * A user of a company with single sign-on: after the email the company's login page opens
     * (SSOActivity); signed in there, it sends the browser back with a token, which signs in.
     */
    @Test
    fun ssoUserSignsInThroughTheirCompanysPage() {
        val (sso, path) = signIn("sso@lendingapp.example", "")
        assertEquals("screens: $path", SSOActivity::class.java, sso.javaClass)
        val webView = Screens.views(sso.window.decorView).filterIsInstance<WebView>().single()
        val login = shadowOf(webView).lastLoadedUrl
        assertEquals("http://localhost:3000/sso/login", login)
        // The user signs in on the company's page, which answers with the redirect and its token.
        val back = Regex("url=([^\"]+)").find(URL("$login?email=sso@lendingapp.example&password=password91").readText())!!.groupValues[1]
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(back)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
        Screens.settleUntil { component.sessionUtils.hasCachedSession() }
        assertTrue(component.sessionUtils.hasCachedSession())
    }

    /**
     * From the launcher, on each screen: fill what it asks for, press its Sign In, Continue or Verify
     * button, go where it leads. Returns the screen reached and the screens passed.
     */
    private fun signIn(email: String, password: String, code: String = ""): Pair<Activity, List<String>> {
        var activity: Activity = Screens.startLauncher()
        val path = mutableListOf(activity.javaClass.simpleName)
        // The screen's step is in (its action shown, no progress shown) or the next screen is started: a server answer each, waited for.
        fun ready() = Screens.settleUntil(12) {
            shadowOf(activity).peekNextStartedActivity() != null ||
                Screens.button(activity, "Sign In", "Continue", "Verify") != null && Screens.views(activity.window.decorView).none { it is ProgressBar && it.isShown }
        }
        repeat(8) {
            if (activity is TalreDorComposeActivity || activity is SSOActivity) return@repeat
            ready()
            if (activity is AuthenticationMainActivity) titles += title(activity)
            Screens.fill(activity, "email", email)
            Screens.fill(activity, "password", password)
            if (code.isNotEmpty()) Screens.fill(activity, "code", code)
            Screens.button(activity, "Sign In", "Continue", "Verify")?.performClick()
            ready()
            activity = Screens.next(activity)?.also { path += it.javaClass.simpleName } ?: activity
        }
        return activity to path
    }

    /** The titles the sign-in form showed, one a step. */
    private val titles = mutableListOf<String>()

    private fun title(form: Activity): String =
        (Screens.views(form.window.decorView).filterIsInstance<TextSwitcher>().single().currentView as TextView).let { if (it.isShown) it.text.toString() else "" }
}
