package app.credit.auth

import app.api.ApiServices
import com.apollographql.apollo3.ApolloClient
import com.ralmetia.core.controllers.SNBaseViewModel

// The GraphQL client as the credit view model reaches it.
internal val SNBaseViewModel.graphQLManager: ApiServices get() = snServiceProvider
internal val ApiServices.apolloClient: ApolloClient get() = graphQlClient
