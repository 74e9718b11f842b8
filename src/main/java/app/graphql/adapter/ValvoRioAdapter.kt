package app.graphql.adapter

import app.graphql.ValvoRioQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * valvoRio is a required, non-null list. Each element is parsed by its own object adapter,
 * and an empty list is valid.
 */
internal object ValvoRioAdapter : Adapter<ValvoRioQuery.Data> {

    private val RESPONSE_NAMES: List<String> = listOf("valvoRio")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValvoRioQuery.Data {
        var valvoRio: List<ValvoRioQuery.ValvoRio>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> valvoRio = TypedFragmentDataAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If valvoRio never appeared in the response, the !! throws NullPointerException.
        return ValvoRioQuery.Data(
                valvoRio = valvoRio!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValvoRioQuery.Data) {
        writer.name("valvoRio")
        TypedFragmentDataAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.valvoRio)
    }
}
