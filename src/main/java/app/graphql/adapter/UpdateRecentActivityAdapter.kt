package app.graphql.adapter

import app.graphql.UpdateUserRecentActivityMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/** Reads and writes [UpdateUserRecentActivityMutation.Data]. */
public object UpdateRecentActivityAdapter:
    b_2<UpdateUserRecentActivityMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("update_recent_activity")

  public override fun a(reader: f_2, customScalarAdapters: p_2):
      UpdateUserRecentActivityMutation.Data {
    // This field is optional. It stays null when update_recent_activity is absent, and Data is
    // built without an assertion. The wrapper chain around SuccessMessageAdapter must match
    // between read and write.
    var updateRecentActivity: UpdateUserRecentActivityMutation.UpdateRecentActivity? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> updateRecentActivity = d_2.b(d_2.c(SuccessMessageAdapter, false)).a(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return UpdateUserRecentActivityMutation.Data(
      updateRecentActivity = updateRecentActivity
    )
  }

  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: UpdateUserRecentActivityMutation.Data
  ) {
    writer.o1("update_recent_activity")
    d_2.b(d_2.c(SuccessMessageAdapter, false)).b(writer, customScalarAdapters,
        value.updateRecentActivity)
  }
}
