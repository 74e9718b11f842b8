/*
 * Models one finding message whose every field is nullable, with a single message line, table rows
 * built from Column cells, and numbered name/value parameters.
 */
package loan.graphql

data class AusFindingMessageType(
  val lender_message_line: Lender_message_line?,
  val lender_message_table_row: List<Lender_message_table_row>?,
  val lender_parameter: List<Lender_parameter>?,
  val message_id: Int?,
  val message_name: String?,
  val message_type: String?,
  val message_sub_type1: String?,
  val message_sub_type2: String?,
  val message_structure: String?,
) {
  data class Lender_message_line(
    val text: String?,
  )

  data class Lender_message_table_row(
    val column: List<Column>?,
  )

  data class Lender_parameter(
    val parameter_number: Int?,
    val parameter_name: String?,
    val parameter_value: String?,
  )

  /**
   * One cell of a table row, holding its text as value.
   */
  data class Column(
    val value: String?,
  )
}
