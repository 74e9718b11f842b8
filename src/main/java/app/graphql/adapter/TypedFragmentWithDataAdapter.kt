/*
 * Converts GetDefaultPartnerQuery.GetDefaultPartnerPartner, whose JSON object carries __typename
 * alongside the fields UserProfileAdapter4 reads into partnerFragment. fromJson makes two passes:
 * a first pass that keeps only __typename, then, after rewinding, a full pass by
 * UserProfileAdapter4. toJson mirrors this by writing __typename before handing the same open
 * object to UserProfileAdapter4.
 */
package app.graphql.adapter

import app.graphql.GetDefaultPartnerQuery
import loan.graphql.UserProfileAdapter4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads and writes [GetDefaultPartnerQuery.GetDefaultPartnerPartner] together with its fragment fields. */
public object TypedFragmentWithDataAdapter: Adapter<GetDefaultPartnerQuery.GetDefaultPartnerPartner>
    {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetDefaultPartnerQuery.GetDefaultPartnerPartner {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val partnerFragment = UserProfileAdapter4.fromJson(reader, customScalarAdapters)

    return GetDefaultPartnerQuery.GetDefaultPartnerPartner(
      __typename = __typename!!,
      partnerFragment = partnerFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetDefaultPartnerQuery.GetDefaultPartnerPartner
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No writer.name precedes this call, so the fragment's fields land as siblings of __typename
    // rather than under a nested key.
    UserProfileAdapter4.toJson(writer, customScalarAdapters, value.partnerFragment)
  }
}
