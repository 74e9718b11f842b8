package loan.graphql

import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

internal object CompanyAdapter : Adapter<User> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "company"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
    var company: Company? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // company may be null or absent, and NameAdapter3 only runs on a non-null object.
        0 -> company = Adapters.nullable(Adapters.obj(NameAdapter3)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A User is still built when the company key never appeared, with company left null.
    return User(
      company = company
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: User,
  ) {
    writer.name("company")
    Adapters.nullable(Adapters.obj(NameAdapter3)).toJson(writer, customScalarAdapters,
        value.company)
  }
}
