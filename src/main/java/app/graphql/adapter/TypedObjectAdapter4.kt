/*
 * Reads and writes a ServicerProfile, which pairs its __typename with a chatLoanServicerFragment
 * that UserProfileAdapter parses from the same JSON object.
 */
package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery.ServicerProfile
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.UserProfileAdapter

/**
 * <p> Parses from the JsonReader a ServicerProfile. </p>
 *
 */
object TypedObjectAdapter4 : Adapter<ServicerProfile> {
  private val FIELD_NAMES = listOf("__typename")

  /**
   * The first pass keeps only __typename. After rewind(), the fragment adapter reads the object
   * from its start, so the reader given here must support rewind().
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerProfile {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    val chatLoanServicerFragment = UserProfileAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes the !! throw NullPointerException.
    return ServicerProfile(__typename!!, chatLoanServicerFragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ServicerProfile
  ) {
    // __typename and the fragment's fields go into one object, with __typename first.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    UserProfileAdapter.toJson(writer, customScalarAdapters, value.chatLoanServicerFragment)
  }
}
