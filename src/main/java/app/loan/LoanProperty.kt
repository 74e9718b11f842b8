/*
 * Stores a property address as four raw parts and formats each one once with StringUtils.format.
 * It then builds fullAddress from the formatted parts during construction. Instances come from a
 * JSON object or from a GraphQL Address, where a null address or null part becomes an empty
 * string. toMap returns the raw, unformatted parts.
 */
package app.loan

import app.drawing.JsonUtils
import app.drawing.StringUtils
import loan.graphql.Address
import org.json.JSONObject

data class LoanProperty constructor(
    private val unformattedStreet: String = "",
    private val unformattedCity: String = "",
    private val unformattedState: String = "",
    private val unformattedZip: String = ""
) {
    val fullAddress: String

    private val formattedStreet: String = StringUtils.format(unformattedStreet)
    private val formattedCity: String = StringUtils.format(unformattedCity)
    private val formattedState: String = StringUtils.format(unformattedState)
    private val formattedZip: String = StringUtils.format(unformattedZip)

    /**
     * Kotlin runs initializers in source order, so this block must stay below the formatted
     * fields. Placed above them, it would read them before they are set.
     */
    init {
        fullAddress = if (!formattedStreet.isBlank()) {
            formattedStreet + " " + cityStateZip()
        } else {
            cityStateZip()
        }

    }

    /**
     * Blank parts are skipped and add no separator. For example, city "Austin", state "", zip
     * "78701" gives "Austin 78701", and city "", state "TX", zip "" gives "TX".
     */
    fun cityStateZip(): String {
        var result = formattedCity
        if (result.isBlank()) {
            result = formattedState
        } else if (!formattedState.isBlank()) {
            result += ", "+formattedState
        }

        if (result.isBlank()) {
            result = formattedZip
        } else if (!formattedZip.isBlank()) {
            result += " "+formattedZip
        }
        return result
    }

    fun toMap(): Map<String, Any> = mapOf(
        "street" to unformattedStreet,
        "city" to unformattedCity,
        "state" to unformattedState,
        "zip" to unformattedZip
    )

    companion object {
        val fromJson: (JSONObject) -> LoanProperty = { it ->
            LoanProperty(
                JsonUtils.getString(it, "street"),
                JsonUtils.getString(it, "city"),
                JsonUtils.getString(it, "state"),
                JsonUtils.getString(it, "zip")
            )
        }

        val fromAddress: (Address?) -> LoanProperty = { address ->
            LoanProperty(
                address?.street ?: "",
                address?.city ?: "",
                address?.state ?: "",
                address?.zip ?: "")
        }
    }
}
