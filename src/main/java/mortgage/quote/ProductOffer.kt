/*
 * Describes a product offer parsed from JSON: its label, its availability, its scenarios and which
 * scenario is the default. Equality and hashing use only groupId, which is read from product_id,
 * so offers sharing that id count as equal in sets and maps.
 */
package mortgage.quote

import org.json.JSONObject
import app.drawing.getInt
import app.drawing.getObjectList
import app.drawing.getStringOrNull
import app.drawing.getStringValue

class ProductOffer(val label: String, private val groupId: String,
                   val defaultIndex: Int, val isAvailable: Boolean,
                   val scenarios: List<Scenario>) {
    fun getScenario(i: Int) = scenarios[i]

    fun getScenarioCount() = scenarios.size

    override fun equals(other: Any?): Boolean {
        return when {
            other == null || other !is ProductOffer -> false
            other === this -> true
            else -> other.groupId == groupId
        }
    }

    override fun hashCode() = groupId.hashCode()

    companion object Parser {

        val fromJson = { o: JSONObject ->
            ProductOffer (
                o.getStringValue("product_label").replace("&amp;", "&"),
                o.getStringValue("product_id"),
                o.getInt("default_scenario", 0),
                o.getStringOrNull("price_status") == "Available",
                o.getObjectList("scenarios", Scenario.fromJson)
            )
        }
    }
}
