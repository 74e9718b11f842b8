package app.mapper

import app.docs.DocDefinition
import app.graphql.ServicerLoanDocDefinitionsQuery
import com.apollographql.apollo3.api.ApolloResponse

/** The servicer's document definitions as name and description (an empty one when none); null entries are left out. */
fun ApolloResponse<ServicerLoanDocDefinitionsQuery.Data>.toItems(): List<DocDefinition> =
    data?.servicerProfile?.effectiveLoanDocDefinitions?.nodes.orEmpty().mapNotNull { node ->
        node?.paginatedServicerLoanDocDefinitionFragment?.let { DocDefinition(it.name, it.description.orEmpty()) }
    }
