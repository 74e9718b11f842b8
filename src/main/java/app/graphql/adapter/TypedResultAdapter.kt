/*
 * Decodes PartnersQuery.Node as its __typename plus a partner fragment that UserProfileAdapter4
 * reads from the same object after a rewind. Encoding writes both back into one flat object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.PartnersQuery

object TypedResultAdapter : Adapter<PartnersQuery.Node> {
    private val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersQuery.Node {
      var typename: String? = null
      // Only __typename is captured here; a repeated key keeps the last value read.
      while(reader.selectName(fieldNames) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      val partnerFragment = loan.graphql.UserProfileAdapter4.fromJson(reader, customScalarAdapters)
      // The node requires __typename, so if it is missing typename!! throws before the node is
      // built.
      return PartnersQuery.Node(typename!!, partnerFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnersQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // No name is written before the fragment, so its fields sit beside __typename in the same
      // object.
      loan.graphql.UserProfileAdapter4.toJson(writer, customScalarAdapters, value.partnerFragment)
    }
  }
