/*
 * Reads a user object by taking its __typename, rewinding, and letting PersonInfoAdapter2 read the
 * full object into chatLoanUserFragment; the two are stored together in User. toJson writes
 * __typename and then the fragment's fields into the same open object.
 */
package loan.graphql


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.ChatLoanServicerFragment.User

object ItemWrapperAdapter : Adapter<User> {
   private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
      var typename: String? = null
      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // Without the rewind, the fragment adapter would start after the fields already consumed
      // while searching for __typename.
      reader.rewind()
      val chatLoanUser = PersonInfoAdapter2.fromJson(reader, customScalarAdapters)
      // A missing __typename makes !! throw a NullPointerException.
      return User(
         __typename = typename!!,
         chatLoanUserFragment = chatLoanUser
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PersonInfoAdapter2.toJson(writer, customScalarAdapters, value.chatLoanUserFragment)
   }
}
