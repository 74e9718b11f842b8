package app.graphql.adapter

import app.adapter.NamedInputAdapter
import app.graphql.CreateBorrowerTasksMutation
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import i6.Optional
import m6.JsonReader
import m6.JsonWriter

object TaskInputAdapter3 : Adapter<CreateBorrowerTasksMutation> {
  /**
   * This type is only written out as variables, so reading it always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateBorrowerTasksMutation = error("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateBorrowerTasksMutation
  ) {
    // An absent optional gets no key at all, while Present(null) writes an explicit null. The
    // receiver can tell the two apart.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters,
          value.loanGuid)
    }
    // tasks is not optional and is always written, each element through NamedInputAdapter.
    writer.name("tasks")
    Adapters.list(Adapters.obj(NamedInputAdapter)).toJson(writer, customScalarAdapters,
        value.tasks)
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters,
          value.appUserGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters,
          value.loanAppGuid)
    }
    if (value.borrowerID is Optional.Present) {
      writer.name("borrowerID")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters,
          value.borrowerID)
    }
  }
}
