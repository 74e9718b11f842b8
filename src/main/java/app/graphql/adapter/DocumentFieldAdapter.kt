/*
 * Converts the Data root of LoanDocQuery, whose only field is an optional document. Both
 * directions hand the document to ResultWrapperAdapter wrapped with obj(true) and nullable().
 */
package app.graphql.adapter

import app.graphql.LoanDocQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DocumentFieldAdapter: Adapter<LoanDocQuery.Data> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanDocQuery.Data {
        var document: app.graphql.LoanDocQuery.Document? = null

        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) buffers the document object so the inner adapter can rewind over it.
                // nullable() turns a JSON null into a null document, and a missing key also leaves
                // it null.
                0 -> document = ResultWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else ->
                    return LoanDocQuery.Data(
                        document = document,
                    )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDocQuery.Data
    ) {
        writer.name("document")
        ResultWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.document)
    }

    private val FIELD_NAMES = listOf("document")
}
