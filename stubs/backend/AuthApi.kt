// Part of the backend stand-in (see Backend.kt): sign-in and registration. The app drives sign-in
// as a state machine on POST /auth/v1/sync: it posts the attempt's values (what the user typed,
// keyed by field), "current_state" and the key/value of the action button pressed; the answer is
// the next AuthenticationAttempt (current_state, its definition with fields and actions, an error,
// and authenticated_data with token and user once signed in). Users come from the store's "users".
package backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.UUID

object AuthApi : Api {
    const val WRONG_CREDENTIALS = "The email or password you entered is incorrect."
    const val WRONG_CODE = "The code you entered is incorrect."

    override fun register(routes: Routes) {
        routes.rest("POST", "/auth/v1/sync") { sync(it.form(), it.store) }
        routes.rest("GET", "/auth/v1/ping/{guid}") { call ->
            val attempt = call.store.findBy("auth_attempts", "auth_guid", call.pathParams.getValue("guid"))
                ?: throw HttpError(404, "unknown auth_guid")
            mapOf("current_state" to attempt.str("current_state"))
        }
        routes.rest("GET", "/app_api/v1/logout") { call ->
            call.token?.let { token -> call.store.delete("sessions") { it.str("token") == token } }
            mapOf("success" to true)
        }
        // The company's login page of single sign-on: a form; its right email and password (of a user
        // of the company's domain) send the browser to the sign-in step's redirect with a one-time token.
        routes.rest("GET", "/sso/login") { call ->
            val found = call.store.findBy("users", "email", call.query["email"].orEmpty())
                ?.takeIf { it.str("password") == call.query["password"] && call.store.all("companies").any { c -> c.str("sso_domain") == it.str("email").substringAfter('@') } }
            val token = found?.let { call.store.insert("sso_tokens", buildJsonObject { put("token", UUID.randomUUID().toString()); put("email", it.str("email")) }).str("token") }
            TextReply("text/html", if (token != null) "<meta http-equiv=\"refresh\" content=\"0;url=http://localhost:3000/sso/done?sso_token=$token\">"
                else "<form method=\"get\"><input name=\"email\"><input name=\"password\" type=\"password\"><button>Sign In</button></form>")
        }
        // Two-factor for documents (TwoFactorAuthDialog): a user with a two_factor_code passes it once
        // per session; the code goes by the method chosen (kept in the session), the right one marks
        // the session passed.
        routes.rest("GET", "/api/v1/two_factor_auth/request_authentication") { call ->
            val user = userOf(call) ?: throw HttpError(401, "not signed in")
            mapOf("methods" to listOf(mapOf("display_name" to "Text message to ${user.str("phone")}", "value" to "sms"),
                mapOf("display_name" to "Email to ${user.str("email")}", "value" to "email")))
        }
        routes.rest("POST", "/api/v1/two_factor_auth/send_verification_code") { call ->
            call.store.update("sessions", mapOf("two_factor_method" to JsonPrimitive(call.query["auth_method"].orEmpty()))) { it.str("token") == call.token }
            null
        }
        routes.rest("POST", "/api/v1/two_factor_auth/authenticate") { call ->
            val right = userOf(call)?.str("two_factor_code").let { !it.isNullOrEmpty() && it == call.query["code"] }
            if (right) call.store.update("sessions", mapOf("two_factor_passed" to JsonPrimitive(true))) { it.str("token") == call.token }
            mapOf("token" to if (right) UUID.randomUUID().toString() else null, "two_factor_required" to false)
        }
    }

    private fun field(key: String, hint: String, type: String) =
        mapOf("key" to key, "hint" to hint, "type" to type, "required" to true)

    private fun action(label: String, value: String, validate: Boolean = false) =
        mapOf("label" to label, "key" to "action", "value" to value, "validate" to validate)

