package app.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * The root field that Apollo's Executable asks of every operation: the operation's root type
 * ("Query" or "Mutation") with no compiled selections.
 */
internal fun operationRootField(rootType: String): CompiledField =
  CompiledField.Builder("data", ObjectType.Builder(rootType).build()).build()
