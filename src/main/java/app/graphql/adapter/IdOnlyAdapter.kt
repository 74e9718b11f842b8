/*
 * Reads and writes the id-only ServicerActivationCodeRef selection of ShareFlowSacSearchQuery, a
 * single required string.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSacSearchQuery.ServicerActivationCodeRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdOnlyAdapter : Adapter<ServicerActivationCodeRef> {
   val RESPONSE_NAMES = listOf("id")
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerActivationCodeRef {
      var _id: String? = null
      loop@while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
         }

      }
      // If the id key never appears, the holder stays null and !! throws; StringAdapter rejects an
      // explicit JSON null before that point.
      return ServicerActivationCodeRef(
         id = _id!!
      )
   }

   /**
    * Writes only the id key; the caller opens and closes the surrounding object, for example
    * through an obj() wrapper.
    */
   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerActivationCodeRef) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
   }
}
