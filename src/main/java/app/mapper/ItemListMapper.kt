/*
 * Turns the servicer's loan document definitions response into a DocDefinition list with one entry
 * per node, even a null one; absent names or descriptions become empty strings, and a null
 * anywhere along the path gives an empty list.
 */
package app.mapper

import app.docs.DocDefinition
import app.graphql.ServicerLoanDocDefinitionsQuery
import com.apollographql.apollo3.api.ApolloResponse

fun ApolloResponse<ServicerLoanDocDefinitionsQuery.Data>.toitems(): List<DocDefinition> {
    val list = mutableListOf<DocDefinition>()

    val definitions = data?.servicerProfile?.effectiveLoanDocDefinitions?.nodes ?: return list

    definitions.forEach {
        list.add(
            DocDefinition(
                name = it?.paginatedServicerLoanDocDefinitionFragment?.name ?: "",
                description = it?.paginatedServicerLoanDocDefinitionFragment?.description ?: "",
            )
        )
    }

    return list
}
