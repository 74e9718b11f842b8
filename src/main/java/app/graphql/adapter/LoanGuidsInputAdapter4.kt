/*
 * Serializes the variables of SendCreditAuthReminderMutation, writing loanGuid and loanAppGuid
 * only when they were supplied. It works in one direction: reading throws IllegalStateException,
 * because the type only appears as input.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter

import app.graphql.SendCreditAuthReminderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object LoanGuidsInputAdapter4 : Adapter<SendCreditAuthReminderMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendCreditAuthReminderMutation {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SendCreditAuthReminderMutation
    ) {
      // An Optional.Absent field writes neither key nor value, so it is left out of the JSON
      // entirely. present() unwraps the value in Optional.Present before StringAdapter writes it.
      if (value.loanGuid is Optional.Present) {
        writer.name("loanGuid")
        StringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
      }
      // Checked separately from loanGuid, so with only loanAppGuid present the output holds just
      // the loanAppGuid key.
      if (value.loanAppGuid is Optional.Present) {
        writer.name("loanAppGuid")
        StringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
      }
    }
  }
