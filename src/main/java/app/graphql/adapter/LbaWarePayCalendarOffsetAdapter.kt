/*
 * Converts the data of a pay-date offset query, which holds one optional lbaWarePayCalendarOffset
 * object, between JSON and the model. The object's own fields are handled by PayDateAdapter. obj()
 * gives that object its own JSON braces, and nullable() carries JSON null through as a null field
 * in both directions.
 */
package app.graphql.adapter

import app.graphql.MimeroPayDateOffsetQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Data(
 *     lbaWarePayCalendarOffset: LbaWarePayCalendarOffset?
 * ) **/
object LbaWarePayCalendarOffsetAdapter : Adapter<MimeroPayDateOffsetQuery.Data> {

  /**
   * Only this one name is matched, so index 0 from selectName selects the single branch below.
   */
  private val RESPONSE_NAMES = listOf(
          "lbaWarePayCalendarOffset")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          MimeroPayDateOffsetQuery.Data {

    var lbaWarePayCalendarOffset: MimeroPayDateOffsetQuery.LbaWarePayCalendarOffset? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // Same adapter chain as in toJson; change the two together so reading and writing stay
          // symmetric.
          lbaWarePayCalendarOffset = PayDateAdapter.obj().nullable()
                  .fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }

    // An absent key and JSON null both give a null offset, so callers cannot tell them apart from
    // the result.
    return MimeroPayDateOffsetQuery.Data(
            lbaWarePayCalendarOffset = lbaWarePayCalendarOffset
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                 value: MimeroPayDateOffsetQuery.Data) {

    writer.name("lbaWarePayCalendarOffset")
    PayDateAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.lbaWarePayCalendarOffset)
  }
}
