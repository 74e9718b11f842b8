/*
 * Reads and writes the partner field of GetDefaultPartnerUser, handing the partner object to
 * TypedFragmentWithDataAdapter.
 */
package app.graphql.adapter

import app.graphql.GetDefaultPartnerQuery.GetDefaultPartnerPartner
import app.graphql.GetDefaultPartnerQuery.GetDefaultPartnerUser
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PartnerAdapter2 : Adapter<GetDefaultPartnerUser>
{
	private val FIELD_NAMES: List<String> = listOf(
		"partner"
	)

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDefaultPartnerUser
	{
		var partner: GetDefaultPartnerPartner? = null

		while (true)
		{
			when (reader.selectName(FIELD_NAMES))
			{
				// obj(true) buffers the whole partner object before TypedFragmentWithDataAdapter
				// reads it. nullable() sits outside it, so a JSON null becomes null without that
				// adapter being called.
				0 -> partner = TypedFragmentWithDataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return GetDefaultPartnerUser(partner = partner)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDefaultPartnerUser)
	{
		writer.name("partner")
		// The same buffered, nullable wrapper is used on output, so the written shape matches what
		// fromJson accepts, with null partner written as JSON null.
		TypedFragmentWithDataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.partner)
	}
}
