/*
 * Reads and writes a co-borrower app user whose JSON object carries __typename alongside the
 * fields of ChatLoanAppUserFragment. The typename is read first, the reader is rewound, and
 * GuidUserAdapter then reads the fragment from the same object. Output writes the typename
 * followed by the fragment's fields with no nesting.
 */
package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery.CoBorrowerAppUser
import loan.graphql.ChatLoanAppUserFragment
import loan.graphql.GuidUserAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenamedWrapperAdapter2 : Adapter<CoBorrowerAppUser>
{
	private val FIELD_NAMES: List<String> = listOf(
		"__typename"
	)

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CoBorrowerAppUser
	{
		var typename: String? = null

		while (true)
		{
			when (reader.selectName(FIELD_NAMES))
			{
				// Only __typename is picked out in this first pass; the fragment's fields are left
				// for GuidUserAdapter after the rewind.
				0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
				else ->
				{
					break
				}
			}
		}

		// The fragment is read from the same object, so start it over from its beginning
		reader.rewind()
		val chatLoanAppUserFragment: ChatLoanAppUserFragment = GuidUserAdapter.fromJson(reader, customScalarAdapters)

		// If __typename was missing, typename is still null here and the !! throws
		// NullPointerException before the CoBorrowerAppUser is built.
		return CoBorrowerAppUser(typename = typename!!, chatLoanAppUserFragment = chatLoanAppUserFragment)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CoBorrowerAppUser)
	{
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.typename)
		GuidUserAdapter.toJson(writer, customScalarAdapters, value.chatLoanAppUserFragment)
	}
}
