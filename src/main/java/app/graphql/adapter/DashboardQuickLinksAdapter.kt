/*
 * Parses and writes the top-level Data of TalreDorQuickLinksQuery. Its one field,
 * dashboardQuickLinks, is a list of objects, and TypenameProfileFragmentAdapter inside an
 * obj(true) wrapper handles each element.
 */
package app.graphql.adapter

import app.graphql.TalreDorQuickLinksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object DashboardQuickLinksAdapter : Adapter<TalreDorQuickLinksQuery.Data> {
  val FIELD_NAMES: List<String> = listOf("dashboardQuickLinks")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TalreDorQuickLinksQuery.Data {
    var _dashboardQuickLinks: List<TalreDorQuickLinksQuery.DashboardQuickLink>? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        // list() reads the JSON array element by element, so an empty array gives an empty list
        // rather than null.
        0 -> _dashboardQuickLinks = TypenameProfileFragmentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The list is required: if dashboardQuickLinks never appears, !! throws NullPointerException.
    val dashboardQuickLinks_1 = _dashboardQuickLinks!!

    return TalreDorQuickLinksQuery.Data(
        dashboardQuickLinks = dashboardQuickLinks_1
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TalreDorQuickLinksQuery.Data) {
    writer.name("dashboardQuickLinks")
    // This uses the same adapter chain as fromJson, so the array it writes can be read back by
    // this adapter.
    TypenameProfileFragmentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.dashboardQuickLinks)
  }
}
