package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Maps OrderFormData to and from the eleven fields in RESPONSE_NAMES. Every field is optional, so
 * no field is required when reading.
 */
object PersonalDetailsAdapter : b_2<OrderFormData> {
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

    override fun a(reader: f_2, customScalarAdapters: p_2):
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
        // Each arm's number is that field's position in RESPONSE_NAMES, so reordering the list
        // without renumbering the arms stores values in the wrong variables. Any other result ends
        // the loop.
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> _dob = d_2.i.a(reader, customScalarAdapters)
                1 -> _email = d_2.i.a(reader, customScalarAdapters)
                2 -> _firstName = d_2.i.a(reader, customScalarAdapters)
                3 -> _lastName = d_2.i.a(reader, customScalarAdapters)
                4 -> _phone = d_2.i.a(reader, customScalarAdapters)
                5 -> _ssn = d_2.i.a(reader, customScalarAdapters)
                6 -> _street1 = d_2.i.a(reader, customScalarAdapters)
                7 -> _street2 = d_2.i.a(reader, customScalarAdapters)
                8 -> _city = d_2.i.a(reader, customScalarAdapters)
                9 -> _state = d_2.i.a(reader, customScalarAdapters)
                10 -> _zip = d_2.i.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Fields not seen while reading stay null instead of failing the read.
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

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: OrderFormData
    ) {
        // Each key is written whatever its value, in the same order as RESPONSE_NAMES.
        writer.o1("dob")
        d_2.i.b(writer, customScalarAdapters, value.dob)
        writer.o1("email")
        d_2.i.b(writer, customScalarAdapters, value.email)
        writer.o1("firstName")
        d_2.i.b(writer, customScalarAdapters, value.firstName)
        writer.o1("lastName")
        d_2.i.b(writer, customScalarAdapters, value.lastName)
        writer.o1("phone")
        d_2.i.b(writer, customScalarAdapters, value.phone)
        writer.o1("ssn")
        d_2.i.b(writer, customScalarAdapters, value.ssn)
        writer.o1("street1")
        d_2.i.b(writer, customScalarAdapters, value.street1)
        writer.o1("street2")
        d_2.i.b(writer, customScalarAdapters, value.street2)
        writer.o1("city")
        d_2.i.b(writer, customScalarAdapters, value.city)
        writer.o1("state")
        d_2.i.b(writer, customScalarAdapters, value.state)
        writer.o1("zip")
        d_2.i.b(writer, customScalarAdapters, value.zip)
    }
}
