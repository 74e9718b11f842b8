/*
 * Wraps the servicer profile object of PartnersQuery, whose only field is a nullable paged
 * partners object. Parsing and writing that object are left entirely to PagedNodesAdapter.
 */
package app.graphql.adapter

import app.graphql.PartnersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PartnersAdapter : Adapter<PartnersQuery.PartnersServicerProfile> {
    private val RESPONSE_NAMES = listOf("partners")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersQuery.PartnersServicerProfile {
      var partners: PartnersQuery.Partners? = null
      // A repeated partners key overwrites the earlier value, because each match reassigns this
      // variable.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() enters the nested object before PagedNodesAdapter reads its fields. For a JSON
          // null, nullable() returns null without calling PagedNodesAdapter.
          0 -> partners = PagedNodesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PartnersQuery.PartnersServicerProfile(
        partners = partners
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PartnersQuery.PartnersServicerProfile
    ) {
      writer.name("partners")
      PagedNodesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partners)
    }
  }
