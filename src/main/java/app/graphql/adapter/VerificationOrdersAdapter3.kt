/*
 * Converts the loan application object of GetVerificationOrderReportJsonQuery, which holds id,
 * guid and an optional list of verification orders. fromJson collects the three fields in any key
 * order, then requires id and guid when building the result. toJson writes all three keys in a
 * fixed order. Each order is a buffered object read by TypedFragmentWithFieldAdapter.
 */
package app.graphql.adapter

import app.graphql.GetVerificationOrderReportJsonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VerificationOrdersAdapter3 : Adapter<GetVerificationOrderReportJsonQuery.UserLoanApp> {
    /**
     * "id" maps to index 0, "guid" to 1 and "verification_orders" to 2 in the when below.
     */
    private val RESPONSE_NAMES = listOf("id", "guid", "verification_orders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVerificationOrderReportJsonQuery.UserLoanApp {
      var id: String? = null
      var guid_: String? = null
      var verificationOrders: List<GetVerificationOrderReportJsonQuery.VerificationOrder>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> guid_ = StringAdapter.fromJson(reader, customScalarAdapters)
          // Only the list itself may be null. Its entries are read as non-null objects, and none
          // are filtered out.
          2 -> verificationOrders =
              TypedFragmentWithFieldAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and guid are required: if either key never appeared, its !! throws
      // NullPointerException.
      return GetVerificationOrderReportJsonQuery.UserLoanApp(
        id = id!!,
        guid = guid_!!,
        verificationOrders = verificationOrders
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetVerificationOrderReportJsonQuery.UserLoanApp
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("verification_orders")
      // Writing wraps each order in nullable(), which writes the non-null orders as plain objects.
      TypedFragmentWithFieldAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.verificationOrders)
    }
  }
