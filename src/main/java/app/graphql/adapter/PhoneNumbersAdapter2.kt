/*
 * Reads and writes the home, cell and work phone numbers of a loan borrower as nullable strings in
 * a LoanBorrower.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery.LoanBorrower
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PhoneNumbersAdapter2 : Adapter<LoanBorrower>
{
	private val FIELD_NAMES: List<String> = listOf("home_phone", "cell_phone", "work_phone")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanBorrower
	{
		// Any phone missing from the object stays null; for example, an object holding only
		// cell_phone "x" yields homePhone = null, cellPhone = "x", workPhone = null.
		var home_phone: String? = null
		var cell_phone: String? = null
		var work_phone: String? = null

		while (true)
		{
			// The loop has no exit besides the else branch, which builds and returns LoanBorrower
			// as soon as selectName reports no further listed field.
			when (reader.selectName(FIELD_NAMES))
			{
				0 -> home_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				1 -> cell_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				2 -> work_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				else -> return LoanBorrower(
					homePhone = home_phone,
					cellPhone = cell_phone,
					workPhone = work_phone
				)
			}
		}
	}

	/**
	 * All three fields are always written, nulls included, in the same order as FIELD_NAMES.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanBorrower)
	{
		writer.name("home_phone")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.homePhone)

		writer.name("cell_phone")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.cellPhone)

		writer.name("work_phone")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.workPhone)
	}
}
