/*
 * Serializes the requestGuid variable of AusStateForRequestQuery; reading it back is not
 * supported.
 */
package app.graphql.adapter

import app.graphql.AusStateForRequestQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RequestGuidInputAdapter : Adapter<AusStateForRequestQuery>
{
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusStateForRequestQuery
	{
		// error() throws IllegalStateException on every call, so this adapter can only be used for
		// writing.
		error("Input type used in output position")
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusStateForRequestQuery)
	{
		// The non-null StringAdapter is used, so requestGuid is always written as a string.
		writer.name("requestGuid")
		StringAdapter.toJson(writer, customScalarAdapters, value.requestGuid)
	}
}
