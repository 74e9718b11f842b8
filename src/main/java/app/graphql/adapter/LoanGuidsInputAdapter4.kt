package app.graphql.adapter

import app.graphql.SendCreditAuthReminderMutation
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import i6.Optional
import m6.JsonReader
import m6.JsonWriter

object LoanGuidsInputAdapter4 : Adapter<SendCreditAuthReminderMutation> {
    /**
     * This input object is only ever written, so reading it always throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendCreditAuthReminderMutation {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SendCreditAuthReminderMutation
    ) {
      // A key is written only for Optional.Present. An absent guid is left out of the output
      // entirely.
      if (value.loanGuid is Optional.Present) {
        writer.o1("loanGuid")
        Adapters.e(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanGuid)
      }
      if (value.loanAppGuid is Optional.Present) {
        writer.o1("loanAppGuid")
        Adapters.e(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanAppGuid)
      }
    }
  }
