/*
 * Converts an AusDocument to and from the fields of a JSON object holding three required strings.
 * fromJson collects fileUrl, guid and name into locals in whatever order they arrive, then builds
 * the document, and toJson writes them back in a fixed order. Neither method opens or closes the
 * object, so the caller must already have the reader or writer inside it.
 */
package loan.graphql

import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FileAdapter : Adapter<AusDocument> {
    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AusDocument {
        // Each local stays null until its field is read, and a repeated field overwrites the
        // earlier value.
        var fileUrl: String? = null
        var guid: String? = null
        var name: String? = null

        while (true) {
            // Index of the next field name in RESPONSE_NAMES; any other value ends the object
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> fileUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A field absent from the object leaves its local null, so the matching !! throws
        // NullPointerException instead of building a partial document.
        return AusDocument(
            fileUrl = fileUrl!!,
            guid = guid!!,
            name = name!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AusDocument
    ) {
        // The output order is always fileUrl, guid, name, whatever order fromJson saw.
        writer.name("fileUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.fileUrl)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
    /**
     * This order defines the indices matched in fromJson; reordering it without updating the cases swaps
     * fields.
     */
    private val RESPONSE_NAMES = listOf(
        "fileUrl",
        "guid",
        "name"
    )
}
