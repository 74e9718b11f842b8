package com.ralmetia.core.controllers

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.di.ScreenVisitor
import app.drawing.checkChromeInstalled
import app.drawing.runDelayed
import app.drawing.showError
import app.logging.AnalyticsTracker
import com.ralmetia.GlobalApplication
import androidx.browser.customtabs.CustomTabsServiceConnection
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * SNFragment - A base fragment class that provides common functionality for all fragments
 * in the application.
 */
abstract class SNFragment : Fragment() {


    @Inject
    lateinit var logUtils: AnalyticsTracker

    private val viewModel: SNBaseViewModel by viewModels()

    val viewCache = mutableMapOf<Int, View?>()

    /**
     * Subscriptions tied to this fragment's lifecycle.
     */
    private var disposables = CompositeDisposable()

    /**
     * Cached binding result: whether the service is connected, together with its connection.
     */
    private var bindingObservable : Single<Pair<Boolean, CustomTabsServiceConnection?>>? = null

    /**
     * Will be non null when the service successfully gets connected
     */
    private var serviceConnection: CustomTabsServiceConnection? = null

    /**
     * Drops the tracked subscriptions and unbinds from the service, if one was connected.
     */
    private fun unbindServiceSafely() {
        // An empty composite is left in place. A non-empty one is swapped for a fresh instance, so
        // later track() calls go to the new, empty composite.
        if (disposables.size() > 0) {
            disposables.dispose()
            disposables = CompositeDisposable()
        }
        // This runs from both onDestroyView and onDestroy. The connection and cached binding are
        // cleared afterwards so a later observeConnectivity binds again. Failures are only printed.
        serviceConnection?.let {
            try {
                context?.unbindService(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        serviceConnection = null
        bindingObservable = null
    }

    /**
     * Generic routine to hide the keyboard.
     */
    fun hideKeyboard() {
        val inputMethodManager =
            activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
        // With no focused view there is no window token to hide from, so nothing happens.
        activity?.currentFocus?.let {
            inputMethodManager?.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Emits whether the service is connected; the binding is created once and cached.
     * Emits false when no binding is available.
     */
    protected fun observeConnectivity(): Single<Boolean> {
        // The binding is built once and reused by later calls. If context is null it stays null,
        // and the next call tries again.
        if (bindingObservable == null) {
            // The lambda keeps the pair's connection so unbindServiceSafely can unbind it later.
            bindingObservable = context?.let { checkChromeInstalled(it) }?.doOnSuccess { serviceConnection = it.second }?.cache()
            // Tracked in the fragment's composite so unbindServiceSafely releases it with the
            // rest.
            track(bindingObservable?.subscribe())
        }
        return bindingObservable?.map { it.first } ?: Single.just(false)
    }

    protected abstract fun injectComponent(
        screenVisitor: ScreenVisitor
    )


    /**
     * Lifecycle methods
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run here, before logUtils is used by showError.
        injectComponent(GlobalApplication.component)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindServiceSafely()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbindServiceSafely()
    }


    /**
     * Attaches the disposable to this fragment's lifecycle; null is ignored.
     */
    protected fun track(disposable : Disposable?) {
        if(disposable == null)return;
        disposables.add(disposable)
    }

    /**
     * Unlike track(), this is tied to the fragment-scoped view model, which survives view
     * destruction and configuration changes.
     */
    protected fun trackInViewModel(disposable: Disposable) = viewModel.addDisposable(disposable)

    /**
     * a Generic error handling scheme that can be called when something goes wrong.
     */
    open fun showGenericError() {
        showError(null)
    }

    open fun showError(throwable: Throwable?) {
        context?.let {
            app.drawing.showError(it, logUtils, throwable)
        }
    }

    /** A failed load: the error is logged and shown, as showError does. */
    open fun handleLoadError(throwable: Throwable) = showError(throwable)


    /**
     * Runs codeToRun after the given delay; returns null when the fragment has no context.
     */
    fun postToHandler(delay: Long = 0, codeToRun: () -> Unit): Unit? = context?.let {
        it.runDelayed(delay, codeToRun)
    }

    /**
     * define the arguments to go with the fragment. This should be called immediately after the constructor of it's subclass.
     * e.g. val fragment = MainFragment().withArguments("key" to "value")
     */
    fun withArguments(vararg pairs: Pair<String, Any?>): SNFragment {
        // This replaces any existing arguments. bundleOf throws IllegalArgumentException for value
        // types a Bundle cannot hold.
        arguments = bundleOf(*pairs)
        return this
    }
}
