/*
 * Describes a GraphQL query that lists an app user's document folders, each with its documents.
 * The user guid is optional and defaults to Optional.Absent. LoanDocFoldersForAppUserAdapter
 * writes the variables, and AppUserAdapter6 reads the reply into Data. Data.appUser holds a
 * LoanDocFolders wrapper with a nullable list of nullable folders.
 */
package app.graphql

import app.graphql.adapter.LoanDocFoldersForAppUserAdapter
import app.graphql.adapter.AppUserAdapter6
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.LoanDocFolderFragment

data class LoanDocFoldersForAppUserQuery(
  val appUserGuid: Optional<String?> = Optional.Absent,
) : Query<LoanDocFoldersForAppUserQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variables are written by LoanDocFoldersForAppUserAdapter. The response is read by
    // AppUserAdapter6, whose name is nearly the same.
    LoanDocFoldersForAppUserAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AppUserAdapter6.obj()

  data class LoanDocFolder(
    val typename: String,
    val loanDocFolderFragment: LoanDocFolderFragment,
  )

  /**
   * Shapes app_user with a nullable list of non-null folders, unlike LoanDocFolders below, whose
   * list entries may be null.
   */
  data class App_user(
    val loan_doc_folders: List<LoanDocFolder>?,
  )

  data class Data(
    val appUser: LoanDocFolders?,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "394319164b650dc224c1ef8a42750cd78646846c980bcd93a8047dd2422d5fe1"

    /**
     * Both fragment definitions are sent. LoanDocFolderFragment spreads LoanDocFragment for each
     * entry in loan_docs, so removing either definition would leave a spread with no matching
     * fragment.
     */
    val OPERATION_DOCUMENT: String =
        "query loanDocFoldersForAppUser(\$appUserGuid: ID) { app_user(guid: \$appUserGuid) { loan_doc_folders { __typename ...LoanDocFolderFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }"

    val OPERATION_NAME: String = "loanDocFoldersForAppUser"
  }
  data class LoanDocFolders(
    val loanDocFolders: List<LoanDocFolder?>?,
  )
}
