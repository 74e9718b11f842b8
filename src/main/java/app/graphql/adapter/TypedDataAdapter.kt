/*
 * Builds UpdateLoanPartnerMutation.BuyerAgent by reading one object twice: first for its
 * __typename, then, after reader.rewind(), in full by PartnerAdapter, whose result becomes
 * loanAgent. toJson mirrors this by writing __typename and then letting PartnerAdapter write its
 * own fields into the same object.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanPartnerMutation
import loan.graphql.PartnerAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("CanBeVal", "CascadeIf", "LocalVariableName", "PackageDirectoryMismatch", "SimpleRedundantLet", "UNCHECKED_CAST", "UnnecessaryVariable", "UnusedVariable", "WhenWithOnlyElse")
object TypedDataAdapter : Adapter<UpdateLoanPartnerMutation.BuyerAgent> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoanPartnerMutation.BuyerAgent {
        var __typename: String? = null
        // after __typename, the fragment adapter reads the object again from its start
        while (true) {
          val __p = reader.selectName(RESPONSE_NAMES)
          if (__p == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          } else {
             // Any result other than 0 ends the scan, so this first pass takes only __typename
             // from the object.
             break
          }
        }
        // Must run after the loop and before PartnerAdapter.fromJson. Moving it breaks the re-read noted
        // above.
        reader.rewind()
        val loanAgent = PartnerAdapter.fromJson(reader, customScalarAdapters)
        // __typename!! throws if the first pass never found that key.
        return UpdateLoanPartnerMutation.BuyerAgent(
          __typename = __typename!!,
          loanAgent = loanAgent
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoanPartnerMutation.BuyerAgent) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No writer.name() precedes this call, so PartnerAdapter's output lands in the same object
        // as __typename rather than under a key of its own.
        PartnerAdapter.toJson(writer, customScalarAdapters, value.loanAgent)
    }
}
