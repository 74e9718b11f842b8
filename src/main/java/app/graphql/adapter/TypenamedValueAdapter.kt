/*
 * Reads and writes the AUS findings object, whose __typename sits beside the fields of a
 * LoanSubmission fragment in one JSON object. fromJson takes the typename in a first pass, then
 * rewinds and lets LoanSubmissionAdapter read the fragment. toJson writes the typename and then
 * the fragment's fields into the same object.
 */
package app.graphql.adapter

import app.graphql.AusFetchNewFindingsForLoanMutation
import loan.graphql.LoanSubmission
import loan.graphql.LoanSubmissionAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenamedValueAdapter : Adapter<AusFetchNewFindingsForLoanMutation.AusFindings>
{
	private val FIELD_NAMES: List<String> = listOf(
		"__typename"
	)

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsForLoanMutation.AusFindings
	{
		var typename: String? = null

		while (true)
		{
			when (reader.selectName(FIELD_NAMES))
			{
				// __typename is required: it is read with the non-null StringAdapter, and the !!
				// below throws if it never appeared.
				0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// The fragment is read from the same object, so start it over from its beginning
		reader.rewind()
		val ausFindingsType: LoanSubmission = LoanSubmissionAdapter.fromJson(reader, customScalarAdapters)

		return AusFetchNewFindingsForLoanMutation.AusFindings(typename = typename!!, ausFindingsType = ausFindingsType)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsForLoanMutation.AusFindings)
	{
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.typename)
		// No separate key is written for the fragment; its fields land in the same object right
		// after __typename, matching how fromJson reads them.
		LoanSubmissionAdapter.toJson(writer, customScalarAdapters, value.ausFindingsType)
	}
}
