/*
 * Maps OccupancyType to its rawValue string and back through fromRawValue; LoanFilterInputAdapter
 * writes the occupancy field with it.
 */
package app.adapter

import app.hermes.OccupancyType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OccupancyAdapter : Adapter<OccupancyType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupancyType {
        // A null from nextString fails here with a NullPointerException through !!.
        val stringValue = reader.nextString()!!
        return OccupancyType.fromRawValue(stringValue)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OccupancyType) {
        writer.value(value.rawValue)
    }
}
