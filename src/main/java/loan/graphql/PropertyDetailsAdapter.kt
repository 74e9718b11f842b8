/*
 * Converts the property section of an AusFindingsType record between its snake_case JSON fields
 * and AusFindingsType.Property. fromJson gathers up to nine fields into nullable locals and builds
 * the object after the loop; toJson writes the same nine names back in the same order. Every field
 * is optional, so a partial or even empty object still parses without error.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PropertyDetailsAdapter : Adapter<AusFindingsType.Property> {
    /**
     * Each name's position is the index selectName returns and must line up with the when branches
     * below. For example, property_appraised_value sits at index 5 and is read into
     * propertyAppraisedValue.
     */
    private val RESPONSE_NAMES: List<String> = listOf("sales_price", "property_street_address", "property_city", "property_state", "property_zip_code", "property_appraised_value", "subject_property_type_code", "property_will_be", "number_units")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsType.Property {
        var salesPrice: Double? = null
        var propertyStreetAddress: String? = null
        var propertyCity: String? = null
        var propertyState: String? = null
        var propertyZipCode: String? = null
        var propertyAppraisedValue: Double? = null
        var subjectPropertyTypeCode: String? = null
        var propertyWillBe: String? = null
        var numberUnits: String? = null
        // For example, {"sales_price": 250000, "number_units": "2"} gives salesPrice 250000.0 and
        // numberUnits "2", with the other seven left null. Any result outside 0 to 8 ends the
        // loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The two money amounts are read as Double, while number_units is read as a String
                // even though it holds a count.
                0 -> salesPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> propertyStreetAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> propertyCity = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> propertyState = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> propertyZipCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> propertyAppraisedValue = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                6 -> subjectPropertyTypeCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> propertyWillBe = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> numberUnits = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Every constructor parameter accepts null, so no missing field can make construction
        // fail.
        return AusFindingsType.Property(
                sales_price = salesPrice,
                property_street_address = propertyStreetAddress,
                property_city = propertyCity,
                property_state = propertyState,
                property_zip_code = propertyZipCode,
                property_appraised_value = propertyAppraisedValue,
                subject_property_type_code = subjectPropertyTypeCode,
                property_will_be = propertyWillBe,
                number_units = numberUnits
        )
    }

    /**
     * All nine names are written even when their values are null, so the output always has the
     * full set of keys, each holding either a value or JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsType.Property) {
        writer.name("sales_price")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sales_price)
        writer.name("property_street_address")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.property_street_address)
        writer.name("property_city")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.property_city)
        writer.name("property_state")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.property_state)
        writer.name("property_zip_code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.property_zip_code)
        writer.name("property_appraised_value")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.property_appraised_value)
        writer.name("subject_property_type_code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subject_property_type_code)
        writer.name("property_will_be")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.property_will_be)
        writer.name("number_units")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.number_units)
    }
}
