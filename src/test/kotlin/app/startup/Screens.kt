package app.startup

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions.OnClick
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.di.DaggerAppComponent
import app.model2.AuthenticationAttempt
import app.loans.list.LoanListAdapter
import app.model2.SecondaryAction
import backend.Backend
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import com.yalantis.ucrop.UCrop
import data.borrower.BorrowerContextRepository
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/** What the start command (StartApp) and the start tests share: reaching the stand-in and working the screens. */
object Screens {
    /**
     * Points the app at the backend stand-in through its own environment command ("env.set local",
     * EnvironmentManager): it stores the environment key "local" (http://localhost:3000) and reloads
     * the API services. A stored key alone is read only when the environment is first built, which
     * happens while the Application is created (manifest receivers are built then).
     */
    fun useBackendStandIn() {
        (GlobalApplication.component as DaggerAppComponent).environmentManager.executeCommand("env.set", "local")
    }

    /**
     * The device the screens run on: the app uses the backend stand-in, and no browser offering a
     * Custom Tabs service is installed (Robolectric would otherwise connect every bindService call,
     * with no component name).
     */
    fun setUp(app: Application) {
        useBackendStandIn()
        shadowOf(app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        resumeCompose()
        // A new process has no BorrowerContextRepository yet; the last test's one, a static, would
        // hand this test's user the last user's loan context from its DataStore's memory.
        BorrowerContextRepository::class.java.getDeclaredField("instance_").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Compose's main-thread dispatcher is a static that outlives a test's process here: work it
     * scheduled on the last test's main looper, which Robolectric cleared, leaves it marked as
     * scheduled, so no LaunchedEffect or snapshot change would ever run again. Schedules it anew.
     */
    fun resumeCompose() {
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val flags = listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")
            .map { AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true } }
        if (flags.any { it.getBoolean(dispatcher) }) {
            flags.forEach { it.setBoolean(dispatcher, false) }
            dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        }
    }

    /** The intent the launcher starts the app with. */
    fun launchIntent(): Intent = RuntimeEnvironment.getApplication().let { it.packageManager.getLaunchIntentForPackage(it.packageName)!! }

    /** Opens the app from its launcher, as a user does; signed in, waits until it moves on (once the user's profile and the company's settings are loaded). */
    fun startLauncher(): Activity {
        val last = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        val signedIn = (GlobalApplication.component as DaggerAppComponent).sessionUtils.hasCachedSession()
        return start(launchIntent()).also { if (signedIn) settleUntil(12) { shadowOf(it).peekNextStartedActivity() !== last } }
    }

    /** Starts the activity that [intent] names, as Android would, and lets it settle. */
    fun start(intent: Intent): Activity {
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        settle()
        return activity
    }

    /** The activity that [activity] (or the application) started next, started; null when none was. */
    fun next(activity: Activity): Activity? {
        settle()
        val intent = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        return intent?.component?.let { start(intent) }
    }

    /** The activity that [activity] starts next, waited for (time-bounded: it may come with a server's answer or background work), started. */
    fun started(activity: Activity): Activity {
        settleUntil(12) { shadowOf(activity).peekNextStartedActivity() != null }
        return next(activity)!!
    }

    /** The crop screen (uCrop) that [activity] starts for a result, waited for, started: once its picture shows, its crop action; its result goes back to [activity]. The cropped file. */
    fun crop(activity: Activity): File {
        val crop = shadowOf(activity).also { s -> settleUntil { s.peekNextStartedActivityForResult() != null } }.nextStartedActivityForResult.intent
        val ucrop = start(crop)
        settleUntil { ucrop.findViewById<ImageView>(com.ralmetia.loans.client.app.R.id.image_view_crop).drawable != null }
        shadowOf(ucrop).clickMenuItem(com.ralmetia.loans.client.app.R.id.menu_crop)
        settleUntil { ucrop.isFinishing }
        shadowOf(activity).receiveResult(crop, shadowOf(ucrop).resultCode, shadowOf(ucrop).resultIntent)
        return File(UCrop.getOutput(shadowOf(ucrop).resultIntent)!!.path!!)
    }

    /** Runs the main looper while background work (network calls to the stand-in) finishes. */
    fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }

