/*
 * Holds one titled section of loan filters, read from JSON through parser and written back out
 * through toMap. addConnectedFilter appends an "is_connected" Bool filter with both boxes
 * unchecked unless a filter with that key already exists, so repeated calls add it once.
 */
package app.loan

import app.converter.responseParser
import app.drawing.getObjectList
import app.drawing.getString
import org.json.JSONObject

class FilterSection(
    val sectionKey: String,
    val sectionTitle: String,
    var filters: List<LoanFilter>
) {
    fun addConnectedFilter() {
        // A new list is built and assigned to filters rather than changed in place, so a list
        // handed out earlier stays as it was.
        val modified = filters.toMutableList()

        if (modified.none { it.keyValue == "is_connected" }) {
            modified.add(
                LoanFilter.BoolLoanFilter(
                    keyValue = "is_connected",
                    filterType = "Bool",
                    trueLabel = "Loans with App User",
                    falseLabel = "Loans without App User",
                    trueChecked = false,
                    falseChecked = false
                )
            )
        }

        filters = modified
    }

    /**
     * Each filter becomes its own map through LoanFilter.toMap, so the result nests maps inside a
     * list.
     */
    fun toMap(): Map<String, Any> {
        return mapOf(
            "section_key" to sectionKey,
            "section_title" to sectionTitle,
            "filters" to filters.map { it.toMap() }
        )
    }

    companion object {
        @Suppress("RemoveExplicitTypeArguments")
        val parser: (JSONObject) -> FilterSection = {
            FilterSection(
                sectionKey = it.getString("section_key", ""),
                sectionTitle = it.getString("section_title", ""),
                filters = it.getObjectList("filters", LoanFilter.parser)
            )
        }

        private val converter = responseParser(parser)
    }
}
