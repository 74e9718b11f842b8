package app.graphql.adapter

import app.adapter.EnumValueFourAdapter
import app.graphql.OrderVoaFormQuery

object OwnerInputAdapter: Adapter<OrderVoaFormQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OrderVoaFormQuery {
        // This object is only written as request variables, so reading one from a response always
        // throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OrderVoaFormQuery
    ) {
        // guid goes through the non-null StringAdapter.
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("owner_type")
        EnumValueFourAdapter.toJson(writer, customScalarAdapters, value.ownerType)
    }
}
