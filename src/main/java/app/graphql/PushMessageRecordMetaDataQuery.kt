/*
 * Describes a GraphQL query that reads, under the current user, the unread count, total count and
 * subtitle of push message records, optionally narrowed by a loan guid and a loan application
 * guid. Both variables are Apollo Optional values that default to Absent, so a caller may supply
 * none, one or both. serializeVariables passes this object to LoanGuidsInputAdapter2 to write
 * them, and the object adapter from adapter() parses the reply into Data, User and
 * PushMessageRecordService.
 */
package app.graphql

import app.graphql.adapter.LoanGuidsInputAdapter2
import app.graphql.adapter.UserAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.PushMessageRecordMetaData
import java.io.IOException

/**
 * Optional.Absent leaves a variable out of the request, while Optional.Present(null) sends an
 * explicit null; the document declares both as nullable ID, so either form is accepted.
 */
public class PushMessageRecordMetaDataQuery(
  public val loanGuid: Optional<String?> = Optional.Absent,
  public val loanAppGuid: Optional<String?> = Optional.Absent,
) : Query<PushMessageRecordMetaDataQuery.Data> {
  public override fun document(): String = DOCUMENT

  public override fun name(): String = "PushMessageRecordMetaData"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  public override fun id(): String = "79d554793b2fcc6425f92d38c5b26abf3966bc48980717bd6fcd4fe85ea6362b"

  /**
   * Compares the Optional wrappers themselves, so a query built with Absent is not equal to one
   * built with Present(null), although neither carries a guid.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PushMessageRecordMetaDataQuery) return false
    if (loanGuid != other.loanGuid) return false
    if (loanAppGuid != other.loanAppGuid) return false
    return true
  }

  /**
   * Hashes the same two wrappers equals compares, so Absent and Present(null) may hash differently
   * too.
   */
  public override fun hashCode(): Int {
    var result = loanGuid.hashCode()
    result = 31 * result + loanAppGuid.hashCode()
    return result
  }

  public override fun toString(): String =
      "PushMessageRecordMetaDataQuery(loanGuid=$loanGuid, loanAppGuid=$loanAppGuid)"

  public override fun adapter(): Adapter<Data> = UserAdapter.obj()

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoanGuidsInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  public companion object {
    public val DOCUMENT: String
      get() = "query PushMessageRecordMetaData(\$loanGuid: ID, \$loanAppGuid: ID) { user { push_message_record_service(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) { __typename ...PushMessageRecordMetaData } } }  fragment PushMessageRecordMetaData on PushMessageRecordService { unread_count total_count subtitle }"
  }

  public data class User(
    val pushMessageRecordService: PushMessageRecordService,
  )

  public data class PushMessageRecordService(
    public val __typename: String,
    public val pushMessageRecordMetaData: PushMessageRecordMetaData,
  )

  /**
   * user is nullable, so a reply whose user field is null still parses, while
   * pushMessageRecordService below is non-null once a user is present.
   */
  public data class Data(
    public val user: User?,
  ) : Query.Data
}
