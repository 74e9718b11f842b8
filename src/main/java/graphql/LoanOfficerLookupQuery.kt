/*
 * Sends one GraphQL query that looks up a servicer by email and also searches servicer profiles
 * with the same email, then reads the reply by hand into Data. The aliases in the query text
 * (loan_officers, servicer_id) are the JSON keys that DataAdapter matches, so any change to the
 * document string must also be made in fromJson and toJson. The servicer object is parsed by
 * readServicer from ServicerIdQuery.kt, so both queries share one Servicer type. toJson writes
 * back the same shape that fromJson reads.
 */
package graphql

import app.graphql.operationRootField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Finds the servicer id for a loan officer's email: the servicer with that email, and the loan
 * officers (servicer profiles) that the email search finds.
 */
data class LoanOfficerLookupQuery(val email: Optional<String?> = Optional.Absent) : Query<LoanOfficerLookupQuery.Data> {

  data class Data(val servicer: ServicerIdQuery.Servicer?, val loanOfficers: LoanOfficers?) : Query.Data

  data class LoanOfficers(val nodes: List<Node?>?)

  data class Node(val email: String?, val servicerId: String)

  /**
   * The one $email variable feeds both the servicer lookup and the profile search, and the aliases
   * rename servicer_profiles and its id to the keys the adapter reads.
   */
  override fun document(): String =
      "query loanOfficerLookup(\$email: String) { servicer(email: \$email) { id } " +
          "loan_officers: servicer_profiles(search: \$email) { nodes { email servicer_id: id } } }"

  /**
   * The operation name also serves as the operation id.
   */
  override fun id(): String = name()

  override fun name(): String = "loanOfficerLookup"

  /**
   * An Absent email writes no variable at all, so $email is left unset on the server.
   * Present(null) writes an explicit JSON null, and Present("x") writes "email": "x".
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    val value = email
    if (value is Optional.Present) {
      writer.name("email")
      value.value?.let { writer.value(it) } ?: writer.nullValue()
    }
  }

  override fun adapter(): Adapter<Data> = DataAdapter

  override fun rootField(): CompiledField = operationRootField("Query")

  private object DataAdapter : Adapter<Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var servicer: ServicerIdQuery.Servicer? = null
      var loanOfficers: LoanOfficers? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // Unknown keys are skipped, so extra fields in the reply do not break the read. A key
        // missing from the reply leaves its value null.
        when (reader.nextName()) {
          "servicer" -> servicer = readServicer(reader)
          "loan_officers" -> loanOfficers = readLoanOfficers(reader)
          else -> reader.skipValue()
        }
      }
      reader.endObject()
      return Data(servicer, loanOfficers)
    }

    private fun readLoanOfficers(reader: JsonReader): LoanOfficers? {
      // The field may be JSON null, which must be consumed with nextNull before anything tries to
      // open it as an object.
      if (reader.peek() == JsonReader.Token.NULL) {
        reader.nextNull()
        return null
      }
      var nodes: List<Node?>? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.nextName()) {
          "nodes" -> nodes = if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull(); null
          } else {
            val list = mutableListOf<Node?>()
            reader.beginArray()
            // Array elements may themselves be null. readNode returns null for them, so list
            // positions match the reply.
            while (reader.hasNext()) list.add(readNode(reader))
            reader.endArray()
            list
          }
          else -> reader.skipValue()
        }
      }
      reader.endObject()
      return LoanOfficers(nodes)
    }

    private fun readNode(reader: JsonReader): Node? {
      if (reader.peek() == JsonReader.Token.NULL) {
        reader.nextNull()
        return null
      }
      var email: String? = null
      // servicerId starts as "", so a node that lacks servicer_id still builds, with an empty id.
      var servicerId = ""
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.nextName()) {
          "email" -> email = if (reader.peek() == JsonReader.Token.NULL) { reader.nextNull(); null } else reader.nextString()
          "servicer_id" -> servicerId = reader.nextString().orEmpty()
          else -> reader.skipValue()
        }
      }
      reader.endObject()
      return Node(email, servicerId)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.beginObject()
      writer.name("servicer")
      val servicer = value.servicer
      // A null servicer is written as JSON null, which matches the null case in readServicer.
      if (servicer == null) writer.nullValue()
      else writer.beginObject().name("id").value(servicer.id).endObject()
      writer.name("loan_officers")
      val officers = value.loanOfficers
      if (officers == null) writer.nullValue() else {
        writer.beginObject().name("nodes")
        val nodes = officers.nodes
        if (nodes == null) writer.nullValue() else {
          writer.beginArray()
          nodes.forEach { node ->
            if (node == null) writer.nullValue()
            else {
              writer.beginObject().name("email")
              node.email?.let { writer.value(it) } ?: writer.nullValue()
              // servicerId is written even when it is empty, so reading the output back gives the
              // same "".
              writer.name("servicer_id").value(node.servicerId).endObject()
            }
          }
          writer.endArray()
        }
        writer.endObject()
      }
      writer.endObject()
    }
  }
}
