/*
 * Converts UpdatePartnerPhotosMutation.Partner, which combines the __typename field with a
 * fragment read by UserProfileAdapter4. fromJson makes two passes over the same object: the first
 * collects __typename, and the second, after a rewind, goes through the fragment adapter. toJson
 * writes __typename and then lets the fragment adapter write its fields to the same writer.
 */
package app.graphql.adapter

import app.graphql.UpdatePartnerPhotosMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.UserProfileAdapter4

/**
 * Includes literal "response_name" values sent in the request document for this type:
 * ---
 * __typename
 */
public object TypenameAdapter3 : Adapter<UpdatePartnerPhotosMutation.Partner> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdatePartnerPhotosMutation.Partner {
    var typename_: String? = null// alias: __typename
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // __typename is required. A missing one throws at the !! below, after the fragment has
        // already been read.
        0 -> typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    val partnerFragment = UserProfileAdapter4.fromJson(reader, customScalarAdapters)
    return UpdatePartnerPhotosMutation.Partner(
      __typename = typename_!!,
      partnerFragment = partnerFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdatePartnerPhotosMutation.Partner,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Called directly rather than through obj(), so the fragment's output joins the object that
    // already holds __typename.
    UserProfileAdapter4.toJson(writer, customScalarAdapters, value.partnerFragment)
  }
}
