/*
 * Reads RemoveLoanPartnerFromLoanMutation.BuyerAgent in two passes: a first pass pulls out
 * __typename, reader.rewind() goes back to the object's start, and PartnerAdapter then reads the
 * object into loanAgent. When writing, __typename comes first and PartnerAdapter adds its fields
 * to that same object, the same scheme TypedDataAdapter uses for its mutation.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanPartnerFromLoanMutation
import loan.graphql.PartnerAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("CanBeVal", "CascadeIf", "LocalVariableName", "PackageDirectoryMismatch", "SimpleRedundantLet", "UNCHECKED_CAST", "UnnecessaryVariable", "UnusedVariable", "WhenWithOnlyElse")
object TypedObjectAdapter3 : Adapter<RemoveLoanPartnerFromLoanMutation.BuyerAgent> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoanPartnerFromLoanMutation.BuyerAgent {
        var __typename: String? = null
        // after __typename, the fragment adapter reads the object again from its start
        while (true) {
          val __p = reader.selectName(RESPONSE_NAMES)
          if (__p == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          } else {
             // Only position 0 is handled here, and the first other result stops the first pass.
             break
          }
        }
        // Keep this call between the loop and PartnerAdapter.fromJson, because the re-read described
        // above depends on that order.
        reader.rewind()
        val loanAgent = PartnerAdapter.fromJson(reader, customScalarAdapters)
        // The !! on __typename fails the read if that key was never found in the first pass.
        return RemoveLoanPartnerFromLoanMutation.BuyerAgent(
          __typename = __typename!!,
          loanAgent = loanAgent
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoanPartnerFromLoanMutation.BuyerAgent) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // With no name() call before it, this puts PartnerAdapter's fields beside __typename in
        // one object.
        PartnerAdapter.toJson(writer, customScalarAdapters, value.loanAgent)
    }
}