    /** Settles until [done], for up to [times] x 5 seconds (a time bound: a loaded machine settles slower). */
    fun settleUntil(times: Int = 12, done: () -> Boolean) {
        val end = System.currentTimeMillis() + times * 5_000L
        while (!done() && System.currentTimeMillis() < end) settle()
    }

    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The part of [view] that lies on the screen (laid out inside its window), or null when none does. */
    fun onScreen(view: View): Rect? = Rect().takeIf { view.isShown && view.getGlobalVisibleRect(it) }

    /** Types [value] into the shown field whose hint contains [hint], if the screen has one. */
    fun fill(activity: Activity, hint: String, value: String) {
        views(activity.window.decorView).filterIsInstance<EditText>()
            .firstOrNull { it.isShown && it.hint?.toString()?.contains(hint, ignoreCase = true) == true }
            ?.setText(value)
    }

    /** The shown, enabled button labelled with one of [labels], if the screen has one. */
    fun button(activity: Activity, vararg labels: String): Button? =
        views(activity.window.decorView).filterIsInstance<Button>()
            .firstOrNull { b -> b.isShown && b.isEnabled && labels.any { b.text.toString().equals(it, ignoreCase = true) } }

    /** All texts [root] shows (a screen's window by default): its shown TextViews' and its compose nodes'. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)
    fun texts(root: View): List<String> =
        views(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() } + nodes(root).flatMap { texts(it) }

    /** The texts of one compose node (merged nodes hold their children's). */
    fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The compose roots' semantics nodes, laid out first as compose's test rule does (Robolectric runs no layout pass by itself). */
    @OptIn(ExperimentalComposeUiApi::class)
    fun nodes(root: View, merged: Boolean = false): List<SemanticsNode> = views(root).filterIsInstance<RootForTest>()
        .onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged) }
    fun nodes(activity: Activity, merged: Boolean = false) = nodes(activity.window.decorView, merged)

    /** Clicks [view] through its nearest [clickable] ancestor (itself included). */
    fun tap(view: View, clickable: (View) -> Boolean = View::hasOnClickListeners) =
        generateSequence(view) { it.parent as? View }.first(clickable).performClick()

    /** Clicks compose [node] through its nearest clickable ancestor (itself included), and settles. */
    fun tap(node: SemanticsNode) {
        generateSequence(node) { it.parent }.first { OnClick in it.config }.config[OnClick].action!!.invoke()
        settle()
    }

    /** Waits for a shown TextView or compose node showing [text] (case aside), clicks it as [tap] does, and settles. */
    fun tap(root: View, text: String, clickable: (View) -> Boolean = View::hasOnClickListeners) {
        fun view() = views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().equals(text, ignoreCase = true) }
        fun node() = nodes(root).firstOrNull { n -> texts(n).any { it.equals(text, ignoreCase = true) } }
        settleUntil { view() != null || node() != null }
        val view = view()
        if (view != null) tap(view, clickable).also { settle() } else tap(node() ?: error("no '$text' in ${texts(root)}"))
    }
    fun tap(activity: Activity, text: String, clickable: (View) -> Boolean = View::hasOnClickListeners) = tap(activity.window.decorView, text, clickable)

    /** Opens the loans list and taps its loan at [position] (the first one unless told), as the officer does: the loan's bottom sheet (its activity: the list). */
    fun loanSheet(position: Int = 0): LoanBottomSheet {
        val list = start(Intent(RuntimeEnvironment.getApplication(), LoanListActivity::class.java)) as FragmentActivity
        // The loans come from the server, and so does the sheet's loan, which its actions wait for (its close button then listens).
        // A row below the screen's end is drawn once the list scrolls to it.
        fun row() = views(list.window.decorView).filterIsInstance<RecyclerView>().singleOrNull { it.adapter is LoanListAdapter }
            ?.apply { scrollToPosition(position) }?.findViewHolderForAdapterPosition(position)
        settleUntil(12) { row() != null }
        row()!!.itemView.performClick()
        fun sheet() = list.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<LoanBottomSheet>().singleOrNull()
        settleUntil(12) { sheet()?.view?.findViewById<View>(com.ralmetia.loans.client.app.R.id.close_button)?.hasOnClickListeners() == true }
        return sheet()!!
    }

    /** From the officer's first loan's sheet: its requested documents, "Pay Stubs", then the requirement sheet of its "November pay stub" (its activity: the documents screen). */
    fun payStubSheet(): DialogFragment {
        val sheet = loanSheet()
        tap(sheet.requireView().findViewById(com.ralmetia.loans.client.app.R.id.requested_docs_action))
        val docs = next(sheet.requireActivity())!!
        tap(docs, "Pay Stubs")
        tap(docs, "November pay stub")
        // The sheet opens once the document's handling is worked out; its actions listen once it is resumed.
        fun sheet() = (docs as FragmentActivity).supportFragmentManager.findFragmentByTag("LOAN_DOC_BOTTOM_SHEET") as DialogFragment?
        settleUntil(12) { sheet()?.isResumed == true }
        return sheet()!!
    }

    /**
     * With the company's new chat UI on (chat_setting.contextual_chat_new_ui_mobile), the signed-in
     * officer starts the app and picks Chat in the bottom navigation: the compose chat, its channels shown.
     */
    fun composeChat(store: backend.Store): com.ralmetia.chatCompose.controllers.ChatComposeActivity {
        store.update("settings", mapOf("chat_setting" to kotlinx.serialization.json.buildJsonObject {
            put("allow_sending_attachments", kotlinx.serialization.json.JsonPrimitive(false))
            put("contextual_chat_new_ui_mobile", kotlinx.serialization.json.JsonPrimitive(true))
        })) { true }
        signIn("officer@example.com", "password2")
        // The main screen loads the company's settings after sign-in, then moves on to the home screen.
        val main = startLauncher()
        val host = next(main) ?: main
        app.nav.BottomNavListBuilder((GlobalApplication.component as DaggerAppComponent).permissionChecker).buildList(app.nav.NavItem.LoansItem, host)
        app.nav.NavItem.ChatItem.onSelect()
        val chat = next(host) as com.ralmetia.chatCompose.controllers.ChatComposeActivity
        settleUntil { "Jane Doe, Sam Lee" in texts(chat) }
        return chat
    }

    /** Signs in through the app's own sign-in steps against the stand-in: each step fills its fields and presses its action. */
    fun signIn(email: String, password: String) {
        val session = (GlobalApplication.component as DaggerAppComponent).sessionUtils
        session.startAuthentication()
        // The next step, waited for while the main looper runs: the app's sign-in handlers wait on work posted to it.
        fun next(sent: AuthenticationAttempt?): AuthenticationAttempt {
            val answers = java.util.concurrent.LinkedBlockingQueue<AuthenticationAttempt>()
            val answered = session.authAttempts().filter { it !== sent }.subscribe { answers.offer(it) }
            val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60)
            var next: AuthenticationAttempt? = null
            while (next == null && System.nanoTime() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                next = answers.poll(50, TimeUnit.MILLISECONDS)
            }
            answered.dispose()
            return next ?: error("no sign-in step came after ${sent?.currentState}")
        }
        var attempt = next(null)
        fun press(action: SecondaryAction?, vararg fields: Pair<String, String>) {
            val sent: AuthenticationAttempt = attempt
            sent.values.putAll(fields)
            sent.values[action!!.key] = action.value
            session.submitAuthAttempt(sent)
            attempt = next(sent)
        }
        press(attempt.globalActions?.secondaryAction)                                     // "Sign In"
        press(attempt.currentStateDefinition?.primaryAction, "email" to email)            // "Continue"
        press(attempt.currentStateDefinition?.primaryAction, "password" to password)      // "Sign In"
        check(session.hasCachedSession()) { "not signed in: ${attempt.currentState} ${attempt.error}" }
        settle()
    }

    /**
     * Opens the app from its launcher for the signed-in user and waits (up to 60 s) until its start work
     * (the company's settings, pricing vendor, ...) is done: the launcher then starts its next screen,
     * whose intent this takes (so that no later [next] gets it) and returns.
     */
    fun launchSignedIn(): Intent? {
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        val main = startLauncher()
        return shadowOf(main).nextStartedActivity
    }
}

/** A job test: each test has the backend stand-in running ([backend]) and the device set up for it ([Screens.setUp]). */
abstract class JobTest {
    protected lateinit var backend: Backend
    protected val app: Application get() = RuntimeEnvironment.getApplication()
    protected val component get() = GlobalApplication.component as DaggerAppComponent

    @Before
    fun startBackend() {
        backend = Backend.start()
        Screens.setUp(app)
    }

    @After
    fun stopBackend() = backend.stop()
}
