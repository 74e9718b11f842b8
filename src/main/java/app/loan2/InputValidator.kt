/*
 * Null-safe email and phone checks: null or empty input fails before the platform Patterns regex
 * must match the whole string.
 */
package app.loan2

import android.util.Patterns

object InputValidator {
    fun isValidEmail(email: String?): Boolean {
        return !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun isValidPhone(phone: String?): Boolean {
        return !phone.isNullOrEmpty() && Patterns.PHONE.matcher(phone).matches()
    }
}
