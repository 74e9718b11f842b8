package app.loan

import app.converter.responseParser
import app.drawing.JsonUtils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

/**
 * The response to an HTTP request submitted to the disclosures endpoint on a loan.
 */
class DisclosuresResponse(
    /**
     * Represents the disclosure packages that are available for the loan.
     */
    val packages: List<DisclosurePackage>
) {

    /**
     * Checks whether the receiver object is equal to the specified object.
     * If other is a DisclosuresResponse, they are equal if all properties are identical.
     *
     * @param other The object to compare this one with.
     * @return Whether the receiver object is the same as the other one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisclosuresResponse) return false

        // Packages must match in the same order, and two responses with empty lists are equal.
        if (packages != other.packages) return false

        return true
    }

    /**
     * Creates a hash code value for the receiver object.
     */
    override fun hashCode(): Int {
        // Delegates to the list hash, which is 1 for an empty list.
        return packages.hashCode()
    }

    /**
     * Creates a string representation of the receiver object.
     */
    override fun toString(): String {
        return "DisclosuresResponse(packages=$packages)"
    }

    /**
     * Holds conversion functions for `DisclosuresResponse` instances.
     */
    internal companion object Converters {
        /**
         * Converts a [JSONObject] to a `DisclosuresResponse` object.
         */
        private val ResponseParser: (JSONObject) -> DisclosuresResponse = {
            DisclosuresResponse(
                JsonUtils.getObjectList(it, "packages", DisclosurePackage.Parsers.DisclosurePackageParser)
            )
        }

        /**
         * A converter to be used for converting HTTP responses to `DisclosuresResponse` instances.
         */
        internal val RESPONSE_CONVERTER: Converter<ResponseBody, DisclosuresResponse> = responseParser(ResponseParser)
    }
}
