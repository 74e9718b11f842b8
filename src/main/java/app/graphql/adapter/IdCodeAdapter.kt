/*
 * Converts a servicer activation code from the share flow search query between JSON and Kotlin,
 * where id is a required string and code is a nullable one. fromJson accepts the two fields in any
 * order, and toJson writes id first, then code.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSacSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdCodeAdapter : Adapter<ShareFlowSacSearchQuery.ServicerActivationCode> {

    private val RESPONSE_NAMES: List<String> = listOf("id", "code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSacSearchQuery.ServicerActivationCode {
        var _id: String? = null
        var _code: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                // NullableStringAdapter accepts a JSON null for code, and an absent code also
                // stays null, so only id is checked with !! below.
                1 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ShareFlowSacSearchQuery.ServicerActivationCode(
                id = _id!!,
                code = _code
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSacSearchQuery.ServicerActivationCode) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("code")
        // A null code is written as an explicit JSON null rather than being left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
    }
}
