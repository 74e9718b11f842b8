/*
 * An Action that also carries an Apollo request, as its own type.
 */
package app.message

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation

class SubmitRequest<D : Operation.Data>(val request: ApolloRequest<D>) : Action
