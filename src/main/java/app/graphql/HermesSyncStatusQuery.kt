package app.graphql

import app.graphql.adapter.HermesSyncRequestQueryAdapter
import i6.b_2
import i6.d_2
import i6.e0_2
import i6.i0_2
import i6.p_2
import loan.graphql.HermesSyncFragment
import m6.g_2

// query returns a HermesSyncRequestQuery based on the most recent request
class HermesSyncStatusQuery() : i0_2<HermesSyncStatusQuery.HermesSyncStatusData> {
    /**
     * mostRecentRequest is fixed to true inside the document, which is why the query takes no
     * variables. The fragment definition must stay in the same string for the spread to resolve.
     */
    companion object {
        val document =
            "query hermesSyncStatus { hermesSyncRequestQuery(mostRecentRequest: true) { __typename ...HermesSyncFragment } }  fragment HermesSyncFragment on HermesSyncRequest { state createdAt updatedAt }"
    }

    /**
     * Empty because the document has no variables to write.
     */
    override fun a(
        writer: g_2,
        customScalarAdapters: p_2
    ) {
    }

    override fun b(): b_2<HermesSyncStatusData> = d_2.d(HermesSyncRequestQueryAdapter, false, 1, null)

    override fun c(): String = document

    override fun id(): String = "8a0cbfe5ce68f80b930e9c0186e6258f87f80d77475fd66c17e7e25a82859ce3"

    override fun name(): String = "hermesSyncStatus"

    /**
     * Stateless, so equality depends on the class alone and hashCode matches it.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return this::class == other::class
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    /**
     * A null hermesSyncRequestQuery must be handled before the fragment fields are read.
     */
    class HermesSyncStatusData(
        val hermesSyncRequestQuery: HermesSyncRequestQuery?
    ) : e0_2.a_2 {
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
     * Holds __typename plus the HermesSyncFragment fields (state, createdAt, updatedAt) in one
     * object. Both parts count toward equality and hash.
     */
    class HermesSyncRequestQuery(
        val __typename: String,
        val hermesSyncFragment: HermesSyncFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is HermesSyncRequestQuery) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            if (hermesSyncFragment != other.hermesSyncFragment) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + hermesSyncFragment.hashCode()
            return result
        }

        override fun toString() =
            "HermesSyncRequestQuery(__typename=$__typename, hermesSyncFragment=$hermesSyncFragment)"
    }
}
