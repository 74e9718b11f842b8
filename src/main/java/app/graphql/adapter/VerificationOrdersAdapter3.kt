package app.graphql.adapter

import app.graphql.GetVerificationOrderReportJsonQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object VerificationOrdersAdapter3 : Adapter<GetVerificationOrderReportJsonQuery.UserLoanApp> {
    /**
     * The order here must match the when branches: 0 is id, 1 is guid, 2 is verification_orders.
     */
    private val RESPONSE_NAMES = listOf("id", "guid", "verification_orders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVerificationOrderReportJsonQuery.UserLoanApp {
      var id: String? = null
      var guid_: String? = null
      var verificationOrders: List<GetVerificationOrderReportJsonQuery.VerificationOrder>? = null
      // Reads until an unmatched name. verification_orders may be missing and stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> guid_ = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> verificationOrders =
              Adapters.b(Adapters.a(Adapters.b(Adapters.c(TypenameObjectAdapter,
              true)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and guid are required. If either key never arrived, !! throws NullPointerException
      // here, after the loop has already finished reading.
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
      // id and guid are written with the same StringAdapter used to read them.
      writer.o1("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.o1("guid")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.o1("verification_orders")
      Adapters.b(Adapters.a(Adapters.b(Adapters.c(TypenameObjectAdapter,
          true)))).toJson(writer, customScalarAdapters, value.verificationOrders)
    }
  }
