package app.graphql.adapter

import app.graphql.GetPartnersThroughLoanQuery.Loan
import app.graphql.GetPartnersThroughLoanQuery.UserDetails
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PartnersDataAdapter : Adapter<Loan> {
    private val RESPONSE_KEYS = listOf("partners")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Loan {
        var partners: List<UserDetails?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // The result type List<UserDetails?>? allows both a null list and null entries; b
                // uses the same chain to write it.
                0 -> partners = UserDetailsAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Loan(
            partners = partners
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Loan) {
        writer.name("partners")
        UserDetailsAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.partners)
    }

}
