package app.graphql.adapter

import app.adapter.ContactInputAdapter
import app.adapter.EnumValueFourAdapter
import app.graphql.OrderVoaMutation

object VoaFormInputAdapter : Adapter<OrderVoaMutation> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaMutation {
        // Values of this type are only ever serialized, never parsed from a response.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaMutation) {
        // All three fields are required, so every key is always written, in this fixed order.
        writer.name("owner_type")
        EnumValueFourAdapter.toJson(writer, customScalarAdapters, value.ownerType)
        writer.name("record_guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.recordGuid)
        writer.name("voa_form")
        Adapters.obj(ContactInputAdapter).toJson(writer, customScalarAdapters, value.voaForm)
    }
}
