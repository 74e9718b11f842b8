/*
 * Base view model for screens. It runs coroutines in viewModelScope and collects RxJava
 * disposables and local-broadcast receivers, all of which onCleared releases. addBusReceiver
 * registers a receiver that calls the given callback on each matching broadcast. doFakeProgress
 * runs one coroutine that posts slowly rising progress values until cancelProgress is called.
 * Failures from baseTryLaunch go to handleError, which by default shows them through the app error
 * helper with no user message.
 */
package com.ralmetia.core.controllers

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.api.ApiServices
import app.drawing.showError
import app.drawing.showError as showAppError
import app.drawing.tryLaunch
import app.logging.AnalyticsTracker
import app.session.PermissionChecker
import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlin.random.Random
import kotlin.random.nextInt

open class SNBaseViewModel(val app: Application) : AndroidViewModel(app), CoroutineScope {

    lateinit var snServiceProvider: ApiServices
    lateinit var userPermissions: PermissionChecker
    lateinit var logUtils: AnalyticsTracker

    private var launchJob: kotlinx.coroutines.Job? = null
    /**
     * Lazy, so onCleared never builds a container only to dispose it.
     */
    private val disposables = lazy { CompositeDisposable() }
    /**
     * Each filter is kept beside its receiver, but only the receiver is used for unregistering.
     * The same filter added twice gets two receivers, and both fire on a matching broadcast.
     */
    private val receivers = mutableListOf<Pair<String, BroadcastReceiver>>()
    /**
     * cancelProgress replaces this object, so observers of the old LiveData get nothing from a
     * later run.
     */
    private var progressLiveData = MutableLiveData<Float>()

    override fun onCleared() {
        // Disposes only when the container was built and is not already disposed. Receivers are
        // then unregistered from the same LocalBroadcastManager they were registered with.
        if (disposables.isInitialized() &&
                disposables.value?.isDisposed == false
        ) disposables.value?.dispose()
        receivers.forEach {
            LocalBroadcastManager.getInstance(app).unregisterReceiver(it.second)
        }
        receivers.clear()
    }

    fun addBusReceiver(filter: String, forceReload: () -> Unit) {
        val broadcastReceiver = object : BroadcastReceiver() {
            // The intent is ignored: every broadcast whose action equals the filter string
            // triggers forceReload.
            override fun onReceive(context: Context?, intent: Intent?) {
                forceReload()
            }
        }
        LocalBroadcastManager
                .getInstance(app)
                .registerReceiver(broadcastReceiver, IntentFilter(filter))
        receivers.add(filter to broadcastReceiver)
    }

    fun doFakeProgress(min: Int = 0,
                       max: Int = 100,
                       delay: Long = 500): LiveData<Float> {
        // Only cancelProgress clears launchJob. A second call while a job exists, even a finished
        // one such as when min is at least max, starts nothing and returns the current LiveData.
        if (launchJob == null) {
            launchJob = baseTryLaunch {
                var current = min
                while (current < max) {
                    // nextInt(1 until 3) adds 1 or 2 per step. For example, from 98 with max 100,
                    // a step of 2 reaches 100, which is then clamped to 99.
                    current += Random.nextInt(1 until 3)
                    // stays just below max until the job is cancelled
                    if (current >= max) current = max - 1
                    progressLiveData.postValue(current.toFloat())
                    // Waits from delay up to delay plus 999 ms, which is 500 to 1499 ms with the
                    // defaults; abs only changes the result when delay is negative.
                    delay(abs(Random.nextLong(delay, 1000 + delay)))
                }
            }
        }
        return progressLiveData
    }

    fun cancelProgress() {
        launchJob?.cancel()
        launchJob = null
        progressLiveData = MutableLiveData<Float>()
    }

    fun addDisposable(disposable: Disposable) {
        // Reading value creates the container on the first add. If onCleared has already disposed
        // it, CompositeDisposable disposes the new item at once.
        disposables.value.add(disposable)
    }

    /**
     * Launches in this view model's scope through tryLaunch, with handleError as the failure
     * callback, so an override of handleError changes error handling for every such launch.
     */
    fun baseTryLaunch(
            context: CoroutineContext = EmptyCoroutineContext,
            start: CoroutineStart = CoroutineStart.DEFAULT,
            block: suspend CoroutineScope.() -> Unit
    ) = tryLaunch(context, block, ::handleError, start)

    protected open fun handleError(e: Throwable) {
        showError(e, null)
    }

    /** A failed load of the screen's data; shown like any other error unless a screen overrides it. */
    protected open fun handleLoadError(throwable: Throwable) {
        handleError(throwable)
    }

    protected open fun logError(e: Throwable?) {
        Timber.e(e)
    }

    /**
     * Needs logUtils to be initialized. handleError calls this with a null user message.
     */
    protected fun showError(t: Throwable, userMessage: String?) {
        showAppError(app, logUtils, t, userMessage)
    }

    /**
     * Because the context is viewModelScope's, coroutines launched on this scope are cancelled
     * when the view model is cleared.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext
}
