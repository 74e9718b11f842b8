/*
 * Converts a loan doc folder of the loan-doc-folders query, made of its "__typename" plus the
 * fields of a fragment read by BorrowerProgressAdapter. fromJson first scans the object for the
 * type name, then rewinds and hands the same object to the fragment adapter. toJson writes the
 * type name and then the fragment's own fields into the same object, with no nested braces.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForLoanQuery
import loan.graphql.BorrowerProgressAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameEntityAdapter : Adapter<LoanDocFoldersForLoanQuery.LoanDocFolder> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoanDocFoldersForLoanQuery.LoanDocFolder {
        var _typename: String? = null
        // This first pass looks only for "__typename"; the fragment's fields are read in the
        // second pass after the rewind.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment reads its fields from the start of the same object.
        reader.rewind()
        // Must run after the rewind, so that BorrowerProgressAdapter sees the object from its
        // first field. Its result is stored beside the type name.
        val loanDocFolderFragment = BorrowerProgressAdapter.fromJson(reader, customScalarAdapters)

        // `!!` throws if the object carried no "__typename".
        return LoanDocFoldersForLoanQuery.LoanDocFolder(
            typename = _typename!!,
            loanDocFolderFragment = loanDocFolderFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDocFoldersForLoanQuery.LoanDocFolder,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No name is written before the fragment, because BorrowerProgressAdapter writes its
        // fields straight into the object already open, next to "__typename".
        BorrowerProgressAdapter.toJson(writer, customScalarAdapters,
            value.loanDocFolderFragment)
    }
}
