package app.graphql.adapter

import app.graphql.RefreshVoaMutation

object OrderSelectionInputAdapter2 : Adapter<RefreshVoaMutation> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshVoaMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshVoaMutation) {
        // order_guid is always written.
        writer.name("order_guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderGuid)
        // A Present null still writes the key with a null value. Absent leaves the key out
        // entirely.
        if (value.selectedAccounts is Optional.Present) {
            writer.name("selected_accounts")
            Adapters.optional(Adapters.nullable(Adapters.list(StringAdapter))).toJson(writer, customScalarAdapters, value.selectedAccounts)
        }
    }
}