    /**
     * The definition of each state that shows a form. The first state ("init") has none: its
     * buttons are the global actions (primary: register, secondary: sign in).
     */
    private val states = mapOf(
        "auth_sign_in" to mapOf(
            "title" to "Sign In",
            "fields" to listOf(field("email", "Email", "email")),
            "primary_action" to action("Continue", "submit", validate = true),
            "secondary_action" to action("Create Account", "register"),
            "show_keyboard" to true
        ),
        // A user of a company with single sign-on: the company's login page (SSOActivity) returns
        // a token for the step.
        "auth_sso" to mapOf(
            "title" to "Sign In with Your Company",
            "fields" to emptyList<Any>(),
            "primary_action" to action("Continue", "submit") + mapOf("custom_action" to "sso", "sso_settings" to
                mapOf("enabled" to true, "loginURL" to "http://localhost:3000/sso/login", "redirectURL" to "http://localhost:3000/sso/done")),
            "secondary_action" to action("Start Over", "start_over")
        ),
        "auth_password" to mapOf(
            "title" to "Sign In",
            "fields" to listOf(field("password", "Password", "password")),
            "primary_action" to action("Sign In", "submit", validate = true),
            "secondary_action" to action("Start Over", "start_over"),
            "show_keyboard" to true
        ),
        "new_input_email" to mapOf(
            "title" to "Create Account",
            "fields" to listOf(field("email", "Email", "email")),
            "primary_action" to action("Continue", "submit", validate = true),
            "secondary_action" to action("Sign In", "sign_in")
        ),
        // The loan officer step: its one field is the expert chooser (ExpertChooserActivity). Picking
        // an officer sets the attempt's activation_code and copies the field's key/value (action=submit).
        "new_expert_chooser" to mapOf(
            "title" to "Choose Your Loan Officer",
            "fields" to listOf(mapOf("key" to "action", "value" to "submit", "hint" to "Loan officer's name",
                "type" to "expert_chooser", "expert_chooser_key" to "activation_code", "required" to false)),
            "secondary_action" to action("Start Over", "start_over")
        ),
        "new_user_details" to mapOf(
            "title" to "Create Account",
            "fields" to listOf(
                field("name", "First Name", "name"), field("last_name", "Last Name", "name"),
                field("password", "Password", "password")
            ),
            "primary_action" to action("Create Account", "submit", validate = true),
            "secondary_action" to action("Start Over", "start_over")
        ),
        "two_factor" to mapOf(
            "title" to "Verification Code",
            "fields" to listOf(field("two_factor_code", "Code", "integer")),
            "primary_action" to action("Verify", "submit", validate = true),
            "secondary_action" to action("Start Over", "start_over")
        )
    )

