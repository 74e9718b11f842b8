package app.graphql

import app.graphql.adapter.GuidInputAdapter4
import app.graphql.adapter.LoanDocAdapter
import i6.b_2
import i6.d_2
import i6.e0_2
import i6.i0_2
import i6.p_2
import m6.g_2

data class LoanDocUrlQuery(
    val guid: String,
) : i0_2<LoanDocUrlQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = "loanDocUrl"

    override fun c(): String = OPERATION_DOCUMENT

    override fun b(): b_2<Data> = d_2.d(LoanDocAdapter, false, 1, null)

    override fun a(
        writer: g_2,
        customScalarAdapters: p_2,
    ) {
        GuidInputAdapter4.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Both loan_doc and its image_url are nullable, so a caller reaching for the URL must check
     * two levels before using it.
     */
    data class Data(
        val loan_doc: Loan_doc?,
    ) : e0_2.a_2

    data class Loan_doc(
        val image_url: String?,
    )

    companion object Document {
        const val OPERATION_ID: String = "3f79e63d2f2b708155e28b3b4f4331d3a72824059da32792b828fff587dd3eaa"
        /**
         * The backslash stops Kotlin from reading $guid as a string template.
         */
        val OPERATION_DOCUMENT: String
            get() = "query loanDocUrl(\$guid: ID!) { loan_doc(guid: \$guid) { image_url } }"
    }
}
