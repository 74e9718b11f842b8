/*
 * Sort instruction pairing one orderable contact field with a direction; both are required.
 */
package app.hermes

data class HermesContactsQueryOrdering(
        val field: HermesContactsQueryOrderableFields, 
        val direction: OrderDirection
)
