/*
 * An Action that wraps an Apollo request for operation data D.
 */
package app.message

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation

class ExecuteRequest<D : Operation.Data>(val request: ApolloRequest<D>) : Action
