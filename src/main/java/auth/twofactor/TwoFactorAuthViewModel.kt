/*
 * Backs a two-factor sign-in screen. On construction it injects its helpers and starts loading the
 * available auth methods. The screen then calls verifyPhone, sendAuthCode and requestAuthToken,
 * and their results come back through the phoneVerified, authMethods and tokenAvailable LiveData.
 * Each RxJava subscription is registered with addDisposable. sendAuthCode picks a method by
 * position from the list loaded at construction.
 */
package auth.twofactor

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.drawing.LiveDataUtils
import app.drawing.StringUtils
import app.drawing.bothPresent
import app.loan.ActionOption
import app.loan.Assignment
import app.prefs.AppPrefs
import app.prefs.StringPref

import authmodel.AuthMethods
import authutil.TwoFactorAuthUtils

import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers

class TwoFactorAuthViewModel(app: Application) : SNBaseViewModel(app) {

    /**
     * This block is declared before authMethodsData, so it runs first; loadAuthMethods reads the
     * lateinit twoFactorAuthUtils, which would throw if it were still unset.
     */
    init {
        GlobalApplication.component.inject(this)
    }

    val tokenAvailable
        get() = tokenAvailableData as LiveData<Boolean>
    private val tokenAvailableData = MutableLiveData<Boolean>()

    // Every read starts a new load; authMethodsData keeps the one started at construction.
    val authMethods: LiveData<AuthMethods>
        get() = loadAuthMethods()
    private val authMethodsData = authMethods
    /**
     * The result goes out through LiveDataUtils.post with no switch to the main thread; a failure
     * is only logged, so the returned LiveData then never gets a value.
     */
    private fun loadAuthMethods(): MutableLiveData<AuthMethods> {
        val mutableLiveData = MutableLiveData<AuthMethods>()
        addDisposable(
            twoFactorAuthUtils
                .authMethods
                .subscribe(
                    { LiveDataUtils.post(mutableLiveData, it) },
                    { logError(it) }
                )
        )
        return mutableLiveData
    }

    val phoneVerified
        get() = phoneVerifiedData as LiveData<Boolean>
    private val phoneVerifiedData = MutableLiveData<Boolean>()

    lateinit var twoFactorAuthUtils: TwoFactorAuthUtils
    lateinit var prefs: AppPrefs
    var isTwoFactorRequired: Boolean = false
        private set
    var retryCount: Int = 0

    lateinit var phone: String

    lateinit var assignment: Assignment
    lateinit var actionOption: ActionOption

    fun verifyPhone() {
        // phone is lateinit and throws if read before it is set; when the check fails, false is
        // reported without any request.
        if (!bothPresent(phone, app)) {
            phoneVerifiedData.setValue(false)
            return
        }
        // observeOn(mainThread) is needed because setValue must run on the main thread.
        addDisposable(
            twoFactorAuthUtils
                .verifyPhone(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { phoneVerifiedData.setValue(it["verified_phone"] as Boolean) },
                    { this.handleError(it) }
                )
        )
    }

    fun sendAuthCode(index: Int) {
        // If the methods have not been posted yet, or get returns null, an empty method string is
        // sent.
        val method = authMethodsData.value?.get(index)?.value.orEmpty()
        addDisposable(
            twoFactorAuthUtils
                .sendAuthCode(method)
                .subscribe(
                    { },
                    { this.handleError(it) }
                )
        )
    }

    fun requestAuthToken(code: String) {
        // Starts empty, so a response with a null token stores an empty pref and reports
        // tokenAvailable as false.
        var token = ""
        addDisposable(
            twoFactorAuthUtils.requestAuthToken(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.token != null) {
                        token = it.token
                    }
                    // This runs on every success, so a response without a token also replaces any
                    // token stored before.
                    prefs[StringPref.TWO_FACTOR_AUTH_TOKEN] = token
                    isTwoFactorRequired = it.isTwoFactorRequired
                    if (isTwoFactorRequired) {
                        // phone is replaced only while two-factor is still required; a null phone
                        // becomes empty.
                        phone = it.phone.orEmpty()
                    }
                    tokenAvailableData.setValue(!StringUtils.isEmpty(token))

                }, { this.handleError(it) })
        )
    }
}
