/*
 * Obtains a push token and registers it with the server. resolveToken keeps a provided token if it
 * is valid and otherwise asks Firebase Messaging for the current one, mapping failures and blank
 * results to noToken. The chosen token then goes through uploadTokenIfNeeded, which registers it
 * only for a logged-in session and stores the token the server returns under "push_token".
 */
package app.push

import app.api.ApiServices
import app.loan2.RxSchedulers
import app.logging.AnalyticsTracker
import app.session.SessionStorage
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import io.reactivex.MaybeEmitter
import timber.log.Timber
import push.PushToken

class PushTokenRepository(
    private val sessionStorage: SessionStorage,
    private val serviceProvider: ApiServices,
    private val logUtils: AnalyticsTracker,
) {
    companion object {
        /**
         * The shared result for every Firebase failure or blank token.
         */
        val noToken = PushToken()
    }

    fun resolveToken(providedToken: PushToken? = null): Single<PushToken> {
        // For example, resolveTokenFromString(null) wraps an empty string in a PushToken; if that
        // token is not valid, Firebase is asked instead.
        val resolvedToken = if (providedToken != null && providedToken.valid) {
            Single.just(providedToken)
        } else {
            fetchFirebaseToken()
        }

        return resolvedToken.flatMap { uploadTokenIfNeeded(it) }
    }

    fun resolveTokenFromString(providedTokenString: String?) =
        resolveToken(PushToken(providedTokenString ?: ""))

    private fun uploadTokenIfNeeded(pushToken: PushToken): Single<PushToken> {
        // only a valid token of a logged in user is registered with the server
        val shouldAddToken =
            pushToken.valid && sessionStorage.isLoggedIn

        return if (shouldAddToken) {
            val service = serviceProvider.service

            // The stored arn is taken from the server's reply rather than from the token sent, and
            // the Single emits that reply.
            service.registerToken(pushToken.arn).doOnSuccess { it ->
                saveToken(it)
            }
        } else {
            Single.just(pushToken)
        }
    }

    private fun saveToken(token: PushToken) {
        if (token.valid)
            sessionStorage.putString2("push_token", token.arn)
    }

    private fun fetchFirebaseToken(): Single<PushToken> {
        // The catch covers only exceptions raised while the Single is built; Firebase failures are
        // mapped inside PushTokenFetcher, which always calls onSuccess, so toSingle never sees an
        // empty Maybe.
        return try {
            RxSchedulers.maybeFromEmitter(
                PushTokenFetcher
            ).toSingle()
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e(e)
            return Single.just(noToken)
        }
    }

    private object PushTokenFetcher : ((MaybeEmitter<PushToken>) -> Unit) {
        /**
         * Each completed Firebase task calls onSuccess once: an unsuccessful task or a blank token
         * yields noToken, and any other token is wrapped in a new PushToken.
         */
        override fun invoke(single: MaybeEmitter<PushToken>) {
            FirebaseMessaging.getInstance()
                .token.addOnCompleteListener {
                    if (!it.isSuccessful) {
                        single.onSuccess(noToken)
                    } else {
                        val token = it.result ?: ""

                        if (token.isBlank())
                            single.onSuccess(noToken)
                        else
                            single.onSuccess(PushToken(token))
                    }
                }
        }
    }
}
