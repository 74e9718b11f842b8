package app.twofactor

import app.converter.responseParser
import app.drawing.getBoolean

/** Answer to LoanApi.requestTwoFactorAuth: whether a code was sent. */
data class TwoFactorAuthRequestResponse(val success: Boolean) {
    companion object {
        val converter = responseParser { TwoFactorAuthRequestResponse(it.getBoolean("success", false)) }
    }
}
