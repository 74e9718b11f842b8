/*
 * Describes the variable-free hermesSyncStatus query. The document fixes mostRecentRequest to true
 * and spreads HermesSyncFragment, which selects state, createdAt and updatedAt.
 * HermesSyncRequestQueryAdapter, wrapped by obj(), turns the response into HermesSyncStatusData,
 * whose optional HermesSyncRequestQuery keeps the __typename and the fragment object side by side.
 */
package app.graphql

import app.graphql.adapter.HermesSyncRequestQueryAdapter
import loan.graphql.HermesSyncFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// query returns a HermesSyncRequestQuery based on the most recent request
class HermesSyncStatusQuery() : Query<HermesSyncStatusQuery.HermesSyncStatusData> {
    companion object {
        val document =
            "query hermesSyncStatus { hermesSyncRequestQuery(mostRecentRequest: true) { __typename ...HermesSyncFragment } }  fragment HermesSyncFragment on HermesSyncRequest { state createdAt updatedAt }"
    }

    /**
     * The only argument is a literal written into the document, so there is no variable to write.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
    }

    override fun adapter(): Adapter<HermesSyncStatusData> = HermesSyncRequestQueryAdapter.obj()

    override fun document(): String = document

    override fun id(): String = "8a0cbfe5ce68f80b930e9c0186e6258f87f80d77475fd66c17e7e25a82859ce3"

    override fun name(): String = "hermesSyncStatus"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    /**
     * The query has no properties, so all instances compare equal by class and share one hash.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return this::class == other::class
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    /**
     * hermesSyncRequestQuery is null when the server returns no request object.
     */
    class HermesSyncStatusData(
        val hermesSyncRequestQuery: HermesSyncRequestQuery?
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is HermesSyncStatusData) {
                return false
            }
            if (hermesSyncRequestQuery != other.hermesSyncRequestQuery) {
                return false
            }
            return true
        }

        override fun hashCode() = hermesSyncRequestQuery?.hashCode() ?: 0

        override fun toString() =
            "Data(hermesSyncRequestQuery=$hermesSyncRequestQuery)"
    }

    /**
     * typename holds the response's __typename, and the fragment fields stay together as one
     * object of the fragment type from the loan.graphql package.
     */
    class HermesSyncRequestQuery(
      val typename: String,
      val hermesSyncFragment: loan.graphql.HermesSyncFragment,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is HermesSyncRequestQuery) {
                return false
            }
            if (typename != other.typename) {
                return false
            }
            if (hermesSyncFragment != other.hermesSyncFragment) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // A type-name hash h and fragment hash f give 31 * h + f.
            var result = typename.hashCode()
            result = 31 * result + hermesSyncFragment.hashCode()
            return result
        }

        /**
         * The type name is printed under its GraphQL name __typename.
         */
        override fun toString() =
            "HermesSyncRequestQuery(__typename=$typename, hermesSyncFragment=$hermesSyncFragment)"
    }
}
