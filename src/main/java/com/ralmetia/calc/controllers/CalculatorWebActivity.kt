/*
 * Hosts a calculator WebView that lives on the application object and is shared between instances
 * of this screen. onCreate moves that view into this layout and gives it a reference to this
 * activity, and onDestroy takes both away again. The public methods below change the toolbar, the
 * loading state, outside links and PDF viewing for that view. Back presses step through the
 * WebView's own history before the screen closes, and onResume rebuilds the bottom navigation each
 * time it runs.
 */
package com.ralmetia.calc.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.ralmetia.GlobalApplication
import com.ralmetia.calc.views.CalculatorWebView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.pdf.PdfViewerActivity
import app.binding.EmbeddedWebCalculatorBinding
import app.contact.ProfileRepository
import app.di.ScreenVisitor
import app.drawing.StringUtils
import app.drawing.hide
import app.drawing.initSideNav
import utils.launchCustomTab
import app.drawing.runDelayed
import app.drawing.setColorSchemeDefaults
import app.drawing.show
import app.drawing.showBackNavigationWith
import app.nav.BottomNavListBuilder
import app.nav.NavItem
import app.prefs.AppPrefs
import app.session.EnvironmentManager
import app.session.SessionStorage
import contacts.LOProfile
import kotlinx.coroutines.launch
import snui.theme.AppTheme
import snui.widget.SNUIRadioButtonItem as BottomNavItem
import snui.widget.SNUIBottomNav
import io.reactivex.Single

class CalculatorWebActivity : SNAppCompatActivity() {

    lateinit var sessionStorage: SessionStorage

    lateinit var profileProvider: ProfileRepository

    lateinit var preferences: EnvironmentManager

    lateinit var router: AppPrefs

    lateinit var app: GlobalApplication

    lateinit var bottomNavListBuilder: BottomNavListBuilder

    /**
     * Assigned in onCreate from getStatusObservable. Each openExternalUrl subscribes to it and
     * passes its Boolean to launchCustomTab.
     */
    private lateinit var customTabService: Single<Boolean>

    //region Data
    private var profile: LOProfile? = null
    //endregion

    //region Private
    private lateinit var binding: EmbeddedWebCalculatorBinding
    /**
     * Picks the onResume branch: when true, the profile and side navigation load; otherwise back
     * navigation is shown.
     */
    private var profileRequired = true
    //endregion

    //region Initialization

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        binding = EmbeddedWebCalculatorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The shared view keeps this reference until onDestroy sets it back to null.
        app.calculatorWebView.activity = this

        // A view can have only one parent, so addView would throw if an earlier screen still held
        // the WebView. That old parent's children are cleared first.
        if (app.calculatorWebView.parent != null) {
            (app.calculatorWebView.parent as ViewGroup).removeAllViews()
        }

        binding.webViewLayout.addView(app.calculatorWebView)

        // The screen starts with the web content shown and the loading indicator hidden.
        setLoading(false)

        customTabService = getStatusObservable()

        binding.topToolbar.screenTitle.text = getString(R.string.loan_calculators)
        binding.topToolbar.optionsButton.hide()

        // A null inProgress value counts as false and hides the progress view.
        app.calculatorWebView.inProgress.observe(this) {
            binding.loanAppProgressView.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        app.calculatorWebView.progress.observe(this) {
            // A null progress value shows as 0.
            binding.loanAppProgressBar.progress = it ?: 0
        }
        binding.topToolbar.goBackButton.setOnClickListener {
            // The JavaScript call is posted so that it runs on the view's message queue.
            app.calculatorWebView.post {
                app.calculatorWebView.loadUrl("javascript:window.pushRoute('CalculatorAmortizationChart')")
            }
        }
        // Pull-to-refresh works only when the page is at scroll position 0, so a downward swipe
        // lower on the page scrolls the content instead of refreshing it.
        app.calculatorWebView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.swipeContainer.isEnabled = scrollY == 0
        }
        binding.swipeContainer
            .setColorSchemeDefaults()

