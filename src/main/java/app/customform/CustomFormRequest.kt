/*
 * Represents one custom form request sent to an owner, combining its identity, owner details,
 * status flags, borrower and co-borrower acceptance, an optional completed loan document and the
 * form definition. JSON enters through the companion parser or its Retrofit converter, toMap
 * writes the fields back under the same keys, and the remaining members derive an overall
 * acceptance state and resource keys for display text.
 */
package app.customform

import app.converter.responseParser
import app.drawing.JsonUtils
import app.loan.LoanDoc
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

data class CustomFormRequest(
    val guid: String,
    val loanGuid: String?,
    val ownerGuid: String?,
    val formType: String,
    val name: String,
    val status: String,
    val ownerName: String,
    val ownerEmail: String,
    val completed: Boolean,
    val allowChanges: Boolean,
    val allowCompleted: Boolean,
    val createdAt: String,
    val completedAt: String,
    val hasCoborrower: Boolean,
    val borrowerAccepted: Boolean,
    val coborrowerAccepted: Boolean,
    val completedLoanDoc: LoanDoc?,
    val form: LoanForm,
    val twoFactorAuthNeed: Boolean
) {
    /**
     * True only when the form is completed and the borrower accepted, and the co-borrower's answer
     * counts only if there is one; for example, completed with the borrower accepted and
     * hasCoborrower false gives true even when coborrowerAccepted is false.
     */
    val isFullyAccepted get(): Boolean = completed && borrowerAccepted && (!hasCoborrower || coborrowerAccepted)

    companion object {
        // Keys are snake_case JSON names; a null result for form_def falls back to an empty
        // LoanForm so form is never null, while completed_loan_doc may stay null.
        private val PARSER = { json: JSONObject ->
                CustomFormRequest(
                    guid = JsonUtils.getString(json, "guid"),
                    loanGuid = JsonUtils.getStringOrNull(json, "loan_guid"),
                    ownerGuid = JsonUtils.getStringOrNull(json, "owner_guid"),
                    formType = JsonUtils.getString(json, "form_type"),
                    name = JsonUtils.getString(json, "name"),
                    status = JsonUtils.getString(json, "status"),
                    ownerName = JsonUtils.getString(json, "owner_name"),
                    ownerEmail = JsonUtils.getString(json, "owner_email"),
                    completed = JsonUtils.getBoolean(json, "completed", false),
                    allowChanges = JsonUtils.getBoolean(json, "allow_changes", false),
                    allowCompleted = JsonUtils.getBoolean(json, "allow_completed", false),
                    createdAt = JsonUtils.getString(json, "created_at"),
                    completedAt = JsonUtils.getString(json, "completed_at"),
                    hasCoborrower = JsonUtils.getBoolean(json, "has_coborrower", false),
                    borrowerAccepted = JsonUtils.getBoolean(json, "borrower_accepted", false),
                    coborrowerAccepted = JsonUtils.getBoolean(json, "coborrower_accepted", false),
                    completedLoanDoc = JsonUtils.getObject(json, "completed_loan_doc", LoanDoc.JSON_TO_LOAN_DOC),
                    form = JsonUtils.getObject(json, "form_def", LoanForm.responseConverterStatic) ?: LoanForm(),
                    twoFactorAuthNeed = JsonUtils.getBoolean(json, "needs_two_factor_authentication", false)
                )
        }
        // Built once from PARSER, so every call to responseParser returns the same converter.
        private val RESPONSE_PARSER = responseParser(PARSER)

        val parser: (JSONObject) -> CustomFormRequest get() = PARSER
        val responseParser: Converter<ResponseBody, CustomFormRequest> get() = RESPONSE_PARSER
    }

    /**
     * Nested values are flattened: the loan document goes through its own toMap (or becomes null),
     * and the form goes through toFormPayload under "form_def".
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "guid" to guid,
            "loan_guid" to loanGuid,
            "owner_guid" to ownerGuid,
            "form_type" to formType,
            "name" to name,
            "status" to status,
            "owner_name" to ownerName,
            "owner_email" to ownerEmail,
            "completed" to completed,
            "allow_changes" to allowChanges,
            "allow_completed" to allowCompleted,
            "created_at" to createdAt,
            "completed_at" to completedAt,
            "has_coborrower" to hasCoborrower,
            "borrower_accepted" to borrowerAccepted,
            "coborrower_accepted" to coborrowerAccepted,
            "completed_loan_doc" to completedLoanDoc?.toMap(),
            "form_def" to form.toFormPayload(),
            "needs_two_factor_authentication" to twoFactorAuthNeed,
        )
    }

    private fun acceptanceText(isAccepted: Boolean): String = if (isAccepted) "accepted" else "rejected"

    /**
     * Yields a resource key such as "res:borrower_accepted" or "res:borrower_rejected", depending
     * on the borrower flag.
     */
    fun getBorrowerResource(): String {
        return "res:borrower_${acceptanceText(borrowerAccepted)}"
    }

    /**
     * Without a co-borrower this returns an empty string instead of a rejected key.
     */
    fun getCoborrowerResource(): String {
        return if (hasCoborrower) "res:co_borrower_${acceptanceText(coborrowerAccepted)}" else ""
    }
}
