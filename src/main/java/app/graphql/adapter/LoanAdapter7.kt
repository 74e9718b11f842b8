/*
 * Maps the loan field of the query data to GetAUSLoanBorrowersData and back, delegating the loan
 * object itself to LoanSummaryAdapter.
 */
package app.graphql.adapter

import app.graphql.GetAUSLoanBorrowersQuery.GetAUSLoanBorrowersData
import app.graphql.GetAUSLoanBorrowersQuery.Loan
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanAdapter7 : Adapter<GetAUSLoanBorrowersData>
{
	private val FIELD_NAMES: List<String> = listOf("loan")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAUSLoanBorrowersData
	{
		var loan: Loan? = null

		while (true)
		{
			when (reader.selectName(FIELD_NAMES))
			{
				// nullable() turns a JSON null into null without calling LoanSummaryAdapter, and
				// obj() handles entering and leaving the loan's object around the inner read.
				0 -> loan = LoanSummaryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// An absent loan field yields loan = null, the same result as an explicit null.
		return GetAUSLoanBorrowersData(loan = loan)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAUSLoanBorrowersData)
	{
		writer.name("loan")
		LoanSummaryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
	}
}
