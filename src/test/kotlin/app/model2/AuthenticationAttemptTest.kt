/*
 * Tests AuthenticationAttempt as PARSER builds it from a server answer, along with the validation
 * rules of its fields. A failed sign-in keeps the current state's form definition, so its fields
 * can be validated and carry errors. A successful one carries a Session that flattens into stored
 * keys through toMap. Expected error texts take the form res:name or res:name:argument.
 */
package app.model2

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthenticationAttemptTest {

    /**
     * The parser's result is nullable, and every body here is expected to parse, so a null fails
     * the test at once.
     */
    private fun parse(json: String): AuthenticationAttempt =
        AuthenticationAttempt.PARSER.convert(json.toResponseBody("application/json".toMediaType()))!!

    /**
     * A shared JSON fragment spliced between other keys of a body, so it has no braces of its own.
     */
    private val signInState = """
        "current_state": "sign_in",
        "values": {"email": "borrower@example.com", "auth_guid": "g-1"},
        "current_state_definition": {
          "title": "Sign In",
          "fields": [
            {"key": "email", "hint": "Email", "type": "email", "required": true},
            {"key": "password", "hint": "Password", "type": "password", "required": true}
          ],
          "primary_action": {"label": "Sign In", "key": "action", "value": "submit", "validate": true}
        }
    """

    @Test
    fun wrongPasswordAnswerKeepsTheFormWithTheServersErrorAndNoSession() {
        val attempt = parse("""{"success": false, "error": "The email or password you entered is incorrect.", $signInState, "authenticated_data": null}""")

        assertFalse(attempt.success)
        assertEquals("The email or password you entered is incorrect.", attempt.error)
        assertNull(attempt.session)
        assertEquals(listOf("email", "password"), attempt.currentStateDefinition!!.fields.map { it.key })
        assertTrue(attempt.currentStateDefinition!!.primaryAction!!.requiresValidation)
        // The password was not typed yet, so the required field fails validation and carries its message.
        assertFalse(attempt.areFieldsValid())
        // The field's hint, Password, fills the message's argument.
        assertEquals("res:validation_is_required:Password", attempt.currentStateDefinition!!.fields[1].error)
    }

    @Test
    fun signedInAnswerCarriesAValidSessionWhoseUserIsStoredUnderSessionKeys() {
        val attempt = parse("""{"success": true, "current_state": "authenticated", "values": {},
            "authenticated_data": {"token": "t-1", "user": {"id": 1, "guid": "u-1", "email": "borrower@example.com",
              "name": "Jane", "last_name": "Doe", "account_type": "app_user", "ob_business_channels": null,
              "created_at": "2024-01-02T00:00:00Z", "permissions": {"hasScanner": true}}}}""")

        val session = attempt.session!!
        // A token is present, so the session counts as valid.
        assertTrue(session.isValid)
        val stored = session.toMap()
        assertEquals("t-1", stored["token"])
        assertEquals("Jane", stored["first_name"])
        assertEquals("app_user", stored["account_type"])
        // permissions.hasScanner is stored as user_has_scanner. A permission the answer leaves
        // out, such as the calculator, is stored as false.
        assertEquals(true, stored["user_has_scanner"])
        assertEquals(false, stored["user_has_calculator"])
        // A session without a token is not a sign-in.
        assertFalse(Session(user = session.user).isValid)
    }

    @Test
    fun fieldRulesCheckRadioOptionsIntegersAndAgreements() {
        val radio = AuthenticationField(key = "kind", type = AuthenticationField.FieldType.RADIO, required = true,
            options = listOf(LabelValueOption("Buy", "buy"), LabelValueOption("Refinance", "refi")))
        // An option's label passes and a text matching no option fails, with the radio error set.
        assertTrue(radio.isValid("Refinance"))
        assertFalse(radio.isValid("Sell"))
        assertEquals("res:validations_radio", radio.error)

        val integer = AuthenticationField(key = "code", type = AuthenticationField.FieldType.INTEGER, required = true)
        assertTrue(integer.isValid("123456"))
        // 3000000000 is above Int's largest value, 2147483647, so it fails even though every
        // character is a digit.
        assertFalse(integer.isValid("3000000000"))

        val agreement = AuthenticationField(key = "terms", type = AuthenticationField.FieldType.AGREEMENT, required = true)
        assertFalse(agreement.isValid("false"))
        // The agreement must read as true regardless of case: TRUE passes and false fails.
        assertTrue(agreement.isValid("TRUE"))
        // The field is not required, so even a null value passes.
        assertTrue(AuthenticationField(key = "terms", type = AuthenticationField.FieldType.AGREEMENT).isValid(null))
    }
}
