/*
 * LoanForm holds a multi-phase custom form: page definitions grouped into phases, field
 * definitions, and one mutable JSONObject of answers that every getter reads and every putter
 * writes in place. Page navigation skips pages whose condition, checked against the current
 * answers by isConditionMet, is not met, so the visible pages change as answers change. The
 * companion parser builds a form from server JSON and keeps that JSON, so the form can be sent
 * back whole or as answers only. toLoanRequest and toOtherRequest turn the string answers into two
 * kinds of pricing search parameters.
 */
package app.customform

import app.converter.jsonRequestConverter
import app.converter.responseParser
import app.converter.toList
import app.drawing.getBoolean
import app.drawing.getDouble
import app.drawing.getInt
import app.drawing.getString
import app.drawing.getStringList
import app.drawing.nullIfBlank
import app.drawing.putValue
import app.hermes.AmortizationTermInMonths
import app.hermes.AmortizationType
import app.hermes.AusSystem
import app.hermes.CashOutReason
import app.hermes.CoverageType
import app.hermes.DeliveryType
import app.hermes.DocumentType
import app.hermes.EligibleProductFilter
import app.hermes.LoanProgram
import app.hermes.LoanPurpose
import app.hermes.LoanType
import app.hermes.LockPeriod
import app.hermes.MortgageInsuranceType
import app.hermes.NumberOfStories
import app.hermes.NumberOfUnits
import app.hermes.OccupancyPurpose
import app.hermes.OccupancyType
import app.hermes.PrepaymentPenaltyType
import app.hermes.PricingMortechProductSearchParams
import app.hermes.PricingMortechPMICompany as PricingMortechPmiCompany
import app.hermes.PricingMortechPropertyType
import app.hermes.PricingMortechVaType
import app.hermes.PricingSupremeLoanPurpose
import app.hermes.PricingSupremeProductSearchParams
import app.hermes.PricingSupremePropertyType
import app.hermes.ResidenceStatusType
import app.hermes.StateCode
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Converter
import com.apollographql.apollo3.api.Optional

/**
 * When built by the companion parser, values is the same JSONObject instance stored under "values"
 * in formJSON, so edits made through putValue or removeValue also show up inside formJSON.
 */
