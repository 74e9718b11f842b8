/*
 * Maps the single ob_compliance_questions field of the query data to and from Data, reading and
 * writing it as a nullable string.
 */
package app.graphql.adapter

import app.graphql.GetComplianceQuestionsQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ComplianceQuestionsAdapter2 : Adapter<Data>
{
	private val FIELD_NAMES: List<String> = listOf("ob_compliance_questions")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data
	{
		// Stays null both when the field is missing and when it is JSON null, so the result cannot
		// tell those two cases apart.
		var obComplianceQuestions: String? = null

		while (true)
		{
			when (reader.selectName(FIELD_NAMES))
			{
				0 -> obComplianceQuestions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				else ->
				{
					break
				}
			}
		}

		return Data(obComplianceQuestions = obComplianceQuestions)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data)
	{
		writer.name("ob_compliance_questions")
		// The value is always written, as JSON null when unset, so the key is never omitted.
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.obComplianceQuestions)
	}
}
