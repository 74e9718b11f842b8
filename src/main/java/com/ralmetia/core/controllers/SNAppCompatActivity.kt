/*
 * Base activity that gives each screen its window setup, a login redirect, a shared view model, a
 * chat controller, and keyboard and back handling. On create, the window gets the system-bar flag.
 * initData is then handed the application component, and a logged-out user on a screen outside the
 * exempt set is sent to RalmeTiaMain with the task cleared. Disposables passed to trackDisposable
 * and the bus receivers live in the view model. addDisposable subscriptions and the Custom Tabs
 * connection belong to the activity and are released in onDestroy. userPermissions must be
 * initialized by the time initData returns, since the redirect check reads it straight after.
 */
package com.ralmetia.core.controllers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.chat.injection.ChatFabController
import app.di.ScreenVisitor
import app.drawing.checkChromeInstalled
import app.drawing.initSideNav
import app.drawing.openLinkFromModel
import app.drawing.showBackNavigation
import app.drawing.showError
import app.drawing.showLongToast
import app.drawing.topFragment
import app.logging.AnalyticsTracker
import app.nav.ToolbarBuilder
import app.strings.CustomStrings
import app.session.PermissionChecker
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.AuthenticationMainActivity
import com.ralmetia.auth.controllers.DynamicLinkActivity
import com.ralmetia.auth.controllers.ExpertChooserActivity
import com.ralmetia.auth.controllers.SSOActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.auth.controllers.TabbedRalmeTiaMain
import com.ralmetia.forms.controllers.AbstractCustomFormFragment
import com.ralmetia.loans.client.app.R
import contacts.Link
import androidx.browser.customtabs.CustomTabsServiceConnection
import timber.log.Timber

/**
 * Shared base for screens: sets up the window, sends logged-out users back to RalmeTiaMain, and
 * owns the chat helper, keyboard and back handling.
 */
abstract class SNAppCompatActivity : AppCompatActivity() {

    /**
     * Built from the activity's own store, default factory and default extras, with no producer.
     * The instance is created on the first read of viewModel and reused from that store
     * afterwards.
     */
    private val viewModelLazy = ViewModelLazy(
        SNBaseViewModel::class,
        ViewModelStoreGetter(this),
        DefaultViewModelFactoryGetter(this),
        CreationExtrasGetter(null, this)
    )
    private val viewModel: SNBaseViewModel
        get() = viewModelLazy.value
    /**
     * Read by isChatEnabled, the redirect check and onResume. Only onResume checks isInitialized
     * first; the other readers throw if it is unset.
     */
    lateinit var userPermissions: PermissionChecker
    lateinit var cRes: CustomStrings
    lateinit var logUtils: AnalyticsTracker

    /**
     * isEnabled() is read once, when helper is first used. A later change in its answer does not
     * reach the controller that already exists.
     */
    private val helperLazy = lazy { ChatFabController(this, isEnabled()) }
    /**
     * Created on the first addDisposable, then disposed and set to null in onDestroy. It is kept
     * apart from the disposables that trackDisposable hands to the view model.
     */
    private var compositeDisposable: CompositeDisposable? = null
    private var serviceConnection: CustomTabsServiceConnection? = null
    /**
     * Cached Chrome check. The second element of the pair is the Custom Tabs connection kept for
     * unbinding in onDestroy.
     */
    private var statusObservable: Single<Pair<Boolean, CustomTabsServiceConnection?>>? = null
    protected val helper: ChatFabController
        get() {
            return helperLazy.value
        }
    protected abstract fun initData(screenVisitor: ScreenVisitor)

    val isChatEnabled: Boolean
        get() {
            // Both conditions must hold. An app user without the chatEnabled permission gets
            // false, and so does a user with the permission who is not an app user.
            return userPermissions.isAppUser() && userPermissions.hasPermission("chatEnabled")
        }

    fun createChatHelper(): ToolbarBuilder {
        return ToolbarBuilder(this, userPermissions)
    }

    fun addBusReceiver(filter: String, forceReload: () -> Unit) {
        viewModel.addBusReceiver(filter, forceReload)
    }

