/*
 * Converts an activity object between JSON with the snake-case keys class_name and guid and an
 * ActivityObject with camel-case properties. Both values are optional strings. A missing key and a
 * JSON null both leave the property null. toJson writes a null value as JSON null rather than
 * dropping the key.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.CompleteActivityDetails.ActivityObject

object ClassGuidAdapter : Adapter<ActivityObject> {
   private val RESPONSE_NAMES: List<String> = listOf(
      "class_name",
      "guid"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityObject {
      var className: String? = null
      var guid: String? = null
      // Key order in the input does not matter, since each field is matched by its index in
      // RESPONSE_NAMES.
      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> className = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            1 -> guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      return ActivityObject(
         className = className,
         guid = guid
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityObject) {
      writer.name("class_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.className)

      writer.name("guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
   }
}
