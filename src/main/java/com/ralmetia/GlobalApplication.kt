/*
 * Sets up the application: the constructor builds the dependency graph into the shared companion
 * field, and onCreate then installs logging, crash reporting, analytics, startup work and drawing
 * setup. Web views and a main-thread handler are made only on first request, or again whenever a
 * create method is called. markUserActive and refreshSession read their objects from that same
 * graph, so they rely on the constructor having run first.
 */
package com.ralmetia

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralmetia.borrowerTasks.views.BorrowerTaskWebView
import com.ralmetia.calc.views.CalculatorWebView
import com.ralmetia.loans.client.views.DynamicLetterWebView
import com.ralmetia.snui.util.SNUIIconFont
import com.uber.rxdogtag.RxDogTag
import app.startup.AppStarter
import app.di.AnalyticsModule
import app.di.ApplicationProvider
import app.di.DaggerAppComponent
import app.di.HttpClientModule
import app.di.RepositoryModule
import app.di.ScreenVisitor
import app.di.ViewModelModule
import drawing2.DrawingSetup
import app.info.AndroidAppInfo
import app.info.AppInfo
import logging.AppLogger
import sdk.pendo.io.Pendo

class GlobalApplication: Application() {

    val componentInstance: AppInfo get() {
        return componentLazy.value
    }

    /**
     * Built once, on the first read of componentInstance; Kotlin's default lazy is synchronized,
     * so concurrent first reads get the same instance.
     */
    private val componentLazy: Lazy<AndroidAppInfo> = lazy {
        AndroidAppInfo(this)
    }

    private lateinit var _calcWebView: CalculatorWebView

    // Created on first access.
    val calculatorWebView: CalculatorWebView
        get() {
            // The create methods can also be called directly, which replaces the current instance;
            // this getter only creates one when none exists yet.
            if (!::_calcWebView.isInitialized) {
                createCalculatorWebView()
            }
            return _calcWebView
        }

    private lateinit var _dynamicLetterWebView: DynamicLetterWebView

    val dynamicLetterWebView: DynamicLetterWebView
        get() {
            if (!::_dynamicLetterWebView.isInitialized) {
                createDynamicLetterWebView()
            }
            return _dynamicLetterWebView
        }

    private lateinit var _globalHandler: Handler

    val globalHandler: Handler
        get() {
            if (!::_globalHandler.isInitialized) {
                // Bound to the main looper, so anything posted to it runs on the UI thread
                // whichever thread posts it.
                _globalHandler = Handler(Looper.getMainLooper())
            }
            return _globalHandler
        }

    private lateinit var borrowerTaskWebView: BorrowerTaskWebView

    fun createBorrowerTaskWebView() {
        borrowerTaskWebView = BorrowerTaskWebView(this)
    }

    fun createCalculatorWebView() {
        _calcWebView = CalculatorWebView(this)
    }

    fun createDynamicLetterWebView() {
        _dynamicLetterWebView = DynamicLetterWebView(this)
    }

   fun isNetworkAvailable(): Boolean {
        val connectivityManager = this.getSystemService(
            Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        // All three must hold; activeNetworkInfo is null when there is no active network.
        return networkInfo != null && networkInfo.isAvailable && networkInfo.isConnected
    }


    override fun onCreate() {
        super.onCreate()

        WebView.setWebContentsDebuggingEnabled(false)

        AppLogger.install(this)

        // If Crashlytics or Pendo setup throws, the trace is printed and the rest of onCreate
        // still runs.
        try {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
            Pendo.setup(
                this,
                "YOUR_PENDO_APP_KEY",
                null,
                null
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }

        AppStarter.start(this)
        RxDogTag.install()
        DrawingSetup.setup(this)
        val iconFont = SNUIIconFont
        DrawingSetup.registerIconFont(iconFont)

    }

    /**
     * The cast succeeds because init always stores a DaggerAppComponent; replacing component with
     * another ScreenVisitor would make it throw.
     */
    private val graph: DaggerAppComponent get() = component as DaggerAppComponent

    /** Restarts the passcode timeout from now, while it has not yet run out. */
    fun markUserActive() {
        val passcodes = graph.passcodeManager
        // Nothing is renewed when no passcode is set or when a passcode is already required.
        if (passcodes.isPasscodeSet && !passcodes.isAuthRequired) graph.passcodeStore.markAuthenticated()
    }

    /** Asks the server for the stored session again, in the background. */
    fun refreshSession() {
        // Success is ignored and any error goes to the analytics tracker; the subscription is not
        // kept, so it cannot be cancelled from here.
        graph.sessionUtils.refreshSession(true).subscribe({}, { graph.analyticsTracker.recordError(it) })
    }

    companion object Companion {

        /**
         * Reading this before the application constructor has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var component: ScreenVisitor
    }

    // Builds the dependency graph as soon as the application object exists.
    init {
        // Runs during construction, before onCreate, so component is ready before fragments such
        // as ActivityFeedAppraisalFragment call visit on it.
        component = DaggerAppComponent
            .builder()
            .applicationProvider(ApplicationProvider(this))
            .repositoryModule(RepositoryModule())
            .analyticsModule(AnalyticsModule())
            .viewModelModule(ViewModelModule())
            .httpClientModule(HttpClientModule())
            .build()
    }
}
