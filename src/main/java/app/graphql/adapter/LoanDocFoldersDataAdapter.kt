/*
 * Reads and writes the wrapper object that holds a user's loan document folders, whose only key is
 * loan_doc_folders.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForAppUserQuery

import app.graphql.LoanDocFoldersForAppUserQuery.LoanDocFolder
import app.graphql.LoanDocFoldersForAppUserQuery.LoanDocFolders
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanDocFoldersDataAdapter : Adapter<LoanDocFolders> {
    private val RESPONSE_KEYS = listOf("loan_doc_folders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFolders {
        var loanDocFolders: List<LoanDocFoldersForAppUserQuery.LoanDocFolder?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // This is read as a nullable list of nullable, buffered folder objects. A missing
                // key and an explicit null both leave loanDocFolders null, so no key is required
                // here.
                0 -> loanDocFolders = TypenameFieldAdapter2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return LoanDocFolders(loanDocFolders = loanDocFolders)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFolders) {
        writer.name("loan_doc_folders")
        // The key is always written, as JSON null when loanDocFolders is null. A response that
        // lacked the key therefore comes back out with an explicit null.
        TypenameFieldAdapter2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanDocFolders)
    }
}
