/*
 * Converts a loan document folder from CreateBorrowerTasksMutation between JSON and LoanDocFolder,
 * which pairs __typename with a fragment parsed by BorrowerProgressAdapter. The typename loop runs
 * first. The reader is then rewound, so the fragment adapter starts from the top of the same
 * object.
 */
package app.graphql.adapter

import app.graphql.CreateBorrowerTasksMutation.LoanDocFolder
import loan.graphql.BorrowerProgressAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenamedWrapperAdapter : Adapter<LoanDocFolder> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanDocFolder {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment adapter reads the whole object again
        reader.rewind()
        val loanDocFolderFragment = BorrowerProgressAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException when the object had no __typename, even if the
        // fragment parsed fine.
        return LoanDocFolder(
            typename!!,
            loanDocFolderFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDocFolder
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment is written into the object that is already open, after __typename, so its
        // fields sit beside the typename instead of nested under it.
        BorrowerProgressAdapter.toJson(writer, customScalarAdapters, value.loanDocFolderFragment)
    }
}
