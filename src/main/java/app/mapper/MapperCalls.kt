package app.mapper

import app.loan.Appraisal
import loan.graphql.CompleteActivityDetails

/** An appraisal from an activity feed task's appraisal argument. */
val Appraisal.Companion.fromGraphqlParser: (CompleteActivityDetails.OnAppraisal) -> Appraisal get() = operationParser
