package app.graphql.adapter

import app.graphql.AusStateForRequestQuery
import i6.Adapter
import i6.CustomScalarAdapters
import i6.StringAdapter
import m6.JsonReader
import m6.JsonWriter

object RequestGuidInputAdapter : Adapter<AusStateForRequestQuery>
{
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusStateForRequestQuery
	{
		// Always throws IllegalStateException; requestGuid is only ever written.
		error("Input type used in output position")
	}

	/**
	 * Writes one pair into an object the caller opens and closes.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusStateForRequestQuery)
	{
		writer.name("requestGuid")
		StringAdapter.toJson(writer, customScalarAdapters, value.requestGuid)
	}
}
