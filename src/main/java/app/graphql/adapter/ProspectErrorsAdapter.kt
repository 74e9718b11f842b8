/*
 * Maps the prospect-creation result, a prospect object plus a list of error strings, to
 * CreateProspectResult and back. The prospect object goes through ContactAdapter2, and the errors
 * go through a nullable list of strings.
 */
package app.graphql.adapter

import app.graphql.CreateProspectMutation.CreateProspectProspect
import app.graphql.CreateProspectMutation.CreateProspectResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProspectErrorsAdapter : Adapter<CreateProspectResult>
{
	private val FIELD_NAMES: List<String> = listOf("prospect", "errors")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProspectResult
	{
		var prospect: CreateProspectProspect? = null
		var errors: List<String>? = null

		while (true)
		{
			when (reader.selectName(FIELD_NAMES))
			{
				// Both fields are optional: either may be missing or null and the result is still
				// built.
				0 -> prospect = ContactAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
				1 -> errors = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// A reply carrying only errors, such as errors = ["x"], gives prospect = null and errors =
		// ["x"].
		return CreateProspectResult(prospect = prospect, errors = errors)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateProspectResult)
	{
		writer.name("prospect")
		ContactAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.prospect)

		writer.name("errors")
		// Written last to match FIELD_NAMES order; a null list is written as JSON null rather than
		// left out.
		StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.errors)
	}
}
