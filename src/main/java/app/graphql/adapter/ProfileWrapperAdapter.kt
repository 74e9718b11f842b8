/*
 * Reads an ObProductSearchError object by taking its __typename and then rewinding so
 * MessageAdapter parses the whole object into obError. toJson writes __typename followed by the
 * fields MessageAdapter emits into the same object.
 */
package app.graphql.adapter

import app.graphql.ObProductSearchMutation.ObProductSearchError
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.MessageAdapter

internal object ProfileWrapperAdapter : Adapter<ObProductSearchError> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ObProductSearchError {
        var _typename: String? = null
        // Only index 0, __typename, is matched, and the loop stops at the first other result.
        while (true) {
            if (reader.selectName(FIELD_NAMES) == 0) {
                _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }
        // Rewind so the fragment adapter reads the object from its start.
        reader.rewind()
        val obError = MessageAdapter.fromJson(reader, customScalarAdapters)
        // The !! throws NullPointerException when the object carried no __typename.
        return ObProductSearchError(
            typename = _typename!!,
            obError = obError
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ObProductSearchError,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        MessageAdapter.toJson(writer, customScalarAdapters, value.obError)
    }

    /**
     * This list holds a single name, so index 0 is the only match selectName can report.
     */
    private val FIELD_NAMES = listOf(
        "__typename",
    )
}
