/*
 * Serializes the paging and filtering variables of GetHermesContactsQuery. Every variable is an
 * Optional, and only the Present ones become keys, so a request can leave any of them out. The
 * object inputs (owner, filters, order) go through their adapters wrapped in obj(), while the
 * paging values are plain ints and strings. Reading is rejected.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter

import com.apollographql.apollo3.api.IntAdapter

import app.adapter.ContactFilterAdapter
import app.adapter.ReferenceInputAdapter
import app.adapter.SortOrderInputAdapter
import app.graphql.GetHermesContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

public object PageQueryInputAdapter : Adapter<GetHermesContactsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetHermesContactsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetHermesContactsQuery,
  ) {
    // Each block checks for Present before writing the name, so that an Absent value produces
    // neither a key nor a value.
    if (value.owner is Optional.Present) {
      writer.name("owner")
      ReferenceInputAdapter.obj().present().toJson(writer, customScalarAdapters,
          value.owner)
    }
    if (value.filters is Optional.Present) {
      writer.name("filters")
      ContactFilterAdapter.obj().present().toJson(writer, customScalarAdapters,
          value.filters)
    }
    if (value.order is Optional.Present) {
      writer.name("order")
      SortOrderInputAdapter.obj().present().toJson(writer, customScalarAdapters,
          value.order)
    }
    // IntAdapter, not NullableIntAdapter, is wrapped here, so a Present value must hold a non-null
    // Int. For example, first = Present(20) with all others Absent writes only "first":20.
    if (value.first is Optional.Present) {
      writer.name("first")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.last is Optional.Present) {
      writer.name("last")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.last)
    }
    // Cursor strings follow the same rule as the ints: they are sent only when Present, and the
    // value must be a non-null String.
    if (value.before is Optional.Present) {
      writer.name("before")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.before)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
  }
}
