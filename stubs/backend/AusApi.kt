// Part of the backend stand-in (see Backend.kt): automated underwriting (AUS). The AUS screen's
// findings per loan (or loan application) and provider (DU, LPA) are the store's "aus_findings"
// (guid, loan_guid, loan_app_guid, provider and the AusFindingRecord fields: riskAssessment,
// loanType, amounts and ratios, status, submissionAt, recommendations [{message}], documents
// [{guid, name, fileUrl}]); the newest submissionAt is the latest finding. Ordering AUS ("orderAus")
// adds a RUNNING record. The DU screens' runs are "aus_requests" (guid, loan_guid, state, errors):
// "ausRun" adds a RUNNING one; a loan's DU findings are "du_findings" (loan_guid,
// can_request_du_findings, new_du_findings_available, most_recent_aus_findings: an AusFinding).
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant

object AusApi : Api {
    override fun register(routes: Routes) {
        // Each handler here answers by operation name alone and returns a fixed shape; the query's
        // selection set never reaches it, because GraphQlCall carries only the name, variables and
        // headers. A GraphQL server, unlike this stub, returns only the fields the query selects.
        routes.graphql("ausState") { call ->
            val findings = findings(call)
            buildJsonObject {
                put("latestFinding", findings.firstOrNull()?.let(::record) ?: JsonNull)
                put("getListQuery", buildJsonArray { findings.forEach { add(buildJsonObject { put("guid", it.str("guid")) }) } })
            }
        }
        routes.graphql("ausFindings") { call ->
            buildJsonObject { put("getListQuery", JsonArray(findings(call).map(::record))) }
        }
        routes.graphql("ausFinding") { call ->
            val found = call.store.findBy("aus_findings", "guid", call.variables.str("ausFindingGuid"))
            buildJsonObject { put("ausFindingRecord", found?.let(::record) ?: JsonNull) }
        }
        routes.graphql("orderAus") { call ->
            val v = call.variables
            val stored = call.store.insert("aus_findings", buildJsonObject {
                put("loan_guid", v.str("loanGuid")); put("loan_app_guid", v.str("loanAppGuid")); put("provider", v.str("provider"))
                put("status", "RUNNING"); put("submissionAt", Instant.now().toString())
                put("recommendations", JsonArray(emptyList())); put("documents", JsonArray(emptyList()))
            })
            buildJsonObject {
                put("orderAus", buildJsonObject { put("findingRecord", record(stored)); put("errors", JsonArray(emptyList())) })
            }
        }
        routes.graphql("getAUSLoanBorrowers") { call ->
            val loan = call.store.findBy("loans", "guid", call.variables.str("loanGuid"))
            val pair = (loan?.get("borrower_pairs") as? JsonArray)?.firstOrNull() as? JsonObject
            buildJsonObject {
                put("loan", loan?.let {
                    buildJsonObject {
                        put("loan_number", it["loan_number"] ?: JsonNull)
                        put("loan_purpose", it["loan_purpose"] ?: JsonNull)
                        put("borrower", borrower(pair?.get("borrower"), "LoanBorrower"))
                        put("co_borrower", borrower(pair?.get("co_borrower"), "LoanBorrower"))
                    }
                } ?: JsonNull)
            }
        }

        // The DU screens (underwriting): a loan's most recent DU findings and its runs.
        routes.graphql("ausSummaryFindingsForLoan") { call -> buildJsonObject { put("loan", duLoan(call)) } }
        routes.graphql("ausFindingsForLoan") { call -> buildJsonObject { put("loan", duLoan(call)) } }
        routes.graphql("ausActiveRequestForLoan") { call ->
            val active = call.store.find("aus_requests") { it.str("loan_guid") == call.variables.str("loanGuid") && it.str("state") == "RUNNING" }
            buildJsonObject { put("ausActiveRequestQuery", active?.let { a -> buildJsonObject { put("guid", a.str("guid")) } } ?: JsonNull) }
        }
        routes.graphql("ausRun") { call ->
            val request = call.store.insert("aus_requests", buildJsonObject {
                put("loan_guid", call.variables.str("loanGuid")); put("state", "RUNNING"); put("errors", JsonArray(emptyList()))
            })
            buildJsonObject { put("ausRun", buildJsonObject { put("request", buildJsonObject { put("guid", request.str("guid")) }) }) }
        }
        routes.graphql("ausStateForRequest") { call ->
            val request = call.store.findBy("aus_requests", "guid", call.variables.str("requestGuid"))
            buildJsonObject {
                put("ausRequestQuery", request?.let { buildJsonObject { put("state", it.str("state")); put("errors", it["errors"] ?: JsonNull) } } ?: JsonNull)
            }
        }
        // Fetching new findings hands over the loan's most recent ones and clears its "new findings" flag.
        val fetch: (GraphQlCall) -> JsonElement = { call ->
            val guid = call.variables.str("loanGuid")
            val loan = call.store.findBy("du_findings", "loan_guid", guid)
            call.store.update("du_findings", mapOf("new_du_findings_available" to JsonPrimitive(false))) { it.str("loan_guid") == guid }
            val findings = loan?.get("most_recent_aus_findings") as? JsonObject
            buildJsonObject {
                put("fetch_new_findings", buildJsonObject {
                    put("aus_findings", findings?.let { typed(it, "AusFinding") } ?: JsonNull)
                    put("errors", JsonArray(if (findings == null) listOf(buildJsonObject { put("message", "No findings"); put("type", "NOT_FOUND") }) else emptyList()))
                })
            }
        }
        routes.graphql("ausFetchNewFindingsSummaryForLoan", fetch)
        routes.graphql("ausFetchNewFindingsForLoan", fetch)
    }

