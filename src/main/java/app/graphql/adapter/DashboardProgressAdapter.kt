/*
 * Turns the dashboardProgress array of the query data into TalreDorData and back.
 * ContactRecipientAdapter handles each array element. It is wrapped by obj(true), which buffers
 * each element object before that adapter reads it, and then by list() for the array.
 */
package app.graphql.adapter

import app.graphql.TalreDorLoanProgressQuery

import app.graphql.TalreDorLoanProgressQuery.TalreDorData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object DashboardProgressAdapter : Adapter<TalreDorData>
{
	private val FIELD_NAMES: List<String> = listOf("dashboardProgress")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TalreDorData
	{
		var dashboardProgress: List<TalreDorLoanProgressQuery.TalreDorProgress>? = null

		while (true)
		{
			when (reader.selectName(FIELD_NAMES))
			{
				// There is no nullable() wrapper here, so the field is treated as a non-null list.
				0 -> dashboardProgress = ContactRecipientAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// If dashboardProgress never appeared in the object, the local is still null and the !!
		// throws NullPointerException, so the field is effectively required.
		return TalreDorData(dashboardProgress = dashboardProgress!!)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TalreDorData)
	{
		writer.name("dashboardProgress")
		ContactRecipientAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.dashboardProgress)
	}
}
