/*
 * Converts a TaskCardFragment to and from Apollo JSON. fromJson reads whatever name/value pairs
 * the reader is positioned on, assigns each by its index in RESPONSE_NAMES, and stops at the first
 * unmatched name. It then builds the fragment and enforces the required fields. toJson writes all
 * fourteen fields, nulls included, in the same order, so output from toJson reads back through
 * fromJson. Neither method opens or closes a JSON object, so the caller must already have one
 * open.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TaskCardAdapter : Adapter<TaskCardFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskCardFragment {
    var typename: String? = null
    var title: String? = null
    var subtitle: String? = null
    var icon: String? = null
    var accentColor: String? = null
    var action: String? = null
    var urgent: Boolean? = null
    var taskStatus: String? = null
    var actionIcon: String? = null
    var guid: String? = null
    var guidType: String? = null
    var activationRoute: String? = null
    var taskDetail: TaskCardFragment.TaskDetail? = null
    var unactionableText: String? = null

    while (true) {
      // Indexes follow RESPONSE_NAMES. For example, index 3 is "taskCardFragmentIcon", which fills
      // icon, and index 8 fills actionIcon.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> icon = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> accentColor = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> action = StringAdapter.fromJson(reader, customScalarAdapters)
        // urgent, taskStatus, guid, activationRoute, taskDetail and unactionableText accept JSON
        // null. The other eight fields go through the non-null StringAdapter.
        6 -> urgent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> taskStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> actionIcon = StringAdapter.fromJson(reader, customScalarAdapters)
        9 -> guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> guidType = StringAdapter.fromJson(reader, customScalarAdapters)
        11 -> activationRoute = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // taskDetail is a nested object and is decoded by TypenameWrapperAdapter wrapped with
        // obj(true). nullable() lets a JSON null give a null taskDetail instead of calling that
        // adapter.
        12 -> taskDetail = TypenameWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        13 -> unactionableText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The eight !! fields are __typename, title, subtitle, icon, accentColor, action, actionIcon
    // and guidType. If any of them was never read, construction throws a NullPointerException.
    return TaskCardFragment(
      __typename = typename!!,
      title = title!!,
      subtitle = subtitle!!,
      icon = icon!!,
      accentColor = accentColor!!,
      action = action!!,
      urgent = urgent,
      taskStatus = taskStatus,
      actionIcon = actionIcon!!,
      guid = guid,
      guidType = guidType!!,
      activationRoute = activationRoute,
      taskDetail = taskDetail,
      unactionableText = unactionableText
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskCardFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    // The property icon is stored under the key "taskCardFragmentIcon", the same key fromJson
    // expects, so round trips keep the value.
    writer.name("taskCardFragmentIcon")
    StringAdapter.toJson(writer, customScalarAdapters, value.icon)
    writer.name("accentColor")
    StringAdapter.toJson(writer, customScalarAdapters, value.accentColor)
    writer.name("action")
    StringAdapter.toJson(writer, customScalarAdapters, value.action)
    writer.name("urgent")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.urgent)
    writer.name("taskStatus")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.taskStatus)
    // actionIcon likewise uses the key "taskCardFragmentActionIcon", matching index 8 in
    // RESPONSE_NAMES.
    writer.name("taskCardFragmentActionIcon")
    StringAdapter.toJson(writer, customScalarAdapters, value.actionIcon)
    writer.name("guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("guidType")
    StringAdapter.toJson(writer, customScalarAdapters, value.guidType)
    writer.name("activationRoute")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.activationRoute)
    writer.name("taskDetail")
    // This uses the same wrapped adapter as fromJson, so a null taskDetail is written as JSON
    // null.
    TypenameWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.taskDetail)
    writer.name("unactionableText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unactionableText)
  }

  /**
   * The list position is the index that fromJson switches on. Inserting a name shifts every later
   * index, so the when branches must change with it.
   */
  private val RESPONSE_NAMES = listOf(
    "__typename",
    "title",
    "subtitle",
    "taskCardFragmentIcon",
    "accentColor",
    "action",
    "urgent",
    "taskStatus",
    "taskCardFragmentActionIcon",
    "guid",
    "guidType",
    "activationRoute",
    "taskDetail",
    "unactionableText"
  )
}
