/*
 * Reads and writes a PushMessageRecordDetails as a JSON object with eleven keys in mixed snake and
 * camel case. fromJson matches each key to its index in FIELD_NAMES, decodes it with a per-field
 * adapter and then builds the record, and toJson writes the same keys back. created_at goes
 * through the date-time custom scalar adapter taken from the CustomScalarAdapters passed in.
 * from_user goes through FromUserAdapter wrapped as a nullable nested object.
 */
package loan.graphql


import java.util.Date
import app.hermes.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NotificationAdapter : Adapter<PushMessageRecordDetails> {
  /**
   * Each index here selects a when branch in fromJson, so reordering this list without its
   * branches would send values to the wrong fields.
   */
  private val FIELD_NAMES = listOf(
    "id",
    "effective_title",
    "message",
    "action_type",
    "detail",
    "marked_as_read",
    "created_at",
    "from_user",
    "loanGuid",
    "loanAppGuid",
    "contextTitle"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordDetails {
    var id: String? = null
    var effectiveTitle: String? = null
    var message: String? = null
    var actionType: String? = null
    var detail: String? = null
    var markedAsRead: Boolean? = null
    var createdAt: java.util.Date? = null
    var fromUser: PushMessageRecordDetails.FromUser? = null
    var loanGuid: String? = null
    var loanAppGuid: String? = null
    var contextTitle: String? = null
    // Keys may come in any order, and a repeated key overwrites the earlier value. The loop stops
    // once selectName returns an index outside 0..10.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> effectiveTitle = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> actionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> detail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> markedAsRead = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // The created_at adapter is looked up in customScalarAdapters under the date-time type
        // from Iso8601DateTimeTypes on every read. The cast fails if that adapter returns
        // something other than a Date.
        6 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters) as java.util.Date
        // obj() reads from_user as a nested JSON object through FromUserAdapter, and nullable()
        // turns a JSON null into null without calling it.
        7 -> fromUser = FromUserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        8 -> loanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> contextTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only id, effective_title, message, marked_as_read and created_at are forced with !!, so a
    // missing one throws NullPointerException. The six nullable fields stay null when their keys
    // are absent.
    return PushMessageRecordDetails(
      id = id!!,
      effective_title = effectiveTitle!!,
      message = message!!,
      action_type = actionType,
      detail = detail,
      marked_as_read = markedAsRead!!,
      created_at = createdAt!!,
      from_user = fromUser,
      loanGuid = loanGuid,
      loanAppGuid = loanAppGuid,
      contextTitle = contextTitle
    )
  }

  /**
   * All eleven keys are written every time, even when the value is null, in FIELD_NAMES order and
   * with the same adapter per field as fromJson.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordDetails) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("effective_title")
    StringAdapter.toJson(writer, customScalarAdapters, value.effective_title)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("action_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.action_type)
    writer.name("detail")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.detail)
    writer.name("marked_as_read")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.marked_as_read)
    writer.name("created_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).toJson(writer, customScalarAdapters, value.created_at)
    writer.name("from_user")
    // A null from_user is written as JSON null; otherwise obj() wraps FromUserAdapter's output in
    // a nested object.
    FromUserAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.from_user)
    writer.name("loanGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    writer.name("loanAppGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    writer.name("contextTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contextTitle)
  }
}