    /** The findings of the call's loan (or loan application) and provider, newest first. */
    private fun findings(call: GraphQlCall): List<JsonObject> {
        val v = call.variables
        return call.store.all("aus_findings").filter {
            it.str("provider") == v.str("provider") &&
                (if (v.str("loanGuid").isNotEmpty()) it.str("loan_guid") == v.str("loanGuid") else it.str("loan_app_guid") == v.str("loanAppGuid"))
        }.sortedByDescending { it.str("submissionAt") }
    }

    /** A stored finding as an AusFindingRecord (its store-only fields dropped). */
    private fun record(finding: JsonObject): JsonObject = JsonObject(
        mapOf("__typename" to JsonPrimitive("AusFindingRecord")) +
            finding.filterKeys { it !in setOf("loan_guid", "loan_app_guid", "provider") }.mapValues { (key, value) ->
                when (key) {
                    "recommendations" -> JsonArray((value as JsonArray).map { typed(it as JsonObject, "AusRecommendation") })
                    "documents" -> JsonArray((value as JsonArray).map { typed(it as JsonObject, "AusDocument") })
                    else -> value
                }
            }
    )

    private fun borrower(person: JsonElement?, typename: String): JsonElement =
        (person as? JsonObject)?.let { p ->
            buildJsonObject { put("__typename", typename); put("first_name", p["first_name"] ?: JsonNull); put("last_name", p["last_name"] ?: JsonNull) }
        } ?: JsonNull

    private fun duLoan(call: GraphQlCall): JsonElement {
        if (call.store.findBy("loans", "guid", call.variables.str("loanGuid")) == null) return JsonNull
        val loan = call.store.findBy("du_findings", "loan_guid", call.variables.str("loanGuid")) ?: JsonObject(emptyMap())
        return buildJsonObject {
            put("can_request_du_findings", loan.bool("can_request_du_findings"))
            put("new_du_findings_available", loan.bool("new_du_findings_available"))
            put("most_recent_aus_findings", (loan["most_recent_aus_findings"] as? JsonObject)?.let { typed(it, "AusFinding") } ?: JsonNull)
        }
    }

    /**
     * Every object passed through here gets a __typename, whatever the query selects; a GraphQL
     * server gives __typename, like any other field, only when the selection asks for it.
     */
    private fun typed(obj: JsonObject, typename: String) = JsonObject(mapOf("__typename" to JsonPrimitive(typename)) + obj)
}
