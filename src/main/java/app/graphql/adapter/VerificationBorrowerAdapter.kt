/*
 * Handles the data object of GetVoieOrderFormDataQuery, whose single required field
 * "verificationBorrower" is decoded by TypedFragmentAdapter2. The adapter is internal, so only
 * code in the same module can use it.
 */
package app.graphql.adapter

import app.graphql.GetVoieOrderFormDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object VerificationBorrowerAdapter : Adapter<GetVoieOrderFormDataQuery.Data> {
    private val RESPONSE_NAMES = listOf("verificationBorrower")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetVoieOrderFormDataQuery.Data {
        var _verificationBorrower: GetVoieOrderFormDataQuery.VerificationBorrower? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object first, so TypedFragmentAdapter2 can rewind
                // within it. With no nullable() wrapper, a JSON null here is rejected.
                0 ->
                    _verificationBorrower =
                        TypedFragmentAdapter2
                            .obj(true)
                            .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // `!!` throws when "verificationBorrower" is missing, so a parsed data object always
        // carries a borrower.
        return GetVoieOrderFormDataQuery.Data(
            verificationBorrower = _verificationBorrower!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetVoieOrderFormDataQuery.Data,
    ) {
        writer.name("verificationBorrower")
        // Written with the same buffered obj(true) wrapper as the read path, so both directions go
        // through one adapter chain.
        TypedFragmentAdapter2
            .obj(true)
            .toJson(writer, customScalarAdapters, value.verificationBorrower)
    }
}
