package app.graphql.adapter

import app.graphql.GetChatWsUrlQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/** Reads and writes [GetChatWsUrlQuery.GetChatWsUrlWsServer]. */
public object ConnectionUrlAdapter: b_2<GetChatWsUrlQuery.GetChatWsUrlWsServer> {
  private val RESPONSE_NAMES: List<String> = listOf("connection_url")

  /**
   * Loops until X0 returns anything other than 0. If a response has no connection_url, the
   * non-null assertion throws NullPointerException.
   */
  public override fun a(reader: f_2, customScalarAdapters: p_2):
      GetChatWsUrlQuery.GetChatWsUrlWsServer {
    var connectionUrl: String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> connectionUrl = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetChatWsUrlQuery.GetChatWsUrlWsServer(
      connectionUrl = connectionUrl!!
    )
  }

  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: GetChatWsUrlQuery.GetChatWsUrlWsServer
  ) {
    writer.o1("connection_url")
    d_2.a.b(writer, customScalarAdapters, value.connectionUrl)
  }
}
