/*
 * Reads and writes the cursor page info of PartnersQuery, which has two required flags and two
 * optional cursors. fromJson collects values by the index selectName returns, then checks the
 * required ones; toJson writes all four keys in the order of RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.PartnersQuery.PageInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CursorPageInfoAdapter : Adapter<PageInfo> {
   /**
    * Reordering this list without renumbering the when branches would send values to the wrong
    * holder, for example a cursor string into a Boolean reader.
    */
   val RESPONSE_NAMES = listOf("hasNextPage", "startCursor", "endCursor", "hasPreviousPage")
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
      var _hasNextPage: Boolean? = null
      var _startCursor: String? = null
      var _endCursor: String? = null
      var _hasPreviousPage: Boolean? = null
      loop@while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
            // Both cursors use NullableStringAdapter, so "startCursor": null is accepted and kept
            // as null.
            1 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
         }

      }
      // The two flags go through BooleanAdapter and !!, so a null or missing flag makes the read
      // throw, while missing cursors just stay null.
      return PageInfo(
         hasNextPage = _hasNextPage!!,
         startCursor = _startCursor,
         endCursor = _endCursor,
         hasPreviousPage = _hasPreviousPage!!
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
   }
}
