/*
 * Converts a Lender_message_table_row to and from its GraphQL JSON object. The object has one key,
 * column, which holds either null or an array of objects that ValueAdapter handles. fromJson reads
 * fields until no listed name remains, and toJson writes them back. Both work inside an object
 * that the caller has already opened.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ColumnsAdapter : Adapter<AusFindingMessageType.Lender_message_table_row> {
    private val FIELD_NAMES = listOf("column")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): AusFindingMessageType.Lender_message_table_row {
        var column: List<AusFindingMessageType.Column>? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // If column is missing or null, the local stays null, and the row is built with
                // that null instead of failing.
                0 -> column = ValueAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AusFindingMessageType.Lender_message_table_row(
            column = column
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AusFindingMessageType.Lender_message_table_row,
    ) {
        writer.name("column")
        // This wrapping of ValueAdapter must stay identical to the one in fromJson, or written rows will
        // not read back.
        ValueAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.column)
    }
}
