/*
 * LoanForm models a custom loan form that is built from a JSON object: its name, page structure,
 * field definitions, current values, the source JSON itself and an error string. Factory.parser
 * builds a form by reading each key through JsonUtils and hands the "structure" array to
 * structParser, which turns each object entry into a CustomFormPageDef. payloadGenerator turns a
 * form back into JSON by calling the form's generateOutputJSON. The companion also holds small
 * converters that turn text into a Double, an Int, a strict Boolean, or an enum-like value taken
 * from a lookup's safeValueOf.
 */
package app.customform

import app.drawing.JsonUtils
import app.hermes.EligibleProductFilter
import app.hermes.OccupancyPurpose
import app.hermes.PricingMortechCashOutReason
import app.hermes.PricingMortechLoanProgram
import app.hermes.PricingMortechOccupancyType
import app.hermes.PricingMortechPropertyType
import app.hermes.PricingSupremeLoanPurpose
import app.hermes.PricingSupremePropertyType
import app.hermes.StateCode
import org.json.JSONArray
import org.json.JSONObject

/**
 * Most properties are nullable, but structure is not, so a parsed form always has a page list,
 * which may be empty.
 */
data class LoanForm(
    val name: String?,
    val structure: List<CustomFormPageDef>,
    val fields: MutableList<CustomFormField>?,
    val values: JSONObject?,
    val schemaInformation: JSONObject?,
    val errorFile: String?,
) {
    /**
     * schemaInformation receives the whole input object, not one sub-key, so code that reads it
     * later sees every top-level key, including "name", "values" and "error". errorFile comes from
     * the "error" key.
     */
    private object ParseFromJson : (JSONObject) -> LoanForm {
        override fun invoke(json: JSONObject): LoanForm = LoanForm(
            name = JsonUtils.getString(json, "name"),
            structure = Factory.structParser(JsonUtils.getJsonArrayOrEmpty(json, "structure")),
            fields = JsonUtils.getObjectList(json, "fields", CustomFormField.COMPANION.parser),
            values = JsonUtils.getJsonObjectOrEmpty(json, "values"),
            schemaInformation = json,
            errorFile = JsonUtils.getString(json, "error")
        )
    }
    /**
     * Output order follows the input array. An empty array gives an empty list.
     */
    private object ParseJsonList : (JSONArray) -> List<CustomFormPageDef> {
        // Entries that are not objects or that fail to parse are skipped.
        override fun invoke(arr: JSONArray): List<CustomFormPageDef> {
            val res: MutableList<CustomFormPageDef> = mutableListOf()
            // The loop goes by index because JSONArray.get returns an untyped value. For [{"a":1},
            // "x", {"b":2}] the string is passed over, so at most two pages come back, in that
            // order.
            for (i in 0 until arr.length()) {
                val o = arr.get(i)
                if (o is JSONObject) {
                    val parsed = CustomFormPageDef.parser.invoke(o)
                    // A null result from the page parser is dropped, so one bad page does not make
                    // the whole structure fail.
                    if (parsed != null) res.add(parsed)
                }
            }
            return res
        }
    }
    /**
     * Exists so the conversion can be passed where a (LoanForm) -> JSONObject function is
     * expected.
     */
    private object GenerateOutputJson : (LoanForm) -> JSONObject {
        override fun invoke(form: LoanForm): JSONObject = form.generateOutputJSON()
    }

    /**
     * The three vals expose the private parser objects as plain function types. Because they are
     * singletons, every caller shares the same instances.
     */
    companion object Factory {
        val parser: (JSONObject) -> LoanForm = ParseFromJson
        val structParser: (JSONArray) -> List<CustomFormPageDef> = ParseJsonList
        val payloadGenerator: (LoanForm) -> JSONObject = GenerateOutputJson

        object DoubleOrNullRefA : (String) -> Double? {
            override fun invoke(s: String): Double? = s.toDoubleOrNull()
        }

        /**
         * Strict parsing accepts only the exact lowercase "true" or "false". "True" and "yes" both
         * give null.
         */
        object BooleanStrictRefA0 : (String) -> Boolean? {
            override fun invoke(s: String): Boolean? = s.toBooleanStrictOrNull()
        }

        object DoubleOrNullRefA1 : (String) -> Double? {
            override fun invoke(s: String): Double? = s.toDoubleOrNull()
        }

        object DoubleOrNullRefA2 : (String) -> Double? {
            override fun invoke(s: String): Double? = s.toDoubleOrNull()
        }

        object BooleanStrictRefB : (String) -> Boolean? {
            override fun invoke(s: String): Boolean? = s.toBooleanStrictOrNull()
        }

        /**
         * The result is not nullable, so this conversion cannot signal failure with null. What
         * happens on unknown text is up to the lookup's safeValueOf.
         */
        class LoanProgramValueOf(
            private val receiver: PricingMortechLoanProgram.Lookup,
        ) : (String) -> PricingMortechLoanProgram {
            override fun invoke(value: String): PricingMortechLoanProgram = receiver.safeValueOf(value)
        }

        object DoubleOrNullRefB1 : (String) -> Double? {
            override fun invoke(s: String): Double? = s.toDoubleOrNull()
        }

        object DoubleOrNullRefB2 : (String) -> Double? {
            override fun invoke(s: String): Double? = s.toDoubleOrNull()
        }

        /**
         * toIntOrNull gives null for "3.0" and for values beyond the Int range, such as
         * "3000000000", rather than rounding or wrapping.
         */
        object IntOrNullRefC : (String) -> Int? {
            override fun invoke(s: String): Int? = s.toIntOrNull()
        }

        object BooleanStrictRefC0 : (String) -> Boolean? {
            override fun invoke(s: String): Boolean? = s.toBooleanStrictOrNull()
        }

        /**
         * Holds the companion instance it was given and passes each string to that companion's
         * safeValueOf.
         */
        class EligibleProductFilterValueOf(
            private val receiver: EligibleProductFilter.EligibleProductFilterCompanion,
        ) : (String) -> EligibleProductFilter {
            override fun invoke(value: String): EligibleProductFilter = receiver.safeValueOf(value)
        }

        object DoubleOrNullRefC2 : (String) -> Double? {
            override fun invoke(s: String): Double? = s.toDoubleOrNull()
        }

        object BooleanStrictRefD : (String) -> Boolean? {
            override fun invoke(s: String): Boolean? = s.toBooleanStrictOrNull()
        }

        object BooleanStrictRefD0 : (String) -> Boolean? {
            override fun invoke(s: String): Boolean? = s.toBooleanStrictOrNull()
        }

        object BooleanStrictRefD1 : (String) -> Boolean? {
            override fun invoke(s: String): Boolean? = s.toBooleanStrictOrNull()
        }

        object BooleanStrictRefD2 : (String) -> Boolean? {
            override fun invoke(s: String): Boolean? = s.toBooleanStrictOrNull()
        }

        /**
         * Same shape as the other lookup wrappers: it keeps the receiver and calls its safeValueOf
         * on each input.
         */
        class OccupancyTypeValueOf(
            private val receiver: PricingMortechOccupancyType.Lookup,
        ) : (String) -> PricingMortechOccupancyType {
            override fun invoke(value: String): PricingMortechOccupancyType = receiver.safeValueOf(value)
        }

        object BooleanStrictRefE0 : (String) -> Boolean? {
            override fun invoke(s: String): Boolean? = s.toBooleanStrictOrNull()
        }

        object BooleanStrictRefE1 : (String) -> Boolean? {
            override fun invoke(s: String): Boolean? = s.toBooleanStrictOrNull()
        }

        /**
         * Here the receiver is OccupancyPurpose's plain Companion rather than a named lookup
         * object.
         */
        class OccupancyPurposeValueOf(
            private val receiver: OccupancyPurpose.Companion,
        ) : (String) -> OccupancyPurpose {
            override fun invoke(value: String): OccupancyPurpose = receiver.safeValueOf(value)
        }

        object DoubleOrNullRefF : (String) -> Double? {
            override fun invoke(s: String): Double? = s.toDoubleOrNull()
        }

        /**
         * Converts a cash-out reason string through the supplied lookup and returns a non-null
         * value.
         */
        class CashOutReasonValueOf(
            private val receiver: PricingMortechCashOutReason.Lookup,
        ) : (String) -> PricingMortechCashOutReason {
            override fun invoke(value: String): PricingMortechCashOutReason = receiver.safeValueOf(value)
        }

        object BooleanStrictRefF1 : (String) -> Boolean? {
            override fun invoke(s: String): Boolean? = s.toBooleanStrictOrNull()
        }

        object BooleanStrictRefF2 : (String) -> Boolean? {
            override fun invoke(s: String): Boolean? = s.toBooleanStrictOrNull()
        }

        object DoubleOrNullRefG : (String) -> Double? {
            override fun invoke(s: String): Double? = s.toDoubleOrNull()
        }

        /**
         * Converts to PricingMortechPropertyType through that type's named companion.
         */
        class PropertyTypeValueOf(
            private val receiver: PricingMortechPropertyType.PricingMortechPropertyTypeCompanion,
        ) : (String) -> PricingMortechPropertyType {
            override fun invoke(value: String): PricingMortechPropertyType = receiver.safeValueOf(value)
        }

        object BooleanStrictRefG1 : (String) -> Boolean? {
            override fun invoke(s: String): Boolean? = s.toBooleanStrictOrNull()
        }

        /**
         * Uses the PricingSupremePropertyType companion. The result is therefore a different type
         * from PropertyTypeValueOf's, even for the same input text.
         */
        class SupremePropertyTypeValueOf(
            private val receiver: PricingSupremePropertyType.PricingSupremePropertyTypeCompanion,
        ) : (String) -> PricingSupremePropertyType {
            override fun invoke(value: String): PricingSupremePropertyType = receiver.safeValueOf(value)
        }

        /**
         * Like IntOrNullRefC, this gives null for decimals and for out-of-range text.
         */
        object IntOrNullRefH : (String) -> Int? {
            override fun invoke(s: String): Int? = s.toIntOrNull()
        }

        /**
         * StateCodeValueOfA and StateCodeValueOfB have the same body. Each instance uses only the
         * StateCode.Lookup it was built with.
         */
        class StateCodeValueOfA(
            private val receiver: StateCode.Lookup,
        ) : (String) -> StateCode {
            override fun invoke(value: String): StateCode = receiver.safeValueOf(value)
        }

        /**
         * Converts a loan-purpose string through the PricingSupremeLoanPurpose companion's
         * safeValueOf.
         */
        class SupremeLoanPurposeValueOf(
            private val receiver: PricingSupremeLoanPurpose.PricingSupremeLoanPurposeCompanion,
        ) : (String) -> PricingSupremeLoanPurpose {
            override fun invoke(value: String): PricingSupremeLoanPurpose = receiver.safeValueOf(value)
        }

        class StateCodeValueOfB(
            private val receiver: StateCode.Lookup,
        ) : (String) -> StateCode {
            override fun invoke(value: String): StateCode = receiver.safeValueOf(value)
        }

        object DoubleOrNullRefI : (String) -> Double? {
            override fun invoke(s: String): Double? = s.toDoubleOrNull()
        }
    }
}
