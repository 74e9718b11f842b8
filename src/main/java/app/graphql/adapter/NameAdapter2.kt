/*
 * Converts GetPartnersThroughLoanQuery's company object to and from JSON; the object carries only
 * a required name string.
 */
package app.graphql.adapter

import app.graphql.GetPartnersThroughLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameAdapter2 : Adapter<GetPartnersThroughLoanQuery.Company> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetPartnersThroughLoanQuery.Company {
        var name: String? = null

        loop@ while (true) {
            // The when has one branch, so any result other than 0, including the -1 after the last
            // listed name, breaks out.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        // {"name":"X"} gives Company(name = "X"); without a name the !! throws
        // NullPointerException.
        return GetPartnersThroughLoanQuery.Company(name = name!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPartnersThroughLoanQuery.Company
    ) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    private val FIELD_NAMES = listOf("name")
}
