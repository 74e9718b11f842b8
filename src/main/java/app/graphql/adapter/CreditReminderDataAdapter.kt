/*
 * Converts the result data of SendCreditAuthReminderMutation to and from JSON. Its only key,
 * sendCreditAuthorizationReminder, holds an object handled by SuccessAdapter2. Reading loops until
 * selectName reports no further listed name and then builds Data; writing emits the one key.
 */
package app.graphql.adapter

import app.graphql.SendCreditAuthReminderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreditReminderDataAdapter : Adapter<SendCreditAuthReminderMutation.Data> {
   val RESPONSE_NAMES = listOf("sendCreditAuthorizationReminder")
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendCreditAuthReminderMutation.Data {
      var _sendCreditAuthorizationReminder: SendCreditAuthReminderMutation.SendCreditAuthorizationReminder? = null
      loop@while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // nullable() maps a JSON null to a null field, and a missing key leaves the holder
            // null, so Data is built in either case.
            0 -> _sendCreditAuthorizationReminder = SuccessAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break@loop
         }

      }
      return SendCreditAuthReminderMutation.Data(
         sendCreditAuthorizationReminder = _sendCreditAuthorizationReminder
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendCreditAuthReminderMutation.Data) {
      writer.name("sendCreditAuthorizationReminder")
      // A null field is written as an explicit JSON null rather than left out.
      SuccessAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.sendCreditAuthorizationReminder)
   }
}