class LoanForm(
    private val name: String = "",
    private val phases: List<List<CustomFormPageDef>> = listOf(),
    val fieldDefinitions: List<CustomFormField> = listOf(),
    val values: JSONObject = JSONObject(),
    private val formJSON: JSONObject = JSONObject(),
    val error: String = ""
) {

    /**
     * Computed once at construction; phases is never reassigned, so the count stays correct.
     */
    val phaseCount: Int = phases.size

    /**
     * Only dob and year_built get slashes turned into dashes, e.g. "01/02/1990" becomes
     * "01-02-1990"; any key whose stored text is "null" in any letter case reads as "".
     */
    fun getFormattedValue(key: String): String {
        var result = getString(values, key)

        if (result.contains("/") && (key == "dob" || key == "year_built")) {
            result = result.replace("/", "-")
        }

        if (result.equals("null", true)) {
            result = ""
        }

        return result
    }

    /**
     * A blank or null key makes the page unconditional. A null expected value tests the key as a
     * boolean flag. A blank expected value requires the answer to be blank. Otherwise the answer
     * must equal the expected value ignoring case, e.g. expected "Yes" matches a stored "yes".
     */
    fun isConditionMet(conditionalKey: String?, conditionalValue: String?): Boolean {
        if (conditionalKey == null || conditionalKey.isBlank()) {
            return true
        }

        return if (conditionalValue == null) {
            getBooleanValue(conditionalKey)
        } else if (conditionalValue.isBlank()) {
            getString(values, conditionalKey).isBlank()
        } else {
            val fieldDef = findFieldDefinition(conditionalKey)

            // For multi-choice fields one matching selection is enough, e.g. ["Rent","Own"] meets
            // "own". With no definition found, the plain string comparison below is used.
            if (fieldDef?.type == "multi_choice") {
                getValueArray(conditionalKey).forEach { value ->
                    if (conditionalValue.equals(value, ignoreCase = true)) {
                        return true
                    }
                }

                false
            } else {
                conditionalValue.equals(getFormattedValue(conditionalKey), true)
            }
        }
    }

    /**
     * Judged only by the type of the page's first field; an unknown phase or a page with no fields
     * gives false, but the page index must be in range for the phase.
     */
    fun isSensitivePage(phase: Int, page: Int): Boolean {
        val fieldID = getPhase(phase)?.get(page)?.fields?.firstOrNull() ?: return false

        return findFieldDefinition(fieldID)?.type in VALIDATED_TYPES
    }

    /**
     * Null or blank keys are ignored rather than touching values.
     */
    fun removeValue(key: String?) {
        if (!key.isNullOrBlank()) {
            values.remove(key)
        }
    }

    /**
     * Same blank-key guard as removeValue; the extension putValue does the actual storing.
     */
    fun putValue(key: String?, value: String?) {
        if (!key.isNullOrBlank()) {
            values.putValue(key, value)
        }
    }

    /**
     * Scans the field keys of every page in every phase; phases and pages that are hidden by
     * conditions still count.
     */
    fun hasField(key: String): Boolean {
        phases.forEach { phase ->
            phase.forEach { page ->
                if (page.fields.contains(key)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * If several definitions share a key, the last one in the list wins.
     */
    fun findFieldDefinition(defID: String): CustomFormField? {
        return fieldDefinitions.lastOrNull{
            it.key == defID
        }
    }

    /**
     * Returns the first visible page after currentPage. If there is none, the current index is
     * clamped into the phase. Example: with 5 pages, currentPage 2 and pages 3 and 4 hidden, the
     * result is 2. For an empty phase and currentPage 0 the result is -1. An unknown phase returns
     * currentPage unchanged.
     */
    fun nextPage(phase: Int, currentPage: Int): Int {
        val page = getPhase(phase) ?: return currentPage

        for (i in currentPage + 1 until getPageCount(phase)) {
            if (isPageVisible(page[i])) {
                return i
            }
        }

        return when {
            currentPage < 0 -> 0
            currentPage >= getPageCount(phase) -> getPageCount(phase) - 1
            else -> currentPage
        }
    }

    /**
     * Mirror of nextPage, scanning backwards. currentPage must not exceed the page count, because
     * the first index tried is currentPage - 1. If no earlier page is visible, the same clamping
     * applies.
     */
    fun previousPage(phase: Int, currentPage: Int): Int {
        val page = getPhase(phase) ?: return currentPage

        for (i in currentPage - 1 downTo 0) {
            if (isPageVisible(page[i])) {
                return i
            }
        }

        return when {
            currentPage < 0 -> 0
            currentPage >= getPageCount(phase) -> getPageCount(phase) - 1
            else -> currentPage
        }
    }

    /**
     * Multi-choice answers are read as a list of strings through getStringList.
     */
    fun getValueArray(key: String): Array<String> {
        return getStringList(values, key).toTypedArray()
    }

    /**
     * Unlike the other phase lookups, this one does not tolerate a missing phase: an unknown phase
     * or a position out of range throws.
     */
    fun getPage(phase: Int, position: Int): CustomFormPageDef {
        return getPhase(phase)!![position]
    }

    fun getPageCount(phase: Int): Int {
        return getPhase(phase)?.size ?: 0
    }

    fun getBooleanValue(key: String): Boolean {
        return getBoolean(values, key, false)
    }

    /**
     * -1.0 stands for a missing or unreadable number, as -1 does in getIntValue.
     */
    fun getDoubleValue(key: String): Double {
        return values.getDouble(key, -1.0)
    }

    private fun getPhase(phase: Int): List<CustomFormPageDef>? {
        return phases.getOrNull(phase)
    }

    /**
     * Parses the string stored under [key]; blank strings are treated as missing.
     */
    private fun <T> getNonBlankField(key: String, parser: (String) -> T): Optional.Present<T?> {
        // Always Present, so the parameter is sent as an explicit null when the answer is missing,
        // blank or not a string; the parser runs only on non-blank text.
        val raw = (values.opt(key) as? String).nullIfBlank()

        return Optional.Present(raw?.let { parser(it) })
    }

    /**
     * Parses the string stored under [key]; non-string values are treated as missing.
     */
    private fun <T> getField(key: String, parser: (String) -> T): Optional<T?> {
        val raw = values.opt(key) as? String

        return Optional.Present(raw?.let { parser(it) })
    }

    fun getIntValue(key: String): Int {
        return values.getInt(key, -1)
    }

    /**
     * True only when a later visible page exists. Because nextPage clamps, a last or hidden-tail
     * page returns the same index, which gives false here.
     */
    fun hasNextPage(phase: Int, currentPage: Int): Boolean {
        return nextPage(phase, currentPage) > currentPage
    }

    fun isPageVisible(pageDef: CustomFormPageDef): Boolean {
        return isConditionMet(pageDef.conditionalField, pageDef.conditionalValue)
    }

    /**
     * All checking and saving is delegated to the validator, which receives this whole form.
     */
    fun validate(validator: FormFieldValidator): Boolean {
        return validator.saveIfValid(this)
    }

    /**
     * Stores the whole array under one key, the counterpart of getValueArray; unlike putValue,
     * there is no blank-key guard here.
     */
    fun putValues(key: String, value: Array<String>) {
        values.putValue(key, value)
    }

    /**
     * Two forms are equal when their answers serialize to the same compact JSON text; name,
     * phases, field definitions and error are ignored. hashCode uses the same text, so the two
     * stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is LoanForm && other.values.toString(0) == values.toString(0)
    }

    override fun hashCode(): Int {
        return values.toString(0).hashCode()
    }

    /**
     * Wraps only the answers, e.g. {"values":{...}}; name, phases and fields are not included.
     */
    fun toPayload(): JSONObject {
        return JSONObject().putValue("values", values)
    }

    /**
     * Writes the current answers under "values" of the stored form JSON rather than a fresh
     * object, so the result also carries name, phases and fields.
     */
    fun toFormPayload(): JSONObject {
        return formJSON.putValue("values", values)
    }

    companion object {
        /**
         * Missing keys fall back to empty defaults. Entries under "fields" that are not objects
         * are dropped. The raw JSON is kept as formJSON for toFormPayload and toLoanRequest.
         */
        val parser: (JSONObject) -> LoanForm = { json ->
            LoanForm(
                name = json.optString("name"),
                phases = json.optJSONArray("phases")?.parsePhases() ?: listOf(),
                fieldDefinitions = json.optJSONArray("fields")?.let { fields ->
                    (0 until fields.length()).mapNotNull { index ->
                        fields.optJSONObject(index)?.let { CustomFormFieldDef.PARSER(it) }
                    }
                } ?: listOf(),
                values = json.optJSONObject("values") ?: JSONObject(),
                formJSON = json
            )
        }

        /**
         * Lets Retrofit build a LoanForm from a response body through the same parser.
         */
        val responseConverter: Converter<ResponseBody, LoanForm> = responseParser(parser)

        /** The parser as a plain function, for the screens that read a form from JSON directly. */
        val responseConverterStatic: (JSONObject) -> LoanForm get() = parser

        /**
         * Requests serialize through toPayload, so only the answers are uploaded.
         */
        val requestConverter: Converter<*, RequestBody> = jsonRequestConverter(LoanForm::toPayload)

        /**
         * Non-object entries in a page array are skipped instead of failing the whole phase.
         */
        private val pageParser: (JSONArray) -> List<CustomFormPageDef> = { array ->
            (0 until array.length()).mapNotNull { index ->
                array.optJSONObject(index)?.let { CustomFormPageDef.parser(it) }
            }
        }

        /**
         * Field types for which isSensitivePage returns true when one is the first field of a
         * page.
         */
        val VALIDATED_TYPES = setOf(
            "currency",
            "email",
            "integer",
            "percentage",
            "phone",
            "zip",
            "ssn",
            "text"
        )

        /**
         * Accepts either an array of phases (each an array of pages) or a single array of pages.
         */
        private fun JSONArray.parsePhases(): List<List<CustomFormPageDef>> {
            // The first element decides the shape. [[{..},{..}],[{..}]] gives two phases;
            // [{..},{..}] gives one phase of two pages. An empty array makes get(0) throw, which
            // is caught and yields no phases. In the nested shape, elements that are not arrays
            // are dropped.
            return try {
                when (get(0)) {
                    is JSONArray -> {
                        (0 until length()).mapNotNull {
                            (get(it) as? JSONArray)?.let { phase -> pageParser(phase) }
                        }
                    }
                    is JSONObject -> {
                        listOf(pageParser(this))
                    }
                    else -> listOf()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                listOf()
            }
        }

        fun LoanForm.toLoanRequest(): PricingMortechProductSearchParams {
            val list = (values.opt("products") as? JSONArray)?.toList()?.map { it.toString() } ?: listOf() // e.g. [code_1,code_2,code_3]
            // Requires formJSON to hold a "fields" array; otherwise the non-null cast throws. The
            // code expects toList to turn each field object into a HashMap.
            val fieldList = (formJSON.opt("fields") as JSONArray).toList() // e.g. [{key:products,remote_mapping:{...}},...]

            // As in findFieldDefinition, the last "products" definition wins if there are several.
            val remoteMappedDef = fieldList.lastOrNull {
                (it as? HashMap<*, *>)?.get("key") == "products"
            } as? HashMap<*, *> // e.g. {key:products,remote_mapping:{code_1:pid_1,code_2:pid_2,code_3:pid_3}}

            // This cast throws when no "products" definition exists or it has no remote_mapping
            // map.
            val remoteMappings = remoteMappedDef?.get("remote_mapping") as HashMap<*, *> // e.g. {code_1:pid_1,code_2:pid_2,code_3:pid_3}

            // A code missing from the mapping becomes the text "null", because toString on a null
            // lookup gives "null"; e.g. products ["a","b"] with mapping {a:1} gives ["1","null"].
            val productIds = list.map { remoteMappings[it].toString() } // e.g. [pid_1,pid_2,pid_3]

            // loanAmount is the only required value and falls back to 0.0 when missing or not
            // numeric. targetPrice is parsed as a double and truncated, e.g. "350000.75" becomes
            // 350000. propertyZip passes the raw stored value of whatever type. Enum answers go
            // through getNonBlankField so blank text is sent as null.
            return PricingMortechProductSearchParams(
                loanAmount = (values.opt("loanAmount") as? String)?.toDoubleOrNull() ?: 0.0,
                appraisedValue = getField("appraisedValue", String::toDoubleOrNull),
                loanPurpose = getNonBlankField("loanPurpose", LoanPurpose.Companion::safeValueOf),
                cashOutReason = getNonBlankField("cashOutReason", CashOutReason.Companion::safeValueOf),
                propertyType = getNonBlankField("propertyType", PricingMortechPropertyType.Companion::safeValueOf),
                propertyState = getNonBlankField("propertyState", StateCode.Lookup::safeValueOf),
                propertyZip = Optional.Present(values.opt("propertyZip")),
                propertyCounty = Optional.Present(values.opt("propertyCounty") as? String),
                downPayment = getField("downPayment", String::toDoubleOrNull),
                ltv = getField("ltv", String::toDoubleOrNull),
                cltv = getField("cltv", String::toDoubleOrNull),
                coverageType = getNonBlankField("coverageType", CoverageType.Companion::safeValueOf),
                pmi = getField("pmi", String::toDoubleOrNull),
                firstTimeHomeBuyer = getField("firstTimeHomeBuyer", String::toBooleanStrictOrNull),
                fico = getField("fico", String::toIntOrNull),
                ntc = getField("ntc", String::toBooleanStrictOrNull),
                occupancy = getNonBlankField("occupancy", OccupancyType.Companion::safeValueOf),
                targetPrice = Optional.Present((values.opt("targetPrice") as? String)?.toDoubleOrNull()?.toInt()),
                minRate = getField("minRate", String::toDoubleOrNull),
                maxRate = getField("maxRate", String::toDoubleOrNull),
                view = getField("view", String::toIntOrNull),
                dtiPercent = getField("dtiPercent", String::toDoubleOrNull),
                lockInDays = getField("lockInDays", String::toIntOrNull),
                deliveryType = getNonBlankField("deliveryType", DeliveryType.Companion::safeValueOf),
                waiveEscrow = getField("waiveEscrow", String::toBooleanStrictOrNull),
                roundPrice = getField("roundPrice", String::toBooleanStrictOrNull),
                currentMortgageBalance = getField("currentMortgageBalance", String::toDoubleOrNull),
                taxes = getField("taxes", String::toDoubleOrNull),
                insurance = getField("insurance", String::toDoubleOrNull),
                units = getField("units", String::toIntOrNull),
                pmiCompany = getNonBlankField("pmiCompany", PricingMortechPmiCompany.Companion::safeValueOf),
                noMi = getField("noMi", String::toIntOrNull),
                financeMi = getField("financeMi", String::toBooleanStrictOrNull),
                noClosingCost = getField("noClosingCost", String::toBooleanStrictOrNull),
                rebateAmount = getField("rebateAmount", String::toDoubleOrNull),
                lienPosition = getField("lienPosition", String::toIntOrNull),
                vaType = getNonBlankField("vaType", PricingMortechVaType.Companion::safeValueOf),
                subsequentUse = getField("subsequentUse", String::toBooleanStrictOrNull),
                program = getNonBlankField("program", LoanProgram.Companion::safeValueOf),
                includeCompliance = getField("includeCompliance", String::toBooleanStrictOrNull),
                lenderPaidYsp = getField("lenderPaidYsp", String::toBooleanStrictOrNull),
                ignoreProductMapping = getField("ignoreProductMapping", String::toBooleanStrictOrNull),
                productIdList = Optional.Present(productIds)
            )
        }

        fun LoanForm.toOtherRequest(): PricingSupremeProductSearchParams {
            // Built the same way as toLoanRequest but for the other search type.
            // amortizationTerms, amortizationTypes and docTypes wrap a single answer in a
            // one-element list and default to an empty list, while armFixedTermMonths stays null
            // when missing or not an integer. reserves is truncated like targetPrice, e.g. "6.9"
            // becomes 6.
            return PricingSupremeProductSearchParams(
                loanAmount = (values.opt("loanAmount") as? String)?.toDoubleOrNull() ?: 0.0,
                totalLoanAmount = getField("totalLoanAmount", String::toDoubleOrNull),
                purchasePrice = getField("purchasePrice", String::toDoubleOrNull),
                propertyValue = getField("propertyValue", String::toDoubleOrNull),
                loanPurpose = getNonBlankField("loanPurpose", PricingSupremeLoanPurpose.Companion::safeValueOf),
                propertyType = getNonBlankField("propertyType", PricingSupremePropertyType.Companion::safeValueOf),
                stateShortCode = getNonBlankField("stateShortCode", StateCode.Lookup::safeValueOf),
                city = Optional.Present(values.opt("city") as? String),
                zipCode = Optional.Present(values.opt("zipCode")),
                countyName = Optional.Present(values.opt("countyName") as? String),
                ltv = getField("ltv", String::toDoubleOrNull),
                cltv = getField("cltv", String::toDoubleOrNull),
                firstTimeHomeBuyer = getField("firstTimeHomeBuyer", String::toBooleanStrictOrNull),
                borrowerFico = getField("borrowerFico", String::toIntOrNull),
                nonTraditionalCredit = getField("nonTraditionalCredit", String::toBooleanStrictOrNull),
                desiredPrice = getField("desiredPrice", String::toDoubleOrNull),
                minRate = getField("minRate", String::toDoubleOrNull),
                maxRate = getField("maxRate", String::toDoubleOrNull),
                debtToIncome = getField("debtToIncome", String::toDoubleOrNull),
                waiveEscrow = getField("waiveEscrow", String::toBooleanStrictOrNull),
                currentMortgageBalance = getField("currentMortgageBalance", String::toDoubleOrNull),
                numberOfStories = getNonBlankField("numberOfStories", NumberOfStories.Companion::safeValueOf),
                numberOfUnits = getNonBlankField("numberOfUnits", NumberOfUnits.Companion::safeValueOf),
                financeMi = getField("financeMi", String::toBooleanStrictOrNull),
                subordinateFinancing = getField("subordinateFinancing", String::toDoubleOrNull),
                desiredLockPeriod = getNonBlankField("desiredLockPeriod", LockPeriod.Companion::safeValueOf),
                desiredRateInPoints = getField("desiredRateInPoints", String::toDoubleOrNull),
                productEligibilityFilter = getNonBlankField("productEligibilityFilter", EligibleProductFilter.Companion::safeValueOf),
                includeAdjustments = getField("includedAdjustments", String::toBooleanStrictOrNull),
                includeProductDetails = getField("includeProductDetails", String::toBooleanStrictOrNull),
                includeIneligibilityReason = getField("includeIneligibilityReason", String::toBooleanStrictOrNull),
                includeFees = getField("includeFees", String::toBooleanStrictOrNull),
                reserves = Optional.Present((values.opt("reserves") as? String)?.toDoubleOrNull()?.toInt()),
                residenceStatus = getNonBlankField("residenceStatus", ResidenceStatusType.Companion::safeValueOf),
                selfEmployed = getField("selfEmployed", String::toBooleanStrictOrNull),
                armFixedTermMonths = Optional.Present((values.opt("armFixedTermMonths") as? String)?.toIntOrNull()?.let { listOf(it) }),
                amortizationTerms = Optional.Present((values.opt("amortizationTerms") as? String)?.let { listOf(AmortizationTermInMonths.safeValueOf(it)) } ?: listOf()),
                amortizationTypes = Optional.Present((values.opt("amortizationTypes") as? String)?.let { listOf(AmortizationType.safeValueOf(it)) } ?: listOf()),
                ausSystem = getNonBlankField("ausSystem", AusSystem.Companion::safeValueOf),
                hcltv = getField("hcltv", String::toDoubleOrNull),
                docTypes = Optional.Present((values.opt("docTypes") as? String)?.let { listOf(DocumentType.safeValueOf(it)) } ?: listOf()),
                isInterestOnly = getField("isInterestOnly", String::toBooleanStrictOrNull),
                isTempBuydown = getField("isTempBuydown", String::toBooleanStrictOrNull),
                loanType = getNonBlankField("loanType", LoanType.Companion::safeValueOf),
                lpmiFactor = getField("lpmiFactor", String::toDoubleOrNull),
                mortgageInsuranceType = getNonBlankField("mortgageInsuranceType", MortgageInsuranceType.Companion::safeValueOf),
                prepaymentPenalty = getNonBlankField("prepaymentPenalty", PrepaymentPenaltyType.Companion::safeValueOf),
                helocDrawnTotal = getField("helocDrawnTotal", String::toDoubleOrNull),
                helocCreditLimit = getField("helocCreditLimit", String::toDoubleOrNull),
                totalOtherLiens = getField("totalOtherLiens", String::toDoubleOrNull),
                landInitialAcquisition = getField("landInitialAcquisition", String::toBooleanStrictOrNull),
                landConstructionRefinance = getField("landConstructionRefinance", String::toBooleanStrictOrNull),
                landAsCompletedAppraisedValue = getField("landAsCompletedAppraisedValue", String::toDoubleOrNull),
                landAsCompletedPurchasePrice = getField("landAsCompletedPurchasePrice", String::toDoubleOrNull),
                landCost = getField("landCost", String::toDoubleOrNull),
                maximumMortgageAmount = getField("maximumMortgageAmount", String::toDoubleOrNull),
                finalBaseMortgageAmount = getField("finalBaseMortgageAmount", String::toDoubleOrNull),
                isLogHome = getField("isLogHome", String::toBooleanStrictOrNull),
                occupancyPurpose = getNonBlankField("occupancyPurpose", OccupancyPurpose.Companion::safeValueOf),
                isWarrantable = getField("isWarrantable", String::toBooleanStrictOrNull)
            )
        }
    }
}
