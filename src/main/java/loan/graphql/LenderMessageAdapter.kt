/*
 * Converts an AusFindingMessageType to and from response JSON whose keys are snake_case, while the
 * locals in fromJson use camelCase. Three keys hold nested data decoded by TextFieldAdapter,
 * ColumnsAdapter and ParameterAdapter; the remaining six are scalars. Every field is optional, so
 * fromJson never asserts, and an empty object gives an instance with all nine fields null. toJson
 * writes all nine keys, nulls included, in list order into an object the caller has already
 * opened.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object LenderMessageAdapter : Adapter<AusFindingMessageType> {
  /**
   * Indexes 0..8 here are matched one to one by the when branches in fromJson. Key spelling must
   * match the JSON exactly, for example message_sub_type1 and not the camelCase local.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "lender_message_line",
    "lender_message_table_row",
    "lender_parameter",
    "message_id",
    "message_name",
    "message_type",
    "message_sub_type1",
    "message_sub_type2",
    "message_structure"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusFindingMessageType {
    var lenderMessageLine: AusFindingMessageType.Lender_message_line? = null
    var lenderMessageTableRow: List<AusFindingMessageType.Lender_message_table_row>? = null
    var lenderParameter: List<AusFindingMessageType.Lender_parameter>? = null
    var messageId: Int? = null
    var messageName: String? = null
    var messageType: String? = null
    var messageSubType1: String? = null
    var messageSubType2: String? = null
    var messageStructure: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() opens and closes the nested JSON object around TextFieldAdapter, and nullable()
        // lets the key carry JSON null.
        0 -> lenderMessageLine = TextFieldAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        // The adapter chain reads from outside in: nullable() accepts a null list, list() walks
        // the array, and obj() wraps each element. The list may therefore be null, but its
        // elements may not.
        1 -> lenderMessageTableRow = ColumnsAdapter.obj().list().nullable().fromJson(reader,
            customScalarAdapters)
        // The same chain as the table rows, applied to parameters through ParameterAdapter.
        2 -> lenderParameter = ParameterAdapter.obj().list().nullable().fromJson(reader,
            customScalarAdapters)
        3 -> messageId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        4 -> messageName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> messageType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> messageSubType1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> messageSubType2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> messageStructure = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AusFindingMessageType(
      lender_message_line = lenderMessageLine,
      lender_message_table_row = lenderMessageTableRow,
      lender_parameter = lenderParameter,
      message_id = messageId,
      message_name = messageName,
      message_type = messageType,
      message_sub_type1 = messageSubType1,
      message_sub_type2 = messageSubType2,
      message_structure = messageStructure
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AusFindingMessageType,
  ) {
    writer.name("lender_message_line")
    TextFieldAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.lender_message_line)

    writer.name("lender_message_table_row")
    // Writing mirrors reading: a null list writes JSON null; otherwise it writes an array, with
    // ColumnsAdapter writing each element as an object.
    ColumnsAdapter.obj().list().nullable().toJson(writer,
        customScalarAdapters, value.lender_message_table_row)

    writer.name("lender_parameter")
    ParameterAdapter.obj().list().nullable().toJson(writer,
        customScalarAdapters, value.lender_parameter)

    writer.name("message_id")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.message_id)

    writer.name("message_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message_name)

    writer.name("message_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message_type)

    writer.name("message_sub_type1")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message_sub_type1)

    writer.name("message_sub_type2")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message_sub_type2)

    writer.name("message_structure")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message_structure)
  }
}
