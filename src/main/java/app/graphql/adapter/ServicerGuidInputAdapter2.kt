/*
 * Serializes the variables of ActivityFeedSettingsQuery; reading them back is not supported.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedSettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ServicerGuidInputAdapter2 : Adapter<ActivityFeedSettingsQuery>
{
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedSettingsQuery
	{
		// Every call throws IllegalStateException, so the adapter is write-only.
		error("Input type used in output position")
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedSettingsQuery)
	{
		// The JSON key is servicerGuid while the value comes from the servicerProfileId property;
		// renaming either side changes the written variable.
		writer.name("servicerGuid")
		StringAdapter.toJson(writer, customScalarAdapters, value.servicerProfileId)
	}
}
