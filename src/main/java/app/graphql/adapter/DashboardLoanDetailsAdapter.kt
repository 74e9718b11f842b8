/*
 * Maps the Data root of TalreDorLoanDetailsQuery, a required list of dashboard loan details, to
 * and from JSON. Each list element is an object parsed by ProfileTypenameAdapter inside a buffered
 * obj wrapper.
 */
package app.graphql.adapter

import app.graphql.TalreDorLoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Includes literal "response_name" values sent in the request document for this type:
 * ---
 * dashboardLoanDetails
 */
public object DashboardLoanDetailsAdapter : Adapter<TalreDorLoanDetailsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("dashboardLoanDetails")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TalreDorLoanDetailsQuery.Data {
    var dashboardLoanDetails: List<TalreDorLoanDetailsQuery.DashboardLoanDetail>? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // There is no nullable() wrapper, so both the list and its elements must be non-null.
        // obj(true) buffers each element object before ProfileTypenameAdapter reads it.
        0 -> dashboardLoanDetails =
            ProfileTypenameAdapter.obj(true).list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // If dashboardLoanDetails never appeared, the !! throws NullPointerException. An empty array
    // is valid and gives an empty list.
    return TalreDorLoanDetailsQuery.Data(
      dashboardLoanDetails = dashboardLoanDetails!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TalreDorLoanDetailsQuery.Data,
  ) {
    writer.name("dashboardLoanDetails")
    ProfileTypenameAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.dashboardLoanDetails)
  }
}
