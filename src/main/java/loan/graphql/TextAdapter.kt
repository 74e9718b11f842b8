/*
 * Reads and writes the single required text field of an OnActionArgumentText.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.CompleteActivityDetails.OnActionArgumentText

object TextAdapter : Adapter<OnActionArgumentText> {
    private val RESPONSE_NAMES: List<String> = listOf("text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnActionArgumentText {
        // text must appear in the JSON; if the loop ends without it, the !! below throws a
        // NullPointerException.
        var text: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return OnActionArgumentText(
                text = text!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnActionArgumentText) {
        // Only the name and value are written here; the caller opens and closes the surrounding
        // object.
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
}
