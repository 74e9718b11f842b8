/*
 * Serializes the variables of RemoveLoanDocFolderMutation as one JSON entry, docFolderGuid,
 * holding a string; decoding the type from JSON is not supported.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanDocFolderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Input adapter for RemoveLoanDocFolderMutation - writes only (input type used in output position)
object DocFolderGuidAdapter : Adapter<RemoveLoanDocFolderMutation> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoanDocFolderMutation) {
        writer.name("docFolderGuid")
        // StringAdapter takes a non-null String, so the value is always written as a plain JSON
        // string, never as null.
        StringAdapter.toJson(writer, customScalarAdapters, value.docFolderGuid)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoanDocFolderMutation {
        // Any attempt to parse this type throws at once, so this adapter must never be used where
        // a response is decoded.
        throw IllegalStateException("Input type used in output position")
    }
}
