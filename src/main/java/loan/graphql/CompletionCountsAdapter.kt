/*
 * Converts a JSON object with integer complete and total fields to
 * AppUserQuery.PartnerLoanTaskCount and back. fromJson collects the fields in whatever order
 * selectName reports them and stops at the first result that is not a listed index. It then builds
 * the object. toJson writes the two names and values in the same order as RESPONSE_NAMES.
 */
package loan.graphql


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CompletionCountsAdapter : Adapter<AppUserQuery.PartnerLoanTaskCount> {
    private val RESPONSE_NAMES = listOf("complete", "total")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AppUserQuery.PartnerLoanTaskCount {
        var complete: Int? = null
        var total: Int? = null
        loop@while (true) {
            // The index selectName returns is the position of the name in RESPONSE_NAMES, so 0 is
            // complete and 1 is total.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> complete = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both fields are required: a missing complete or total leaves its variable null, and !!
        // then throws NullPointerException.
        return AppUserQuery.PartnerLoanTaskCount(
            complete = complete!!,
            total = total!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AppUserQuery.PartnerLoanTaskCount
    ) {
        writer.name("complete")
        IntAdapter.toJson(writer, customScalarAdapters, value.complete)
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }

}
