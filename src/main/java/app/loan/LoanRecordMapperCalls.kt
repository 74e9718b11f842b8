/*
 * Hands out, for each loan model, the conversion function its companion or CREATOR already holds:
 * fragmentMapper for a GraphQL fragment and jsonParser for a JSONObject. Each call returns the
 * function itself, not a mapped model, so callers apply it to each record, and nothing is cached
 * or shared.
 */
package app.loan

import app.customform.AllowableCustomFormRequest
import loan.graphql.Address
import loan.graphql.BorrowerPairFragment
import loan.graphql.BorrowerRecord
import loan.graphql.EvidenceOfInsuranceTaskWrapper
import loan.graphql.LoanDetailSectionFragment
import loan.graphql.LoanMilestoneFragment
import loan.graphql.LoanPartnerFragment
import mortgage.quote.RateInfo
import org.json.JSONObject

// The loan models' fragment mappers and JSON parsers under the names LoanModelMapper and JsonLoanParser
// call them by.

/** A loan's agent (buyer's or seller's), as the loan mappers name its model. */
typealias LoanFragment = Agent

fun Agent.Companion.fragmentMapper(): (LoanPartnerFragment) -> Agent = Agent.AgentFromVoa
fun Agent.Companion.jsonParser(): (JSONObject) -> Agent = PARSER

fun LoanMilestone.Companion.fragmentMapper(): (LoanMilestoneFragment) -> LoanMilestone = mapper
fun LoanMilestone.Companion.jsonParser(): (JSONObject) -> LoanMilestone = parser

/**
 * The mapper takes a nullable Address and returns a non-null LoanProperty, so a loan without an
 * address still maps.
 */
fun LoanProperty.Companion.fragmentMapper(): (Address?) -> LoanProperty = fromAddress
fun LoanProperty.Companion.jsonParser(): (JSONObject) -> LoanProperty = fromJson

/**
 * The fully qualified loan.graphql.LoanFragment is needed because the plain name LoanFragment in
 * this package resolves to the Agent alias above.
 */
fun RateInfo.CREATOR.fragmentMapper(): (loan.graphql.LoanFragment) -> RateInfo = fromFields
fun RateInfo.CREATOR.jsonParser(): (JSONObject) -> RateInfo = fromJson

fun LoanDetailKeyValue.KeyValueFactories.fragmentMapper(): (LoanDetailSectionFragment) -> LoanDetailKeyValue = fromFormMapper
fun LoanDetailKeyValue.KeyValueFactories.jsonParser(): (JSONObject) -> LoanDetailKeyValue = fromJsonMapper

fun BorrowerPair.BorrowerPairFactories.fragmentMapper(): (BorrowerPairFragment) -> BorrowerPair = fromFormMapper

fun LoanBorrower.Companion.fragmentMapper(): (BorrowerRecord) -> LoanBorrower = FROM_MODEL
fun LoanBorrower.Companion.jsonParser(): (JSONObject) -> LoanBorrower = FROM_JSON

/**
 * The task count may be null, and the mapper still returns a non-null PartnerTaskCount.
 */
fun PartnerTaskCount.Companion.appUserMapper(): (EvidenceOfInsuranceTaskWrapper.PartnerLoanTaskCount?) -> PartnerTaskCount =
    taskStatusParser
fun PartnerTaskCount.Companion.jsonParser(): (JSONObject) -> PartnerTaskCount = PartnerTaskCount.jsonParser

fun LoanDoc.CREATOR.jsonParser(): (JSONObject) -> LoanDoc = JSON_TO_LOAN_DOC
fun LoanDocFolder.CREATOR.jsonParser(): (JSONObject) -> LoanDocFolder = getJsonParser()
fun Appraisal.Companion.jsonParser(): (JSONObject) -> Appraisal = Appraisal.jsonParser
