/*
 * Converts the loan_guid and loan_type fields of a JSON object to
 * CompleteActivityDetails.DisclosurePackage and back, with both fields optional.
 */
package loan.graphql


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanIdentifierAdapter : Adapter<CompleteActivityDetails.DisclosurePackage> {
    private val RESPONSE_NAMES = listOf("loan_guid", "loan_type")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CompleteActivityDetails.DisclosurePackage {
        var loanGuid: String? = null
        var loanType: String? = null
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Both fields use NullableStringAdapter, so a JSON null or an absent key leaves
                // the value null instead of failing.
                0 -> loanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> loanType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // There is no !! here, so this adapter never fails on missing fields; an object with
        // neither key gives a package holding two nulls.
        return CompleteActivityDetails.DisclosurePackage(
            loanGuid = loanGuid,
            loanType = loanType
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompleteActivityDetails.DisclosurePackage
    ) {
        // writer.name is called for both keys regardless of value, so the written object always
        // has both keys, with null values written as JSON null.
        writer.name("loan_guid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
        writer.name("loan_type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanType)
    }

}