    /** One step of the sign-in state machine. */
    fun sync(request: Map<String, String>, store: Store): Map<String, Any?> {
        val values = request.filterKeys { it != "action" && it != "current_state" }.toMutableMap()
        val authGuid = values.getOrPut("auth_guid") { UUID.randomUUID().toString() }
        val state = request["current_state"].orEmpty()
        val action = request["action"].orEmpty()
        val email = values["email"].orEmpty()
        var error = ""
        var user: JsonObject? = null
        val next = when {
            state == "authenticated" -> {
                // A signed-in app asking for its session again, by its token.
                val session = store.findBy("sessions", "token", values["token"].orEmpty())
                user = session?.let { store.findBy("users", "email", it.str("email")) }
                values.remove("token")
                if (user == null) "init" else "authenticated"
            }
            action == "start_over" || state.isEmpty() -> "init"
            action == "sign_in" -> "auth_sign_in"
            action == "register" -> "new_input_email"
            action != "submit" -> state
            state == "auth_sign_in" -> when {
                store.findBy("users", "email", email) == null -> { error = "No account uses this email."; state }
                store.all("companies").any { it.str("sso_domain") == email.substringAfter('@') } -> "auth_sso"
                else -> "auth_password"
            }
            state == "auth_sso" -> {
                val sso = store.findBy("sso_tokens", "token", values["sso_token"].orEmpty())
                user = sso?.let { store.findBy("users", "email", it.str("email")) }
                store.delete("sso_tokens") { it == sso }
                if (user == null) { error = "Single sign-on did not finish."; state } else "authenticated"
            }
            state == "auth_password" -> {
                val found = store.findBy("users", "email", email)
                when {
                    found == null || found.str("password") != values["password"] -> { error = WRONG_CREDENTIALS; state }
                    found.str("two_factor_code").isNotEmpty() -> "two_factor"
                    else -> { user = found; "authenticated" }
                }
            }
            state == "two_factor" -> {
                val found = store.findBy("users", "email", email)
                if (found == null || found.str("two_factor_code") != values["two_factor_code"]) { error = WRONG_CODE; state }
                else { user = found; "authenticated" }
            }
            state == "new_input_email" ->
                if (store.findBy("users", "email", email) != null) { error = "An account with this email already exists."; state }
                // An activation link's code that names an expert of the store is the user's loan officer.
                else if (store.findBy("experts", "code", values["activation_code"].orEmpty()) != null) "new_user_details" else "new_expert_chooser"
            state == "new_expert_chooser" ->
                if (store.findBy("experts", "code", values["activation_code"].orEmpty()) == null) { error = "Choose your loan officer."; state } else "new_user_details"
            state == "new_user_details" -> {
                val id = store.all("users").size + 1
                user = store.insert("users", Backend.toJson(mapOf(
                    "id" to id, "guid" to "user-$id", "contact_guid" to "contact-$id",
                    "email" to email, "password" to values["password"],
                    "name" to values["name"], "last_name" to values["last_name"],
                    "account_type" to "app_user", "contact_type" to "app_user", "ob_business_channels" to emptyMap<String, String>(),
                    "created_at" to java.time.Instant.now().toString(), "default_activation_code" to values["activation_code"].orEmpty()
                )) as JsonObject)
                "authenticated"
            }
            else -> state
        }
        values.remove("password")
        values.remove("two_factor_code")
        values.remove("sso_token")
        store.delete("auth_attempts") { it.str("auth_guid") == authGuid }
        store.insert("auth_attempts", buildJsonObject { put("auth_guid", authGuid); put("current_state", next) })

        val signedIn = user
        val definition = states[next]?.let { if (error.isEmpty()) it else it + ("error" to error) }
        return mapOf(
            "success" to (signedIn != null),
            "error" to error,
            "current_state" to next,
            "values" to values,
            "current_state_definition" to definition,
            "global_action_definitions" to mapOf(
                "primary_action" to action("Create Account", "register"),
                "secondary_action" to action("Sign In", "sign_in"),
                "start_over_action" to action("Start Over", "start_over")
            ),
            "authenticated_data" to signedIn?.let { openSession(it, store) }
        )
    }

    /** Stores a new session token for [user]; the answer is the Session the app parses. */
    private fun openSession(user: JsonObject, store: Store): Map<String, Any?> {
        val token = UUID.randomUUID().toString()
        store.insert("sessions", buildJsonObject { put("token", token); put("email", user.str("email")) })
        val shown = JsonObject(user.filterKeys { it != "password" && it != "two_factor_code" })
        return mapOf("token" to token, "user" to shown)
    }

    /** Whether the call's user has two-factor and has not passed it in this session. */
    fun twoFactorNeeded(call: RestCall): Boolean = userOf(call)?.str("two_factor_code").orEmpty().isNotEmpty() &&
        call.store.findBy("sessions", "token", call.token.orEmpty())?.bool("two_factor_passed") != true

    /** The user whose session token the GraphQL call carries. */
    fun userOf(call: GraphQlCall): JsonObject? =
        call.token?.let { call.store.findBy("sessions", "token", it) }?.let { call.store.findBy("users", "email", it.str("email")) }

    /** The user whose session token the call carries. */
    fun userOf(call: RestCall): JsonObject? {
        val session = call.token?.let { call.store.findBy("sessions", "token", it) } ?: return null
        return call.store.findBy("users", "email", session.str("email"))
    }
}