    fun sendLocalBroadcast(message: String) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(message))
    }

    /**
     * The view model disposes these in onCleared, not in onDestroy. A null disposable is skipped
     * and the call then returns null.
     */
    @Synchronized
    protected fun trackDisposable(disposable: Disposable?) =
            disposable?.let { viewModel.addDisposable(it) }


    protected fun showDefaultError() {
        showError(null)
    }

    protected open fun showError(t: Throwable?) {
        app.drawing.showError(this, logUtils, t)
    }

    fun dismissProgress() {
        helper.toggleOverlay()
    }

    /**
     * Its value is passed to ChatFabController when helper is first built; subclasses may override
     * it.
     */
    open fun isEnabled() = enabled

    private var enabled = true

    /**
     * The flag is set first. Only when loadData is true does initData run, and then the redirect
     * check, which reads userPermissions and so must come after initData.
     */
    private fun initWindow(loadData: Boolean) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (loadData) {
            initData(GlobalApplication.component)
            redirectToMainIfNeeded(this)
        }
    }

    /**
     * Returns false after sending a logged-out user to RalmeTiaMain and finishing this
     * activity, and true when the activity stays.
     */
    private fun redirectToMainIfNeeded(activity: Activity): Boolean {
        // Redirects only when the activity's class is not exempt and the user is not logged in.
        return if (!noRedirectActivities.contains(activity.javaClass) && !userPermissions.isLoggedIn()) {
            val dynamicLinkIntent = Intent(activity, RalmeTiaMain::class.java)
            dynamicLinkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // CLEAR_TASK together with NEW_TASK empties the current task, so RalmeTiaMain starts
            // with no earlier screens behind it.
            dynamicLinkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            dynamicLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(dynamicLinkIntent)
            // initWindow ignores the returned boolean, so a subclass's onCreate code still runs
            // after finish().
            activity.finish()
            false
        } else true
    }

    fun hideKeyboard() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Returns without doing anything when no view has focus, because there is then no window
        // token to hide.
        inputMethodManager.hideSoftInputFromWindow(
            (currentFocus ?: return).windowToken, 0
        )
    }

    /**
     * For subclasses that call this in place of super.onCreate. With allowDarkModeForWebView false only the window
     * flag is set: no initData and no login redirect.
     */
    protected fun onCreateWithFlags(savedInstanceState: Bundle?, allowDarkModeForWebView: Boolean) {
        super.onCreate(savedInstanceState)
        initWindow(allowDarkModeForWebView)
    }

    protected fun openLink(model: Link, useDefaultBrowser: Boolean) {
        // Social links and other links are logged under different analytics events before the link
        // is opened.
        if (model.isSocial) {
            logUtils.trackEvent("LO_social_link")
        } else logUtils.trackEvent("LO_web_link")
        openLinkFromModel(this, model, useDefaultBrowser)
    }

    protected fun setSearchVisible(visible: Boolean) {
        // The cast throws if the current layout has no toolbar_search view or if that view is not
        // an ImageButton.
        val searchView = findViewById<View>(R.id.toolbar_search) as ImageButton
        searchView.visibility = if (visible) View.VISIBLE else View.GONE
        helper.openChat(null)
    }

    fun setContentViewAdjusted(view: View, enableBack: Boolean) {
        super.setContentView(view)
        if (enableBack) showBackNavigation(this)
        else initSideNav(this)
    }

    fun setContentViewAdjusted(@LayoutRes layoutResID: Int, enableBack: Boolean) {
        // Calls super directly, because this class's setContentView(Int) calls back into this
        // method and would otherwise recurse.
        super.setContentView(layoutResID)
        if (enableBack) showBackNavigation(this)
        else initSideNav(this)
    }

    /**
     * A plain setContentView always gets the side navigation, never the back arrow.
     */
    override fun setContentView(layoutResID: Int) {
        setContentViewAdjusted(layoutResID, false)
    }

    protected fun setOptionsListener(optionsListener: View.OnClickListener?) {
        // The result is used without a null check, so the layout must contain options_btn.
        val view = findViewById<View>(R.id.options_btn)
        if (optionsListener != null){
            view.visibility = View.VISIBLE
            view.setOnClickListener(optionsListener)
        }
        else view.visibility = View.GONE
    }

    override fun onBackPressed() {
        // A true result from dismissOverlay consumes the press. Otherwise a form fragment on top
        // handles its own back step, and only then does default back handling run.
        if (helper.dismissOverlay()) return
        val topFragment = supportFragmentManager.topFragment()
        if (topFragment is AbstractCustomFormFragment)
            topFragment.navigateBack()
        else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow(true)
    }

    @SuppressLint("RestrictedApi")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // When no app can handle the intent, a toast is shown and the error is logged instead of
        // crashing, and the activity stays where it was.
        try {
            super.startActivityForResult(intent, requestCode, options)
        } catch (e: ActivityNotFoundException) {
            val noAppFound = getString(R.string.no_app_found)
            showLongToast(noAppFound)
            Timber.e(e)
        }
    }

    fun showKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    @Synchronized
    protected fun addDisposable(disposable: Disposable?) {
        // A null disposable is ignored, and the container is created only when the first
        // disposable arrives.
        disposable ?: return
        if (compositeDisposable == null) compositeDisposable = CompositeDisposable()
        compositeDisposable?.add(disposable)
    }

    protected fun getStatusObservable(): Single<Boolean> {
            // cache() lets every caller share one Chrome check. The subscribe starts it at once
            // and stores the connection as a side effect, and later calls reuse the same Single.
            if (statusObservable == null) {
                statusObservable = checkChromeInstalled(this).doOnSuccess {
                    storeConnection(it)
                }.cache()
                addDisposable(statusObservable?.subscribe())
            }
            // Only the installed flag is exposed. The false fallback is used only if
            // statusObservable is still null here.
            return statusObservable?.map { it.first } ?: Single.just(false)
    }

    private fun storeConnection(connection: Pair<Boolean, CustomTabsServiceConnection?>) {
        serviceConnection = connection.second
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds the connection kept from the Chrome check, if there is one. The activity's own
        // subscriptions are then disposed and dropped, so a later addDisposable starts a fresh
        // container.
        serviceConnection?.also { unbindService(it) }
        compositeDisposable?.dispose()
        compositeDisposable = null
    }

    override fun onResume() {
        super.onResume()
        // isInitialized guards a resume that happens before userPermissions is set, for example
        // when onCreateWithFlags was called with false and initData was skipped.
        if (::userPermissions.isInitialized && !userPermissions.hasPermission("contextual_chat_new_ui_mobile"))
            helper.openChat(null)
    }

    companion object {
        /**
         * Matched by exact runtime class, so a subclass of one of these activities is still
         * redirected.
         */
        private val noRedirectActivities = setOf<Class<*>>(
                RalmeTiaMain::class.java,
                DynamicLinkActivity::class.java,
                SSOActivity::class.java,
                ExpertChooserActivity::class.java,
                AuthenticationMainActivity::class.java,
                TabbedRalmeTiaMain::class.java
        )
    }
}
