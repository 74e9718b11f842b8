/*
 * Holds one product scenario as a flat map from key to string, parsed from JSON, plus optional fee
 * details. formatField looks up a field's key and lets that ScenarioOption format the raw string.
 */
package mortgage.quote

import app.drawing.getJsonObjectOrEmpty
import app.drawing.getStringValue
import org.json.JSONObject

class Scenario(
        val productId: String,
        private val values: Map<String, String>,
        val feeDetails: FeeList?) {

    fun formatField(field: ScenarioOption) = field.formatValue(getValue(field.key))

    /**
     * A null or missing key yields an empty string rather than null.
     */
    fun getValue(key: String?) = values[key] ?: ""
    
    companion object {
        val fromJson: (JSONObject) -> Scenario = { json ->
            Scenario(
                    productId = json.getStringValue("product_id"),
                    // Every key of the object becomes a value, with "&amp;" decoded
                    values = json.keys().asSequence().associateBy(
                            { it },
                            { key -> Regex("&amp;").replace(json.getStringValue(key), "&") }),
                    feeDetails = FeeList.fromJson(json.getJsonObjectOrEmpty("fee_details"))
            )
        }
    }
}
