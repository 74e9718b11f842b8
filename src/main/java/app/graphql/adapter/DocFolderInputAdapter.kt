/*
 * Serializes the variables of RenameLoanDocFolderMutation, the folder guid and its new name, as
 * JSON fields. The value is only written, never read, so fromJson throws.
 */
package app.graphql.adapter

import app.graphql.RenameLoanDocFolderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DocFolderInputAdapter: Adapter<RenameLoanDocFolderMutation> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RenameLoanDocFolderMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RenameLoanDocFolderMutation
    ) {
        // Both values go through the non-null StringAdapter, so each key is always written with a
        // string.
        writer.name("docFolderGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.docFolderGuid)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
