/*
 * Converts the JSON object of a channel-creation result to and from CreateChannelPayload. fromJson
 * reads fields in whatever order they arrive: "channel" goes to ConversationAdapter wrapped as a
 * nullable object, and "errors" goes to a nullable list of strings. toJson writes both fields in a
 * fixed order with the same adapter chains, so both directions use one shape.
 */
package app.graphql.adapter

import app.graphql.CreateChannelMutation.CreateChannelChannel
import app.graphql.CreateChannelMutation.CreateChannelPayload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChannelErrorsAdapter2 : Adapter<CreateChannelPayload>
{
	private val FIELD_NAMES: List<String> = listOf("channel", "errors")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChannelPayload
	{
		var channel: CreateChannelChannel? = null
		var errors: List<String>? = null

		while (true)
		{
			// selectName gives the field name's position in FIELD_NAMES (0 for channel, 1 for
			// errors), or -1 once no listed field remains, which ends the loop.
			when (reader.selectName(FIELD_NAMES))
			{
				0 -> channel = ConversationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
				1 -> errors = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
				else ->
				{
					break
				}
			}
		}

		// Both locals start null and stay null when their field is absent, so a reply holding only
		// errors yields a payload with channel = null.
		return CreateChannelPayload(channel = channel, errors = errors)
	}

	/**
	 * Only names and values are written here; no object is begun or ended, so the caller must
	 * already have opened the surrounding JSON object.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChannelPayload)
	{
		writer.name("channel")
		ConversationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.channel)

		writer.name("errors")
		StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.errors)
	}
}
