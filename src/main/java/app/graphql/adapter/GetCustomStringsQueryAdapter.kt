/*
 * Converts GetCustomStringsQuery.Data to and from JSON across three nested levels. The top-level
 * adapter handles settings, SettingsAdapter handles custom_strings, and CustomStringsAdapter maps
 * forty nullable string fields. Each level wraps the next with obj().nullable(), so a null or
 * missing object at any level becomes a null property and nothing below it is read.
 * CustomStringsAdapter stores its values in one index-addressed array, so its name list, its
 * constructor call and its toJson value list must all keep the same order.
 */
package app.graphql.adapter

import app.graphql.GetCustomStringsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads and writes GetCustomStringsQuery.Data: { settings { custom_strings { ... } } }. */
object GetCustomStringsQueryAdapter : Adapter<GetCustomStringsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("settings")

    /**
     * Reads until selectName returns -1 at the end of the object. An absent settings key gives
     * Data(settings = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomStringsQuery.Data {
        var settings: GetCustomStringsQuery.Settings? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> settings = SettingsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetCustomStringsQuery.Data(settings = settings)
    }

    /**
     * Writes settings even when it is null, which produces settings: null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomStringsQuery.Data) {
        writer.name("settings")
        SettingsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.settings)
    }

    /**
     * This adapter is private, so it is reached only through the top-level adapter. It repeats the
     * same read loop one level down.
     */
    private object SettingsAdapter : Adapter<GetCustomStringsQuery.Settings> {
        private val RESPONSE_NAMES: List<String> = listOf("custom_strings")

        /**
         * A missing or null custom_strings leaves customStrings null. Any other key in settings is
         * skipped by selectName.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomStringsQuery.Settings {
            var customStrings: GetCustomStringsQuery.CustomStrings? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> customStrings = CustomStringsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetCustomStringsQuery.Settings(customStrings = customStrings)
        }

        /**
         * Always writes the key, with JSON null when customStrings is null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomStringsQuery.Settings) {
            writer.name("custom_strings")
            CustomStringsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.customStrings)
        }
    }

    /** Every field is a nullable string; the index of a name in RESPONSE_NAMES is its constructor position. */
    private object CustomStringsAdapter : Adapter<GetCustomStringsQuery.CustomStrings> {
        /**
         * Holds forty names at indices 0 to 39. Each name's position is the index used in the
         * values array, in the constructor call and in the toJson list. For example, support_email
         * is index 16, so its value is stored in values[16] and passed as supportEmail. Inserting
         * a name anywhere except the end shifts every later index, and the same shift is then
         * needed in both other places.
         */
        private val RESPONSE_NAMES: List<String> = listOf(
        "continue_loan_app_screen_body",
        "continue_loan_app_screen_button",
        "continue_loan_app_screen_title",
        "finished_loan_app_screen_body",
        "finished_loan_app_screen_title",
        "loan_officer_term",
        "pre_approval_term",
        "pre_qual_term",
        "requested_docs_term",
        "send_loan_app_screen_body",
        "send_loan_app_screen_button",
        "send_loan_app_screen_title",
        "share_this_app_term",
        "start_loan_app_screen_body",
        "start_loan_app_screen_button",
        "start_loan_app_screen_title",
        "support_email",
        "support_phone",
        "visit_website_term",
        "loan_info_access_message",
        "loan_info_access_button",
        "credit_auth_flow_confirmation",
        "scanner_take_picture_button",
        "scanner_send_file_button",
        "scanner_drafts_and_sent_button",
        "enter_authentication_code_message",
        "get_a_new_code_button",
        "select_method_of_authentication_message",
        "send_code_button",
        "two_factor_auth_needed_message",
        "verify_code_button",
        "verify_phone_title",
        "verify_phone_message",
        "verify_phone_button",
        "cancel_verify_phone_button",
        "new_loan_app_menu_text",
        "new_loan_app_dialog_title",
        "new_loan_app_dialog_text",
        "new_loan_app_dialog_checkbox",
        "new_loan_app_dialog_confirm_button"
        )

        /**
         * Collects values into an array sized to the name list instead of using forty local
         * variables. selectName's result is used directly as the array index.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomStringsQuery.CustomStrings {
            // Creates forty slots, all null. Any field that is missing from the response, or sent
            // as JSON null, reaches the constructor as null.
            val values = arrayOfNulls<String>(RESPONSE_NAMES.size)
            while (true) {
                // selectName returns -1 when no listed field is left, having already skipped any
                // field that is not listed.
                val index = reader.selectName(RESPONSE_NAMES)
                // Checking against indices ends the loop on -1 without matching 0 to 39 one by
                // one. A repeated name overwrites the earlier value.
                if (index !in RESPONSE_NAMES.indices) break
                values[index] = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            }
            // The mapping is positional: values[n] must go to the property for RESPONSE_NAMES[n].
            // A mismatch here still compiles but places one string in another property. For
            // example, values[17] must be supportPhone because support_phone is name 17.
            return GetCustomStringsQuery.CustomStrings(
            continueLoanAppScreenBody = values[0],
            continueLoanAppScreenButton = values[1],
            continueLoanAppScreenTitle = values[2],
            finishedLoanAppScreenBody = values[3],
            finishedLoanAppScreenTitle = values[4],
            loanOfficerTerm = values[5],
            preApprovalTerm = values[6],
            preQualTerm = values[7],
            requestedDocsTerm = values[8],
            sendLoanAppScreenBody = values[9],
            sendLoanAppScreenButton = values[10],
            sendLoanAppScreenTitle = values[11],
            shareThisAppTerm = values[12],
            startLoanAppScreenBody = values[13],
            startLoanAppScreenButton = values[14],
            startLoanAppScreenTitle = values[15],
            supportEmail = values[16],
            supportPhone = values[17],
            visitWebsiteTerm = values[18],
            loanInfoAccessMessage = values[19],
            loanInfoAccessButton = values[20],
            creditAuthFlowConfirmation = values[21],
            scannerTakePictureButton = values[22],
            scannerSendFileButton = values[23],
            scannerDraftsAndSentButton = values[24],
            enterAuthenticationCodeMessage = values[25],
            getANewCodeButton = values[26],
            selectMethodOfAuthenticationMessage = values[27],
            sendCodeButton = values[28],
            twoFactorAuthNeededMessage = values[29],
            verifyCodeButton = values[30],
            verifyPhoneTitle = values[31],
            verifyPhoneMessage = values[32],
            verifyPhoneButton = values[33],
            cancelVerifyPhoneButton = values[34],
            newLoanAppMenuText = values[35],
            newLoanAppDialogTitle = values[36],
            newLoanAppDialogText = values[37],
            newLoanAppDialogCheckbox = values[38],
            newLoanAppDialogConfirmButton = values[39]
            )
        }

        /**
         * Builds the property values in exactly the order of RESPONSE_NAMES, then writes name and
         * value pairs by shared index.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomStringsQuery.CustomStrings) {
            // Element n must be the property for RESPONSE_NAMES[n]. This list mirrors the
            // constructor mapping in fromJson.
            val values = listOf(
            value.continueLoanAppScreenBody,
            value.continueLoanAppScreenButton,
            value.continueLoanAppScreenTitle,
            value.finishedLoanAppScreenBody,
            value.finishedLoanAppScreenTitle,
            value.loanOfficerTerm,
            value.preApprovalTerm,
            value.preQualTerm,
            value.requestedDocsTerm,
            value.sendLoanAppScreenBody,
            value.sendLoanAppScreenButton,
            value.sendLoanAppScreenTitle,
            value.shareThisAppTerm,
            value.startLoanAppScreenBody,
            value.startLoanAppScreenButton,
            value.startLoanAppScreenTitle,
            value.supportEmail,
            value.supportPhone,
            value.visitWebsiteTerm,
            value.loanInfoAccessMessage,
            value.loanInfoAccessButton,
            value.creditAuthFlowConfirmation,
            value.scannerTakePictureButton,
            value.scannerSendFileButton,
            value.scannerDraftsAndSentButton,
            value.enterAuthenticationCodeMessage,
            value.getANewCodeButton,
            value.selectMethodOfAuthenticationMessage,
            value.sendCodeButton,
            value.twoFactorAuthNeededMessage,
            value.verifyCodeButton,
            value.verifyPhoneTitle,
            value.verifyPhoneMessage,
            value.verifyPhoneButton,
            value.cancelVerifyPhoneButton,
            value.newLoanAppMenuText,
            value.newLoanAppDialogTitle,
            value.newLoanAppDialogText,
            value.newLoanAppDialogCheckbox,
            value.newLoanAppDialogConfirmButton
            )
            // Every name is written, including those whose value is null, so the output always has
            // all forty keys. values[index] assumes both lists have the same length. If values
            // were shorter, it would throw IndexOutOfBoundsException.
            RESPONSE_NAMES.forEachIndexed { index, name ->
                writer.name(name)
                NullableStringAdapter.toJson(writer, customScalarAdapters, values[index])
            }
        }
    }
}
