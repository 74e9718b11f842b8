/*
 * Converts the VOA order form object between JSON and classes. Each key is matched against
 * RESPONSE_NAMES and nested values go to sub-adapters: the private StructureAdapter for each
 * structure section, ContactInfoAdapter for values and FormFieldAdapter for fields. Only fields is
 * required; the other three may be missing or null. toJson writes the four keys back in the same
 * order with the same adapter chains, so a written form reads back through the same code.
 */
package app.graphql.adapter

import app.graphql.OrderVoaFormQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * voa_order_form of orderVoaForm: `{ name structure { fields instructions } values { ... }
 * fields { __typename ... } }`. values are read by ContactInfoAdapter and each field by
 * FormFieldAdapter, buffered because it rewinds for its inline fragments.
 */
object SchemaTypeAdapter : Adapter<OrderVoaFormQuery.VoaOrderForm> {
  private val RESPONSE_NAMES: List<String> = listOf("name", "structure", "values", "fields")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.VoaOrderForm {
    var name: String? = null
    var structure: List<OrderVoaFormQuery.Structure>? = null
    var values: OrderVoaFormQuery.Values? = null
    var fields: List<OrderVoaFormQuery.Field2>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() wraps only the list, so the structure array may be null while its elements
        // have no nullable() of their own.
        1 -> structure = StructureAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        2 -> values = ContactInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // Unlike structure, fields has no nullable() on the list or on its elements.
        3 -> fields = FormFieldAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // fields!! throws NullPointerException when the response lacks fields; name, structure and
    // values pass through as read and may be null.
    return OrderVoaFormQuery.VoaOrderForm(name = name, structure = structure, values = values, fields = fields!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaFormQuery.VoaOrderForm) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("structure")
    StructureAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.structure)
    writer.name("values")
    ContactInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.values)
    writer.name("fields")
    FormFieldAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.fields)
  }

  /** One section of the form's structure: the keys of its fields and its instructions. */
  private object StructureAdapter : Adapter<OrderVoaFormQuery.Structure> {
    private val RESPONSE_NAMES: List<String> = listOf("fields", "instructions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.Structure {
      var fields: List<String>? = null
      var instructions: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A section with no fields key gets null here, not an empty list.
          0 -> fields = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> instructions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both properties are optional, so an empty JSON object gives a Structure with null fields
      // and null instructions.
      return OrderVoaFormQuery.Structure(fields = fields, instructions = instructions)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaFormQuery.Structure) {
      writer.name("fields")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.fields)
      writer.name("instructions")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.instructions)
    }
  }
}
