/*
 * Reads and writes an AUS finding record as a __typename plus the fragment model that
 * LoanDetailsAdapter3 reads and writes. Parsing reads the same object twice, once for __typename
 * and once, after a rewind, for the fragment; writing puts both into one flat object.
 */
package app.graphql.adapter

import app.graphql.AusFindingQuery
import loan.graphql.LoanDetailsAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes AusFindingQuery.AusFindingRecord, its fields selected by the fragment that follows __typename.
 */
object TypenameNodeAdapter3 : Adapter<AusFindingQuery.AusFindingRecord> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingQuery.AusFindingRecord {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Returns the reader to the object's first name, which the fragment pass needs; this works
    // only on a rewindable, buffered reader.
    reader.rewind()
    val _ausFinding = LoanDetailsAdapter3.fromJson(reader, customScalarAdapters)
    // A response without __typename makes the !! below throw.
    return AusFindingQuery.AusFindingRecord(
      __typename = _typename!!,
      ausFinding = _ausFinding
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingQuery.AusFindingRecord) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    LoanDetailsAdapter3.toJson(writer, customScalarAdapters, value.ausFinding)
  }
}
