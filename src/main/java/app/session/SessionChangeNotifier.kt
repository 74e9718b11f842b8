/*
 * Keeps listeners keyed by string, each tied to one session change and marked synchronous or not;
 * onLoggedIn, onLoggedOut and logOutAll send a change to the listeners that match it. Synchronous
 * listeners run on the caller's thread before notifyListeners returns. The rest are handed to an
 * RxJava stream on the io scheduler, so they may still be running after it returns. Each run is
 * wrapped so that a thrown error is logged and yields false instead of stopping the other
 * listeners.
 */
package app.session

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import logging.Logger

class SessionChangeNotifier {

    /**
     * runProcess catches every Throwable, so one failing op never keeps later listeners from
     * running.
     */
    private data class SessionChangeListener(val key: String, val synchronous: Boolean, val sessionChange: SessionChange, val op: () -> Unit) {
        fun runProcess(): Boolean {
            return try {
                Logger.log("Starting Process for $key")
                op.invoke()
                Logger.log("Finished Process for $key")
                true
            } catch (e: Throwable) {
                Logger.logError(e)
                false
            }
        }

    }

    enum class SessionChange {
        LOGGED_IN, LOGGED_OUT, MANUAL_LOGGED_OUT
    }

    private val listeners = mutableMapOf<String, SessionChangeListener>()

    private fun notifyListeners(sessionChange: SessionChange) {
        when (sessionChange) {
            SessionChange.LOGGED_OUT -> Logger.log("Starting Logged out")
            SessionChange.LOGGED_IN -> Logger.log("Starting Logged in")
            SessionChange.MANUAL_LOGGED_OUT -> Logger.log("Starting Manual Logged out")
        }
        // Matching is exact: a MANUAL_LOGGED_OUT listener is not run for LOGGED_OUT, and the
        // reverse also holds.
        val params = listeners.values.filter {sessionChangeListener ->
            sessionChangeListener.sessionChange == sessionChange
        }
        params.filter { it.synchronous }.forEach { sessionChangeListener ->
            sessionChangeListener.runProcess()
        }
        val params2 = params.filter { !it.synchronous }
        if (params2.isNotEmpty())
            Observable.fromIterable(params2).flatMap {
                runListenerAsSingle(it)
            }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                {
                    onListenerResult(it)
                },
                { t -> onListenerError(t) })
        when (sessionChange) {
            SessionChange.LOGGED_OUT -> Logger.log("Finished Logged out")
            SessionChange.LOGGED_IN -> Logger.log("Finished Logged in")
            SessionChange.MANUAL_LOGGED_OUT -> Logger.log("Finished Manual Logged out")
        }
    }

    /**
     * Fires both changes in turn, so listeners for either kind of logout run. Synchronous
     * MANUAL_LOGGED_OUT work finishes before LOGGED_OUT starts, though asynchronous work from the
     * first call may overlap.
     */
    fun logOutAll() {
        notifyListeners(SessionChange.MANUAL_LOGGED_OUT)
        notifyListeners(SessionChange.LOGGED_OUT)
    }


    /**
     * A second registration under the same key replaces the earlier listener.
     */
    fun registerListener(key: String, synchronous: Boolean, sessionChange: SessionChange, op: () -> Unit) {
        listeners[key] = SessionChangeListener(key, synchronous, sessionChange, op)
        Logger.log("Registered listener for $key")
    }

    /**
     * Observable.just takes a computed value, so the listener runs as soon as flatMap calls this,
     * which is on the io thread, not lazily on subscription.
     */
    private fun runListenerAsSingle(listener: SessionChangeListener): ObservableSource<Boolean> =
        Observable.just(listener.runProcess())

    private fun onListenerResult(b: Boolean) {
    }

    private fun onListenerError(t: Throwable) {
        t.printStackTrace()
    }


    fun onLoggedIn() {
        notifyListeners(SessionChange.LOGGED_IN)
    }

    fun onLoggedOut() {
        notifyListeners(SessionChange.LOGGED_OUT)
    }

}
