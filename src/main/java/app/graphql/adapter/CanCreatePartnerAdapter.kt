/*
 * Converts the data of the can-create-partner query between JSON and Data by reading its single
 * can_create_partner field with AnyAdapter, which takes the value without a fixed type.
 */
package app.graphql.adapter

import app.graphql.CanCreatePartnerQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CanCreatePartnerAdapter : Adapter<Data> {
  private val CAN_CREATE_PARTNER_FIELDS = listOf("can_create_partner")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var canCreatePartner: Any? = null

    while (true) {
      when (reader.selectName(CAN_CREATE_PARTNER_FIELDS)) {
        0 -> canCreatePartner = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
	// The !! makes the field required: if can_create_partner never appeared, the local is still
	// null here and a NullPointerException is thrown.
	return app.graphql.CanCreatePartnerQuery.Data(canCreatePartner = canCreatePartner!!)	}

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("can_create_partner")
    AnyAdapter.toJson(writer, customScalarAdapters, value.canCreatePartner)
  }
}
