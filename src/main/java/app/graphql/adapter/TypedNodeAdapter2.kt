/*
 * Parses a PaginatedLoansQuery node as its __typename plus a fragment handled by LoanAdapter3. The
 * object is scanned twice: once for the typename and, after a rewind, once by LoanAdapter3.
 */
package app.graphql.adapter

import app.graphql.PaginatedLoansQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.LoanAdapter3

object TypedNodeAdapter2: Adapter<PaginatedLoansQuery.Node>{
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoansQuery.Node {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only __typename is captured here, and the other keys wait for LoanAdapter3.
                0 -> typename =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind() // let the fragment adapter read the object from its start
        val loanSnapshot = LoanAdapter3.fromJson(reader, customScalarAdapters)
        // The !! on typename fails with a NullPointerException when the node has no __typename.
        return PaginatedLoansQuery.Node(
            typename = typename!!,
            PaginatedLoanSnapshot = loanSnapshot
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoansQuery.Node) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // LoanAdapter3 writes into the same object right after __typename, with no key of its own.
        LoanAdapter3.toJson(writer, customScalarAdapters, value.PaginatedLoanSnapshot)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
