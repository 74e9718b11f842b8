package loan.graphql

/**
 * Marks the response adapters of this package that were generated from the GraphQL documents.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class GraphQlAdaptersGenerated
