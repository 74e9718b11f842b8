/*
 * Turns VOA query results into app models: toVoaResponse copies the order's fields, while
 * toLoanForm builds a JSONObject and passes it to LoanForm.parser, so the form's shape follows the
 * keys the parser reads rather than the query's types.
 */
package app.mapper

import app.customform.LoanForm
import app.graphql.OrderVoaFormQuery
import app.loan.Account
import app.loan.VoaResponse
import loan.graphql.VoaFields
import org.json.JSONArray
import org.json.JSONObject

/** A verification order's asset report as the VOA screens show it. */
fun VoaFields.toVoaResponse(): VoaResponse = VoaResponse(
    accounts = account_report?.accounts?.map(Account.api_factory),
    orderGuid = guid,
    voaType = (voa_type ?: account_report?.voa_type)?.rawValue,
    reportRefreshedAt = report_refreshed_at,
    reportReadyAt = report_ready_at,
    reportReady = report_ready,
    allowRefresh = allow_refresh,
    refreshable = report_is_refreshable
)

/**
 * The VOA order form as a custom form: its pages (structure), field definitions and the values
 * the server fills in, under the keys the form's JSON parser reads.
 */
fun OrderVoaFormQuery.VoaOrderForm.toLoanForm(): LoanForm {
    val json = JSONObject()
    json.put("name", name ?: "")
    json.put("structure", JSONArray().apply {
        // A null page list gives an empty structure array; each page keeps its fields list in
        // order, and a missing instruction becomes an empty string.
        structure.orEmpty().forEach { page ->
            put(JSONObject().apply {
                put("fields", JSONArray(page.fields.orEmpty()))
                put("instructions", page.instructions ?: "")
            })
        }
    })
    json.put("fields", JSONArray().apply {
        fields.forEach { field ->
            put(JSONObject().apply {
                put("title", field.title ?: "")
                put("key", field.key)
                put("description", field.description ?: "")
                put("required", field.required ?: false)
                put("type", field.type.rawValue)
                // Only SSN and date fields add min and max, and only state fields add
                // allowAllStates; other field types leave these keys out.
                field.onCustomFormSSNField?.let { put("min", it.min); put("max", it.max) }
                field.onCustomFormDateField?.let { put("min", it.min); put("max", it.max) }
                field.onCustomFormStateField?.let { put("allowAllStates", it.allowAllStates ?: false) }
            })
        }
    })
    json.put("values", JSONObject().apply {
        // With no values the object stays empty; org.json's put drops a key whose value is null,
        // so a null field is left out rather than sent as null.
        values?.let {
            put("email", it.email)
            put("first_name", it.firstName)
            put("last_name", it.lastName)
            put("ssn", it.ssn)
            put("dob", it.dob)
            put("street1", it.street1)
            put("street2", it.street2)
            put("city", it.city)
            put("state", it.state)
            put("zip", it.zip)
            put("phone", it.phone)
        }
    })
    // LoanForm.parser reads the form from this object, so a key renamed above must still match
    // what the parser reads.
    return LoanForm.parser(json)
}
