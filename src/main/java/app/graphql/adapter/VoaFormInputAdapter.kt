/*
 * Writes the three variables of OrderVoaMutation as JSON, each key written on every call with none
 * skipped; reading is refused with an exception.
 */
package app.graphql.adapter

import app.adapter.ContactInputAdapter
import app.adapter.VerificationOrderOwnerTypeAdapter
import app.graphql.OrderVoaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object VoaFormInputAdapter : Adapter<OrderVoaMutation> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaMutation) {
        writer.name("owner_type")
        VerificationOrderOwnerTypeAdapter.toJson(writer, customScalarAdapters, value.ownerType)
        writer.name("record_guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.recordGuid)
        writer.name("voa_form")
        // obj() has ContactInputAdapter's fields written inside their own nested object under
        // voa_form instead of into the surrounding object.
        ContactInputAdapter.obj().toJson(writer, customScalarAdapters, value.voaForm)
    }
}