        binding.swipeContainer.setOnRefreshListener {
            // If the WebView has no URL yet, nothing is reloaded.
            app.calculatorWebView.url?.let {
                app.calculatorWebView.reloadUrl(it)
            }
        }

    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onDestroy() {
        // The view is detached before super so that the next instance can add it to its own
        // layout.
        app.calculatorWebView.activity = null
        binding.webViewLayout.removeView(app.calculatorWebView)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        binding.bottomBar.apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // LaunchedEffect(Unit) starts the list build once per composition. navItems stays
                // null until the build finishes, and orEmpty then shows an empty bar.
                LaunchedEffect(Unit) {
                    lifecycleScope.launch {
                        bottomNavListBuilder.buildList(
                            NavItem.CalculatorItem,
                            this@CalculatorWebActivity
                        )
                    }
                }
                val bottomNavItems: List<BottomNavItem>? by bottomNavListBuilder.navItems.collectAsState()
                AppTheme {
                    SNUIBottomNav(bottomNavItems.orEmpty())
                }
            }
        }
        if (profileRequired) {
            loadProfile()
        } else {
            showBackNavigationWith(this) {
                navigateBack()
            }
        }
        // setNavigation runs after a delay rather than straight away during onResume.
        runDelayed {
            app.calculatorWebView.setNavigation()
        }
    }
    //endregion

    //region Navigation

    private fun navigateBack() {
        val webView = app.calculatorWebView
        // The back button and the system back press both come here, so the WebView history is used
        // up before the activity handles back itself.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    fun openExternalUrl(urlString: String) {
        var headers: Bundle? = null
        // The header is added only when the user is logged in and the URL passes
        // isAuthenticatedUrl. For example, a stored token abc gives "Token token=abc".
        if (sessionStorage.isLoggedIn && StringUtils.isAuthenticatedUrl(urlString)) {
            // Initialize headers
            headers = Bundle()

            // Add the Authentication header for authenticated URLs
            val key = "Authentication"
            val value = "Token token=${sessionStorage.getString("token")}"
            headers.putString(key, value)
        }
        // Failures are only printed, so no tab opens and the user sees no error.
        addDisposable(
            customTabService.subscribe({
                launchCustomTab(urlString, headers, it)
            }, Throwable::printStackTrace)
        )
    }

    fun showBackButton() {
        // Lock the side drawer closed while back navigation is shown
        binding.root.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        showBackNavigationWith(this) {
            navigateBack()
        }
    }

    fun setLoading(isLoading: Boolean) {
        binding.loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        app.calculatorWebView.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    fun loadProfile() {
        // Unlock the side drawer before loading the side navigation
        binding.root.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        addDisposable(
            profileProvider.loadCurrentProfile(false).subscribe({
                profile = it

                initSideNav(this)
            }, ::showError)
        )
    }

    override fun onBackPressed() {
        navigateBack()
    }

    fun openPdfViewer(url: String) {
        // Asks the PDF viewer to load the URL directly and lets it be shared with the result
        // subject.
        val intent = Intent(this, PdfViewerActivity::class.java).apply {
            putExtra("URL_EXTRA", url)
            putExtra("URL_DIRECT", true)
            putExtra("ALLOW_SHARE", true)
            putExtra(
                Intent.EXTRA_SUBJECT,
                getString(R.string.calc_result_share_subject)
            )
        }
        startActivity(intent)
    }

    fun configureToolbar(type: String) {
        // Both buttons are hidden first so that each type starts from the same state, and an
        // unknown type leaves them hidden. Only showBackAndChart shows goBackButton again, and
        // onCreate wired that button to push the chart route.
        binding.topToolbar.optionsButton.hide()
        binding.topToolbar.goBackButton.hide()
        when (type) {
            "showBack" -> showBackButton()
            "showMenu" -> initSideNav(this)
            "showBackToTable" -> {
                showBackButton()
            }
            "showCancel" -> {

                showBackButton()
            }
            "showBackAndChart" -> {

                showBackButton()
                binding.topToolbar.optionsButton.hide()
                binding.topToolbar.goBackButton.show()
            }
        }
    }
}
