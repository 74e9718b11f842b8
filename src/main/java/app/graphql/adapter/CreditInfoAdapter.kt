/*
 * Converts the credit status query's top-level data between JSON and its Kotlin object, passing
 * each of the three fields to its own nested adapter. fromJson collects the fields in whatever
 * order the response sends them and builds the object once no known names remain, while toJson
 * writes them back in a fixed order.
 */
package app.graphql.adapter

import app.graphql.GetCreditStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object CreditInfoAdapter : Adapter<GetCreditStatusQuery.Data> {

    /**
     * Index here must equal the branch number in fromJson: 0 is creditTypes, 1 is creditState and
     * 2 is creditReports, so reordering the list alone would store values in the wrong variables.
     */
    private val RESPONSE_NAMES: List<String> = listOf("creditTypes", "creditState", "creditReports")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditStatusQuery.Data {
        var _creditTypes: GetCreditStatusQuery.CreditTypes? = null
        var _creditState: GetCreditStatusQuery.CreditState? = null
        var _creditReports: List<GetCreditStatusQuery.CreditReport>? = null
        // selectName gives the index of the next known name, and any other result ends the loop; a
        // field that appears twice keeps the last value read.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _creditTypes = CreditCheckAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> _creditState = AuthorizationStateAdapter3.obj().fromJson(reader, customScalarAdapters)
                2 -> _creditReports = CreditSummaryAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // All three fields are required, so if any never appeared its !! throws
        // NullPointerException rather than returning a partial object.
        return GetCreditStatusQuery.Data(
                creditTypes = _creditTypes!!,
                creditState = _creditState!!,
                creditReports = _creditReports!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditStatusQuery.Data) {
        writer.name("creditTypes")
        CreditCheckAdapter.obj().toJson(writer, customScalarAdapters, value.creditTypes)

        writer.name("creditState")
        AuthorizationStateAdapter3.obj().toJson(writer, customScalarAdapters, value.creditState)

        writer.name("creditReports")
        CreditSummaryAdapter.obj().list().toJson(writer, customScalarAdapters, value.creditReports)
    }
}
