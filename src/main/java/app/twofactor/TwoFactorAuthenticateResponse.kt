package app.twofactor

import app.converter.responseParser
import app.drawing.getBoolean

/** Answer to LoanApi.authenticateTwoFactor: whether the code was accepted. */
data class TwoFactorAuthenticateResponse(val success: Boolean) {
    companion object {
        val converter = responseParser { TwoFactorAuthenticateResponse(it.getBoolean("success", false)) }
    }
}
