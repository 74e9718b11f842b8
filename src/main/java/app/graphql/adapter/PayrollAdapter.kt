/*
 * Converts a net-pay object holding payrollDetails and payrollSummary to LbaWareNetPay and back.
 * payrollDetails is a nullable list whose elements go through LoanDetailsAdapter4. payrollSummary
 * is a nullable object handled by LoanAmountsAdapter. Both fields are optional on input and always
 * written on output, in FIELD_NAMES order.
 */
package app.graphql.adapter

import app.graphql.MimeroNetPayQuery.LbaWareNetPay
import app.graphql.MimeroNetPayQuery.PayrollSummary
import app.graphql.MimeroNetPayQuery.PayrollDetail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PayrollAdapter : Adapter<LbaWareNetPay>
{
	private val FIELD_NAMES: List<String> = listOf("payrollDetails", "payrollSummary")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LbaWareNetPay
	{
		var payrollDetails: List<PayrollDetail>? = null
		var payrollSummary: PayrollSummary? = null

		while (true)
		{
			when (reader.selectName(FIELD_NAMES))
			{
				// The wrapping order matters: nullable() is outermost and accepts a null array,
				// while list() inside it hands every element to the non-nullable obj() wrapper.
				0 -> payrollDetails = LoanDetailsAdapter4.obj().list().nullable().fromJson(reader, customScalarAdapters)
				1 -> payrollSummary = LoanAmountsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// Each field may be null independently; for example, an object holding only
		// payrollSummary: null gives payrollDetails = null and payrollSummary = null.
		return LbaWareNetPay(
			payrollDetails = payrollDetails,
			payrollSummary = payrollSummary
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LbaWareNetPay)
	{
		writer.name("payrollDetails")
		LoanDetailsAdapter4.obj().list().nullable().toJson(writer, customScalarAdapters, value.payrollDetails)

		writer.name("payrollSummary")
		LoanAmountsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.payrollSummary)
	}
}
