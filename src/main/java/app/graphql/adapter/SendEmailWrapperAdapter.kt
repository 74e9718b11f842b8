/*
 * Converts the response data of SendLetterEmailMutation, a single send_email field, between JSON
 * and SendLetterEmailMutation.Data. The nested payload is handed to SuccessErrorResultAdapter
 * wrapped in obj() and nullable(), so a null or absent send_email gives a null sendEmail. Writing
 * always emits the key.
 */
package app.graphql.adapter

import app.graphql.SendLetterEmailMutation.Data
import app.graphql.SendLetterEmailMutation.SendEmailPayload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SendEmailWrapperAdapter: Adapter<Data> {
  private val FIELD_NAMES= listOf("send_email")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var sendEmail: SendEmailPayload?= null

    // Only index 0 keeps the loop going, and -1 at the end of the object stops it.
    while (reader.selectName(FIELD_NAMES) == 0) {
      sendEmail = SuccessErrorResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
    }

    return Data (
            sendEmail = sendEmail
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("send_email")
    SuccessErrorResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.sendEmail)
  }
}
