package app.loan

/**
 * A county's row of the county limits config ("Kings|NY|FHFA|766550|980775|1185525"): the config
 * gives only the conforming limits, so each loan type's limit is the 1-unit conforming limit, and
 * the state is known by its abbreviation.
 */
@Suppress("UNUSED_PARAMETER")
fun countyLimits(
    stateAbb: String,
    countyName: String,
    amountSource: String,
    conformingLimit1Unit: Int,
    conformingLimit2Unit: Int,
    conformingLimit3Unit: Int
): StateLoanLimits = StateLoanLimits(
    state = stateAbb, stateAbb = stateAbb, county = countyName,
    fhaLimit = conformingLimit1Unit, convLimit = conformingLimit1Unit, vaLimit = conformingLimit1Unit
)
