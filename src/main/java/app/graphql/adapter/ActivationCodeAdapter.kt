/*
 * Maps the single nullable activation_code_id field of a JSON object into a Partner and back.
 * fromJson and toJson share FIELD_NAMES, and the position of each name in that list is the index
 * selectName reports.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSacSearchForPartnerQuery.Partner
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ActivationCodeAdapter : Adapter<Partner> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Partner {
        var _activationCodeId: Int? = null
        while (true) {
            // Index 0 is the only name in FIELD_NAMES, so any other result ends the loop, and a
            // missing field leaves the id null.
            if (reader.selectName(FIELD_NAMES) == 0) {
                _activationCodeId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }
        return Partner(
            activationCodeId = _activationCodeId
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Partner,
    ) {
        writer.name("activation_code_id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.activationCodeId)
    }

    private val FIELD_NAMES = listOf(
        "activation_code_id",
    )
}
