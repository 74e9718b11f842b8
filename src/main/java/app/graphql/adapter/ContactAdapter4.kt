/*
 * Converts a GraphQL node between JSON and the query model. The node always carries __typename, id
 * and guid, plus three optional strings, and holds a Contact-specific part only when its type is
 * Contact. fromJson first collects the plain fields. For a Contact it then rewinds and hands the
 * same JSON object to ContactInfoAdapter4, so both sets of fields come from one object. toJson
 * writes the plain fields and then lets ContactInfoAdapter4 add its fields to that same object
 * rather than to a nested one.
 */
package app.graphql.adapter

import app.graphql.ExternalContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * Node(
 *      __typename: String!,
 *      id: String!,
 *      guid: String!,
 *      name: String?,
 *      lastName: String?,
 *      contactType: String?
 * )
 * The Contact fields are read only when __typename matches "Contact".
 **/

object ContactAdapter4 : Adapter<ExternalContactsQuery.Node> {

  /**
   * The index of each name here is its branch number in fromJson, so reordering this list means
   * renumbering the when branches.
   */
  private val RESPONSE_NAMES = listOf("__typename", "id", "guid", "name", "lastName", "contactType")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ExternalContactsQuery.Node {

    var __typename: String? = null
    var id: String? = null
    var name: String? = null
    var lastName: String? = null
    var guid: String? = null
    var contactType: String? = null

    var onContact: ExternalContactsQuery.OnContact? = null

    // Fields may arrive in any order. A repeated name overwrites the earlier value, and any
    // selectName result outside 0..5 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> contactType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (__typename == null) throw IllegalStateException("__typename was not found")

    // This is true only when __typename is in the possible-types set, which here is just
    // "Contact". For any other type, onContact stays null.
    if (possibleTypes("Contact").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // The first pass has already gone through the object, so the reader must return to its start
      // before the Contact adapter reads it again. This needs a reader that supports rewinding.
      reader.rewind()
      onContact = ContactInfoAdapter4
              .fromJson(reader, customScalarAdapters)
    }

    // id and guid are required, so if either was absent from the response, !! throws
    // NullPointerException.
    return ExternalContactsQuery.Node(
            __typename = __typename,
            id = id!!,
            guid = guid!!,
            name = name,
            lastName = lastName,
            contactType = contactType,
            onContact = onContact
    )
  }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                   value: ExternalContactsQuery.Node) {

      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

      writer.name("contactType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactType)

      if (value.onContact != null) {
        ContactInfoAdapter4.toJson(writer, customScalarAdapters, value.onContact)
      }
    }
  }
