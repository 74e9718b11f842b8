package app.graphql.fragment

/** The AusFindingsSummaryType fragment under its GraphQL name; the model is loan.graphql's LoanTermsWrapper. */
typealias AusFindingsSummaryType = loan.graphql.LoanTermsWrapper
