/*
 * Holds a report record with refresh and readiness flags and timestamps, plus an optional
 * AccountReport that lists accounts, each with balances, an error and transactions.
 */
package loan.graphql

import app.hermes.VoaIntegrationType
import app.hermes.VoaRefreshError
import java.util.Date

/**
 * The top level and AccountReport each carry their own voa_type. The two are separate values, and
 * either may be null.
 */
data class VoaFields(
  val id: String,
  val guid: String,
  val allow_refresh: Boolean,
  val report_is_refreshable: Boolean,
  val account_report: AccountReport?,
  val report_refreshed_at: Date?,
  val report_ready_at: Date?,
  val report_ready: Boolean,
  val report_approved: Boolean,
  val voa_type: VoaIntegrationType?,
) {
  /**
   * accounts is non-null but may be an empty list, while errors and status may be absent.
   */
  data class AccountReport(
    val accounts: List<Account>,
    val errors: String?,
    val status: String?,
    val voa_type: VoaIntegrationType?,
  )

  /**
   * Every field is nullable, including id, so code reading an account must handle any value being
   * missing.
   */
  data class Account(
    val account_error: VoaRefreshError?,
    val available_balance: Double?,
    val balance: Double?,
    val id: String?,
    val institution: String?,
    val name: String?,
    val nsf_count: Int?,
    val number: String?,
    val owner: String?,
    val sixty_day_average_balance: Double?,
    val transactions: List<Transaction>?,
    val type: String?,
  )

  /**
   * amount, date and description may each be null independently.
   */
  data class Transaction(
    val amount: Double?,
    val date: Date?,
    val description: String?,
  )
}
