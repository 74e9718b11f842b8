/*
 * Converts the verification-borrower type case of GetVoieOrderFormDataQuery, pairing its
 * __typename with a fragment parsed by PersonalDetailsAdapter. fromJson makes two passes over one
 * object: first for __typename, then, after a rewind, the fragment's own pass from the start. The
 * internal modifier limits use to this module.
 */
package app.graphql.adapter

import app.graphql.GetVoieOrderFormDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.PersonalDetailsAdapter

internal object TypedFragmentAdapter2: Adapter<GetVoieOrderFormDataQuery.AsVerificationBorrower> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetVoieOrderFormDataQuery.AsVerificationBorrower {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Other keys are passed over in this pass and read by PersonalDetailsAdapter after
                // the rewind.
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind() // let the fragment adapter read the object from its start
        // PersonalDetailsAdapter starts at the object's first key, so it sees the same keys,
        // including __typename.
        val personalDetails_orderFormData = PersonalDetailsAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required, and the !! throws a NullPointerException when the key was
        // missing.
        return GetVoieOrderFormDataQuery.AsVerificationBorrower(
            __typename = _typename!!,
            vOIEOrderFormDataFragment = personalDetails_orderFormData
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetVoieOrderFormDataQuery.AsVerificationBorrower
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields follow __typename directly in the same object, under no key of
        // their own.
        PersonalDetailsAdapter.toJson(writer, customScalarAdapters, value.vOIEOrderFormDataFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
