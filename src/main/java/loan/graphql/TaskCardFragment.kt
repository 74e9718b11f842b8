/*
 * Holds one task card's display text, icon, colour and action fields, plus optional status, guid,
 * route and a TaskDetail that carries a DisclosuresFragment.
 */
package loan.graphql

data class TaskCardFragment(
  val __typename: String,
  val title: String,
  val subtitle: String,
  val icon: String,
  val accentColor: String,
  val action: String,
  val urgent: Boolean?,
  val taskStatus: String?,
  val actionIcon: String,
  val guid: String?,
  val guidType: String,
  val activationRoute: String?,
  val taskDetail: TaskDetail?,
  val unactionableText: String?
) {
  data class TaskDetail(
    val __typename: String,
    val loanDetailsDisclosuresFragment: DisclosuresFragment,
  )
}
