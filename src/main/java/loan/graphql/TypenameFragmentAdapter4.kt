/*
 * Reads ChatLoanAppUserFragment.User in two passes over one JSON object. __typename is read first,
 * then the reader is rewound and PersonInfoAdapter2 reads the full object into
 * chatLoanUserFragment. Writing puts __typename first, followed by the fragment's own fields, into
 * the same object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter4 : Adapter<ChatLoanAppUserFragment.User> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ChatLoanAppUserFragment.User {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without the rewind, PersonInfoAdapter2 would start after the fields already consumed and
        // miss them.
        reader.rewind()
        val chatLoanUserFragment = PersonInfoAdapter2.fromJson(reader, customScalarAdapters)
        // typename!! throws when the object had no __typename key.
        return ChatLoanAppUserFragment.User(
            __typename = typename!!,
            chatLoanUserFragment = chatLoanUserFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ChatLoanAppUserFragment.User
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Mirrors fromJson: __typename goes out before the fragment fields from PersonInfoAdapter2.
        PersonInfoAdapter2.toJson(writer, customScalarAdapters, value.chatLoanUserFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )
}
