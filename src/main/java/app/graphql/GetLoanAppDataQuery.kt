/*
 * Defines one GraphQL read for Apollo Kotlin. Given a guid, it fetches a user_loan_app record's
 * preapp and prequal sent dates and its note. Apollo calls serializeVariables to write guid into
 * the request, then parses the response through adapter() into Data, whose nested classes mirror
 * the selection set in queryText.
 */
package app.graphql

import app.graphql.adapter.GuidInputAdapter
import app.graphql.adapter.UserLoanAppAdapter4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import java.util.Date

/**
 * guid is a required non-null String because queryText declares $guid as ID!, so the query cannot
 * be built without it.
 */
data class GetLoanAppDataQuery(
  val guid: String,
) : Query<GetLoanAppDataQuery.Data> {
  public override fun name(): String = "getLoanAppData"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  public override fun id(): String = "41538dcf109639f5497e054fe628378312d028724b22737557e51cc845ca7697"

  public override fun document(): String = QueryDocument.queryText()

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GuidInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = UserLoanAppAdapter4.obj()

  public data class Data(
    val userLoanApp: UserLoanApp?,
  ) : Query.Data

  public data class UserLoanApp(
    public val preappSentDate: Date?,
    public val prequalSentDate: Date?,
    public val userLoanAppNote: UserLoanAppNote?,
  )

  /**
   * updatedAt is non-null while note is nullable, so a UserLoanAppNote can hold a missing note but
   * cannot exist without an update time.
   */
  public data class UserLoanAppNote(
    val note: String?,
    val updatedAt: java.util.Date,
  )

  public companion object QueryDocument {
    public fun queryText(): String = "query getLoanAppData(\$guid: ID!) { user_loan_app(guid: \$guid) { preapp_sent_date prequal_sent_date user_loan_app_note { note updated_at } } }"
  }
}
