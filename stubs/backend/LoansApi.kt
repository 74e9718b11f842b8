// Part of the backend stand-in (see Backend.kt): loans. The loan list pages through the store's
// "loans" collection with the "paginatedLoans" query: the filters that the app sends narrow it
// (each given field must match the loan's field of the same name, where the loan has one), the search text matches the
// borrowers' names and the loan number, and "after"/"first" page it, the cursor being the index
// of the page's last loan. Each stored loan holds the fields of PaginatedLoanSnapshotFragment.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object LoansApi : Api {
    override fun register(routes: Routes) {
        routes.graphql("paginatedLoans") { call -> buildJsonObject { put("loans", page(call)) } }
    }

    private fun page(call: GraphQlCall): JsonObject {
        val v = call.variables
        val search = v.str("search").trim().lowercase()
        val filters = v["filters"] as? JsonObject
        val matching = call.store.all("loans").filter { loan ->
            filters.orEmpty().all { (field, wanted) -> wanted is JsonNull || loan[field] == null || loan[field] == wanted } &&
                (search.isEmpty() || searchText(loan).contains(search))
        }
        val start = v.str("after").toIntOrNull()?.plus(1) ?: 0
        val first = v.str("first").toIntOrNull() ?: matching.size
        val nodes = matching.drop(start).take(first)
        val end = start + nodes.size - 1
        return buildJsonObject {
            put("filteredTotal", matching.size)
            put("pageInfo", buildJsonObject {
                put("endCursor", if (nodes.isEmpty()) JsonNull else JsonPrimitive(end.toString()))
                put("hasNextPage", end + 1 < matching.size)
            })
            put("nodes", buildJsonArray { nodes.forEach { add(withTypename(it, "Loan")) } })
        }
    }

    /** The borrowers' first and last names and the loan number, lowercased. */
    private fun searchText(loan: JsonObject): String {
        val names = (loan["borrower_pairs"] as? JsonArray).orEmpty().flatMap { pair ->
            listOf("borrower", "co_borrower").mapNotNull { (pair as JsonObject)[it] as? JsonObject }
                .map { it.str("first_name") + " " + it.str("last_name") }
        }
        return (names + loan.str("loan_number")).joinToString(" ").lowercase()
    }

    /** Adds "__typename" to [obj] and to every object under it that lacks one, named after the field holding it. */
    private fun withTypename(obj: JsonObject, typename: String): JsonObject = JsonObject(
        mapOf("__typename" to JsonPrimitive(obj.str("__typename").ifEmpty { typename })) +
            obj.filterKeys { it != "__typename" }.mapValues { (key, value) -> typed(value, typeOf(key)) }
    )

    private fun typed(value: JsonElement, typename: String): JsonElement = when (value) {
        is JsonObject -> withTypename(value, typename)
        is JsonArray -> JsonArray(value.map { typed(it, typename) })
        else -> value
    }

    private fun typeOf(field: String): String = when (field) {
        "loan_milestones" -> "LoanMilestone"
        "borrower_pairs" -> "BorrowerPair"
        "borrower", "co_borrower" -> "LoanBorrower"
        "app_user" -> "AppUser"
        "ob_loan" -> "ObLoan"
        "loan_property" -> "LoanProperty"
        else -> field.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
    }

    private fun JsonObject?.orEmpty(): JsonObject = this ?: JsonObject(emptyMap())

    private fun JsonArray?.orEmpty(): List<JsonElement> = this ?: emptyList()
}
