package app.graphql.adapter

import app.graphql.SendLetterEmailMutation.Data
import app.graphql.SendLetterEmailMutation.SendEmailPayload
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Top-level Data of SendLetterEmailMutation. The "send_email" payload is read and written by
 * SuccessErrorResultAdapter.
 */
object SendEmailWrapperAdapter: Adapter<Data> {
  private val FIELD_NAMES= listOf("send_email")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var sendEmail: SendEmailPayload?= null

    // A response without "send_email" gives a null sendEmail instead of an error.
    while (reader.selectName(FIELD_NAMES) == 0) {
      sendEmail = Adapters.nullable(Adapters.obj(SuccessErrorResultAdapter)).fromJson(reader, customScalarAdapters)
    }

    return Data (
            sendEmail = sendEmail
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("send_email")
    Adapters.nullable(Adapters.obj(SuccessErrorResultAdapter)).toJson(writer, customScalarAdapters, value.sendEmail)
  }
}
