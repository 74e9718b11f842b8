/*
 * Maps a person's details between JSON and BorrowerFragment2 as four optional strings: first_name,
 * last_name, dob and ssn. fromJson matches keys in any order and leaves missing or null ones as
 * null. toJson writes all four keys in list order, with JSON null for null values. No value is
 * parsed or checked, so dob stays the exact text received.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PersonDetailsAdapter : Adapter<BorrowerFragment2> {
   /**
    * The JSON key dob, at index 2, is held in the local dateOfBirth and passed on as the dob
    * property.
    */
   private val RESPONSE_NAMES: List<String> = listOf(
      "first_name",
      "last_name",
      "dob",
      "ssn"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerFragment2 {
      var firstName: String? = null
      var lastName: String? = null
      var dateOfBirth: String? = null
      var ssn: String? = null
      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> dateOfBirth = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> ssn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      return BorrowerFragment2(
         firstName = firstName,
         lastName = lastName,
         dob = dateOfBirth,
         ssn = ssn
      )
   }

   /**
    * Every key is written even when its value is null, so a round trip gives back the same four
    * keys.
    */
   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerFragment2) {
      writer.name("first_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

      writer.name("last_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

      writer.name("dob")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.dob)

      writer.name("ssn")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ssn)
   }
}
