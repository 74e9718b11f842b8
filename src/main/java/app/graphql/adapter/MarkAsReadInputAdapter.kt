/*
 * Turns the variables of MarkPushMessageRecordsAsReadMutation into JSON. ids is always written,
 * and markAsRead, loanGuid and loanAppGuid are each written only when they are Optional.Present.
 * Reading these variables back is refused.
 */
package app.graphql.adapter

import app.graphql.MarkPushMessageRecordsAsReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of MarkPushMessageRecordsAsReadMutation; absent optional values are left out.
 */
object MarkAsReadInputAdapter : Adapter<MarkPushMessageRecordsAsReadMutation> {
  /**
   * Always throws IllegalStateException, because these variables are only ever written into a
   * request and never parsed.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkPushMessageRecordsAsReadMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkPushMessageRecordsAsReadMutation) {
    writer.name("ids")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.ids)
    // An Optional.Absent value writes neither the name nor the value, so the key is missing from
    // the output rather than set to null. For example, markAsRead = Absent gives only ids plus any
    // loan keys that are present.
    if (value.markAsRead is Optional.Present) {
      writer.name("markAsRead")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.markAsRead)
    }
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
  }
}
