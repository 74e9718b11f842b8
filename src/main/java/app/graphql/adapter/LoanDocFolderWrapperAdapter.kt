/*
 * Converts the renameLoanDocFolder result of RenameLoanDocFolderMutation, whose loan_doc_folder
 * field is a nested object handed to GuidNameAdapter. obj() adds the surrounding object braces,
 * and nullable() lets the folder be absent or JSON null.
 */
package app.graphql.adapter

import app.graphql.RenameLoanDocFolderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanDocFolderWrapperAdapter : Adapter<RenameLoanDocFolderMutation.RenameLoanDocFolder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenameLoanDocFolderMutation.RenameLoanDocFolder {
        var _loanDocFolder: RenameLoanDocFolderMutation.LoanDocFolder? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() consumes the folder's opening and closing braces around GuidNameAdapter's
                // field reads, and a JSON null gives a null folder.
                0 -> _loanDocFolder = GuidNameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RenameLoanDocFolderMutation.RenameLoanDocFolder(
            loanDocFolder = _loanDocFolder
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenameLoanDocFolderMutation.RenameLoanDocFolder) {
        writer.name("loan_doc_folder")
        // A null folder is written as JSON null, so the key is still present.
        GuidNameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loanDocFolder)
    }

    private val RESPONSE_NAMES: List<String> = listOf("loan_doc_folder")
}
