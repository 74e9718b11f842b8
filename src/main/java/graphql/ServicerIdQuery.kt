/*
 * Asks the server which servicer a partner id belongs to and reads the reply's servicer id into
 * Data. partnerId is declared ID!, so serializeVariables always writes it and has no absent case.
 * DataAdapter reads and writes the same { servicer { id } } shape. readServicer, at the end of the
 * file, is internal and is also used by LoanOfficerLookupQuery's adapter.
 */
package graphql

import app.graphql.operationRootField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** The servicer (loan officer) that a partner belongs to, by the partner's id. */
data class ServicerIdQuery(val partnerId: String) : Query<ServicerIdQuery.Data> {

  data class Data(val servicer: Servicer?) : Query.Data

  data class Servicer(val id: String)

  override fun document(): String =
      "query servicerId(\$partnerId: ID!) { servicer(partner_id: \$partnerId) { id } }"

  override fun id(): String = name()

  override fun name(): String = "servicerId"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variable is always sent, because the query declares it as non-null.
    writer.name("partnerId").value(partnerId)
  }

  override fun adapter(): Adapter<Data> = DataAdapter

  override fun rootField(): CompiledField = operationRootField("Query")

  private object DataAdapter : Adapter<Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var servicer: Servicer? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.nextName()) {
          "servicer" -> servicer = readServicer(reader)
          else -> reader.skipValue()
        }
      }
      reader.endObject()
      return Data(servicer)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.beginObject()
      writer.name("servicer")
      val servicer = value.servicer
      // A null servicer is written as JSON null, and fromJson reads it back as null.
      if (servicer == null) writer.nullValue()
      else writer.beginObject().name("id").value(servicer.id).endObject()
      writer.endObject()
    }
  }
}

/** Reads `{ id }`, or null. */
internal fun readServicer(reader: JsonReader): ServicerIdQuery.Servicer? {
  // The reply's servicer can be JSON null, for example when no servicer matches. That case returns
  // null rather than a Servicer.
  if (reader.peek() == JsonReader.Token.NULL) {
    reader.nextNull()
    return null
  }
  // An object without an id key still yields a Servicer, with an empty id, so an empty id is not
  // the same as a null servicer.
  var id = ""
  reader.beginObject()
  while (reader.hasNext()) {
    when (reader.nextName()) {
      "id" -> id = reader.nextString().orEmpty()
      else -> reader.skipValue()
    }
  }
  reader.endObject()
  return ServicerIdQuery.Servicer(id)
}
