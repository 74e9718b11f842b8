package app.session

import app.api.ApiServices
import app.contacts2.ProfileCache
import app.logging.AnalyticsTracker
import app.model2.AuthenticationAttempt
import app.model2.Session
import app.prefs.AppPrefs
import app.prefs.StringPref
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.rx2.awaitFirst

/**
 * Sign-in and the signed-in session. Sign-in is a conversation with the server on /auth/v1/sync:
 * each step posts the current attempt's values, with its state and the pressed action's key and
 * value, and the answer is the next [AuthenticationAttempt], published on [authAttempts]. An
 * attempt that carries a valid session signs the user in: the session is stored in
 * [SessionStorage] and the session listeners are told.
 */
class SessionUtils(
    private val application: GlobalApplication,
    private val analyticsTracker: AnalyticsTracker,
    private val sessionStorage: SessionStorage,
    private val prefs: AppPrefs,
    private val sessionChangeNotifier: SessionChangeNotifier,
    private val apiServices: ApiServices,
    private val profileCache: ProfileCache
) {
    private var attempts = BehaviorSubject.create<AuthenticationAttempt>()
    private val requests = CompositeDisposable()

    fun authAttempts(): Observable<AuthenticationAttempt> = attempts

    fun userStore(): SessionStorage = sessionStorage

    /** Asks for the first step, unless an attempt is already under way. */
    fun startAuthentication() {
        if (!attempts.hasValue()) resetAuthentication()
    }

    /** Starts sign-in over from its first step. */
    fun resetAuthentication() {
        sync(mutableMapOf())
    }

    fun submitAuthAttempt(attempt: AuthenticationAttempt) = proceedWith(attempt)

    fun continueAuthentication(attempt: AuthenticationAttempt) = proceedWith(attempt)

    /** Posts [attempt]'s values and state; the answer becomes the current attempt. */
    fun proceedWith(attempt: AuthenticationAttempt) {
        val request = attempt.values.toMutableMap()
        request["current_state"] = attempt.currentState
        sync(request)
    }

    /**
     * Sends [attempt] on as changed outside the form (the expert chooser sets the picked officer's
     * activation code, or the start-over action); the answer becomes the current attempt.
     */
    fun updateAuthenticationAttempt(attempt: AuthenticationAttempt) = proceedWith(attempt)

    fun saveActivationCode(code: String?) {
        prefs.setString(StringPref.ACTIVATION_CODE, code)
    }

    private fun sync(request: MutableMap<String, String>) {
        prefs.getString(StringPref.ACTIVATION_CODE)?.let { request["activation_code"] = it }
        requests.add(
            apiServices.service.openSession(request)
                .subscribeOn(Schedulers.io())
                .subscribe({ onAttempt(it) }, { attempts.onError(it) })
        )
    }

    private fun onAttempt(attempt: AuthenticationAttempt) {
        val session = attempt.session
        if (attempt.success && session != null && session.isValid) {
            store(session)
            sessionChangeNotifier.onLoggedIn()
        }
        attempts.onNext(attempt)
    }

    /**
     * Stores the session, and in prefs what is read there: the user's default activation code when
     * no code (an expert's, a link's) is stored yet, and the NPS survey's settings.
     */
    private fun store(session: Session) {
        sessionStorage.saveSession(session)
        val user = session.user ?: return
        if (prefs.getString(StringPref.ACTIVATION_CODE).isNullOrEmpty() && user.activationCode.isNotEmpty()) saveActivationCode(user.activationCode)
        user.wootricSettings?.let {
            prefs[StringPref.WOOTRICS_CLIENT_ID] = it.clientId
            prefs[StringPref.WOOTTRICS_ACCOUNT_TOKEN] = it.accountToken
            prefs[StringPref.WOOTRICS_MESSAGE] = it.message
        }
    }

    fun hasCachedSession(): Boolean = sessionStorage.isLoggedIn

    /**
     * True when a session is stored. With [force], the stored session is first checked with the
     * server, and a session the server no longer knows is cleared.
     */
    fun checkSession(force: Boolean): Single<Boolean> =
        if (!force || !hasCachedSession()) Single.fromCallable { hasCachedSession() }
        else refreshSession(true).map { true }.toSingle(false)

    /**
     * Asks the server for the stored session again and stores the answer. Empty when no session
     * is stored (or, unless [force], when one is).
     */
    fun refreshSession(force: Boolean): Maybe<Session> {
        val token = sessionStorage.getString("token")
        if (token == null || !force && hasCachedSession()) return Maybe.empty()
        val request = mapOf("current_state" to "authenticated", "token" to token)
        return apiServices.service.openSession(request)
            .subscribeOn(Schedulers.io())
            .flatMap { attempt ->
                val session = attempt.session
                if (attempt.success && session != null && session.isValid) {
                    store(session)
                    Maybe.just(session)
                } else {
                    clearSession()
                    Maybe.empty()
                }
            }
    }

    /** Switches the signed-in user to the loan (or loan application) that [sac] names. */
    suspend fun switchBorrowerContext(sac: String) {
        apiServices.service.switchContext(sac, true).awaitFirst()
    }

    /** Forgets the stored session and tells the session listeners the user is signed out. */
    fun clearSession() {
        sessionStorage.clearDeclaredKeys()
        profileCache.clear()
        sessionChangeNotifier.logOutAll()
    }

    /** Drops the current attempt and the requests under way, so sign-in starts afresh. */
    fun resetState() {
        requests.clear()
        attempts = BehaviorSubject.create()
    }

    fun purgeAuthStream() = resetState()

    /** Stores whether the user has chat turned on (the session's chatEnabled flag). */
    fun setChatOptIn(optIn: Boolean): Completable =
        Completable.fromAction { sessionStorage.setBoolean("chatEnabled", optIn) }
}
