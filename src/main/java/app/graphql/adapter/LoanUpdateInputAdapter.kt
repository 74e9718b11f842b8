/*
 * Serializes the variables of ObProductSearchMutation into request JSON. loanGuid is required and
 * always written first. pullLoan, updateValues and businessChannel are each written only when
 * their Optional is Present. fromJson throws, so the adapter only writes.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.IntAdapter

import com.apollographql.apollo3.api.BooleanAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import app.graphql.ObProductSearchMutation

object LoanUpdateInputAdapter : Adapter<ObProductSearchMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObProductSearchMutation {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObProductSearchMutation) {
      writer.name("loanGuid")
      // loanGuid has no presence check, so every request carries it.
      StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
      if (value.pullLoan is Optional.Present) {
        writer.name("pullLoan")
        // present() unwraps the Present value before BooleanAdapter writes it; an Absent pullLoan
        // sends no key at all.
        BooleanAdapter.present().toJson(writer, customScalarAdapters, value.pullLoan)
      }
      if (value.updateValues is Optional.Present) {
        writer.name("updateValues")
        // updateValues goes out as a single JSON string, whatever structure the caller packed into
        // it.
        StringAdapter.present().toJson(writer, customScalarAdapters, value.updateValues)
      }
      if (value.businessChannel is Optional.Present) {
        writer.name("businessChannel")
        // businessChannel is written as a JSON integer through IntAdapter.
        IntAdapter.present().toJson(writer, customScalarAdapters, value.businessChannel)
      }
    }
  }
