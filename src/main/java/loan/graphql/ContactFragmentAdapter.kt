/*
 * Reads and writes a BorrowerRecord from its snake_case JSON fields through Apollo's Adapter
 * interface. fromJson collects each recognised field into a local, then builds the record once the
 * reader reports no further listed name; toJson writes the same ten names back in list order. The
 * nested app_user object goes through FragmentWrapperAdapter, wrapped as a buffered, nullable
 * object adapter. Neither method opens or closes the JSON object, so the caller must position the
 * reader or writer inside it.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContactFragmentAdapter : Adapter<BorrowerRecord> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerRecord {
    // Every field starts null, so a name absent from the JSON stays null; a name seen twice keeps
    // its last value.
    var _firstName: String? = null
    var _lastName: String? = null
    var _mainPhone: String? = null
    var _homePhone: String? = null
    var _cellPhone: String? = null
    var _workPhone: String? = null
    var _email: String? = null
    var _econsentStatus: String? = null
    var _appUser: BorrowerRecord.Borrower? = null
    var _guid: String? = null
    while (true) {
      // selectName returns the index of the next matching name in RESPONSE_FIELDS, so each branch
      // number must match that list's order; for example, 9 is guid.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _mainPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _homePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _cellPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _workPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _econsentStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) reads the whole object into a buffer before handing it to
        // FragmentWrapperAdapter, and nullable() lets a JSON null become a null appUser.
        8 -> _appUser = FragmentWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        9 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // guid is the one required field: if the JSON lacked it, _guid!! throws a NullPointerException
    // here.
    return BorrowerRecord(
      firstName = _firstName,
      lastName = _lastName,
      mainPhone = _mainPhone,
      homePhone = _homePhone,
      cellPhone = _cellPhone,
      workPhone = _workPhone,
      email = _email,
      econsentStatus = _econsentStatus,
      appUser = _appUser,
      guid = _guid!!
    )    
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerRecord) {
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("main_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mainPhone)
    writer.name("home_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.homePhone)
    writer.name("cell_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cellPhone)
    writer.name("work_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.workPhone)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("econsent_status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.econsentStatus)
    writer.name("app_user")
    FragmentWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.appUser)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }

  private val RESPONSE_FIELDS = listOf("first_name", "last_name", "main_phone", "home_phone", "cell_phone", "work_phone", "email", "econsent_status", "app_user", "guid")
}
