/*
 * Maps a flat object of eleven personal and address fields to OrderFormData and back, all of them
 * as nullable strings. fromJson fills one local per field as names arrive, in any order, and
 * builds the object after the loop. toJson writes every field in list order. No field is required,
 * so an empty object yields an OrderFormData whose fields are all null. No value is checked or
 * reformatted in either direction.
 */
package loan.graphql

import loan.graphql.VOIEOrderFormDataFragment as OrderFormData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PersonalDetailsAdapter : Adapter<OrderFormData> {
    /**
     * Each name's position is its branch number in fromJson: dob is 0, street2 is 7 and zip is 10.
     * Adding a field means adding the name here, a branch with the next number, a local, a
     * constructor argument and a writer line.
     */
    private val RESPONSE_NAMES = listOf(
        "dob",
        "email",
        "firstName",
        "lastName",
        "phone",
        "ssn",
        "street1",
        "street2",
        "city",
        "state",
        "zip"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            OrderFormData {
        var _dob: String? = null
        var _email: String? = null
        var _firstName: String? = null
        var _lastName: String? = null
        var _phone: String? = null
        var _ssn: String? = null
        var _street1: String? = null
        var _street2: String? = null
        var _city: String? = null
        var _state: String? = null
        var _zip: String? = null
        // Example: for {"zip":"x","dob":null}, selectName yields 10 and then 0. _zip becomes "x",
        // _dob stays null, and the other nine locals keep their initial null. A name given twice
        // keeps the later value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _dob = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> _ssn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> _street1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> _street2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> _zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // There is no !! here, so absent fields never throw; they reach the constructor as null.
        return OrderFormData(
            dob = _dob,
            email = _email,
            firstName = _firstName,
            lastName = _lastName,
            phone = _phone,
            ssn = _ssn,
            street1 = _street1,
            street2 = _street2,
            city = _city,
            state = _state,
            zip = _zip
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OrderFormData
    ) {
        // Keys are written even when their value is null, so the output always carries all eleven
        // names in the order of RESPONSE_NAMES.
        writer.name("dob")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.dob)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("firstName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
        writer.name("ssn")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.ssn)
        writer.name("street1")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.street1)
        writer.name("street2")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.street2)
        writer.name("city")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
        writer.name("state")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("zip")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
    }
}
