/*
 * Maps the LoanDoc selection of LoanDocUrlQuery, whose JSON key image_url becomes the Kotlin
 * property imageUrl.
 */
package app.graphql.adapter

import app.graphql.LoanDocUrlQuery.LoanDoc
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ImageUrlAdapter : Adapter<LoanDoc> {
   val RESPONSE_NAMES = listOf("image_url")
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDoc {
      var _imageUrl: String? = null
      loop@while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // An explicit null or a missing image_url both give imageUrl = null, so this field
            // never makes fromJson fail.
            0 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
         }

      }
      return LoanDoc(
         imageUrl = _imageUrl
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDoc) {
      // Writes the snake_case key the reader matches on, with a null value written as JSON null.
      writer.name("image_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
   }
}
