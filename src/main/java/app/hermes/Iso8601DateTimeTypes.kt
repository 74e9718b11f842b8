/*
 * Declares the ISO8601DateTime custom scalar, mapped by class name to java.util.Date.
 */
package app.hermes

import com.apollographql.apollo3.api.CustomScalarType

class Iso8601DateTimeTypes {
    companion object {
        val dateTimeType: CustomScalarType = CustomScalarType("ISO8601DateTime", "java.util.Date")
    }
}
