/*
 * Turns the raw maps LoanApi returns into AuthMethods and AuthToken; phone verification and code
 * sending pass through unchanged.
 */
package authutil

import app.api.LoanApi
import authmodel.AuthMethod
import authmodel.AuthMethods
import authmodel.AuthToken
import io.reactivex.Completable
import io.reactivex.Observable
import org.json.JSONArray
import javax.inject.Inject

/** The two-factor calls TwoFactorAuthViewModel makes, over LoanApi's two_factor_auth endpoints. */
class TwoFactorAuthUtils @Inject constructor(private val loanApi: LoanApi) {

    /**
     * A getter, so each read calls requestTwoFactorAuthMethods again and builds a new Observable.
     */
    val authMethods: Observable<AuthMethods>
        get() = loanApi.requestTwoFactorAuthMethods().map { body ->
            // The map's values are as the JSON reader gives them: the list a JSONArray of JSONObjects.
            val methods = body["methods"] as? JSONArray ?: JSONArray()
            // A missing or non-array methods entry yields an empty AuthMethods; an element that is
            // not a JSON object makes getJSONObject throw, which fails the Observable.
            AuthMethods((0 until methods.length()).map { methods.getJSONObject(it) }.map {
                val value = it.optString("value")
                // display_name falls back to value, so a method sent with only value shows that
                // value as its label.
                AuthMethod(it.optString("display_name", value), value)
            })
        }

    fun verifyPhone(phone: String): Observable<Map<String, Any>> = loanApi.verifyPhone(phone)

    fun sendAuthCode(method: String): Completable = loanApi.sendVerificationCode(method)

    fun requestAuthToken(code: String): Observable<AuthToken> =
        loanApi.authenticateTwoFactorToken(code).map {
            // Absent or wrongly typed fields become null, and two_factor_required becomes false,
            // so a reply with only a token reads as no further factor required.
            AuthToken(
                it["token"] as? String,
                it["two_factor_required"] as? Boolean ?: false,
                it["phone"] as? String
            )
        }
}
