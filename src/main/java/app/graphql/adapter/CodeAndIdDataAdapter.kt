/*
 * Converts a servicer activation code object between JSON and ServicerActivationCode. Reading
 * accepts the code and id keys in any order, and writing emits code then id. The adapter neither
 * opens nor closes the JSON object, so whoever calls it does that.
 */
package app.graphql.adapter

import app.graphql.AdditionalInfoQuery.ServicerActivationCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CodeAndIdDataAdapter : Adapter<ServicerActivationCode> {
    private val RESPONSE_KEYS = listOf("code", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerActivationCode {
        var code: String? = null
        var autoId: String? = null
        while (true) {
            // selectName returns the position of the next matching key in RESPONSE_KEYS, so 0
            // means code and 1 means id. Any other result ends the loop.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> autoId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // id is required. If no id key was read, autoId is still null and the !! throws a
        // NullPointerException, while a missing code simply stays null.
        return ServicerActivationCode(code = code, id = autoId!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerActivationCode) {
        writer.name("code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
