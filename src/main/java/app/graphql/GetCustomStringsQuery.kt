/*
 * Describes a variable-free Apollo query for the settings' custom_strings object, and how to read
 * its response. The client takes the query's id, name and document from the companion constants.
 * adapter() turns the response into Data, whose settings and customStrings levels may each be
 * null, down to one nullable String per selected field. Because the query has no variables,
 * equality and hash depend only on the class.
 */
package app.graphql

import app.graphql.adapter.GetCustomStringsQueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The server's text overrides (settings.custom_strings), which CustomStrings stores by their field
 * names. No variables; every instance is the same query.
 */
class GetCustomStringsQuery : Query<GetCustomStringsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Left empty because the document declares no variables, so the request carries nothing beyond
     * the query itself.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * GetCustomStringsQueryAdapter reads the Data object; obj() wraps it so that the braces of the
     * response's data object are read around it.
     */
    override fun adapter(): Adapter<Data> = GetCustomStringsQueryAdapter.obj()

    /**
     * The root type is Query, matching the query operation declared in OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField = operationRootField("Query")

    /**
     * Two instances are equal whenever both are exactly GetCustomStringsQuery, since ::class
     * compares the runtime class; null and any other class compare unequal.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == GetCustomStringsQuery::class

    /**
     * Matches equals: every instance shares the class's hash code.
     */
    override fun hashCode(): Int = GetCustomStringsQuery::class.hashCode()

    /**
     * settings is null when the response has no settings object, so callers must check it before
     * reading the overrides.
     */
    data class Data(
        val settings: Settings?,
    ) : Query.Data

    /**
     * customStrings holds the custom_strings selection; it too may be null.
     */
    data class Settings(
        val customStrings: CustomStrings?,
    )

    /** Each override is absent (null) when the server has none for it. */
    data class CustomStrings(
    val continueLoanAppScreenBody: String?,
    val continueLoanAppScreenButton: String?,
    val continueLoanAppScreenTitle: String?,
    val finishedLoanAppScreenBody: String?,
    val finishedLoanAppScreenTitle: String?,
    val loanOfficerTerm: String?,
    val preApprovalTerm: String?,
    val preQualTerm: String?,
    val requestedDocsTerm: String?,
    val sendLoanAppScreenBody: String?,
    val sendLoanAppScreenButton: String?,
    val sendLoanAppScreenTitle: String?,
    val shareThisAppTerm: String?,
    val startLoanAppScreenBody: String?,
    val startLoanAppScreenButton: String?,
    val startLoanAppScreenTitle: String?,
    val supportEmail: String?,
    val supportPhone: String?,
    val visitWebsiteTerm: String?,
    val loanInfoAccessMessage: String?,
    val loanInfoAccessButton: String?,
    val creditAuthFlowConfirmation: String?,
    val scannerTakePictureButton: String?,
    val scannerSendFileButton: String?,
    val scannerDraftsAndSentButton: String?,
    val enterAuthenticationCodeMessage: String?,
    val getANewCodeButton: String?,
    val selectMethodOfAuthenticationMessage: String?,
    val sendCodeButton: String?,
    val twoFactorAuthNeededMessage: String?,
    val verifyCodeButton: String?,
    val verifyPhoneTitle: String?,
    val verifyPhoneMessage: String?,
    val verifyPhoneButton: String?,
    val cancelVerifyPhoneButton: String?,
    val newLoanAppMenuText: String?,
    val newLoanAppDialogTitle: String?,
    val newLoanAppDialogText: String?,
    val newLoanAppDialogCheckbox: String?,
    val newLoanAppDialogConfirmButton: String?,
    )

    /**
     * The document names its fields in snake_case, and CustomStrings holds them in camelCase in
     * the same order, so a field added to the document needs a matching property there.
     */
    companion object {
        const val OPERATION_ID: String = "99a038342d09df7d180ead042d5563da6b83d6ae0e94884a484771200aedd4e5"

        const val OPERATION_DOCUMENT: String = "query GetCustomStrings { settings { custom_strings { continue_loan_app_screen_body continue_loan_app_screen_button continue_loan_app_screen_title finished_loan_app_screen_body finished_loan_app_screen_title loan_officer_term pre_approval_term pre_qual_term requested_docs_term send_loan_app_screen_body send_loan_app_screen_button send_loan_app_screen_title share_this_app_term start_loan_app_screen_body start_loan_app_screen_button start_loan_app_screen_title support_email support_phone visit_website_term loan_info_access_message loan_info_access_button credit_auth_flow_confirmation scanner_take_picture_button scanner_send_file_button scanner_drafts_and_sent_button enter_authentication_code_message get_a_new_code_button select_method_of_authentication_message send_code_button two_factor_auth_needed_message verify_code_button verify_phone_title verify_phone_message verify_phone_button cancel_verify_phone_button new_loan_app_menu_text new_loan_app_dialog_title new_loan_app_dialog_text new_loan_app_dialog_checkbox new_loan_app_dialog_confirm_button } } }"

        // Must match the operation name written in OPERATION_DOCUMENT, GetCustomStrings.
        const val OPERATION_NAME: String = "GetCustomStrings"
    }
}
