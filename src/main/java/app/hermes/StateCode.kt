/*
 * Maps the StateCode GraphQL enum to Kotlin values by raw string, with UNKNOWN__ absorbing any
 * value that is not listed here.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

/**
 * Two-letter US state and territory codes. Pricing searches send it as propertyState (Mortech) and
 * stateShortCode (Supreme).
 */
enum class StateCode(val rawValue: String) {
    AL("AL"), AK("AK"), AZ("AZ"), AR("AR"), CA("CA"), CO("CO"), CT("CT"), DE("DE"), DC("DC"), FL("FL"),
    GA("GA"), HI("HI"), ID("ID"), IL("IL"), IN("IN"), IA("IA"), KS("KS"), KY("KY"), LA("LA"), ME("ME"),
    MD("MD"), MA("MA"), MI("MI"), MN("MN"), MS("MS"), MO("MO"), MT("MT"), NE("NE"), NV("NV"), NH("NH"),
    NJ("NJ"), NM("NM"), NY("NY"), NC("NC"), ND("ND"), OH("OH"), OK("OK"), OR("OR"), PA("PA"), RI("RI"),
    SC("SC"), SD("SD"), TN("TN"), TX("TX"), UT("UT"), VT("VT"), VA("VA"), WA("WA"), WV("WV"), WI("WI"),
    WY("WY"), AS("AS"), GU("GU"), MP("MP"), PR("PR"), VI("VI"),
    UNKNOWN__("UNKNOWN__");

    companion object Lookup {
        /**
         * The GraphQL type name under which this enum is known.
         */
        val type = EnumType("StateCode")

        /**
         * A linear, case-sensitive match on rawValue: "CA" gives CA, while "ca" or an unlisted
         * code gives UNKNOWN__ rather than throwing.
         */
        fun safeValueOf(rawValue: String): StateCode = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
