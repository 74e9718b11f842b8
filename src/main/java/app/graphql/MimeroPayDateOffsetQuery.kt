/*
 * Looks up a payDate from the server's lbaWarePayCalendarOffset field for a given pay calendar id
 * and offset. The query holds two Int variables and writes them through
 * PayCalendarOffsetInputAdapter. It parses the reply with LbaWarePayCalendarOffsetAdapter wrapped
 * by obj() and exposes the result as Data, which holds at most one LbaWarePayCalendarOffset.
 */
package app.graphql

import app.graphql.adapter.LbaWarePayCalendarOffsetAdapter
import app.graphql.adapter.PayCalendarOffsetInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

/**
 * Both values are sent as Int!, so any Int is accepted here; the client does no range check.
 */
class MimeroPayDateOffsetQuery(
    val payCalendarId: Int,
    val offset: Int,
) : Query<MimeroPayDateOffsetQuery.Data> {
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        PayCalendarOffsetInputAdapter.toJson(
            writer, customScalarAdapters, this,
        )
    }

    override fun adapter(): Adapter<Data> =
        LbaWarePayCalendarOffsetAdapter.obj()

    override fun document(): String =
        queryDocument()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MimeroPayDateOffsetQuery) return false
        if (payCalendarId != other.payCalendarId) return false
        if (offset != other.offset) return false
        return true
    }

    /**
     * Int.hashCode() returns the value itself, so payCalendarId 3 and offset 2 give 31*3+2 = 95,
     * and equal variables always give equal hashes.
     */
    override fun hashCode(): Int {
        var hashCode = payCalendarId.hashCode()
        hashCode = 31 * hashCode + offset.hashCode()
        return hashCode
    }

    override fun id(): String =
        "70ddefffa889eec19dd8a08c2d534dae124fe491f2df6e7f56c4291d611da04f"

    override fun name(): String =
        "MimeroPayDateOffset"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun toString(): String =
        "MimeroPayDateOffsetQuery(payCalendarId=$payCalendarId, offset=$offset)"

    /**
     * lbaWarePayCalendarOffset is nullable; hashCode maps a null value to 0, and equals treats two
     * nulls as equal.
     */
    class Data(
        val lbaWarePayCalendarOffset: LbaWarePayCalendarOffset?,
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (lbaWarePayCalendarOffset != other.lbaWarePayCalendarOffset) return false
            return true
        }

        override fun hashCode(): Int =
            lbaWarePayCalendarOffset?.hashCode() ?: 0

        override
        fun toString(): String =
            "Data(lbaWarePayCalendarOffset=$lbaWarePayCalendarOffset)"
    }

    /**
     * payDate stays a raw String and this class does no date parsing, so any caller must interpret
     * its format.
     */
    class LbaWarePayCalendarOffset(
        val payDate: String?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LbaWarePayCalendarOffset) return false
            if (payDate != other.payDate) return false
            return true
        }

        override fun hashCode(): Int =
            payDate?.hashCode() ?: 0

        override
        fun toString(): String =
            "LbaWarePayCalendarOffset(payDate=$payDate)"
    }

    /**
     * The variable names and their Int! types in this text match the two constructor properties.
     */
    companion object {
        // GraphQL document sent for this operation
        fun queryDocument(): String =
            "query MimeroPayDateOffset(\$payCalendarId: Int!, \$offset: Int!) " +
                "{ lbaWarePayCalendarOffset(payCalendarId: \$payCalendarId, offset: \$offset) { payDate } }"
    }
}
