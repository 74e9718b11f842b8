package app.graphql.adapter

import app.graphql.ServicerProfilesQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object PageInfoAdapter6 : Adapter<ServicerProfilesQuery.PageInfo> {

    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerProfilesQuery.PageInfo {
        var _hasNextPage: Boolean? = null
        var _endCursor: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _hasNextPage = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                // endCursor is nullable and passes through as null, while hasNextPage is not.
                1 -> _endCursor = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // hasNextPage is required and throws through !! when absent. A null endCursor is kept as
        // is.
        return ServicerProfilesQuery.PageInfo(
                hasNextPage = _hasNextPage!!,
                endCursor = _endCursor
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerProfilesQuery.PageInfo) {
        writer.name("hasNextPage")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

        // The "endCursor" name is written even when the value is null.
        writer.name("endCursor")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
}
