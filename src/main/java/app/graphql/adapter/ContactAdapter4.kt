package app.graphql.adapter

import app.graphql.ExternalContactsQuery
import i6.b_2
import i6.d_2
import i6.l_2
import i6.p_2
import m6.f_2
import m6.g_2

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

object ContactAdapter4 : b_2<ExternalContactsQuery.Node> {

  /**
   * Positions 0–5 match the reader's branches 0–5, and the writer emits the same names in the same
   * order.
   */
  private val RESPONSE_NAMES = listOf("__typename", "id", "guid", "name", "lastName", "contactType")

  override fun a(reader: f_2, customScalarAdapters: p_2):
          ExternalContactsQuery.Node {

    var __typename: String? = null
    var id: String? = null
    var name: String? = null
    var lastName: String? = null
    var guid: String? = null
    var contactType: String? = null

    var onContact: ExternalContactsQuery.OnContact? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        1 -> id = d_2.a.a(reader, customScalarAdapters)
        2 -> guid = d_2.a.a(reader, customScalarAdapters)
        3 -> name = d_2.i.a(reader, customScalarAdapters)
        4 -> lastName = d_2.i.a(reader, customScalarAdapters)
        5 -> contactType = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // After this throw, __typename is non-null for the "Contact" test and the constructor below.
    if (__typename == null) throw IllegalStateException("__typename was not found")

    // onContact stays null unless this check on "Contact" passes; only then is Y0 called and
    // ContactInfoAdapter4 reads the same object.
    if (l_2.a(l_2.c("Contact"),
                    customScalarAdapters.e().c(), __typename, customScalarAdapters.e(), null)) {
      reader.Y0()
      onContact = ContactInfoAdapter4
              .a(reader, customScalarAdapters)
    }

    // id and guid use !!, so a node lacking either throws NullPointerException; the three optional
    // strings may stay null.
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

    override fun b(writer: g_2, customScalarAdapters: p_2,
                   value: ExternalContactsQuery.Node) {

      writer.o1("__typename")
      d_2.a.b(writer, customScalarAdapters, value.__typename)

      writer.o1("id")
      d_2.a.b(writer, customScalarAdapters, value.id)

      writer.o1("guid")
      d_2.a.b(writer, customScalarAdapters, value.guid)

      writer.o1("name")
      d_2.i.b(writer, customScalarAdapters, value.name)

      writer.o1("lastName")
      d_2.i.b(writer, customScalarAdapters, value.lastName)

      writer.o1("contactType")
      d_2.i.b(writer, customScalarAdapters, value.contactType)

      // onContact's fields are written only when present, matching the conditional read.
      if (value.onContact != null) {
        ContactInfoAdapter4.b(writer, customScalarAdapters, value.onContact)
      }
    }
  }
