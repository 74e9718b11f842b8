/*
 * Reads and writes the four nullable string fields of a contact as an OnContact value: external
 * source, email, mobile phone and internal contact type. fromJson loops over the fields as they
 * arrive and fills one local per field. toJson emits all four in a fixed order and writes null for
 * any that are unset. Neither method begins or ends a JSON object, so the caller must already be
 * positioned inside one.
 */
package app.graphql.adapter

import app.graphql.ExternalContactQuery.OnContact
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactInfoAdapter2 : Adapter<OnContact>
{
	private val FIELD_NAMES: List<String> = listOf(
		"external_source",
		"email",
		"mobile_phone",
		"internal_contact_type"
	)

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnContact
	{
		// These snake_case locals hold the raw values until the loop ends, then map one-to-one
		// onto OnContact's camelCase properties in the constructor call below.
		var external_source: String? = null
		var email: String? = null
		var mobile_phone: String? = null
		var internal_contact_type: String? = null

		while (true)
		{
			// Branch indexes follow FIELD_NAMES order, so reordering that list without the
			// branches would store values in the wrong locals.
			when (reader.selectName(FIELD_NAMES))
			{
				0 -> external_source = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				1 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				2 -> mobile_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				3 -> internal_contact_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return OnContact(externalSource = external_source, email = email, mobilePhone = mobile_phone, internalContactType = internal_contact_type)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnContact)
	{
		writer.name("external_source")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.externalSource)

		writer.name("email")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)

		writer.name("mobile_phone")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobilePhone)

		writer.name("internal_contact_type")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.internalContactType)
	}
}
