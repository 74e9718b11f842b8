package app.graphql.adapter

import app.graphql.GetPartnersThroughLoanQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object NameAdapter2 : Adapter<GetPartnersThroughLoanQuery.Company> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetPartnersThroughLoanQuery.Company {
        var name: String? = null

        loop@ while (true) {
            // Index 0 is "name". Any other result from selectName stops the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        // name is required; if the key is absent, the !! throws NullPointerException.
        return GetPartnersThroughLoanQuery.Company(name = name!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPartnersThroughLoanQuery.Company
    ) {
        writer.name("name")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    private val FIELD_NAMES = listOf("name")
}
