package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import java.util.Date

// Reads and writes the fields of a disclosure node.
public object DisclosureAdapter : Adapter<AssigneeContact.DisclosureNode> {
  /**
   * Each position is the selectName index used below. For example, "disclosuresPackage" is 9 and
   * "assignee" is 12. toJson writes the same names in this order.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "disclosuresGuid",
    "disclosuresName",
    "disclosuresCompleted",
    "disclosuresActionType",
    "disclosuresSublabel",
    "disclosuresDueAt",
    "disclosuresCompletedAt",
    "disclosuresStartedAt",
    "disclosureStatus",
    "disclosuresPackage",
    "disclosuresUserAssignments",
    "entity",
    "assignee",
  )

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AssigneeContact.DisclosureNode {
    // Local names drop the "disclosures" prefix; the constructor below maps disclosurePackage back
    // to disclosuresPackage.
    var guid: String? = null
    var name: String? = null
    var completed: Boolean? = null
    var actionType: String? = null
    var sublabel: String? = null
    var dueAt: Date? = null
    var completedAt: Date? = null
    var startedAt: Date? = null
    var status: String? = null
    var disclosurePackage: AssigneeContact.DisclosurePackageRef? = null
    var userAssignments: List<Assignment?>? = null
    var entity: AssigneeContact.DisclosureEntity? = null
    var assignee: AssigneeContact.AssigneeContactData? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> completed = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> actionType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> sublabel = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // All three dates use the adapter registered in customScalarAdapters for the date-time
        // type. It is wrapped in nullable so a JSON null gives a null Date.
        5 -> dueAt = Adapters.nullable(
            customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()))
            .fromJson(reader, customScalarAdapters)
        6 -> completedAt = Adapters.nullable(
            customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()))
            .fromJson(reader, customScalarAdapters)
        7 -> startedAt = Adapters.nullable(
            customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()))
            .fromJson(reader, customScalarAdapters)
        // The key for this index is "disclosureStatus", without the "s" the other keys carry;
        // toJson writes the same spelling.
        8 -> status = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> disclosurePackage = Adapters.nullable(Adapters.obj(
            DisclosurePackageRefAdapter)).fromJson(reader, customScalarAdapters)
        // Nulls are allowed at two levels: the whole list may be null, and so may any single
        // assignment in it.
        10 -> userAssignments = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(
            AssignmentAdapter)))).fromJson(reader, customScalarAdapters)
        11 -> entity = Adapters.nullable(Adapters.obj(
            EntityAdapter)).fromJson(reader, customScalarAdapters)
        12 -> assignee = Adapters.nullable(Adapters.obj(
            AssigneeAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // guid and completed are required, and either one missing throws at its !!. Every other field
    // may be null.
    return AssigneeContact.DisclosureNode(
      guid = guid!!,
      name = name,
      completed = completed!!,
      actionType = actionType,
      sublabel = sublabel,
      dueAt = dueAt,
      completedAt = completedAt,
      startedAt = startedAt,
      status = status,
      disclosuresPackage = disclosurePackage,
      userAssignments = userAssignments,
      entity = entity,
      assignee = assignee,
    )
  }

  /**
   * Writes all thirteen fields, null ones included, without opening or closing the object; the
   * caller does that.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: AssigneeContact.DisclosureNode) {
    writer.name("disclosuresGuid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("disclosuresName")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("disclosuresCompleted")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.completed)

    writer.name("disclosuresActionType")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionType)

    writer.name("disclosuresSublabel")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.sublabel)

    writer.name("disclosuresDueAt")
    Adapters.nullable(customScalarAdapters
        .responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType())).toJson(writer,
        customScalarAdapters, value.dueAt)

    writer.name("disclosuresCompletedAt")
    Adapters.nullable(customScalarAdapters
        .responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType())).toJson(writer,
        customScalarAdapters, value.completedAt)

    writer.name("disclosuresStartedAt")
    Adapters.nullable(customScalarAdapters
        .responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType())).toJson(writer,
        customScalarAdapters, value.startedAt)

    writer.name("disclosureStatus")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)

    writer.name("disclosuresPackage")
    Adapters.nullable(Adapters.obj(DisclosurePackageRefAdapter)).toJson(writer, customScalarAdapters,
        value.disclosuresPackage)

    writer.name("disclosuresUserAssignments")
    Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(AssignmentAdapter)))).toJson(writer,
        customScalarAdapters, value.userAssignments)

    writer.name("entity")
    Adapters.nullable(Adapters.obj(EntityAdapter)).toJson(writer, customScalarAdapters,
        value.entity)

    writer.name("assignee")
    Adapters.nullable(Adapters.obj(AssigneeAdapter)).toJson(writer, customScalarAdapters,
        value.assignee)
  }
}
