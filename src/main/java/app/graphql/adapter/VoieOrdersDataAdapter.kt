/*
 * Maps the data object of GetVOIEOrdersQuery, whose required voieOrders field is a list of
 * objects, each handled by TypenameWrapperAdapter.
 */
package app.graphql.adapter

import app.graphql.GetVOIEOrdersQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

internal object VoieOrdersDataAdapter : Adapter<Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Data {
        var _voieOrders: List<app.graphql.GetVOIEOrdersQuery.VoieOrder>? = null
        while (true) {
            if (reader.selectName(FIELD_NAMES) == 0) {
                // obj(true) buffers each element's object before TypenameWrapperAdapter reads it,
                // so the element adapter can rewind within that element.
                _voieOrders = TypenameWrapperAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }
        // A missing voieOrders makes the !! throw NullPointerException, while an empty array gives
        // an empty list.
        return Data(
            voieOrders = _voieOrders!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data,
    ) {
        writer.name("voieOrders")
        TypenameWrapperAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.voieOrders)
    }

    private val FIELD_NAMES = listOf(
        "voieOrders",
    )
}
