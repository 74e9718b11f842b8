/*
 * Maps a bank transaction between JSON and Transaction, made of a numeric amount, a date-time
 * converted through a custom scalar adapter, and a description. fromJson accepts keys in any order
 * and leaves absent ones null. toJson writes all three keys with the same adapters, so its output
 * can be read back by fromJson.
 */
package loan.graphql

import loan.graphql.VoaFields.Transaction
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date
import app.hermes.Iso8601DateTimeTypes

object TransactionAdapter : Adapter<Transaction> {
   private val RESPONSE_NAMES: List<String> = listOf(
      "amount",
      "date",
      "description"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Transaction {
      var amount: Double? = null
      var date: Date? = null
      var description: String? = null
      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // The amount is read as a Double, so an integer in the JSON such as 1250 becomes
            // 1250.0.
            0 -> amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            // The Date adapter is looked up in customScalarAdapters for dateTimeType, so the
            // accepted date text depends on the adapter registered there. nullable() maps a JSON
            // null to a null date.
            1 -> date = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
            2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      return Transaction(
         amount = amount,
         date = date,
         description = description
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Transaction) {
      writer.name("amount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

      writer.name("date")
      // Writing uses the same lookup as reading, so the output date format is whatever that
      // registered adapter produces.
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.date)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
   }
}
