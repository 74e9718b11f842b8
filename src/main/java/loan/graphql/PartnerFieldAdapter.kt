/*
 * Builds a Partner whose __typename and PartnerFragment both come from the same JSON object, with
 * the fragment parsed by UserProfileAdapter4. toJson mirrors this by writing __typename and then
 * handing the rest to that same adapter.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PartnerFieldAdapter : Adapter<LoanPartnerFragment.Partner> {
    private val RESPONSE_NAMES = listOf("__typename")

    /**
     * __typename is read first. The reader is then rewound so UserProfileAdapter4 reads the same
     * object again from its start.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanPartnerFragment.Partner {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val loanTask = UserProfileAdapter4.fromJson(reader, customScalarAdapters)
        // __typename!! fails if the object had no __typename field. The parsed fragment is stored
        // as partnerFragment whatever type name was read.
        return LoanPartnerFragment.Partner(
                __typename = __typename!!,
                partnerFragment = loanTask
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanPartnerFragment.Partner) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // There is no beginObject here, so the fragment's fields are added to the object the
        // caller has already opened, after __typename.
        UserProfileAdapter4.toJson(writer, customScalarAdapters, value.partnerFragment)
    }

    const val VERSION =  8
}
