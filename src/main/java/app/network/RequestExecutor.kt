/*
 * Runs an Apollo request as a Flow of responses, with dispose() to release whatever the
 * implementation holds.
 */
package app.network

import kotlinx.coroutines.flow.Flow
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation

interface RequestExecutor {

    fun <D: Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>>

    fun dispose()

}
