/*
 * Converts the loan-doc-folder object returned by the create-borrower-task mutation, which carries
 * only a "guid" string. fromJson requires the field, and toJson writes it back every time.
 */
package app.graphql.adapter

import app.graphql.CreateBorrowerTaskWithDescriptionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidAdapter3 : Adapter<CreateBorrowerTaskWithDescriptionMutation.LoanDocFolder> {
    private val RESPONSE_NAMES = listOf("guid")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CreateBorrowerTaskWithDescriptionMutation.LoanDocFolder {
        // Left null until "guid" is read. StringAdapter is the non-null string adapter, so a JSON
        // null for this field is not accepted.
        var _guid: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    _guid =
                        StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // `!!` throws a NullPointerException when the object had no "guid" name, so a response
        // without it fails to parse instead of producing a folder with no id.
        return CreateBorrowerTaskWithDescriptionMutation.LoanDocFolder(
            guid = _guid!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateBorrowerTaskWithDescriptionMutation.LoanDocFolder,
    ) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
